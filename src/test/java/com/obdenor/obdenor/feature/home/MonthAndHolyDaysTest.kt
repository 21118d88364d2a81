/*
 * Tests the month view and the holy-day list. The first test checks that the month rows carry
 * today's times and that sharing the month sends an image stream. The second picks a holy day,
 * hands its date back to MainActivity as an activity result and checks that the home pager moves
 * to that day.
 */
package com.obdenor.obdenor.feature.home

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.obdenor.obdenor.AppTest
import com.obdenor.obdenor.R
import com.obdenor.obdenor.ViewIds
import com.obdenor.obdenor.data.LocalContent
import com.obdenor.obdenor.feature.home.events.EventsActivity
import com.obdenor.obdenor.feature.home.events.EventsViewModel
import com.obdenor.obdenor.feature.home.monthview.MonthViewActivity
import com.obdenor.obdenor.feature.home.monthview.MonthViewShareActivity
import com.obdenor.obdenor.utilities.DateUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Shadows.shadowOf

class MonthAndHolyDaysTest : AppTest() {

    @Test fun theMonthViewListsTheHijriMonthsDaysWithTodaysTimes() {
        ankara()
        val month = launch(MonthViewActivity::class.java).get()
        val rows = month.findViewById<RecyclerView>(ViewIds.rvMonthView)
        assertTrue(rows.adapter!!.itemCount > 0)
        // Today's aksam time must appear among the month rows.
        assertTrue(today().prayTimeToday!!.aksam in texts(rows))

        month.findViewById<View>(ViewIds.ivShare).performClick()
        // The share card is launched from the intent the month screen started.
        val card = launch(MonthViewShareActivity::class.java, shadowOf(month).nextStartedActivity).get()
        card.findViewById<View>(ViewIds.tvMvShare).performClick()
        // An EXTRA_STREAM on the inner intent means the month is shared as a file.
        assertTrue(shadowOf(card).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.hasExtra(Intent.EXTRA_STREAM))
    }

    @Test fun aHolyDayPickedInTheListOpensThatDayAtHome() {
        val main = openHome()
        // Drawer row 2012 starts EventsActivity for a result, which is read from the shadow below.
        main.findViewById<View>(2012).performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        val events = launch(EventsActivity::class.java, request.intent).get()
        // Events without a gregorian date cannot name a page, so the first dated one is used.
        val first = events.getViewModel<EventsViewModel>().eventsLiveData.value!!.first { it.gregDate.isNotEmpty() }
        assertTrue(koin<LocalContent>().getHolyDays()!!.items.isNotEmpty())

        // Delivers the result that EventsActivity would return, with the date under "date".
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("date", first.gregDate))
        idle()
        assertEquals(DateUtils.daysInCurrentYear().indexOf(first.gregDate), main.findViewById<ViewPager2>(R.id.vpMain).currentItem)
    }
}
