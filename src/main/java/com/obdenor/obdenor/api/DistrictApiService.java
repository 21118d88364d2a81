/*
 * Marker type with no methods, so it defines no requests at all.
 */
package com.obdenor.obdenor.api;

public interface DistrictApiService {
}
