package com.obdenor.obdenor.feature.home;

/**
 * No method here takes a continuation, so each call runs and returns on the caller's thread.
 */
public interface HomeDataSource {

  String getAppVersion();

  String getPreferredLanguage();

  String getCurrentDate();

  void setTheme(int themeResId);

  void resetPreferences();

  String getDistrictName();

  int getSelectedTab();

  void startSync();

  void stopSync();

  long getLastUpdateMillis();

  long getCacheTimestamp();

  void clearCache();

  void refreshPrayerTimes();

  void setReminderOffset(int minutes);

  void notifyDataChanged();
  void scheduleAlarms();

  void cancelAlarms();

  long getNextPrayerMillis();

  String getCountryCode();

  String getPrayerName(int id);

  String getCityName();

  void hideLoading();
}
