/*
 * Contract for app settings: the backend migration flag, the splash-shown date as a String, and
 * suspend calls to sync or load settings.
 */
package com.obdenor.obdenor.feature.main;

import kotlin.coroutines.Continuation;

public interface SettingsStore {

  boolean isNewBackendMigrated();
  String getSplashShownDate();
  void setSplashShownDate(String splashShownDate);
  Object syncSettings(Continuation continuation);

  Object loadSettingsAsync(Continuation continuation);
}
