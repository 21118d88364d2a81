/*
 * Shows a page's fullscreen video by laying the view the WebView supplies over the whole window,
 * then undoes it when the page exits fullscreen. onShowCustomView saves the current system UI
 * flags and requested orientation, adds the view to the decor view and hides the system bars.
 * onHideCustomView removes the view, restores the saved flags and orientation, and then tells the
 * WebView the view is gone. The two methods share the fields below, so a hide is expected only
 * after a show.
 */
package com.obdenor.obdenor.feature.video

import android.view.View
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

class FullscreenChromeClient(
    private val activity: AppCompatActivity
) : WebChromeClient() {
    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null
    /**
     * Captured on show and written back on hide; 0 until the first show.
     */
    private var originalOrientation: Int = 0
    private var originalSystemUiVisibility: Int = 0

    override fun onHideCustomView() {
        (activity.window.decorView as FrameLayout).removeView(customView)
        customView = null
        activity.window.decorView.systemUiVisibility = originalSystemUiVisibility
        activity.requestedOrientation = originalOrientation
        // The callback is set only by a show, so this needs a show with a non-null callback first.
        customViewCallback!!.onCustomViewHidden()
        customViewCallback = null
    }

    override fun onShowCustomView(
        view: View?,
        callback: CustomViewCallback?
    ) {
        // A second show while a view is up hides the current one and does not add the new view.
        if (customView != null) {
            onHideCustomView()
            return
        }

        customView = view
        // Saved before the flags are changed below, so hide can put back the pre-fullscreen state.
        originalSystemUiVisibility = activity.window.decorView.systemUiVisibility
        originalOrientation = activity.requestedOrientation
        customViewCallback = callback

        (activity.window.decorView as FrameLayout).addView(customView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        // The layout flags keep content sized as if the bars were gone; the other flags hide the
        // status and navigation bars, and IMMERSIVE keeps them hidden until the user swipes.
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_IMMERSIVE
    }
}
