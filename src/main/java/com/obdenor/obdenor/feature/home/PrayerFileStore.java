/*
 * Contract for the prayer cache file, the stored sponsor JSON, and downloading a URL into a file.
 */
package com.obdenor.obdenor.feature.home;

import java.io.File;

public interface PrayerFileStore {

  File getCacheFile();

  void setSponsorJson(String json);

  String getSponsorJson();

  /**
   * The callback takes no arguments, so callers learn only that the download ended.
   */
  void downloadToFile(String url, File target, kotlin.jvm.functions.Function0<kotlin.Unit> callback);
}
