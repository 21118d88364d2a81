/*
 * Contract for district storage and lookup. It covers picking the selected district,
 * nearest-district search by coordinates, lookups by id or query, and saving or removing districts
 * singly, in lists, or as praytime entity bundles.
 */
package com.obdenor.obdenor.feature.location.list;

import com.obdenor.obdenor.common.model.db.District;
import com.obdenor.obdenor.model.PraytimeDistrictEntities;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface DistrictListStore {

  /**
   * Returns a boolean, unlike the void setter below. This lets callers see whether the selection
   * was taken.
   */
  boolean selectDistrict(int districtId, String districtName);

  /**
   * The Object return and trailing Continuation follow Kotlin's suspend calling convention. The
   * value is either the result or the suspension marker.
   */
  Object findNearestDistrict(double latitude, double longitude, Continuation continuation);

  Object fetchDistrictById(int districtId, Continuation continuation);

  Object loadDistrict(int districtId, Continuation continuation);

  Object searchDistricts(String query, Continuation continuation);

  void saveDistrictEntities(
          PraytimeDistrictEntities entities
  );

  void removeDistrict(int districtId);

  void setSelectedDistrictId(int districtId);

  void saveDistrict(District district);

  void deleteDistrict(District district);

  void saveDistricts(List districts);
}
