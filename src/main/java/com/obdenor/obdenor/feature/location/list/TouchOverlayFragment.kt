package com.obdenor.obdenor.feature.location.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.obdenor.obdenor.R
import com.google.android.gms.maps.SupportMapFragment
import java.lang.ref.WeakReference

class TouchOverlayFragment : SupportMapFragment() {

    var touchCallback: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Transparent overlay that reports down and up touches before passing them on.
        val overlay = object : FrameLayout(requireContext()) {
            override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
                if (ev.action == MotionEvent.ACTION_DOWN || ev.action == MotionEvent.ACTION_UP) {
                    touchCallback?.invoke()
                }
                // Passing the event on keeps map gestures working beneath the overlay.
                return super.dispatchTouchEvent(ev)
            }
        }.apply {
            setBackgroundColor(resources.getColor(R.color.transparent))
        }
        (view as ViewGroup).addView(
            overlay, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        return view
    }
}

/** Makes the map fragment of the district screen: the map with a touch overlay over it. */
object MapFragmentFactory {
    private var host: WeakReference<android.app.Activity>? = null

    /** The screen the next map belongs to; held weakly, so a closed screen is not kept. */
    fun attach(activity: android.app.Activity) {
        host = WeakReference(activity)
    }

    fun create(): androidx.fragment.app.Fragment = TouchOverlayFragment()
}
