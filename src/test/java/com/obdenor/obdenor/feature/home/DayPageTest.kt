/*
 * Helpers build a signed-in home screen for Ankara, find the day page in view, read today's stored
 * content and collect the texts of a dialog. DayPageTest drives that screen with clicks and pager
 * moves and compares what is shown with what LocalContent holds. openHome goes first in most tests
 * because it signs in, picks the district and downloads today before MainActivity launches;
 * today() and shownDay() read the state it leaves. Checks run on lists of visible strings from
 * texts, so they test content rather than layout.
 */
package com.obdenor.obdenor.feature.home

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.obdenor.obdenor.ext.appVersionCode
import android.view.View
import android.widget.AdapterView
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import app.dao.DatabaseHolder
import com.google.gson.Gson
import com.obdenor.obdenor.AppTest
import com.obdenor.obdenor.R
import com.obdenor.obdenor.common.model.Sponsor
import com.obdenor.obdenor.common.model.db.Hijri
import com.obdenor.obdenor.data.LocalContent
import com.obdenor.obdenor.data.RemoteContentImpl
import com.obdenor.obdenor.data.chooseDistrict
import com.obdenor.obdenor.feature.home.monthview.MonthViewViewModel
import com.obdenor.obdenor.feature.home.share.FrontContentShareActivity
import com.obdenor.obdenor.feature.main.DayDownloadUseCaseImpl
import com.obdenor.obdenor.feature.main.MainActivity
import com.obdenor.obdenor.model.DayContent
import com.obdenor.obdenor.utilities.DateUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlinx.coroutines.runBlocking
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.DayOfWeek
import java.time.LocalDate
import java.util.Date

/** The signed-in home screen for Ankara; the start-up sheets are left off unless [sheets]. */
fun AppTest.openHome(sheets: Boolean = false): MainActivity {
    ankara()
    // Marking the first-config sheet as shown and storing the running build's version code keeps
    // the first-config and what's-new sheets from appearing; with sheets=true both prefs keep
    // their values.
    if (!sheets) prefs.firstConfigDialogShown = true
    if (!sheets) prefs.appVersionCode = RuntimeEnvironment.getApplication().appVersionCode()
    // idle(30) lets start-up work settle before a test reads views.
    return launch(MainActivity::class.java).get().also { idle(30) }
}

/** Signed in with Ankara chosen and the day's content downloaded, as the first-district screen leaves it. */
fun AppTest.ankara() {
    signIn()
    chooseDistrict("Ankara")
    // runBlocking waits for the download to end before anything launches, so today() can read the
    // content at once.
    runBlocking { koin<DayDownloadUseCaseImpl>().fetchDataIfNeeded(prefs.langId, DateUtils.todayString()) }
}

/**
 * Exactly one MainFragment must be attached, or single() throws; among its child DayFragments the
 * resumed one is taken as the page in view, not a neighbour the pager keeps.
 */
fun MainActivity.shownDay(): DayFragment = supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
    .childFragmentManager.fragments.filterIsInstance<DayFragment>().first { it.isResumed }

/**
 * The !! fails the test at once if today's content was never stored, as happens when ankara() was
 * not called first.
 */
fun AppTest.today(): DayContent = koin<LocalContent>().getDayContent(prefs.langId, DateUtils.todayString())!!

/**
 * Each !! fails fast if the dialog, its Dialog or its window is missing.
 */
fun AppTest.dialogTexts(dialog: DialogFragment?) = texts(dialog!!.dialog!!.window!!.decorView)

/**
 * Walks the tree depth-first, each child before its descendants, and leaves out the receiver
 * itself. Example: a FrameLayout holding a TextView and a LinearLayout with two TextViews gives
 * the three TextViews in that order.
 */
fun <T : View> ViewGroup.all(type: Class<T>): List<T> = (0 until childCount).map { getChildAt(it) }
    .flatMap { (if (type.isInstance(it)) listOf(type.cast(it)) else emptyList()) + ((it as? ViewGroup)?.all(type) ?: emptyList()) }

class DayPageTest : AppTest() {

    @Test fun theDayPageShowsTheDaysTextsAndTimes() {
        val main = openHome()
        val shown = texts(main.shownDay().requireView())
        val day = today()
        // The message shown.toString() prints every collected text if the check fails.
        assertTrue(shown.toString(), day.frontContent.icerik_tr!! in shown && day.backContent.baslik in shown)
        // The district label sits outside the day page, so it is read from the whole window.
        assertTrue(day.prayTimeToday!!.imsak in shown && "Çankaya - Ankara" in texts(main.window.decorView))
    }

    @Test fun aDatePickedInThePickerOpensThatDay() {
        val main = openHome()
        // Tapping the date switcher opens the picker that the next lines find by its "date-picker"
        // tag.
        main.shownDay().requireView().findViewById<View>(R.id.dateSwitcherLayout).performClick()
        idle()
        val picker = main.supportFragmentManager.findFragmentByTag("date-picker") as DialogFragment
        // pick returns the first position whose item is a Long timestamp that formats to a day
        // other than today. Cells whose items are not Long are skipped, and it returns null if no
        // cell qualifies.
        fun AdapterView<*>.pick() = (0 until count).firstOrNull { (getItemAtPosition(it) as? Long)?.let { m -> DateUtils.formatDate(Date(m)) != DateUtils.todayString() } == true }
        // The picker can hold several AdapterViews, so the day grid is taken as the first one with
        // a cell to pick.
        val grid = (picker.dialog!!.window!!.decorView as ViewGroup).all(AdapterView::class.java).first { it.pick() != null }
        val pos = grid.pick()!!
        grid.performItemClick(null, pos, 0)
        // Tapping a cell only selects it; the confirm button applies the date.
        picker.dialog!!.findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        idle()
        // The picked date is read back from the grid to work out the page the pager should show.
        val picked = DateUtils.formatDate(Date(grid.getItemAtPosition(pos) as Long))
        val pager = main.findViewById<ViewPager2>(R.id.vpMain)
        // Pager pages are indexed by daysInCurrentYear, so the expected page is the picked date's
        // index. A date outside that list gives -1 and the check fails.
        assertEquals(DateUtils.daysInCurrentYear().indexOf(picked), pager.currentItem)
    }

    @Test fun aHolyDayShowsItsText() {
        val main = openHome()
        val holy = runBlocking { koin<RemoteContentImpl>().getFeaturedDays() }.success!!.first()
        // The featured day carries a hijri date; the local hijri table maps it to the gregorian
        // miladiDate that names a pager page.
        val day = koin<LocalContent>().getHijriByDate(prefs.langId, holy.hijriDate!!)!!.miladiDate
        // Passing false jumps without animation, so one idle() is enough before the page is read.
        main.findViewById<ViewPager2>(R.id.vpMain).setCurrentItem(DateUtils.daysInCurrentYear().indexOf(day), false)
        idle()
        // startsWith lets the page show more than the featured text.
        assertTrue(texts(main.shownDay().requireView()).any { it.startsWith(holy.icerik) })
    }

    @Test fun tappingTheTimesOpensTheDaysTimeList() {
        val day = openHome().shownDay()
        day.requireView().findViewById<View>(R.id.llTimes).performClick()
        idle()
        // a second tap keeps the one list open rather than stacking another
        day.requireView().findViewById<View>(R.id.llTimes).performClick()
        idle()
        // single() proves the second tap added no further TimeListDialog.
        val dialog = day.childFragmentManager.fragments.filterIsInstance<TimeListDialog>().single()
        val shown = dialogTexts(dialog)
        assertTrue(shown.toString(), "Çankaya - Ankara" in shown && today().prayTimeToday!!.yatsi in shown)
    }

    @Test fun tappingTheFrontTextOpensItInFull() {
        val day = openHome().shownDay()
        day.requireView().findViewById<View>(R.id.clFrontContent).performClick()
        idle()
        val shown = dialogTexts(day.childFragmentManager.fragments.filterIsInstance<HadisDialog>().single())
        assertTrue(shown.toString(), today().frontContent.icerik_tr in shown)
    }

    /**
     * NATIVE graphics mode renders real pixels, which the pixel count at the end depends on.
     */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test fun theBackTextIsSharedAsTextAndTheFrontTextAsAnImageCard() {
        val main = openHome()
        main.shownDay().requireView().findViewById<View>(R.id.ivShareBack).performClick()
        // The back text is shared through a chooser, and the text intent travels inside it as
        // EXTRA_INTENT.
        val chooser = shadowOf(main).nextStartedActivity
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith(today().backContent.baslik!!))

        // the card of a Friday, which also carries the Friday line
        val friday = DateUtils.daysInCurrentYear().first { LocalDate.parse(it).dayOfWeek == DayOfWeek.FRIDAY }
        main.findViewById<ViewPager2>(R.id.vpMain).setCurrentItem(DateUtils.daysInCurrentYear().indexOf(friday), false)
        idle()
        main.shownDay().requireView().findViewById<View>(R.id.ivShareFront).performClick()
        // Robolectric records the started intent without running it, so the share card is launched
        // from that intent here.
        val card = launch(FrontContentShareActivity::class.java, shadowOf(main).nextStartedActivity).get()
        // Only texts that are shown and not blank count, so a line hidden on this card is left
        // out.
        val cardTexts = card.findViewById<ViewGroup>(R.id.vpShare).all(TextView::class.java).filter { it.isShown && it.text.isNotBlank() }
        assertTrue(koin<LocalContent>().getDayContent(prefs.langId, friday)!!.frontContent.icerik_tr in cardTexts.map { it.text.toString() })
        assertTrue(card.findViewById<View>(R.id.tvCuma) in cardTexts)
        card.findViewById<View>(R.id.btnShare).performClick()
        val image = shadowOf(card).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The image is read back through the content URI in EXTRA_STREAM and decoded into a
        // Bitmap.
        val png = card.contentResolver.openInputStream(image.getParcelableExtra(Intent.EXTRA_STREAM)!!)!!.use { BitmapFactory.decodeStream(it) }
        // the shared image holds the card's texts: as many pixels in their colour as the texts drawn alone
        val color = cardTexts.first().currentTextColor
        // Counts pixels exactly equal to that colour; a 3x2 bitmap with two such pixels gives 2.
        fun Bitmap.ink() = IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) }.count { it == color }
        // Each text view is drawn alone onto a bitmap of its own size, and the counts are summed.
        val ink = cardTexts.sumOf { Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888).apply { it.draw(Canvas(this)) }.ink() }
        // ink > 0 keeps the check from passing trivially, and >= allows other parts of the card to
        // use the same colour.
        assertTrue("${png.ink()} of $ink", ink > 0 && png.ink() >= ink)
    }

    @Test fun removingTheSponsorLogoFromTheCardLateInRamadanLeavesTheCardOpen() {
        val main = openHome()
        // In the stored calendar today is the 25th of Ramadan, and another day of the year the bayram.
        val today = DatabaseHolder.hijriDao.getHijriByLanguageAndDay(prefs.langId, DateUtils.todayString())!!
        // Any day of the year other than today serves as the bayram.
        val bayram = DateUtils.daysInCurrentYear().first { it != today.miladiDate }
        // The language's hijri rows are replaced by two: today as 1448-09-25 and the chosen day as
        // 1448-10-01.
        DatabaseHolder.hijriDao.deleteByLanguage(prefs.langId)
        DatabaseHolder.hijriDao.insertAll(listOf(today.copy(hijriDate = "1448-09-25"), Hijri(miladiDate = bayram, miladiText = null, hijriDate = "1448-10-01", hijriText = null, langId = prefs.langId)))
        // A one-byte cache file and a sponsor entry valid for one more day (86_400_000 ms) are set
        // before the card opens.
        koin<SponsorRepository>().cacheFile.writeBytes(byteArrayOf(1))
        prefs.sponsor = koin<Gson>().toJson(Sponsor("", null, Date(System.currentTimeMillis() + 86_400_000)))
        main.shownDay().requireView().findViewById<View>(R.id.ivShareFront).performClick()
        val card = launch(FrontContentShareActivity::class.java, shadowOf(main).nextStartedActivity).get()
        card.findViewById<View>(R.id.tvRemoveSponsorLogo).performClick()
        idle()
        // After the remove tap and idle, the sponsor logo must be hidden while the card stays up.
        assertFalse(card.findViewById<View>(R.id.ivSponsorLogo).isShown)
        // the card's month reload runs through and finds the bayram
        assertTrue(card.getViewModel<MonthViewViewModel>().bayramText.value.orEmpty().isNotEmpty())
    }
}
