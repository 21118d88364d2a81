package com.obdenor.obdenor.feature.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import com.obdenor.obdenor.notification.WidgetHelper

/** Home-screen widget; WidgetHelper draws it from the saved widget data. */
class Widget4 : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        WidgetHelper.refreshAllWidgets(context)
    }
}
