/*
 * Lets the user pick, for each prayer time, how many minutes before it a reminder fires and which
 * sound it plays. onCreate wires fourteen rows (seven time, seven sound) to two dialog builders.
 * Each dialog marks the stored value as selected, writes the chosen option back to prefs, and
 * calls updateState to redraw the labels. onResume first turns reminders off if notification
 * permission is missing, then redraws the on/off switch, the labels and the adapter list. Labels
 * are found by matching stored numbers against the two fixed option lists.
 */
package com.obdenor.obdenor.feature.settings

import android.os.Bundle
import android.view.View
import app.ui.binding.ActivityReminderOptionsBinding
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.BindingActivity
import com.obdenor.obdenor.common.ext.hide
import com.obdenor.obdenor.ext.show
import com.obdenor.obdenor.common.model.EntryOption
import com.obdenor.obdenor.common.model.ReminderOption
import com.obdenor.obdenor.common.model.SoundOption
import com.obdenor.obdenor.common.model.TimeType
import com.obdenor.obdenor.notification.NotificationHelper
import com.obdenor.obdenor.notification.PrayTimeUtils
import com.obdenor.obdenor.notification.WidgetScheduler

class ReminderOptionsActivity : BindingActivity<ActivityReminderOptionsBinding>() {

    /**
     * Holds results of getViewById; only non-null lookups are stored, so an id that is not found
     * is searched again on every call.
     */
    val viewCache = mutableMapOf<Int, View?>()
    private lateinit var adapter: ReminderOptionAdapter

    /**
     * extra is the reminder offset in minutes: 0 turns the reminder off and 1 means on time. The
     * list is lazy because getString needs the activity's resources, which are not ready when
     * fields are initialized. The same entry objects are reused across dialogs, so their selected
     * flags persist between openings.
     */
    private val reminderOptions: List<EntryOption> by lazy {
        listOf(
            EntryOption(getString(R.string.notif_disabled), 0),
            EntryOption(getString(R.string.notif_ontime), 1),
            EntryOption(getString(R.string.notif_before_5min), 5),
            EntryOption(getString(R.string.notif_before_10min), 10),
            EntryOption(getString(R.string.notif_before_15min), 15),
            EntryOption(getString(R.string.notif_before_30min), 30),
            EntryOption(getString(R.string.notif_before_45min), 45),
            EntryOption(getString(R.string.notif_before_1hour), 60)
        )
    }

    /**
     * value is the sound id, stored in prefs as its decimal string, for example 12 as "12".
     */
    private val soundOptions: List<SoundOption> by lazy {
        listOf(
            SoundOption(getString(R.string.notif_sounds_default), 0),
            SoundOption(getString(R.string.notif_sounds_ses1), 1),
            SoundOption(getString(R.string.notif_sounds_ses2), 2),
            SoundOption(getString(R.string.notif_sounds_ses3), 3),
            SoundOption(getString(R.string.notif_sounds_ses4), 4),
            SoundOption(getString(R.string.notif_sounds_ses5), 5),
            SoundOption(getString(R.string.notif_sounds_ses6), 6),
            SoundOption(getString(R.string.notif_sounds_ses7), 7),
            SoundOption(getString(R.string.notif_sounds_ses8), 8),
            SoundOption(getString(R.string.notif_sounds_ses9), 9),
            SoundOption(getString(R.string.notif_sounds_ses10), 10),
            SoundOption(getString(R.string.notif_sounds_kus1), 11),
            SoundOption(getString(R.string.notif_sounds_kus2), 12),
            SoundOption(getString(R.string.notif_sounds_kus3), 13),
            SoundOption(getString(R.string.notif_sounds_kus4), 14),
            SoundOption(getString(R.string.notif_sounds_kus5), 15),
            SoundOption(getString(R.string.notif_sounds_kus6), 16),
            SoundOption(getString(R.string.notif_sounds_kus7), 17),
            SoundOption(getString(R.string.notif_sounds_kus8), 18),
            SoundOption(getString(R.string.notif_sounds_kus9), 19),
            SoundOption(getString(R.string.notif_sounds_horoz), 20),
            SoundOption(getString(R.string.notif_sounds_akarsu_ve_kus), 21),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must be set before onResume runs refreshAdapter, because reading a lateinit
        // property before assignment throws.
        adapter = ReminderOptionAdapter()

        // Toolbar
        binding.tbSettingsInclude.backImage.setOnClickListener { onBackClick(it) }
        binding.tbSettingsInclude.titleText.text = getString(R.string.settings_notif_times_notif)

        // Reminder time rows
        binding.llAlarmTimeImsak.setOnClickListener { onImsakTimeClick(it) }
        binding.llAlarmTimeSabah.setOnClickListener { onSabahTimeClick(it) }
        binding.llAlarmTimeGunes.setOnClickListener { onGunesTimeClick(it) }
        binding.llAlarmTimeOgle.setOnClickListener { onOgleTimeClick(it) }
        binding.llAlarmTimeIkindi.setOnClickListener { onIkindiTimeClick(it) }
        binding.llAlarmTimeAksam.setOnClickListener { onAksamTimeClick(it) }
        binding.llAlarmTimeYatsi.setOnClickListener { onYatsiTimeClick(it) }

        // Sound rows
        binding.llAlarmSoundImsak.setOnClickListener { onImsakSoundClick(it) }
        binding.llAlarmSoundSabah.setOnClickListener { onSabahSoundClick(it) }
        binding.llAlarmSoundGunes.setOnClickListener { onGunesSoundClick(it) }
        binding.llAlarmSoundOgle.setOnClickListener { onOgleSoundClick(it) }
        binding.llAlarmSoundIkindi.setOnClickListener { onIkindiSoundClick(it) }
        binding.llAlarmSoundAksam.setOnClickListener { onAksamSoundClick(it) }
        binding.llAlarmSoundYatsi.setOnClickListener { onYatsiSoundClick(it) }


        // This applies visibility as soon as the screen is created; onResume runs it again after
        // the switch is drawn.
        updateState()
    }

    override fun onResume() {
        super.onResume()

        // If permission was revoked outside the app, the flag is cleared before the switch and
        // layout read it, so the screen opens in its disabled state.
        if (!NotificationHelper.hasNotificationPermission(this)) {
            prefs.remindersEnabled = false
        }

        // The switch is drawn after the flag check so its isChecked value shows the possibly
        // cleared flag.
        inflateInitialState()
        updateState()

        refreshAdapter()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onImsakTimeClick(view: View) {
        showTimeDialog(TimeType.Imsak)
    }

    private fun onGunesSoundClick(view: View) {
        showSoundDialog(TimeType.Gunes)
    }

    private fun onOgleSoundClick(view: View) {
        showSoundDialog(TimeType.Ogle)
    }

    private fun onIkindiSoundClick(view: View) {
        showSoundDialog(TimeType.Ikindi)
    }

    private fun onAksamSoundClick(view: View) {
        showSoundDialog(TimeType.Aksam)
    }

    private fun onYatsiSoundClick(view: View) {
        showSoundDialog(TimeType.Yatsi)
    }

    private fun onSabahTimeClick(view: View) {
        showTimeDialog(TimeType.Sabah)
    }

    private fun onGunesTimeClick(view: View) {
        showTimeDialog(TimeType.Gunes)
    }

    private fun onOgleTimeClick(view: View) {
        showTimeDialog(TimeType.Ogle)
    }

    private fun onIkindiTimeClick(view: View) {
        showTimeDialog(TimeType.Ikindi)
    }

    private fun onAksamTimeClick(view: View) {
        showTimeDialog(TimeType.Aksam)
    }

    private fun onYatsiTimeClick(view: View) {
        showTimeDialog(TimeType.Yatsi)
    }

    private fun onImsakSoundClick(view: View) {
        showSoundDialog(TimeType.Imsak)
    }

    private fun onSabahSoundClick(view: View) {
        showSoundDialog(TimeType.Sabah)
    }

    private fun refreshAdapter() {
        // Each alarmKeys entry pairs a TimeType with its pref key and becomes one row holding that
        // key's stored number.
        val data = PrayTimeUtils.alarmKeys.map { (timeType, key) ->
            ReminderOption(
                key,
                PrayTimeUtils.getTimeTitle(this, timeType),
                prefs.getStringAsInt(key),
                timeType
            )
        }
        adapter.submitList(data)
    }

    private fun inflateInitialState() {
        // The switch's onClick only redraws the screen. updateState reads prefs.remindersEnabled,
        // so the view follows the switch only once that flag holds the new state.
        val pref = Option.Switch(
            "key_alarm_on_off",
            getString(R.string.settings_notif_times_notif),
            false,
            isChecked = prefs.remindersEnabled,
            onClick = { updateState() })
        val prefList = listOf(pref)
        val prefInflater = PrefInflater()
        prefInflater.drawOptions(supportFragmentManager, prefList, binding.llOption)
    }

    private fun updateState() {

        // When reminders are off, the options are hidden and the info card is shown. Returning
        // early skips the permission request and all label lookups.
        if (!prefs.remindersEnabled) {
            binding.svOptions.hide()
            binding.cvReminderDisabledInfo.show()
            return
        }

        binding.svOptions.show()
        binding.cvReminderDisabledInfo.hide()


        // Permission is asked for only while reminders are on. If it is still missing on the next
        // onResume, the flag is cleared.
        if (!NotificationHelper.hasNotificationPermission(this)) {
            NotificationHelper.requestNotificationPermission(this)
        }


        val timesMap = mapOf(
            TimeType.Imsak to binding.tvTimeImsak,
            TimeType.Sabah to binding.tvTimeSabah,
            TimeType.Gunes to binding.tvTimeGunes,
            TimeType.Ogle to binding.tvTimeOgle,
            TimeType.Ikindi to binding.tvTimeIkindi,
            TimeType.Aksam to binding.tvTimeAksam,
            TimeType.Yatsi to binding.tvTimeYatsi
        )

        val soundsMap = mapOf(
            TimeType.Imsak to binding.tvSoundImsak,
            TimeType.Sabah to binding.tvSoundSabah,
            TimeType.Gunes to binding.tvSoundGunes,
            TimeType.Ogle to binding.tvSoundOgle,
            TimeType.Ikindi to binding.tvSoundIkindi,
            TimeType.Aksam to binding.tvSoundAksam,
            TimeType.Yatsi to binding.tvSoundYatsi
        )

        // Example: a stored "10" gives 10, so the label is the notif_before_10min entry. Because
        // first throws when nothing matches, the stored number must be one of the listed offsets,
        // and the stored sound must be one of the listed ids.
        timesMap.forEach { (timeType, textView) ->
            val prefKey = PrayTimeUtils.alarmKeys[timeType]!!
            textView.text = reminderOptions.first { (it.extra as Int) == prefs.getStringAsInt(prefKey) }.title
            // Both maps have the same keys, so this only skips an entry that has no sound view.
            val sound = soundsMap[timeType] ?: return@forEach

            sound.text = soundOptions.first {
                it.value.toString() == prefs.getNotificationSound(prefKey)
            }.title
        }
    }

    private fun showTimeDialog(timeType: TimeType) {

        val title = PrayTimeUtils.getTimeTitle(this, timeType)
        // The !! throws if the time type has no key in alarmKeys.
        val prefKey = PrayTimeUtils.alarmKeys[timeType]!!

        val value = prefs.getStringAsInt(prefKey)
        // Every shared entry is cleared and then re-marked, so only the stored offset shows as
        // selected. The Any-typed extra is compared with the Int by equality.
        reminderOptions.forEach {
            it.selected = false
            if (it.extra == value) {
                it.selected = true
            }
        }
        val dialog = PrefOptionDialog().apply {
            this.title = title
            this.items = reminderOptions
            // Saving, redrawing and refreshing the widget run in that order, so the new offset is
            // already stored when WidgetScheduler reads it. The sound dialog does not refresh the
            // widget.
            click = {
                saveReminderPref(prefKey, it.extra.toString())
                updateState()
                WidgetScheduler.refresh(this@ReminderOptionsActivity)
            }
        }

        dialog.show(supportFragmentManager, "options")
    }

    private fun showSoundDialog(timeType: TimeType) {

        val prefKey = PrayTimeUtils.alarmKeys[timeType]!!

        val value = prefs.getNotificationSound(prefKey)

        soundOptions.forEach {
            it.selected = false
            // toInt throws NumberFormatException if the stored sound is not a number.
            if (it.value == value.toInt()) {
                it.selected = true
            }
        }
        val dialog = SoundOptionDialog().apply {
            options = soundOptions
            click = {
                prefs.setNotificationSound(prefKey, it.value.toString())
                updateState()
            }
        }
        dialog.show(supportFragmentManager, "sounds")
    }

    /**
     * value is the minute offset as a string, for example "15", which getStringAsInt reads back as
     * 15.
     */
    private fun saveReminderPref(key: String, value: String) {
        prefs.writeString(key, value)
    }

    override fun createBinding(): ActivityReminderOptionsBinding {
        return ActivityReminderOptionsBinding.inflate(layoutInflater)
    }

    /**
     * The lookup checks the cache first and only falls back to findViewById when no view is
     * cached.
     */
    override fun getViewById(resId: Int): View? {
        var view = viewCache[resId]
        if (view == null) {
            view = findViewById(resId)
            if (view != null) {
                viewCache[resId] = view
            }
        }
        return view
    }

}
