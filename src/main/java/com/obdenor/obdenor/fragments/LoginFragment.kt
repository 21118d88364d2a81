/*
 * Shows the login screen as a two-tab ViewPager, with email login first and phone login second,
 * under a title and a back button. The page list is built in onCreateView and handed to the
 * adapter in onViewCreated. The adapter uses childFragmentManager, so each tab fragment is a child
 * of this one and reaches navigation through it.
 */
package com.obdenor.obdenor.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.obdenor.obdenor.CrashUtils
import com.obdenor.obdenor.R
import com.obdenor.obdenor.auth.adapters.FragmentPagerItemAdapter
import com.obdenor.obdenor.auth.adapters.FragmentPagerItems
import com.obdenor.obdenor.ui.smarttab.SmartTabLayout

class LoginFragment : Fragment() {
    private lateinit var authViewPager: ViewPager
    private lateinit var authViewPagerTab: SmartTabLayout
    private lateinit var pageItems: FragmentPagerItems

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Built before the view exists because it only needs the activity context; onViewCreated
        // relies on it being set.
        pageItems = getPageItems()
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    private fun getPageItems(): FragmentPagerItems {
        // Tab order follows add order: email tab at index 0, phone tab at index 1.
        return FragmentPagerItems.with(activity)
            .add(R.string.emailAddress, LoginEmailFragment::class.java)
            .add(R.string.Phone, LoginPhoneFragment::class.java).create()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val screenName = LoginFragment::class.java.simpleName
        CrashUtils.logScreen(screenName)
        // Back delegates to the activity, which throws if the fragment is detached.
        view.findViewById<View>(R.id.back).setOnClickListener({
            activity!!.onBackPressed()
        })

        val title = view.findViewById<AppCompatTextView>(R.id.title)
        title.text=getString(R.string.login)

        authViewPagerTab = view.findViewById(R.id.authViewPagerTab)
        authViewPager = view.findViewById(R.id.authViewPager)

        // childFragmentManager ties the tab fragments' lifecycles to this fragment rather than to
        // the activity.
        val adapter = FragmentPagerItemAdapter(childFragmentManager, pageItems)
        authViewPager.adapter = adapter
        // Must follow setting the adapter, since the tab strip builds its tabs from the pager's
        // adapter.
        authViewPagerTab.setViewPager(authViewPager)

    }
}
