/*
 * Shows a pager of shareable content pages and sends the share, copy and close buttons to the
 * visible page. open puts a day string in the launch intent. When the intent arrives, the pager
 * gets its adapter, tablets get a one-time delayed scroll hint, and the button handlers find the
 * visible page's fragment and call into it.
 */
package com.obdenor.obdenor.feature.home.share

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.obdenor.obdenor.common.model.CommonConstant
import app.ui.binding.ActivityFrontContentShareBinding
import com.obdenor.obdenor.base.BindingActivity
import com.obdenor.obdenor.ext.setupPeek
import com.obdenor.obdenor.utilities.AnimationHelper

class FrontContentShareActivity : BindingActivity<ActivityFrontContentShareBinding>() {


    companion object {
        fun open(activity: FragmentActivity, day: String) {
            // Passes the day under the key "day" in the intent extras.
            val bundle = bundleOf("day" to day)
            Intent(activity, FrontContentShareActivity::class.java).apply {
                putExtras(bundle)
                activity.startActivity(this)
            }
        }
    }

    override fun createBinding() = ActivityFrontContentShareBinding.inflate(layoutInflater)

    override fun onIntentReceived(savedInstanceState: Bundle?, intent: Intent?) {
        super.onIntentReceived(savedInstanceState, intent)

        with(binding) {

            vpShare.adapter = FrontContentShareAdapter(this@FrontContentShareActivity)
            vpShare.setupPeek(0.02f, 0.05f)

            // tablet açılışında hint ver
            if (CommonConstant.isTablet && !prefs.startPageHintShown) {
                vpShare.postDelayed({
                    AnimationHelper.autoScrollPager(vpShare, 20, 500)
                    // The flag is set inside the delayed block, so the hint counts as shown only
                    // once it has run.
                    prefs.startPageHintShown = true
                }, 450)
            }

            btnShare.setOnClickListener {
                // FragmentStateAdapter tags page fragments "f" plus the item id, which defaults to
                // the position, so this finds the visible page; if no fragment is found, the tap
                // does nothing.
                val pos = binding.vpShare.currentItem
                val fragment: FrontContentShareFragment? =
                    supportFragmentManager.findFragmentByTag("f$pos") as? FrontContentShareFragment
                fragment?.shareContentImage()
            }

            btnSave.setOnClickListener {
                val pos = binding.vpShare.currentItem
                val fragment: FrontContentShareFragment? =
                    supportFragmentManager.findFragmentByTag("f$pos") as? FrontContentShareFragment
                fragment?.copyShareText()
            }

            btnClose.setOnClickListener { finish() }
        }
    }
}
