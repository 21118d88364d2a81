/*
 * Suspend-style contract for loading the home screen's data, either in full or as prayer times for
 * a single city.
 */
package com.obdenor.obdenor.feature.home;

import kotlin.coroutines.Continuation;

public interface HomeLoader {

  Object loadHomeData(Continuation continuation);

  Object loadPrayerTimesForCity(String cityName, int cityId, Continuation continuation);
}
