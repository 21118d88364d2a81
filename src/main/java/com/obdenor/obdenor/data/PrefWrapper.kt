/*
 * Wraps the app's default SharedPreferences in typed getters, setters and delegated properties,
 * each tied to one key. Call init(context) first: preferences and langIds are lateinit, so any
 * read or write before it throws. The shared instance lives in the companion's get field, which
 * must also be assigned before use.
 */
package com.obdenor.obdenor.data

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.obdenor.obdenor.R

class PrefWrapper {
    private lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context)

        // Language ids in resource order; langId() indexes this list with the stored language
        // index.
        langIds = context.resources.getStringArray(R.array.pref_language_values_api).toList()
    }

    fun getString(key: String, defValue: String = ""): String? {
        return preferences.getString(key, defValue)
    }


    fun setString(key: String, value: String) {
        preferences.putString(key, value)
    }

    fun getBool(key: String, defValue: Boolean = false): Boolean {
        return preferences.getBoolean(key, defValue)
    }

    fun setBool(key: String, value: Boolean) {
        preferences.putBool(key, value)
    }

    /**
     * Missing long, int and float keys read as -1 unless a default is passed.
     */
    fun getLong(key: String, defValue: Long = -1): Long {
        return preferences.getLong(key, defValue)
    }

    fun setLong(key: String, value: Long) {
        preferences.putLong(key, value)
    }

    fun getInt(key: String, defValue: Int = -1): Int {
        return preferences.getInt(key, defValue)
    }

    fun setInt(key: String, value: Int) {
        preferences.putInt(key, value)
    }

    fun getFloat(key: String, defValue: Float = -1f): Float {
        return preferences.getFloat(key, defValue)
    }

    fun setFloat(key: String, value: Float) {
        preferences.putFloat(key, value)
    }

    /**
     * Removes every key in the default preferences file, tokens and user data included; apply()
     * writes in the background.
     */
    fun clear() {
        preferences.edit().clear().apply()
    }

    var fontSize by StringPref(FONT_SIZE, "17")
    var fontType by IntPref(FONT_TYPE, 0)
    var theme by StringPref(THEME, "1")


    var dontShowCompassAlert by BoolPref("dont_show_compass_alert")

    var videoUrl by StringPref(KEY_VIDEO_URL)
    var showVideoInMenu by BoolPref(KEY_MENU_ENABLE_VIDEO)

    var lastCheckUpdateTime by LongPref("last_check_update_time")
    var subsExpireDate by StringPref("expire_date")
    var sponsor by StringPref("sponsor")

    var fcmToken by StringPref("DeviceToken")
    var locationTrackApiCalled by BoolPref("isLocationSaved")

    var foreGroundModeEnabled by BoolPref(FOREGROUND_NOTIFICATION_ENABLED)

    var alarmModeEnabled by BoolPref(ALARM_MODE, true)
    var stickyNotificationEnabled by BoolPref(STICKY_NOTIFICATION, true)
    var remindersEnabled by BoolPref(REMINDERS_ENABLED)
    /**
     * A missing key reads as "1" and returns 1, a stored "0" returns 0, and a null or non-numeric
     * value also returns 1.
     */
    fun isReminderEnabled(key: String) = getString(key, "1")?.toIntOrNull() ?: 1

    //widget
    var widgetData by StringPref("widget_data")

    var lastLocationRequestTime by LongPref("last_location_req", 0L)
    var autoLocationEnabled by BoolPref(AUTO_LOCATION)
    var lastLocationLat by FloatPref("last_location_lat")
    var lastLocationLng by FloatPref("last_location_lng")

    var langIndex by StringPref("key_language", "0")
    var langName by StringPref("language_name")
    /**
     * With the default index "0" this returns langIds[0] parsed as Int; a non-numeric index or id
     * throws NumberFormatException, and an index past the list end throws
     * IndexOutOfBoundsException.
     */
    fun langId(): Int {
        val index = langIndex.toInt()
        return langIds[index].toInt()
    }


    /**
     * Each time key has its own entry, so timeKey "x" reads "notif_sound-x"; a missing or null
     * value gives "0".
     */
    fun notificationSound(timeKey: String) =
        getString(NOTIFICATION_SOUND + "-" + timeKey, "0") ?: "0"

    /**
     * Builds the same key as notificationSound, so reads find what was written.
     */
    fun setNotificationSound(timeKey: String, sound: String) {
        setString(NOTIFICATION_SOUND + "-" + timeKey, sound)
    }

    var accessTokenId by LongPref("access_id")
    var accessTokenHash by StringPref("access_token")

    var userId by LongPref("user_id")
    var userFirstName by StringPref("user_first_name")
    var userLastName by StringPref("user_last_name")

    var showNotificationBadge by BoolPref("show_badge")

    private lateinit var langIds: List<String>

    companion object {
        //auto-location
        const val AUTO_LOCATION = "key_gps_on_off"

        //alarm-clock mode
        const val ALARM_MODE = "alarm_clock_mode"

        //video
        const val KEY_MENU_ENABLE_VIDEO = "menu_enable_video"
        const val KEY_VIDEO_URL = "video_url"

        //foreground
        const val FOREGROUND_NOTIFICATION_ENABLED = "foreground_notification"

        //reminders
        const val REMINDERS_ENABLED = "key_alarm_on_off"

        //sticky notification
        const val STICKY_NOTIFICATION = "key_notification_on_off"

        //notification sound
        const val NOTIFICATION_SOUND = "notif_sound"

        //theme and font
        private const val THEME = "theme"
        private const val FONT_TYPE = "font_type"
        private const val FONT_SIZE = "font_size"

        // Exposed to Java as a static field; assign it and call init before other code reads it.
        @JvmStatic
        lateinit var get: PrefWrapper
    }
}
