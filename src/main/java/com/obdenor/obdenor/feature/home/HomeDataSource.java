/*
 * Contract for remembering when each home content kind was last refreshed, plus sync and
 * update-check times, theme, language id and sponsor clearing. Per-content markers are Strings,
 * while sync and check times are millis longs. Each marker setter takes no value, so the
 * implementation picks what it records.
 */
package com.obdenor.obdenor.feature.home;

public interface HomeDataSource {

  String getHistoryTodayLastUpdate();

  String getHijriDayLastUpdate();

  String getFrontContentLastUpdate();

  void setTheme(int themeResId);

  void setHolyDaysLastUpdate();

  String getBackContentLastUpdate();

  int getLangId();

  void setLastUserDataSyncTime();

  void setFrontContentLastUpdate();

  long getLastUpdateMillis();

  long getLastUserDataSyncTime();

  void setLastCheckUpdateTime();

  void setHistoryTodayLastUpdate();

  /**
   * Pray-time markers are kept per district, so this pairs with the getter below using the same
   * id.
   */
  void setPrayTimeLastUpdate(int districtId);

  void setInformationLastUpdate();
  void setHijriDayLastUpdate();

  void setBackContentLastUpdate();

  long getLastCheckUpdateTime();

  String getHolyDaysLastUpdate();

  String getPrayTimeLastUpdate(int districtId);

  String getInformationLastUpdate();

  void clearSponsor();
}
