/*
 * Checks that a placed times widget shows the selected district's name and today's noon time.
 * Robolectric's AppWidgetManager shadow creates the widget from the mid layout and hands back its
 * view. The expected time comes from the same database the app fills in settleInFatih.
 */
package com.obdenor.obdenor.feature.widget

import android.appwidget.AppWidgetManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.dao.DatabaseHolder
import com.obdenor.obdenor.FaziletApplication
import com.obdenor.obdenor.R
import com.obdenor.obdenor.data.LocalContent
import com.obdenor.obdenor.notification.MorningTest
import com.obdenor.obdenor.utilities.DateUtils
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Texts of a view tree that is drawn on the home screen, not in a window. */
fun textsOf(v: View): List<String> = when {
    // An invisible view and everything under it are skipped, so hidden texts cannot satisfy the
    // assertion.
    v.visibility != View.VISIBLE -> emptyList()
    v is ViewGroup -> (0 until v.childCount).flatMap { textsOf(v.getChildAt(it)) }
    v is TextView -> listOf(v.text.toString())
    else -> emptyList()
}

class WidgetTest : MorningTest() {

    @Test fun placedWidgetShowsTheDistrictsTimes() {
        settleInFatih()
        val app = RuntimeEnvironment.getApplication()
        // what the ReminderWorker queued at start runs
        (app as FaziletApplication).notificationHandler.refresh()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // The shadow creates the provider, runs its update for the new id, and gives back the
        // inflated view.
        val id = widgets.createWidget(TimesWidget::class.java, R.layout.widget_layout_mid)
        val shown = textsOf(widgets.getViewFor(id))
        // Today's row for the selected district; the !! fails the test if settleInFatih saved no
        // times for today.
        val noon = DatabaseHolder.prayTimeDao.findByLangAndDate(koin<LocalContent>().getSelectedDistrict()!!.id, DateUtils.todayString())!!.ogle
        // The list of shown texts is the failure message.
        assertTrue(shown.toString(), "Fatih" in shown && noon in shown)
    }
}
