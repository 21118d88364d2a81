/*
 * Shows the notification settings screen as a list of options drawn by PrefInflater into
 * binding.llOtherPrefs. It currently holds a spacer and one switch. Options are built in
 * onIntentReceived, after the base class has supplied the binding. Each toggle of the switch is
 * also reported as an analytics user property.
 */
package com.obdenor.obdenor.notification

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.obdenor.obdenor.R
import com.obdenor.obdenor.analytics.AnalyticsTracker
import com.obdenor.obdenor.base.BindingActivity
import com.obdenor.obdenor.feature.settings.Option
import com.obdenor.obdenor.feature.settings.PrefInflater
import app.ui.binding.ActivityNotificationSettingsBinding
import org.koin.android.ext.android.inject

class NotificationSettingsActivity :
    BindingActivity<ActivityNotificationSettingsBinding>() {
    override fun onIntentReceived(savedInstanceState: Bundle?, intent: Intent?) {
        super.onIntentReceived(savedInstanceState, intent)

        val disableEarly = getString(R.string.disable_early_notif_text)
        val disableEarlySubtitle = getString(R.string.disable_early_notif_subtitle)

        val options = listOf(
            Option.FixedHeight(),
            Option.Switch("disable_early_notif",
                disableEarly,
                true,
                disableEarlySubtitle) {
                    // The reported value is inverted: the switch on sends "0", the switch off
                    // sends "1".
                    val analyticsValue = if (it) "0" else "1"
                    analytics.setUserProperty("disable_early_notif", analyticsValue)
                },
        )

        PrefInflater().drawOptions(supportFragmentManager, options, binding.llOtherPrefs)

        binding.toolbar.titleText.text = getString(R.string.notification_settings)
        binding.toolbar.backImage.setOnClickListener(::onBackClicked)
    }

    override fun createBinding(): ActivityNotificationSettingsBinding =
        ActivityNotificationSettingsBinding.inflate(layoutInflater)

    /**
     * The tracker is resolved lazily through Koin on first use, which happens only when the switch
     * changes.
     */
    private val analytics: AnalyticsTracker by inject<AnalyticsTracker>()

    private fun onBackClicked(v: View) {
        finish()
    }
}
