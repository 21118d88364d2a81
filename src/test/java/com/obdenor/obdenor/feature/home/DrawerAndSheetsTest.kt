/*
 * Tests the drawer rows and the sheets MainActivity can show at start: what's-new, subscription
 * expiry and first configuration. Each test sets prefs before launching so that start-up shows the
 * sheet under test; openHome is used where no sheet is wanted. Drawer rows are found by numeric
 * view ids from 2000 to 2012 inside llNavItems.
 */
package com.obdenor.obdenor.feature.home

import android.view.View
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.lifecycle.MutableLiveData
import org.robolectric.RuntimeEnvironment
import com.obdenor.obdenor.AppTest
import com.obdenor.obdenor.R
import com.obdenor.obdenor.ext.appVersionCode
import com.obdenor.obdenor.feature.auth.WebViewActivity
import com.obdenor.obdenor.feature.gift.GiftActivity
import com.obdenor.obdenor.feature.home.events.EventsActivity
import com.obdenor.obdenor.feature.home.monthview.MonthViewActivity
import com.obdenor.obdenor.feature.infomation.InfoFragment
import com.obdenor.obdenor.feature.notification.NotificationsActivity
import com.obdenor.obdenor.feature.profile.AccountFragment
import com.obdenor.obdenor.feature.search.SearchActivity
import com.obdenor.obdenor.feature.settings.SettingsFragment
import com.obdenor.obdenor.feature.main.FirstConfigDialog
import com.obdenor.obdenor.feature.main.MainActivity
import com.obdenor.obdenor.feature.main.SubscriptionAlertUseCaseImpl
import com.obdenor.obdenor.utilities.DateUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Date

class DrawerAndSheetsTest : AppTest() {
    /**
     * Read from the running application, so checks compare against the build under test.
     */
    private val version get() = RuntimeEnvironment.getApplication().appVersionCode()

    /**
     * Keeps only children whose ids fall in 2000..2012, in their on-screen order.
     */
    private fun rows(main: MainActivity) = main.findViewById<LinearLayout>(R.id.llNavItems)
        .let { l -> (0 until l.childCount).map { l.getChildAt(it).id }.filter { it in 2000..2012 } }

    @Test fun theDrawerListsItsItemsAndEachOpensItsScreen() {
        val main = openHome()
        // containsAll ignores order and extra rows.
        assertTrue(rows(main).containsAll(listOf(2000, 2001, 2002, 2009, 2004, 2012, 2003, 2007, 2011, 2006, 2005)))
        assertTrue(2010 !in rows(main))
        // Rows that start an Activity; nextStartedActivity removes the intent it returns, so each
        // check sees only the latest click.
        mapOf(2001 to SearchActivity::class, 2002 to SearchActivity::class, 2009 to MonthViewActivity::class,
            2012 to EventsActivity::class, 2007 to WebViewActivity::class, 2011 to GiftActivity::class).forEach { (id, screen) ->
            main.findViewById<View>(id).performClick()
            assertEquals(screen.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
        // Rows that swap the fragment in content_frame; idle() lets the transaction commit. 2000
        // comes last and brings back MainFragment.
        mapOf(2003 to InfoFragment::class, 2006 to AccountFragment::class, 2005 to SettingsFragment::class,
            2000 to MainFragment::class).forEach { (id, screen) ->
            main.findViewById<View>(id).performClick()
            idle()
            assertTrue("$id", screen.isInstance(main.supportFragmentManager.findFragmentById(R.id.content_frame)))
        }
        main.findViewById<View>(R.id.btnNotifications).performClick()
        assertEquals(NotificationsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test fun thePurchaseItemIsListedOnlyForTheRememberMeOffer() {
        ankara()
        // offerType is set before launch so the drawer is built with it.
        prefs.offerType = 1001
        assertTrue(2010 in rows(launch(MainActivity::class.java).get()))
    }

    @Test fun afterAnUpdateWhatsNewIsShownOnceAndMarkedSeen() {
        ankara()
        prefs.firstConfigDialogShown = true
        // A stored version code of 1, below the build's, makes the start treat this as an update.
        prefs.appVersionCode = 1
        launch(MainActivity::class.java)
        val sheet = ShadowDialog.getShownDialogs().filterIsInstance<BottomSheetDialog>().single()
        assertTrue(texts(sheet.window!!.decorView).containsAll(listOf("Kıble pusulası", "Yer imleri")))
        // The what's-new sheet shows no action button.
        assertTrue(!sheet.findViewById<View>(R.id.btnAction)!!.isShown)
        sheet.dismiss()
        idle()
        // Dismissing the sheet records the build's version as seen and clears handleWhatsNew.
        assertEquals(version, prefs.lastWhatsNewDialogSeenVersion)
        assertTrue(!prefs.handleWhatsNew)
    }

    @Test fun aSubscriptionEndingWithinAWeekShowsTheExpirySheetOnceADay() {
        ankara()
        prefs.firstConfigDialogShown = true
        // Expiry four days from now; the sheet is expected to read 3 days.
        prefs.subsExpireDate = DateUtils.formatDate(Date(System.currentTimeMillis() + 4 * 86_400_000L))
        val main = launch(MainActivity::class.java).get().also { idle(30) }
        val sheet = main.supportFragmentManager.findFragmentByTag("subs_alert") as ExpiryDialog
        assertTrue(dialogTexts(sheet).toString(), "Your subscription ends in 3 days." in dialogTexts(sheet))

        // A second check on the same day leaves the LiveData unset, which is what once a day means
        // here.
        val again = MutableLiveData<Int>()
        runBlocking { koin<SubscriptionAlertUseCaseImpl>().checkExpire(again) }
        assertNull(again.value)
    }

    @Test fun theFirstConfigurationSheetShowsTheChosenDistrictAndCloseRemembersIt() {
        ankara()
        // The stored version matches the build, so no what's-new sheet; firstConfigDialogShown
        // stays unset, so the first-config sheet shows.
        prefs.appVersionCode = version
        val main = launch(MainActivity::class.java).get().also { idle(30) }
        val sheet = main.supportFragmentManager.findFragmentByTag("first_config") as FirstConfigDialog
        val check = sheet.dialog!!.findViewById<android.widget.ImageView>(R.id.ivDistrictCheck)
        // The filled check icon shows the district counts as chosen.
        assertEquals(R.drawable.checkmark_circle_fill, shadowOf(check.drawable).createdFromResId)
        sheet.dialog!!.findViewById<View>(R.id.btnClose).performClick()
        assertTrue(prefs.firstConfigDialogShown)
    }
}
