/*
 * Shows the settings screen from a preference XML and reacts to stored preference changes.
 * onCreatePreferences loads display arrays, snapshots the current language, theme, auto-location
 * and per-prayer alarm values into fields, then calls onSharedPreferenceChanged by hand for
 * several keys so their summaries are filled. onResume and onPause register and unregister that
 * change listener and forward lifecycle calls to a location controller. Each change is compared
 * with the snapshots to decide whether to switch language, recreate the activity, start a location
 * lookup or reschedule reminders.
 */
package com.obdenor.obdenor.module.setting;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.obdenor.obdenor.CrashUtils;
import com.obdenor.obdenor.R;
import com.obdenor.obdenor.application.FaziletApplication;
import com.obdenor.obdenor.feature.location.LocationController;
import com.obdenor.obdenor.feature.location.LocationControllerFactory;
import com.obdenor.obdenor.mvp.presenter.SettingPresenter;
import com.obdenor.obdenor.notification.NotificationBarService;
import com.obdenor.obdenor.notification.NotificationHelper;
import com.obdenor.obdenor.notification.ReminderScheduler;
import com.obdenor.obdenor.utilities.AlarmNotification;
import com.obdenor.obdenor.utilities.CommonUtils;
import com.obdenor.obdenor.utilities.PreferencesManager;
import com.obdenor.obdenor.utilities.SavedPreferences;

import java.util.Arrays;

import kotlin.Unit;

import timber.log.Timber;

public class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

    String[] languageNames;
    SettingPresenter settingPresenter;
    boolean autoDownload;
    int gpsInterval;
    int languageIndex, themeIndex;
    String[] languageLocales;
    String[] themeNames;
    String[] themeValues;
    String[] gpsRefreshNames;
    String[] alarmMinuteValues;
    /**
     * Used as a membership test in onSharedPreferenceChanged; every entry must also appear in
     * storeAlarmIndex and in the reads in onCreatePreferences, or its changes are not tracked.
     */
    String[] alarmKeys = {
            "key_alarm_imsak",
            "key_alarm_sabah",
            "key_alarm_gunes", "key_alarm_ogle", "key_alarm_ikindi",
            "key_alarm_aksam", "key_alarm_yatsi"
    };
    /**
     * Alarm values read when the screen is created and updated on each reschedule. A change that
     * lands back on the same value does not reschedule.
     */
    int imsakAlarmIndex, sabahAlarmIndex,
            gunesAlarmIndex, ogleAlarmIndex, ikindiAlarmIndex,
            aksamAlarmIndex, yatsiAlarmIndex;
    boolean notificationBarShown;

    /**
     * Obtained once per fragment instance and driven by this fragment's lifecycle and result
     * callbacks.
     */
    private final LocationController locationController = LocationControllerFactory.get();

    /**
     * The new value is written here before refreshAll because a preference change listener runs
     * before the preference saves its value, so the scheduler would otherwise read the old value.
     * The cast only fits boolean preferences.
     */
    private boolean rescheduleAlarm(Preference preference, Object newValue) {
        PreferencesManager.get().getPrefs().edit().putBoolean(preference.getKey(), (Boolean) newValue).apply();
        ReminderScheduler.refreshAll(requireActivity());
        return true;
    }

    /**
     * Returns Unit so it can serve as the body of the controller's Kotlin-typed deny and cancel
     * callbacks.
     */
    private Unit disableAutoLocation() {
        PreferencesManager.get().putBoolean(getString(R.string.key_gps_on_off), false);
        return Unit.INSTANCE;
    }

    /**
     * Static so it can be passed as a method reference; it records the request time and hides the
     * loading dialog that listenForLocation shows.
     */
    static Unit onLocationFound(Location location) {
        PreferencesManager.get().setLastLocationReqTime(System.currentTimeMillis());
        FaziletApplication.getInstance().getMainActivity().hideDialog();
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded only while the fragment is attached, since the controller needs an
        // activity.
        if (this.getActivity() != null) {
            locationController.onActivityResult(this.getActivity(), requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // A NullPointerException anywhere in this block, such as from a detached fragment or a
        // missing preference, is logged and skips the remaining steps of the block, but the
        // listeners below are still attached.
        try {
            languageNames = getActivity().getResources().getStringArray(R.array.pref_language);
            languageLocales = getActivity().getResources().getStringArray(R.array.pref_language_locale);
            themeNames = getActivity().getResources().getStringArray(R.array.theme_array);
            themeValues = getActivity().getResources().getStringArray(R.array.theme_array_value);
            gpsRefreshNames = getActivity().getResources().getStringArray(R.array.gps_refresh_array);
            alarmMinuteValues = getActivity().getResources().getStringArray(R.array.alarmMinutesValues);
            settingPresenter = FaziletApplication.getInstance().getMainActivity().settingPresenter;
            gpsInterval = PreferencesManager.get().getGPSInterval();
            // The preferences must be inflated before any findPreference call, including those
            // inside the onSharedPreferenceChanged calls below.
            addPreferencesFromResource(R.xml.pref_main);

            autoDownload = PreferencesManager.get().shouldAutoDownload();
            notificationBarShown = PreferencesManager.get().showNotificationBar();
            languageIndex = PreferencesManager.get().getIntFromString(getString(R.string.key_language));

            // The same 0 to 1 clamp is applied in onSharedPreferenceChanged, so a stored value of
            // 5 becomes 0 in both places and the first manual call does not recreate the activity.
            themeIndex = PreferencesManager.get().getIntFromString(getString(R.string.key_theme), 0);
            if (themeIndex < 0 || themeIndex > 1) {
                themeIndex = 0;
            }

            // The language and theme snapshots are already set, so these manual calls find no
            // difference and only fill the summaries instead of switching language or recreating.
            onSharedPreferenceChanged(PreferencesManager.get().getPrefs(), getString(R.string.key_language));
            onSharedPreferenceChanged(PreferencesManager.get().getPrefs(), getString(R.string.key_theme));
            onSharedPreferenceChanged(PreferencesManager.get().getPrefs(), getString(R.string.key_font_size));
            onSharedPreferenceChanged(PreferencesManager.get().getPrefs(), getString(R.string.key_time_delay));

            // Read with the same default of 1 that onSharedPreferenceChanged uses, and before the
            // loop below, so any key there that is one of alarmKeys compares equal to its stored
            // value and does not reschedule.
            imsakAlarmIndex = PreferencesManager.get().getIntFromString("key_alarm_imsak", 1);
            sabahAlarmIndex = PreferencesManager.get().getIntFromString("key_alarm_sabah", 1);
            gunesAlarmIndex = PreferencesManager.get().getIntFromString("key_alarm_gunes", 1);
            ogleAlarmIndex = PreferencesManager.get().getIntFromString("key_alarm_ogle", 1);
            ikindiAlarmIndex = PreferencesManager.get().getIntFromString("key_alarm_ikindi", 1);
            aksamAlarmIndex = PreferencesManager.get().getIntFromString("key_alarm_aksam", 1);
            yatsiAlarmIndex = PreferencesManager.get().getIntFromString("key_alarm_yatsi", 1);

            // Fills the summary for each ringtone preference by running the change handler with
            // its name.
            for (SettingPresenter.RingtoneTime ringtoneTime : SettingPresenter.RingtoneTime.values()) {
                onSharedPreferenceChanged(PreferencesManager.get().getPrefs(), ringtoneTime.getName());
            }

            ListPreference preference = findPreference("key_gps_interval");
            // Shows the currently selected entry text as the summary.
            preference.setSummary(preference.getEntry());
        } catch (NullPointerException e) {
            Timber.e(e);
            CrashUtils.logException(e);
        }

        Preference alarmOnOff = findPreference(getString(R.string.key_alarm_on_off));

        if (alarmOnOff != null) {
            // Turning alarms on while app notifications are disabled is refused: a dialog offers
            // the system notification settings, the stored value is set to false, and returning
            // false keeps the switch off.
            alarmOnOff.setOnPreferenceChangeListener((preference, newValue) -> {
                if (!AlarmNotification.notificationsEnabled(getActivity()) && newValue.equals(true)) {
                    new AlertDialog.Builder(getActivity())
                            .setMessage(R.string.notification_disabled_alert)
                            .setPositiveButton(
                                    R.string.settingsButton,
                                    (dialog, id) -> AlarmNotification.showAppNotificationSettings(getActivity()))
                            .setNegativeButton(
                                    R.string.cancelButton,
                                    null)
                            .show();
                    PreferencesManager.get().put(getString(R.string.key_alarm_on_off), false);
                    return false;
                }
                return true;
            });
        }

        Preference alarm = findPreference("foreground_notification");
        alarm.setOnPreferenceChangeListener(this::rescheduleAlarm);

        // Hidden when NotificationBarService.shouldUseTimer() returns true.
        alarm.setVisible(!NotificationBarService.shouldUseTimer());

        alarm = findPreference("alarm_clock_mode");
        alarm.setOnPreferenceChangeListener(this::rescheduleAlarm);
        // Shown only on API 23 and above.
        alarm.setVisible(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);

        alarm = findPreference("refresh_data");
        alarm.setOnPreferenceClickListener(preference -> {
            FaziletApplication.getInstance().getMainActivity().refreshAllData();
            return true;
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Registration is limited to the resumed period, paired with onResume, so changes made
        // while the screen is not visible are not handled here.
        getPreferenceScreen().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
        locationController.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (this.getActivity() != null) {
            locationController.onRequestPermissionsResult(this.getActivity(), requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(this);
        locationController.onResume(getActivity());
    }

    @Override
    @SuppressLint("StringFormatInvalid")
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        try {
            // Looked up by the changed key; each branch below sets its summary on this preference.
            Preference pref = findPreference(key);

            if (key.equals(getString(R.string.key_gps_interval))) {
                Preference preference = findPreference(getString(R.string.key_gps_interval));
                ListPreference listPref = (ListPreference) preference;
                pref.setSummary(listPref.getEntry());
            }

            if (key.equals(getString(R.string.key_language))) {
                // The stored index selects the display name; the language is switched only when it
                // differs from the snapshot taken at creation.
                int index = PreferencesManager.get().getIntFromString(key);
                pref.setSummary(languageNames[index]);
                if (index != languageIndex) {
                    updateLanguage(index);
                }
            }

            if (key.equals(getString(R.string.key_theme))) {
                int index = PreferencesManager.get().getIntFromString(key, 0);

                Timber.e("themeIndex %s", index);

                // Out-of-range theme values fall back to 0, e.g. a stored 2 shows themeNames[0].
                if (index < 0 || index > 1) {
                    index = 0;
                }
                pref.setSummary(themeNames[index]);

                // Compared with the value read at creation; themeIndex is not updated here, and
                // the recreate rebuilds the screen.
                if (themeIndex != index) {
                    getActivity().recreate();
                }
            }

            if (key.equals(getString(R.string.key_notification_on_off))) {
                ReminderScheduler.refreshAll(requireActivity());
                // The battery optimization check runs only when the sticky notification is active
                // after rescheduling.
                if (PreferencesManager.get().isStickNotificationActive()) {
                    NotificationHelper.checkBatteryOptimization(requireActivity());
                }
            }

            if (key.equals(getString(R.string.key_gps_on_off))) {
                // The check reads shouldAutoDownload and compares it with the snapshot; only a
                // change from off to on starts a location lookup, while on to off only updates the
                // field.
                boolean isNewValueOn = PreferencesManager.get().shouldAutoDownload();
                if (isNewValueOn != autoDownload) {
                    autoDownload = PreferencesManager.get().shouldAutoDownload();

                    if (autoDownload) {
                        listenForLocation();
                    }
                }
            }

            if (Arrays.asList(alarmKeys).contains(key)) {
                // Maps the stored minutes to a summary: 0 gives the off text, 1 or any negative
                // value keeps the first option text, and above 1 formats before_time, e.g. "15"
                // gives before_time with 15. A non-numeric value throws NumberFormatException,
                // which is logged below.
                String newAlarm = sharedPreferences.getString(key, "1");
                int alarmValue = Integer.parseInt(newAlarm);
                String alarmName = getString(R.string.settingAlarmOption1);
                if (alarmValue > 1) {
                    alarmName = getString(R.string.before_time, alarmValue);
                } else if (alarmValue == 0) {
                    alarmName = getString(R.string.off);
                }
                pref.setSummary(alarmName);

                // Reschedule only when the value differs from the last scheduled one
                if (key.equals("key_alarm_imsak") && alarmValue == imsakAlarmIndex) {
                } else if (key.equals("key_alarm_sabah") && alarmValue == sabahAlarmIndex) {
                } else if (key.equals("key_alarm_gunes") && alarmValue == gunesAlarmIndex) {
                } else if (key.equals("key_alarm_ogle") && alarmValue == ogleAlarmIndex) {
                } else if (key.equals("key_alarm_ikindi") && alarmValue == ikindiAlarmIndex) {
                } else if (key.equals("key_alarm_aksam") && alarmValue == aksamAlarmIndex) {
                } else if (key.equals("key_alarm_yatsi") && alarmValue == yatsiAlarmIndex) {
                } else {
                    // The new value is stored after rescheduling, so picking the same value again
                    // is skipped: with imsak stored as 1, choosing 10 reschedules and stores 10,
                    // and a later change back to 10 does not.
                    refreshReminder();
                    storeAlarmIndex(key, alarmValue);
                }
            } else if (key.equals(getString(R.string.key_font_size))) {
                // Defaults to "12" when unset and is shown with an "sp" suffix, e.g. "12sp".
                String currentValue = sharedPreferences.getString(key, "12");
                pref.setSummary(currentValue + "sp");
            } else if (key.equals(getString(R.string.key_alarm_on_off))) {
                refreshReminder();
            }
        } catch (NumberFormatException e) {
            CrashUtils.logException(e);
        }
    }

    private void listenForLocation() {
        // The loading dialog shown here is hidden by onLocationFound; the deny, deny-forever and
        // cancel callbacks turn the GPS setting off instead.
        FaziletApplication.getInstance().getMainActivity().showDialog(getString(R.string.loading));
        // The controller is initialised with the activity before start, and the result callbacks
        // are attached after it.
        locationController.init(this.requireActivity());
        locationController.start(this);
        locationController.setLocationFoundListener(SettingsFragment::onLocationFound);
        locationController.setOnDeny(activity -> disableAutoLocation());
        locationController.setOnDenyForever(activity -> disableAutoLocation());
        locationController.setOnLocationRequestCancelled(activity -> disableAutoLocation());
    }

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    private void storeAlarmIndex(String key, int value) {
        // Unknown keys are ignored, leaving every snapshot unchanged.
        switch (key) {
            case "key_alarm_imsak": imsakAlarmIndex = value; break;
            case "key_alarm_sabah": sabahAlarmIndex = value; break;
            case "key_alarm_gunes": gunesAlarmIndex = value; break;
            case "key_alarm_ogle": ogleAlarmIndex = value; break;
            case "key_alarm_ikindi": ikindiAlarmIndex = value; break;
            case "key_alarm_aksam": aksamAlarmIndex = value; break;
            case "key_alarm_yatsi": yatsiAlarmIndex = value; break;
            default: break;
        }
    }

    private void refreshReminder() {
        ReminderScheduler.refreshAll(requireActivity());
        // Reminders are always rescheduled; the battery optimization check runs only when
        // reminders are active.
        if (PreferencesManager.get().getRemindersActive()) {
            NotificationHelper.checkBatteryOptimization(requireActivity());
        }
    }

    private void updateLanguage(int languageIndex) {
        try {
            // The index selects the locale string that is saved, then applied, and the activity is
            // recreated so the screen uses it. An exception at any step stops the steps after it
            // and is only printed.
            SavedPreferences.getActiveInstance(getActivity()).setLanguage(languageLocales[languageIndex]);

            CommonUtils.changeLanguage(requireActivity());

            requireActivity().recreate();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
