/*
 * Shows the forgot-password screen as a tab strip over a ViewPager with two pages, email and
 * phone, each a child fragment. onCreateView only inflates the layout. onViewCreated looks up the
 * tab strip and pager, wires the back button and title, then calls loadFragments. That call must
 * come after both view fields are assigned, because loadFragments dereferences them with !!.
 */
package com.obdenor.obdenor.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.obdenor.obdenor.R
import com.obdenor.obdenor.auth.adapters.FragmentPagerItemAdapter
import com.obdenor.obdenor.auth.adapters.FragmentPagerItems
import com.obdenor.obdenor.ui.smarttab.SmartTabLayout
import com.obdenor.obdenor.utilities.CrashUtils

class ForgotMainFragment : Fragment() {

    /**
     * The getter builds a fresh item list on each access, pairing a string resource title with
     * each page's fragment class.
     */
    private val pageItems: FragmentPagerItems
        get() =
            FragmentPagerItems.with(context)
                .add(R.string.email, ForgotPasswordEmailFragment::class.java)
                .add(R.string.phone, ForgotPasswordPhoneFragment::class.java)
                .create()
    var authViewPagerTab: SmartTabLayout? = null
    var authViewPager: ViewPager? = null

    private fun loadFragments() {
        // Using childFragmentManager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        val adapter = FragmentPagerItemAdapter(childFragmentManager, pageItems)
        authViewPager!!.adapter = adapter
        authViewPagerTab!!.setViewPager(authViewPager)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_forgot_password_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CrashUtils.logScreen(javaClass.simpleName)
        authViewPagerTab = view.findViewById(R.id.authViewPagerTab)
        authViewPager = view.findViewById(R.id.authViewPager)
        // Back simply delegates to the activity's own back handling.
        view.findViewById<View>(R.id.back).setOnClickListener { requireActivity().onBackPressed() }
        (view.findViewById<View>(R.id.title) as AppCompatTextView).text = getString(R.string.forgot_password)
        loadFragments()
    }
}
