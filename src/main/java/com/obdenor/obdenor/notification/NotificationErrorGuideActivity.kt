/*
 * Shows a notification troubleshooting guide with four expandable sections, toggled by their
 * header rows, and buttons that open notification or battery settings, check device support, or
 * turn on foreground and alarm modes in the preferences. onIntentReceived wires every listener and
 * adds an arrow icon to the buttons. onResume and the two mode buttons call refreshToggleStates,
 * so rows are shown or hidden from the current preference and battery state. All views are looked
 * up through getViewById, which caches them by id.
 */
package com.obdenor.obdenor.notification

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.obdenor.obdenor.R
import com.obdenor.obdenor.ViewIds
import com.obdenor.obdenor.base.BaseMvvmActivity
import com.obdenor.obdenor.common.ext.hide
import com.obdenor.obdenor.common.ext.setVisible
import com.obdenor.obdenor.ext.show
import com.obdenor.obdenor.ext.isBatteryOptimized
import com.obdenor.obdenor.ext.isDeviceSupported
import com.obdenor.obdenor.ext.openBatterySettings
import com.obdenor.obdenor.ext.openNotificationSettings

class NotificationErrorGuideActivity : BaseMvvmActivity() {

    /**
     * Maps view id to view, filled lazily by getViewById; only views that were found are stored.
     */
    private val viewCache = mutableMapOf<Int, View>()

    // ── Toggle step items ────────────────────────────────────────────

    private fun onArrow1Click(view: View) {
        // Each onArrowNClick pairs the Nth arrow with its content block; the non-null casts throw
        // if the id is absent from the layout.
        val arrow = getViewById(ViewIds.ivArrow1) as AppCompatImageView
        val content = getViewById(ViewIds.llItem1) as LinearLayout
        toggleItem(arrow, content)
    }

    private fun onArrow2Click(view: View) {
        val arrow = getViewById(ViewIds.ivArrow2) as AppCompatImageView
        val content = getViewById(ViewIds.llItem2) as LinearLayout
        toggleItem(arrow, content)
    }

    private fun onDeviceSupportClick(view: View) {
        checkDeviceSupport()
    }

    private fun onArrow3Click(view: View) {
        val arrow = getViewById(ViewIds.ivArrow3) as AppCompatImageView
        val content = getViewById(ViewIds.llItem3) as LinearLayout
        toggleItem(arrow, content)
    }

    private fun onArrow4Click(view: View) {
        val arrow = getViewById(ViewIds.ivArrow4) as AppCompatImageView
        val content = getViewById(ViewIds.llItem4) as LinearLayout
        toggleItem(arrow, content)
    }

    private fun onSettingsClick(view: View) {
        // The first action below saves the choice, then refreshes the rows so the screen matches
        // the new preference, then confirms with a message.
        openNotificationSettings(this)
    }

    private fun onForegroundEnabledClick(view: View) {
        prefs.foreGroundModeEnabled = true
        refreshToggleStates()
        showMessage(getString(R.string.notif_foreground_enabled))
    }

    private fun onAlarmModeClick(view: View) {
        prefs.alarmModeEnabled = true
        refreshToggleStates()
        showMessageRes(R.string.notif_alarm_mode_enabled)
    }

    private fun onBatteryOptimizationClick(view: View) {
        showBatteryOptimizationDialog()
    }

    private fun onSupportRowClick(view: View) {
        checkDeviceSupport()
    }

    private fun onBatteryRowClick(view: View) {
        showBatteryOptimizationDialog()
    }

    // ── Device support ────────────────────────────────────────────────

    private fun checkDeviceSupport() {
        // Only an unsupported device gets feedback; a supported one sees nothing happen.
        if (!isDeviceSupported(this)) {
            showMessageRes(R.string.not_supported_by_device)
        }
    }

    // ── State helpers ─────────────────────────────────────────────────

    private fun refreshToggleStates() {
        // The foreground row is hidden while foreGroundModeEnabled2 is true, the battery button
        // shows only while isBatteryOptimized is true, and the alarm button is hidden while
        // alarmModeEnabled2 is true.
        val foregroundRow = getViewById(ViewIds.llForegroundMode) as LinearLayout
        foregroundRow.setVisible(!prefs.foreGroundModeEnabled2)

        val batteryRow = getViewById(ViewIds.btnDisableBatteryOptimization) as AppCompatButton
        batteryRow.setVisible(isBatteryOptimized)

        val alarmRow = getViewById(ViewIds.btnEnableAlarmMode) as AppCompatButton
        alarmRow.setVisible(!prefs.alarmModeEnabled2)
    }

    private fun showBatteryOptimizationDialog() {
        // openBatterySettings runs only from the positive button; dismissing the alert changes
        // nothing.
        showAlert(
            msg = getString(R.string.notif_battery_optimization_desc),
            positiveClick = { openBatterySettings() }
        )
    }

    private fun toggleItem(arrow: ImageView, content: LinearLayout) {
        // Current visibility is the open state: a visible block closes with the arrow at 0°, and
        // any other visibility opens it with the arrow turned to 90°.
        if (content.visibility == View.VISIBLE) {
            arrow.rotation = 0f
            content.hide()
        } else {
            arrow.rotation = 90f
            content.show()
        }
    }

    override fun getLayoutRes(): Int = R.layout.activity_notification_error_guide

    override fun getViewById(id: Int): View? {
        // getOrElse checks the cache and falls back to findViewById; a null result is not cached,
        // so a missing id is searched again on every call, while a found view, such as rlItem1 on
        // first use, skips the search afterwards.
        val v = viewCache.getOrElse(id) { findViewById(id) }
        if (v != null) viewCache[id] = v
        return v
    }

    override fun onIntentReceived(savedInstState: Bundle?, intentExtras: Intent?) {
        super.onIntentReceived(savedInstState, intentExtras)
        // Listeners are set once here: the four header rows toggle their sections, and the support
        // and battery buttons each share a helper with a second button.
        setToolbarTitle(R.string.notif_troubleshooting_title)

        (getViewById(ViewIds.rlItem1) as RelativeLayout).setOnClickListener { onArrow1Click(it) }
        (getViewById(ViewIds.rlItem2) as RelativeLayout).setOnClickListener { onArrow2Click(it) }
        (getViewById(ViewIds.rlItem3) as RelativeLayout).setOnClickListener { onArrow3Click(it) }
        (getViewById(ViewIds.rlItem4) as RelativeLayout).setOnClickListener { onArrow4Click(it) }

        (getViewById(ViewIds.btnNotificationSettings) as AppCompatButton).setOnClickListener { onSettingsClick(it) }
        (getViewById(ViewIds.btnEnableForegroundMode) as AppCompatButton).setOnClickListener { onForegroundEnabledClick(it) }
        (getViewById(ViewIds.btnEnableAlarmMode) as AppCompatButton).setOnClickListener { onAlarmModeClick(it) }
        (getViewById(ViewIds.btnDisableBatteryOptimization) as AppCompatButton).setOnClickListener { onBatteryOptimizationClick(it) }
        (getViewById(ViewIds.btnCheckDeviceSupport) as AppCompatButton).setOnClickListener { onSupportRowClick(it) }
        (getViewById(ViewIds.btnBatteryOptimizationInfo) as AppCompatButton).setOnClickListener { onBatteryRowClick(it) }
        (getViewById(ViewIds.btnDeviceSupport) as AppCompatButton).setOnClickListener { onDeviceSupportClick(it) }

        // One drawable instance is reused as the right-hand compound drawable on all seven buttons
        // below.
        val arrowDrawable = ContextCompat.getDrawable(this, R.drawable.ic_arrow_right_rtl)

        (getViewById(ViewIds.btnNotificationSettings) as AppCompatButton).setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null)
        (getViewById(ViewIds.btnBatteryOptimizationInfo) as AppCompatButton).setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null)
        (getViewById(ViewIds.btnDeviceSupport) as AppCompatButton).setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null)
        (getViewById(ViewIds.btnEnableForegroundMode) as AppCompatButton).setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null)

        (getViewById(ViewIds.btnEnableAlarmMode) as AppCompatButton).setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null)
        (getViewById(ViewIds.btnDisableBatteryOptimization) as AppCompatButton).setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null)
        (getViewById(ViewIds.btnCheckDeviceSupport) as AppCompatButton).setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null)
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on resume picks up changes made in the settings screens this activity opens,
        // such as battery optimization, when the user comes back.
        refreshToggleStates()
    }
}
