/*
 * Declares District storage operations: insert, update, delete and count by id, full and
 * default-only listings, and a nearest-by-coordinates lookup.
 */
package app.dao;

import com.obdenor.obdenor.common.model.db.District;

import java.util.List;

public interface DistrictDao {
    List<District> getAll();

    void deleteById(int pId);

    int countById(int pId);

    List<District> getNearest(double pLat, double pLong);

    void insert(District district);

    void update(District district);

    int count();

    List<District> getDefaults();
}
