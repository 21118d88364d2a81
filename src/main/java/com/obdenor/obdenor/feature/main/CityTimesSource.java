/*
 * Suspend-style source of times for one city. It takes the id before the name.
 */
package com.obdenor.obdenor.feature.main;

import kotlin.coroutines.Continuation;

public interface CityTimesSource {
  Object fetchTimesForCity(int cityId, String cityName, Continuation continuation);
}
