/*
 * Makes a bottom sheet dialog open at full height and close as soon as the user drags it.
 */
package com.obdenor.obdenor.ext

import android.util.DisplayMetrics
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

fun BottomSheetDialog.enableSwipeDownDismiss() {
  val displayMetrics: DisplayMetrics = context.resources.displayMetrics
  val height = displayMetrics.heightPixels
  // With the peek height set to the full screen height, the sheet opens showing all of its
  // content.
  behavior.peekHeight = height
  behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
      // Any drag that ends in settling dismisses the dialog, even if the sheet would settle back
      // to where it was.
      if (newState == BottomSheetBehavior.STATE_SETTLING) {
        dismiss()
      }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
  })
}
