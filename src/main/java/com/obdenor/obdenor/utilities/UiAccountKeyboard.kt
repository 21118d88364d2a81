/*
 * Hides or shows the soft keyboard through InputMethodManager. Hiding uses a window token, from
 * the focused view or else from a new View that has none. Showing needs a focused view and does
 * nothing without one.
 */
package com.obdenor.obdenor.utilities

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: View(activity)
        hideKeyboardFrom(activity, view)
    }

    fun hideSoftKeyboard(activity: Activity?) {
        // A null activity is ignored.
        if (activity != null) hideKeyboard(activity)
    }

    fun hideKeyboardFrom(context: Context, view: View?) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    fun showKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT asks for the keyboard, and the system may still decline.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
