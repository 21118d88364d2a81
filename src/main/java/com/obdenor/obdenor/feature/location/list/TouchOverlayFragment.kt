package com.obdenor.obdenor.feature.location.list

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.obdenor.obdenor.R
import com.google.android.gms.maps.SupportMapFragment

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
    private var host: android.app.Activity? = null

    /** The screen the next map belongs to. */
    fun attach(activity: android.app.Activity) {
        host = activity
        activity.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityDestroyed(a: android.app.Activity) {
                if (a !== activity) return
                if (host === activity) host = null
                activity.application.unregisterActivityLifecycleCallbacks(this)
            }
            override fun onActivityCreated(a: android.app.Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(a: android.app.Activity) {}
            override fun onActivityResumed(a: android.app.Activity) {}
            override fun onActivityPaused(a: android.app.Activity) {}
            override fun onActivityStopped(a: android.app.Activity) {}
            override fun onActivitySaveInstanceState(a: android.app.Activity, outState: Bundle) {}
        })
    }

    fun create(): androidx.fragment.app.Fragment = TouchOverlayFragment()
}
