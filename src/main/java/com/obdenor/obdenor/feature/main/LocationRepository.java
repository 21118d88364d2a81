/*
 * Contract for the device location and its persisted state. It covers permission and enabled
 * checks, last coordinates and fetch time, refresh interval, district lookup by coordinates, and
 * suspend calls to update, clear or resolve the location.
 */
package com.obdenor.obdenor.feature.main;

import com.obdenor.obdenor.common.model.DistrictWrapper;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

public interface LocationRepository {

  boolean isLocationPermissionGranted();

  boolean isLocationEnabled();

  void setLocationEnabled(boolean enabled);

  /**
   * The Pair is untyped here, so callers must cast its parts.
   */
  Pair getLastCoordinates();

  Object requestLocationUpdate(Continuation continuation);

  void saveLastLocationFetchTime(long fetchTime);

  long getLastLocationFetchTime();

  void setLastLocation(double latitude, double longitude);

  int getLocationRefreshMinutes();

  DistrictWrapper findDistrictWrapper(double latitude, double longitude);

  boolean hasNotificationPermission();

  Object clearLocation(Continuation continuation);

  Object saveCityName(String cityName, Continuation continuation);


  Object fetchDistrictForLocation(
          double latitude,
          double longitude,
          Continuation continuation
  );
  Object getLastLocation(Continuation continuation);

  /**
   * Holds the Kotlin-style default-argument bridge for saveLastLocationFetchTime.
   */
  abstract class Defaults {
    /**
     * Bit 1 of mask marks fetchTime as omitted. For example, mask 1 with fetchTime 0 saves the
     * current time, while mask 0 saves the passed value. A non-null handler always throws, because
     * super calls with defaults are rejected.
     */
    public static void saveLastLocationFetchTime(LocationRepository locationRepository, long fetchTime, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveLastLocationFetchTime");
      }
      if ((mask & 1) != 0) {
         fetchTime = System.currentTimeMillis();
      }
      locationRepository.saveLastLocationFetchTime(fetchTime);
    }
  }
}
