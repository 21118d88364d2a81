/*
 * Hosts the login screen as a tabbed pager with an email page and a phone page. onCreateView
 * builds the page list before inflating the layout. onViewCreated then wires the back button and
 * the title. Last, it attaches a pager adapter backed by the child fragment manager and binds the
 * tab strip to that pager.
 */
package com.obdenor.obdenor.feature.auth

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

class LoginFragment : Fragment() {

    private lateinit var authViewPagerTab: SmartTabLayout
    private lateinit var authViewPager: ViewPager
    /**
     * Set in onCreateView, which runs before onViewCreated reads it, so it is initialized by the
     * time the adapter is built.
     */
    private lateinit var pageItems: FragmentPagerItems

    private fun getPageItems(): FragmentPagerItems {
        // The order of the add calls sets the tab order: email is page 0 and phone is page 1.
        return FragmentPagerItems.with(activity)
            .add(R.string.email, LoginEmailFragment::class.java)
            .add(R.string.phone, LoginPhoneFragment::class.java)
            .create()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        pageItems = getPageItems()

        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        CrashUtils.logScreen(this::class.java.simpleName)

        view.findViewById<View>(R.id.back).setOnClickListener {
            // Sends the tap through the activity's normal back handling rather than popping a
            // destination directly.
            requireActivity().onBackPressed()
        }

        view.findViewById<AppCompatTextView>(R.id.title).text = getString(R.string.login)

        authViewPagerTab = view.findViewById(R.id.authViewPagerTab)
        authViewPager = view.findViewById(R.id.authViewPager)
        // The child fragment manager makes the pages nested children of this fragment, tied to its
        // lifecycle.
        authViewPager.adapter = FragmentPagerItemAdapter(childFragmentManager, pageItems)
        // The strip is bound after the adapter is set, so it gets a pager that already holds its
        // pages.
        authViewPagerTab.setViewPager(authViewPager)
    }
}
