/*
 * Builds the settings screen as a list of Option entries (notification switches, auto-location,
 * font, language, sync, feedback and legal pages) and hands it to PrefInflater, which draws it
 * into the llOptions layout. The whole list is rebuilt by refreshOptionsUi on every onResume,
 * after a font choice and after a sync finishes, so each row reads fresh values from
 * AppPreferences. Theme selection sits outside the list as three clickable layouts that write
 * prefs.theme and redraw the radio icons. Location callbacks are attached to the shared controller
 * only when auto-location is switched on here, and exactly those callbacks are detached in
 * onDestroyView.
 */
package com.obdenor.obdenor.feature.settings

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import com.obdenor.obdenor.FaziletApplication
import com.obdenor.obdenor.R
import com.obdenor.obdenor.ViewIds
import com.obdenor.obdenor.analytics.AnalyticsTracker
import com.obdenor.obdenor.base.BaseMvvmFragment
import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.ext.formatDate
import com.obdenor.obdenor.ext.getOrDefaultValue
import com.obdenor.obdenor.ext.getVersionCode
import com.obdenor.obdenor.ext.getVersionName
import com.obdenor.obdenor.feature.auth.AuthDataSource
import com.obdenor.obdenor.feature.home.UpdateViewModel
import com.obdenor.obdenor.feature.location.LocationControllerFactory
import com.obdenor.obdenor.feature.main.MainActivity
import com.obdenor.obdenor.feature.main.MainViewModel
import com.obdenor.obdenor.feature.search.BookmarkController
import com.obdenor.obdenor.notification.NotificationBarService
import com.obdenor.obdenor.notification.NotificationErrorGuideActivity
import com.obdenor.obdenor.notification.NotificationHelper
import com.obdenor.obdenor.notification.NotificationSettingsActivity
import com.obdenor.obdenor.notification.WidgetScheduler
import com.obdenor.obdenor.utilities.AppStartupHelper
import com.obdenor.obdenor.utilities.AppTheme
import com.obdenor.obdenor.utilities.FeedbackHelper
import com.obdenor.obdenor.utilities.FontManager
import com.obdenor.obdenor.utilities.TextSizeUtil
import com.obdenor.obdenor.utilities.LocaleHelper
import com.obdenor.obdenor.utilities.ThemeResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Date

/**
 * Every requireView lookup below assumes the layout from getLayoutId contains the ViewIds views
 * used, so these methods may only run while the view exists.
 */
class SettingsFragment : BaseMvvmFragment() {

    companion object

    /**
     * Koin resolves these lazily on first access, not at construction.
     */
    private val analytics by inject<AnalyticsTracker>()
    private val bookmarkController by inject<BookmarkController>()
    private val authState by inject<AuthDataSource>()

    /**
     * Both view models are scoped to the host activity, so other fragments of that activity see
     * the same instances.
     */
    private val updateViewModel by sharedViewModel<UpdateViewModel>()
    private val mainViewModel by sharedViewModel<MainViewModel>()

    /**
     * The preferences singleton and the location controller are fetched once, when the fragment
     * object is created.
     */
    private val prefs = AppPreferences.getInstance()
    private val locationController = LocationControllerFactory.getController()

    /**
     * Holds the four callbacks set by listenForLocation so that onDestroyView can detach exactly
     * these references; it stays empty if auto-location is never turned on from this screen.
     */
    private var ownListeners: List<Any> = emptyList()
    /**
     * Last list handed to renderOptions, which clears and refills it on each call.
     */
    private val options = ArrayList<Option>()

    /**
     * Local copy of the auto-location preference, seeded in onViewCreated; the location switch
     * compares against it to detect an off-to-on change.
     */
    private var autoLocationEnabled = false

    private var selectedTheme = prefs.theme

    /**
     * Cached so repeated taps show one dialog instance instead of building a new one.
     */
    private var fontOptionDialog: FontOptionDialog? = null

    /**
     * Rebuilds the full option list in a fixed order and renders it; the on-screen order is
     * exactly the order entries are added here.
     */
    private fun refreshOptionsUi(){
        val languageTitles = requireContext().resources.getStringArray(R.array.pref_language).toList()
        val languageValues = requireContext().resources.getStringArray(R.array.pref_language_values).toList()
        // indexOf yields -1 when prefs.langCode is not in the locale array, and that value is
        // passed unchanged as the Dropdown index.
        val languageCodeIndex = requireContext().resources.getStringArray(R.array.pref_language_locale).indexOf(prefs.langCode)

        val tmpOptions = arrayOf(
                Option.FixedHeight(),
                Option.Header(getString(R.string.settings_notif_title)),
                Option.Switch(
                    "key_notification_on_off",
                    getString(R.string.notification_on_or_off_title),
                    checked = true,
                    enabled = true,
                    changeListener = { enable ->
                            rescheduleReminders(enable)
                    }
                )
        )

        // Copied into a mutable list so the conditional switches below are inserted after the
        // first header and before the second batch.
        val optionsList = arrayListOf(*tmpOptions)

        // android 6.0 or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Each notification switch funnels its new state into rescheduleReminders.
            optionsList.add(
                    Option.Switch(
                        "alarm_clock_mode",
                        getString(R.string.alarm_mode),
                        checked = true,
                        summary = getString(R.string.alarm_mode_summary),
                        enabled = true,
                        changeListener = { enable ->
                            rescheduleReminders(enable)
                        }
                    )
            )
        }

        // Offered only when NotificationBarService.isForegroundAllowed returns false.
        if(!NotificationBarService.isForegroundAllowed()){
            optionsList.add(Option.Switch(
                "foreground_notification",
                getString(R.string.use_foreground),
                checked = false,
                summary = getString(R.string.use_foreground_summary),
                enabled = true,
                changeListener = { enable ->
                        rescheduleReminders(enable)
                }
            ))
        }

        // A stored time of 0 or less means no sync has been recorded, so the summary shows "-"; a
        // positive time is formatted with formatDate.
        val lastUpdateTime = prefs.lastUserDataSyncFetchTime
        val lastUpdateDate = if (lastUpdateTime > 0L) {
            val lastDate = Date(lastUpdateTime)
            lastDate.formatDate()
        } else "-"

        // Second batch, appended after the notification switches; the lambdas capture optionsList,
        // which the sync row later edits.
        val optionsTmp = arrayOf(
                Option.Action(getString(R.string.settings_notif_times_notif), onClick = {
                    startActivity(Intent(requireContext(), ReminderOptionsActivity::class.java))
                }),
                Option.Action(
                    title = getString(R.string.notification_settings),
                    indicator = "disable_early_notif",
                    onClick = {
                        requireActivity().apply {
                            startActivity(Intent(this, NotificationSettingsActivity::class.java))
                        }
                    }
                ),

                Option.FixedHeight(10),

                Option.Info(
                    "notification_issue_info",
                    "",
                    getString(R.string.notifications_troubleshooting),
                    onClick = {
                        requireActivity().apply {
                            startActivity(Intent(this, NotificationErrorGuideActivity::class.java))
                        }
                    }
                ),

                Option.Header(getString(R.string.loc_auto)),

                Option.Switch(
                    "key_gps_on_off",
                    getString(R.string.loc_auto), false,
                    getString(R.string.auto_location_info_and),
                    changeListener = {
                        if (prefs.autoLocationEnabled != autoLocationEnabled) {
                            autoLocationEnabled = prefs.autoLocationEnabled
                            if (autoLocationEnabled)
                                listenForLocation()
                        }

                        val hasFusedLocationAccess = if (prefs.autoLocationEnabled) "1" else "0"
                        analytics.setUserProperty("location_auto", hasFusedLocationAccess)
                    }
                ),

                // FONT
                Option.Header(getString(R.string.settings_font_title)),

                Option.Action(
                    getString(R.string.settings_font_size),
                    textValue = {
                        val fontSize = prefs.fontSize
                        val fontIndex = TextSizeUtil.getFontSizeIndex(fontSize.toInt())
                        val fontSizeName = TextSizeUtil.fontSizeNames[fontIndex]
                        getString(fontSizeName)
                    },
                    onClick = {
                        startActivity(Intent(requireContext(), FontSizeActivity::class.java))
                    }
                ),

                Option.Action(
                    getString(R.string.settings_font_family),
                    textValue = {
                        val fontIndex = prefs.fontType
                        FontManager.fontNames.getOrDefaultValue(
                            fontIndex,
                            ""
                        ).toString()
                    },
                    onClick = {
                        showFontOptions()
                    }
                ),

                // LANGUAGE
                Option.Header(getString(R.string.settings_lang_title)),

                Option.Dropdown(
                "key_language",
                getString(R.string.language_pref_title),
                values = languageTitles,
                keys = languageValues,
                index = languageCodeIndex,
                changeListener = {
                    LocaleHelper.languages.first { it.index == prefs.languageIndex.toIntOrNull() }.apply {
                        // The language is saved before the restart and recreate so the new process
                        // and activity read it.
                        prefs.saveLanguage(this)
                        AppStartupHelper.restartApp(requireActivity())
                        requireActivity().recreate()
                    }
                }
            ),

            Option.FixedHeight(24),


            // sync
            Option.Action(getString(R.string.settings_redownload_all), onClick = {
                if (requireActivity() is MainActivity)
                    (requireActivity() as MainActivity).reDownloadAllData()
            }),

            Option.Action(
                getString(R.string.sync_user_data),
                summary = getString(R.string.last_sync, lastUpdateDate),
                indicatorEnabled = authState.isLoggedIn(),
                indicator = "sync",
                onClick = {

                    updateViewModel.viewModelScope.launch {
                        // Runs in the view model's scope so the sync keeps going if this view is
                        // destroyed; isAdded and view checks guard every UI step.
                        updateViewModel.viewModelScope.launch {
                            withContext(Dispatchers.Main) {
                                if (isAdded && view != null)
                                    // Shows the syncing text at once by editing the sync row's
                                    // summary and redrawing the same list.
                                    updateSyncOption(optionsList, getString(R.string.syncing))
                            }

                            // Keeps the syncing text visible for at least 700 ms even when the API
                            // answers quickly.
                            val perceivedDelay = 700L
                            delay(perceivedDelay)

                            // A non-null result marks a failed update check; bookmark sync runs
                            // whether or not it failed.
                            val error = updateViewModel.callCheckUpdateApi()

                            bookmarkController.syncWithRemote()

                            if (error != null && isAdded)
                                // If baseActivity is null or the screen is gone, the error is
                                // dropped without being shown.
                                baseActivity?.showError(error)

                            // A full rebuild recomputes the last-sync summary from prefs and
                            // replaces the syncing text.
                            withContext(Dispatchers.Main) {
                                if (isAdded && view != null)
                                    refreshOptionsUi()
                            }
                        }
                    }
                }
            ),

                Option.FixedHeight(24),

                Option.Action(
                    getString(R.string.give_feedbacks),
                    onClick = {
                        FeedbackHelper.sendFeedback(requireActivity())
                    }
                ),
                Option.FixedHeight(24),
                Option.Action(getString(R.string.terms_and_conditions), onClick = {
                    PrivacyActivity.start(requireActivity(), 2)
                }),
                Option.Action(getString(R.string.privacy_policy), onClick = {
                    PrivacyActivity.start(requireActivity(), 1)
                }),
                Option.FixedHeight()
        )

        optionsList.addAll(optionsTmp)

        renderOptions(optionsList)
    }

    /**
     * Replaces the options contents with list and draws them with a new PrefInflater through
     * childFragmentManager; list must not be the options field itself, since clear would empty it
     * before addAll.
     */
    private fun renderOptions(list:List<Option>){
        options.clear()
        options.addAll(list)

        val inflater = PrefInflater()
        inflater.drawOptions(childFragmentManager, options, requireView().findViewById<LinearLayout>(ViewIds.llOptions))
    }

    /**
     * Restarts the reminder worker on every toggle, on or off; only enabling then asks for
     * notification permission, or checks battery optimization when it is already granted.
     */
    private fun rescheduleReminders(enable: Boolean) {
        WidgetScheduler.startReminderWorker(requireActivity())

        if (enable) {
            if (!NotificationHelper.hasNotificationPermission(requireContext())) {
                // baseActivity!! throws if the fragment is not attached to a base activity.
                NotificationHelper.requestNotificationPermission(baseActivity!!)
            }else{
                NotificationHelper.checkBatteryOptimization(baseActivity!!)
            }
        }
    }

    /**
     * Reuses the cached dialog, or one the fragment manager still holds under "font-option" (for
     * example after recreation); a dialog found by tag is reused as is, with no title or click set
     * here.
     */
    private fun showFontOptions() {
        if (fontOptionDialog == null) {
            val title = getString(R.string.settings_font_family)
            val prev = childFragmentManager.findFragmentByTag("font-option") as? FontOptionDialog
            fontOptionDialog = prev ?: FontOptionDialog().apply {
                this.title = title
                // After a font is picked, the list is rebuilt to show the new name and the
                // lowercased name is sent as a user property.
                click = {

                    refreshOptionsUi()

                    val fontName = FontManager.fontNames.getOrDefaultValue(prefs.fontType, "")
                    analytics.setUserProperty("font", (fontName ?: "").lowercase())
                }
            }
        }

        fontOptionDialog?.show(childFragmentManager, "font-option")
    }

    /**
     * Edits the first Action whose indicator is "sync" in place and redraws the whole list;
     * nothing changes in the list if no such row exists.
     */
    private fun updateSyncOption(list: List<Option>, summary: String) {
        (list.firstOrNull { it is Option.Action && it.indicator == "sync" } as? Option.Action)?.apply {
            this.summary = summary
        }

        renderOptions(list)
    }

    override fun getLayoutId(): Int = R.layout.fragment_settings

    /**
     * Clears all three radios, then checks the one matching prefs.theme; any other value, such as
     * "2" or an unset theme, checks the theme-1 radio.
     */
    private fun updateThemeRadios(){
        requireView().findViewById<AppCompatImageView>(ViewIds.ivRadioTheme1).setImageResource(R.drawable.ic_radio_unchecked)
        requireView().findViewById<AppCompatImageView>(ViewIds.ivRadioTheme0).setImageResource(R.drawable.ic_radio_unchecked)
        requireView().findViewById<AppCompatImageView>(ViewIds.ivRadioTheme3).setImageResource(R.drawable.ic_radio_unchecked)

        when(prefs.theme){
            "1" -> requireView().findViewById<AppCompatImageView>(ViewIds.ivRadioTheme1).setImageResource(R.drawable.ic_radio_checked)
            "0" -> requireView().findViewById<AppCompatImageView>(ViewIds.ivRadioTheme0).setImageResource(R.drawable.ic_radio_checked)
            "3" -> requireView().findViewById<AppCompatImageView>(ViewIds.ivRadioTheme3).setImageResource(R.drawable.ic_radio_checked)
            else -> requireView().findViewById<AppCompatImageView>(ViewIds.ivRadioTheme1).setImageResource(R.drawable.ic_radio_checked)
        }
    }

    /**
     * Click handlers ignore the clicked view and only pick the theme.
     */
    private fun onDarkThemeClick(view: View){
        changeTheme(AppTheme.DarkTheme)
    }
    private fun onLightThemeClick(view: View){
        changeTheme(AppTheme.LightTheme)
    }
    private fun onRoseThemeClick(view: View){
        changeTheme(AppTheme.RoseTheme)
    }

    /**
     * Seeds the cached location flag, wires theme clicks, draws the radios and shows the version
     * as "v" plus name, a hyphen and code.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        autoLocationEnabled = prefs.autoLocationEnabled

        requireView().findViewById<ConstraintLayout>(ViewIds.clThemeLight).setOnClickListener(::onLightThemeClick)
        requireView().findViewById<ConstraintLayout>(ViewIds.clThemeDark).setOnClickListener(::onDarkThemeClick)
        requireView().findViewById<ConstraintLayout>(ViewIds.clThemeRose).setOnClickListener(::onRoseThemeClick)

        selectedTheme = prefs.theme

        updateThemeRadios()


        requireView().findViewById<TextView>(ViewIds.tvVersion).apply{
            text = "v${getVersionName(requireActivity())}-${getVersionCode(requireActivity())}"
        }
    }

    override fun onResume() {
        super.onResume()

        // if notifications are disabled, update the app state
        if (!NotificationHelper.hasNotificationPermission(requireContext())) {
            // Both reminder flags are turned off before refreshOptionsUi so the rebuilt list reads
            // the updated values.
            prefs.remindersEnabled = false
            prefs.stickyNotificationEnabled = false
        }

        refreshOptionsUi()
        mainViewModel.setTitle(getString(R.string.menu_settings))
    }

    /**
     * Returns at once when the chosen theme is already stored, so a repeat tap does not reapply
     * it.
     */
    private fun changeTheme(theme: AppTheme) {
        if (prefs.theme == theme.id) {
            return
        }

        // The reopen flag is set before the preference is written and the theme is applied.
        FaziletApplication.setReopenSettings(true)

        prefs.theme = theme.id
        updateThemeRadios()

        ThemeResolver.applyTheme(theme, requireActivity(), analytics)
    }

    private fun markLocationPromptDismissed() {
        prefs.autoLocationEnabled = false
    }

    /**
     * Starts the controller, then installs callbacks; deny, deny-forever and a cancelled request
     * all switch the preference off, while a found location records the request time and hides
     * loading.
     */
    private fun listenForLocation() {
        locationController.startFromFragment(this)

        locationController.locationFoundListener = {
            prefs.lastLocationRequestTime = System.currentTimeMillis()
            baseActivity?.hideLoading()
        }

        locationController.onDeny = {
            markLocationPromptDismissed()
        }

        locationController.onDenyForever = {
            markLocationPromptDismissed()
        }

        locationController.onLocationRequestCancelled = {
            markLocationPromptDismissed()
        }
        // Captured after assignment so the stored references are the same objects the controller
        // holds.
        ownListeners = listOf(locationController.locationFoundListener, locationController.onDeny, locationController.onDenyForever, locationController.onLocationRequestCancelled)
    }

    override fun onDestroyView() {
        // Detach only the listeners this screen set; another screen may have replaced them.
        locationController.detach(ownListeners)
        // Listeners are detached before super so the controller stops calling back into this view
        // first.
        super.onDestroyView()
    }
}
