/*
 * Declares suspending-style lookups for prayer times, cities, districts, countries, states, the
 * last update and saved locations. Each takes a Continuation and returns Object.
 */
package com.obdenor.obdenor.data;

import kotlin.coroutines.Continuation;

public interface PrayerTimeDao {
    Object getTimesByCityId(int cityId, Continuation continuation);

    Object getAllCities(Continuation continuation);

    Object getDistrictsByCity(int cityId, Continuation continuation);

    Object getCountries(Continuation continuation);

    Object getStatesByCountry(int countryId, Continuation continuation);

    Object getLastUpdate(Continuation continuation);

    Object getSavedLocations(Continuation continuation);

    /**
     * Keyed by district rather than city. maxPastDay is passed through as a second int argument.
     */
    Object getTimesForRange(int districtId, int maxPastDay, Continuation continuation);


}
