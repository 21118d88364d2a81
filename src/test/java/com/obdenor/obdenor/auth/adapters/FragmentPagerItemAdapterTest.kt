package com.obdenor.obdenor.auth.adapters

import android.app.Application
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

class EmailPage : Fragment()
class PhonePage : Fragment()

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FragmentPagerItemAdapterTest {

    @Test fun pagesKeepTheirOrderTitlesAndArguments() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val pages = FragmentPagerItems.with(activity)
            .add("E-mail", EmailPage::class.java)
            .add("Phone", PhonePage::class.java, bundleOf("prefix" to "90"))
            .create()
        val adapter = FragmentPagerItemAdapter(activity.supportFragmentManager, pages)

        assertEquals(2, adapter.count)
        assertEquals("Phone", adapter.getPageTitle(1))
        assertEquals(1f, adapter.getPageWidth(0))
        val phone = adapter.getItem(1)
        assertTrue(phone is PhonePage)
        assertEquals("90", phone.requireArguments().getString("prefix"))
        assertTrue(adapter.getItem(0) is EmailPage)
        assertNotSame(phone, adapter.getItem(1))
    }
}
