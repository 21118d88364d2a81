/*
 * Stores the app's settings in the default SharedPreferences and exposes each one as a typed
 * property backed by a delegate that holds its key and default value. init must run before any
 * use, because the preferences and language-id list are lateinit and the direct getters, writers
 * and langId read them. resetAndApplyLanguage wipes every key but restores the installation id and
 * app version code, then writes the language. Raw key access and per-key helpers for notification
 * sounds and migrations build their keys from a prefix plus a caller's id. A single shared
 * instance lives in the companion object and is set through setInstance.
 */
package com.obdenor.obdenor.common.pref

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.obdenor.obdenor.common.model.LangPref

class AppPreferences {
  /**
   * Backs every direct get and write call below; reading it before init throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var preferences: SharedPreferences
  /**
   * Language ids kept as text and looked up by the stored language index in langId.
   */
  private lateinit var langIds: List<String>

  fun init(context: Context, _langIds: List<String>) {
    preferences = PreferenceManager.getDefaultSharedPreferences(context)
    langIds = _langIds
  }

  /**
   * Font size is stored as text, while font type is stored as an int.
   */
  var fontSize by StringPrefDelegate("font_size", "17")
  var fontType by IntPrefDelegate("font_type", 0)

  var theme by StringPrefDelegate("theme", "1")
  var dontShowCompassAlert by BoolPrefDelegate("dont_show_compass_alert", false)

  var videoUrl by StringPrefDelegate("video_url", null)
  var showVideoInMenu by BoolPrefDelegate("menu_enable_video", false)
  var lastCheckUpdateTime by LongPrefDelegate("last_check_update_time", 0L)
  var lastSubscriptionsFetchTime by LongPrefDelegate("last_subscriptions_fetch_time", 0L)
  var lastUserDataSyncFetchTime by LongPrefDelegate("last_user_data_sync_fetch_time", 0L)

  var subsExpireDate by StringPrefDelegate("expire_date", null)

  var sponsor by StringPrefDelegate("sponsor", null)

  var fcmToken by StringPrefDelegate("DeviceToken", null)
  var fcmTokenSentToApi by BoolPrefDelegate("fcm_token_sent_to_api", false)
  var locationTrackApiCalled by BoolPrefDelegate("isLocationSaved", false)

  // permissions & reminders
  var foreGroundModeEnabled by BoolPrefDelegate("foreground_notification", false)
  var alarmModeEnabled by BoolPrefDelegate("alarm_clock_mode", true)
  var stickyNotificationEnabled by BoolPrefDelegate("key_notification_on_off", true)
  var remindersEnabled by BoolPrefDelegate("key_alarm_on_off", false)
  var notificationTroubleshootScreenShown by BoolPrefDelegate("notifw_troubleshoot_shown", false)

  var widgetData by StringPrefDelegate("widget_data", null)
  var lastLocationRequestTime by LongPrefDelegate("last_location_req", 0L)
  var autoLocationEnabled by BoolPrefDelegate("key_gps_on_off", false)
  var locationMode by StringPrefDelegate("location_mode", "0")
  var lastLocationLat by FloatPrefDelegate("last_location_lat", 0f)
  var lastLocationLng by FloatPrefDelegate("last_location_lng", 0f)

  /**
   * Stored as text; the empty default is turned into index 0 by langId.
   */
  var languageIndex: String by StringPrefDelegate("key_language", "")

  // Resolves the stored language index to its id, falling back to the first entry
  val langId: Int
    get() {
      // Example: with langIds ["5","7","9"], a stored "2" gives 9, and "" or any non-number falls
      // back to index 0 and gives 5.
      val langIdx = languageIndex.toIntOrNull() ?: 0
      return langIds[langIdx].toInt()
    }

  var langCode: String by StringPrefDelegate("lang_code", null)
    /**
     * Only saveLanguage assigns this inside the class, so code and name stay in step with the
     * index it writes.
     */
    private set

  fun isArabic() = langCode == "ar"

  var langName: String by StringPrefDelegate("language_name", null)

  // Clears all preferences but keeps the installation id and app version code
  fun resetAndApplyLanguage(currentLang: LangPref) {
    // Both are read before the clear below, because clear removes them along with everything else.
    val savedInstallationId = installationId
    val savedAppVersionCode = appVersionCode

    // apply() updates the in-memory values at once and writes to disk in the background, so the
    // writes that follow see the cleared state.
    preferences.edit().clear().apply()

    saveLanguage(currentLang)
    installationId = savedInstallationId
    appVersionCode = savedAppVersionCode
  }

  fun saveLanguage(lang: LangPref) {
    // Written as text to match the string type of languageIndex.
    languageIndex = lang.index.toString()
    langCode = lang.code
    langName = lang.name
  }

  var accessTokenId by LongPrefDelegate("access_id", 0L)
  var accessToken: String by StringPrefDelegate("access_token", null)
  var isAccessTokenV2 by BoolPrefDelegate("is_access_token_v2", false)

  // auth
  var userId by LongPrefDelegate("user_id", 0L)
  var userFirstName: String by StringPrefDelegate("user_first_name", null)
  var userLastName: String by StringPrefDelegate("user_last_name", null)
  var isRegistered by BoolPrefDelegate("is_registered", false)

  var showNotificationBadge by BoolPrefDelegate("show_badge", false)

  /**
   * Defaults to -1 rather than 0, and survives resetAndApplyLanguage.
   */
  var appVersionCode: Long by LongPrefDelegate("app_version_code", -1L)
  var initialVersion by LongPrefDelegate("initial_version", 0L)
  /**
   * Uses the same key as handleWhatsNew, so a write to either one changes what the other reads.
   */
  var pendingWhatsNew by BoolPrefDelegate("handle_whats_new", false)
  var startPageHintShown by BoolPrefDelegate("start_page_hint_shown", false)

  var lastPaymentChannel: String by StringPrefDelegate("last_payment_channel", null)
  var autoRenewSource by IntPrefDelegate("auto_renew_source", 0)

  var lastSubsExpireAlertShowDate by StringPrefDelegate("last_subs_expire_show_date", null)

  // user interactions
  var launchCount by IntPrefDelegate("app_launch_count", 0)

  var legacyData by StringPrefDelegate("legacy_data", null)

  var newBackendMigrationStatus by IntPrefDelegate("new_backend_migration_status", 0)

  var installationId: String by StringPrefDelegate("installation_id", null)

  var splashShowDate by StringPrefDelegate("splash_show_date", null)

  var firstConfigDialogShown by BoolPrefDelegate("first_config_dialog_shown", false)

  var offerType by IntPrefDelegate("offer_type", 0)
  var lastSyncCallTime by LongPrefDelegate("last_sync_call_time", 0L)
  var syncToken by StringPrefDelegate("sync_token", null)

  var lastWhatsNewDialogSeenVersion by LongPrefDelegate("last_whats_new_dialog_seen_version", 0L)
  var handleWhatsNew by BoolPrefDelegate("handle_whats_new", false)
  var lastOptionalUpdateShowVersion by LongPrefDelegate("last_optional_update_show_version", 0L)

  var appMigrationStatus by IntPrefDelegate("app_migration_status", 0)

  var rootCheckDone by BoolPrefDelegate("root_check", false)

  var frontContentShareAnimateShown by BoolPrefDelegate("front_content_animate_shown", false)

  /**
   * With a non-null default, a missing key returns that default; SharedPreferences throws
   * ClassCastException if the key holds another type.
   */
  fun getString(key: String, defValue: String = ""): String? = preferences.getString(key, defValue)

  fun getBoolean(key: String, defValue: Boolean = false) = preferences.getBoolean(key, defValue)

  /**
   * The -1 default is what getMigrationState returns for a migration that has no stored state.
   */
  fun getInt(key: String, defValue: Int = -1) = preferences.getInt(key, defValue)

  fun getLong(key: String, defValue: Long) = preferences.getLong(key, defValue)

  fun getFloat(key: String, defValue: Float) = preferences.getFloat(key, defValue)

  // Reads a value stored as text and parses it, falling back to 1
  fun getStringAsInt(key: String) = getString(key, "1")?.toIntOrNull() ?: 1

  /**
   * The writers pass the raw key through unchanged, so they can overwrite a key that a delegated
   * property above also uses.
   */
  fun writeBoolean(key: String, value: Boolean) {
    preferences.saveBoolean(key, value)
  }

  fun writeFloat(key: String, value: Float) {
    preferences.saveFloat(key, value)
  }

  fun writeInt(key: String, value: Int) {
    preferences.saveInt(key, value)
  }

  fun writeLong(key: String, value: Long) {
    preferences.saveLong(key, value)
  }

  fun writeString(key: String, value: String) {
    preferences.saveString(key, value)
  }

  /**
   * Example: timeKey "t1" reads "notif_sound-t1" with default "0"; the elvis also turns a stored
   * null into "0".
   */
  fun getNotificationSound(timeKey: String) = getString("notif_sound-$timeKey", "0") ?: "0"

  fun setNotificationSound(timeKey: String, sound: String) {
    writeString("notif_sound-$timeKey", sound)
  }

  /**
   * State and success sit under separate keys, an int under "migration_state_<uid>" and a boolean
   * under "migration_success_<uid>", so setting a state does not mark success.
   */
  fun getMigrationState(migrationUid: String) = getInt("migration_state_$migrationUid")

  fun setMigrationState(migrationUid: String, state: Int) {
    writeInt("migration_state_$migrationUid", state)
  }

  fun markMigrationSuccess(migrationUid: String) {
    writeBoolean("migration_success_$migrationUid", true)
  }

  fun isMigrationSuccess(migrationUid: String) = getBoolean("migration_success_$migrationUid")

  // the same preferences read under the names their callers use
  @get:JvmName("langCode2")
  val langCode2 get() = langCode
  fun getLangCode2() = langCode
  val languageIndex2 get() = languageIndex
  val fontType2 get() = fontType
  val fontSize2 get() = fontSize
  @get:JvmName("theme2")
  val theme2 get() = theme
  fun getTheme2() = theme
  fun getWidgetData2() = widgetData
  val videoUrl2 get() = videoUrl
  fun getSubsExpireDate2() = subsExpireDate
  @get:JvmName("subsExpireDate2")
  val subsExpireDate2 get() = subsExpireDate
  fun getAccessToken2() = accessToken
  val accessTokenId2 get() = accessTokenId
  val sponsor2 get() = sponsor
  val rootCheckDone2 get() = rootCheckDone
  val newBackendMigrationStatus2 get() = newBackendMigrationStatus
  val lastWhatsNewDialogSeenVersion2 get() = lastWhatsNewDialogSeenVersion
  val lastSubscriptionsFetchTime2 get() = lastSubscriptionsFetchTime
  val lastCheckUpdateTime2 get() = lastCheckUpdateTime
  val lastUserDataSyncFetchTime2 get() = lastUserDataSyncFetchTime
  val lastLocationRequestTime2 get() = lastLocationRequestTime
  val lastLocationLat2 get() = lastLocationLat
  val lastLocationLng2 get() = lastLocationLng
  val autoLocationEnabled2 get() = autoLocationEnabled
  val alarmModeEnabled2 get() = alarmModeEnabled
  val foreGroundModeEnabled2 get() = foreGroundModeEnabled
  val stickyNotificationEnabled2 get() = stickyNotificationEnabled
  val dontShowCompassAlert2 get() = dontShowCompassAlert

  companion object {
    /**
     * Holds the shared instance; reading it before setInstance throws
     * UninitializedPropertyAccessException.
     */
    lateinit var get: AppPreferences

    /**
     * getInstance, instance and get all return the same object; JvmStatic lets Java call
     * AppPreferences.getInstance() directly.
     */
    @JvmStatic
    fun getInstance() = get

    /**
     * The JvmName keeps this getter from clashing with the getInstance function above.
     */
    @get:JvmName("instance")
    val instance: AppPreferences get() = get

    fun setInstance(preferences: AppPreferences) {
      get = preferences
    }
  }
}
