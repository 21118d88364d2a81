/*
 * Drives the search screen the way a user does: pick a year, type a query, open a row, share it.
 * SearchScreens holds the helpers shared with BookmarkJobTest. open() starts the screen for the
 * front or back texts. pickYear() taps a year in the picker dialog. rows() reads the adapter items
 * of the "all" or "saved" tab, and openFirst() launches the detail screen that the first row asks
 * for. Each helper calls idle() so downloads and filtering finish before the tests read any rows.
 */
package com.obdenor.obdenor.feature.search

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dao.DatabaseHolder
import com.obdenor.obdenor.AppTest
import com.obdenor.obdenor.R
import com.obdenor.obdenor.common.model.ContentType
import com.obdenor.obdenor.common.model.db.Bookmark
import com.obdenor.obdenor.feature.home.share.FrontContentShareActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** The search screen driven as a user does; shared by the search and bookmark tests. */
abstract class SearchScreens : AppTest() {

    /**
     * Last calendar year, a year the tests expect to have a complete set of texts to download.
     */
    val lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1

    /**
     * The search_type extra chooses whether the screen lists front or back texts.
     */
    fun open(type: ContentType = ContentType.Front) = launch(SearchActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java).putExtra("search_type", type)).get()

    fun SearchActivity.pickYear(year: Int) {
        findViewById<View>(R.id.clSelectYear).performClick()
        idle()
        val list = (supportFragmentManager.findFragmentByTag("year-selection") as DialogFragment)
            .requireView().findViewById<RecyclerView>(R.id.rv_year_list)
        // The dialog's RecyclerView creates its child rows only after it is measured and laid out.
        // A tall layout makes the wanted year one of the rows built, and `first` throws if it is
        // not.
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it) == listOf("$year") }.performClick()
        idle(40)
    }

    fun SearchActivity.search(text: String) {
        findViewById<EditText>(R.id.etSearch).setText(text)
        idle()
    }

    /** The rows of the "all" (0) or "saved" (1) tab. */
    fun SearchActivity.rows(page: Int = 0): List<Bookmark> {
        // Switches tabs without animation. ViewPager2 tags the fragment of page n as "f" followed
        // by n, which is how the tab's list is found next.
        findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(page, false)
        idle()
        val list = supportFragmentManager.findFragmentByTag("f$page")!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        return (list.adapter as SearchAdapter).items
    }

    /** Taps the first row and opens the detail screen it asks for. */
    fun SearchActivity.openFirst(): SearchDetailActivity {
        val list = supportFragmentManager.findFragmentByTag("f0")!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return launch(SearchDetailActivity::class.java, shadowOf(this).nextStartedActivity).get()
    }

}

/** Search texts by year and text, open one, share it. */
class SearchJobTest : SearchScreens() {
    @Test fun pickingAYearDownloadsItsTextsAndTypingFiltersThem() {
        val screen = open()
        // Before any year is picked, the empty-state text is shown.
        assertTrue(texts(screen.window.decorView).contains(screen.getString(R.string.search_empty)))
        assertTrue(listOf(R.id.btnBack, R.id.ivSearch, R.id.ivCloseSearch).all { screen.findViewById<ImageView>(it).drawable != null })
        val yearPicker = screen.findViewById<View>(R.id.clSelectYear)
        // The picker starts on the current year, one after lastYear.
        assertTrue(yearPicker.height > 0 && texts(yearPicker) == listOf("${lastYear + 1}"))
        screen.pickYear(lastYear)
        // The row count must equal the number of days in that year, 365 or 366 in a leap year.
        assertEquals(Calendar.getInstance().apply { set(lastYear, 0, 1) }.getActualMaximum(Calendar.DAY_OF_YEAR), screen.rows().size)

        screen.search("niyet")
        val found = screen.rows()
        // The query narrows the year to some, but not all, of its rows, and every row kept
        // contains the word.
        assertTrue(found.isNotEmpty() && found.size < 100)
        assertTrue(found.all { it.hadisTr!!.contains("niyet") })
    }

    @Test fun withoutQueryOnlyTheChosenYearShowsButATextIsSearchedInEveryStoredYear() {
        val screen = open()
        screen.pickYear(lastYear)
        screen.pickYear(lastYear - 1)
        // Without a query, only the most recently picked year is listed, even though two years
        // have been downloaded.
        assertEquals(setOf("${lastYear - 1}"), screen.rows().map { it.day.take(4) }.toSet())

        screen.search("Niyetlere")
        // A query searches every stored year, so rows from both picked years appear.
        assertEquals(setOf("$lastYear", "${lastYear - 1}"), screen.rows().map { it.day.take(4) }.toSet())
    }

    @Test fun aFrontTextOpensAndSharesAsAnImageCard() {
        val screen = open()
        screen.pickYear(lastYear)
        val detail = screen.openFirst()
        val page = texts(detail.window.decorView)
        // The detail page must show the same front text as the first row of the list.
        assertTrue(page.toString(), page.contains(screen.rows().first().hadisTr))
        assertTrue(detail.findViewById<View>(R.id.tvContentText).height > 0)
        assertTrue(listOf(R.id.close, R.id.share).all { detail.findViewById<ImageView>(it).drawable != null })

        detail.findViewById<View>(R.id.share).performClick()
        val shared = shadowOf(detail).nextStartedActivity
        assertEquals(FrontContentShareActivity::class.java.name, shared.component?.className)
        // The share screen receives the day of the opened row, the first day of last year.
        assertEquals("$lastYear-01-01", shared.getStringExtra("day"))
    }

    @Test fun aBackTextSharesAsTextThroughTheChooser() {
        val screen = open(ContentType.Back)
        screen.pickYear(lastYear)
        val detail = screen.openFirst()
        detail.findViewById<View>(R.id.share).performClick()
        val chooser = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real send intent. Its text must contain the back page title of the
        // row.
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains(screen.rows().first().backPageTitle!!))
    }
}
