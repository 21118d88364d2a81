package com.obdenor.obdenor.common.ext

import android.content.Context
import com.obdenor.obdenor.utilities.ThemeResolver

/** The back text gets an outline where its card would not stand out: on the dark theme. */
fun shouldShowBackContentStroke(context: Context) = !ThemeResolver.isLightTheme()

fun android.view.View.setPaddings(
    left: Int = paddingLeft, top: Int = paddingTop, right: Int = paddingRight, bottom: Int = paddingBottom
) = setPadding(left, top, right, bottom)

/** Keeps a drawing of the view ready, for the share picture taken from it. */
fun android.view.View.prepareView() {
    @Suppress("DEPRECATION")
    isDrawingCacheEnabled = true
}

/** A touch on the view (outside the text fields) closes the keyboard. */
fun android.app.Activity.hideKeyboardOnTouch(view: android.view.View) {
    view.setOnTouchListener { v, _ ->
        (getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager)
            .hideSoftInputFromWindow(v.windowToken, 0)
        false
    }
}

fun androidx.core.widget.NestedScrollView.enableNestedScroll() {
    isNestedScrollingEnabled = true
}

/** Reads the content tables' day keys ("2025-03-05"); null when the text is not such a date. */
object DateConverter {
    fun parse(day: String?): java.util.Date? = day?.let {
        runCatching { java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ENGLISH).parse(it) }.getOrNull()
    }
}
