/*
 * Stores districts, meaning place rows with names, coordinates, country and parent data, in the
 * "district" table, and tracks which one is the default. Reads go through converter, used directly
 * or as MAPPER/MAPTOONE with SqlBrite's reactive queries. Writes go through Builder's
 * ContentValues. setDefault keeps the default rule: it clears the flag on every row, sets it on
 * one, and records in preferences that a location has been chosen. insertDistrict and
 * createOrUpdateDefaultDistrict both skip the insert when the bolge_id is already stored.
 */
package com.obdenor.obdenor.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.obdenor.obdenor.R;
import com.obdenor.obdenor.application.FaziletApplication;
import com.obdenor.obdenor.mvp.model.District;
import com.obdenor.obdenor.utilities.PreferencesManager;
import com.squareup.sqlbrite2.BriteDatabase;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public abstract class DistrictDb implements Parcelable {

    public static final String SELECT_QUERY = "SELECT * FROM district";
    public static final String SELECT_QUERY_ORDER = "SELECT * FROM district ORDER BY adi_tr ASC";
    /**
     * Reads whatever row the cursor is on, so callers or SqlBrite must position the cursor first.
     */
    public static Function<Cursor, District> MAPPER = cursor -> {
        return converter(cursor);
    };

    public static final String SELECT_DEFAULT_QUERY = "SELECT * FROM district WHERE isDefault=1";
    /**
     * Same function as MAPPER, used with mapToOne.
     */
    public static Function<Cursor, District> MAPTOONE = MAPPER;

    private static District converter(Cursor cursor) {
        District dist = new District();
        // A failure on any column is logged and the partly filled District is still returned;
        // columns after the failing one keep their defaults.
        try {
            dist.setAdi_en(DB.getString(cursor, "adi_en"));
            dist.setAdi_tr(DB.getString(cursor, "adi_tr"));
            dist.setUlke_adi_tr(DB.getString(cursor, "ulke_adi_tr"));
            dist.setUlke_adi_en(DB.getString(cursor, "ulke_adi_en"));
            dist.setUst_adi_tr(DB.getString(cursor, "ust_adi_tr"));
            dist.setUst_adi_en(DB.getString(cursor, "ust_adi_en"));
            dist.setUlke_id(DB.getInt(cursor, "ulke_id"));
            // The stored bolge_id becomes the District id, which Builder.district writes back to
            // both _id and bolge_id.
            dist.setId(DB.getInt(cursor, "bolge_id"));
            dist.setTur_id(DB.getInt(cursor, "tur_id"));
            dist.setLat(DB.getDouble(cursor, "lat"));
            dist.setLng(DB.getDouble(cursor, "lng"));
            dist.setIsDefault(DB.getBoolean(cursor, "isDefault"));
        } catch (Exception ex) {
            Timber.tag("District Error").e(ex);
        }

        return dist;
    }

    public static void createOrUpdateDefaultDistrict(District dist) {
        BriteDatabase db = FaziletApplication.getInstance().getDb();
        // Only inserts when the id is new; an existing row keeps its stored fields and is just
        // made default.
        if (!isIsset(db, dist.getId())) {
            db.insert("district", new Builder().district(dist).build());
        }
        setDefault(db, dist);
    }

    public static int deleteDistrict(BriteDatabase db, int district_id) {
        // Deletes the district first; praytime rows for that id are only removed when at least one
        // district row was deleted. The return value is the number of district rows removed, 0
        // when none matched.
        int effectedRows = db.delete("district", "bolge_id=?", "" + district_id);
        if (effectedRows > 0) {
            db.delete("praytime", "bolge_id=?", "" + district_id);
        } else {
            return 0;
        }
        return effectedRows;
    }

    public static List<District> findNearest(BriteDatabase db, double lat, double lng) {
        Cursor cursor;
        ArrayList<District> dists = new ArrayList<>();
        try {
            // Ranks by the sum of absolute degree differences. For example, for 41.0, 29.0 a row
            // at 41.1, 28.9 scores 0.2, and only the lowest score is kept. The result list
            // therefore has zero or one entry, and is empty after any exception.
            cursor = db.query("SELECT * FROM district ORDER BY ABS(lat - ?) + ABS(lng - ?) ASC LIMIT 1", "" + lat, "" + lng);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                dists.add(converter(cursor));
            }
            cursor.close();
        } catch (Exception ex) {
            Timber.e(ex);
        }
        return dists;
    }

    public static Observable<District> get(BriteDatabase db, int bolgeId) {
        // createQuery on the "district" table re-runs the query and re-emits whenever that table
        // changes through this BriteDatabase.
        return db.createQuery("district", "SELECT * FROM district WHERE bolge_id=" + bolgeId).mapToOne(MAPTOONE);
    }

    public static List<District> getAll(BriteDatabase db) {
        String query = SELECT_QUERY_ORDER;
        Cursor cursor = db.query(query);
        return mapToList(cursor);
    }

    public static District getByLocation(double lat, double lng) {
        BriteDatabase db = FaziletApplication.getInstance().getDb();
        // The coordinates are turned into text and compared with =, so only a row stored with
        // exactly these doubles matches; otherwise null is returned.
        String query = "SELECT * FROM district WHERE lat=" + lat + " AND lng=" + lng;
        Cursor cursor = db.query(query);

        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }

        cursor.moveToNext();
        District dist = converter(cursor);
        cursor.close();

        return dist;
    }

    public static int getCount(BriteDatabase db) {
        // Counts rows by running the full ordered select, so it matches the row count of getAll's
        // query.
        String query = SELECT_QUERY_ORDER;
        Cursor cursor = db.query(query);
        int count = cursor.getCount();
        try {
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return count;
    }

    public static Observable<District> getDefault(BriteDatabase db) {
        return db.createQuery("district", SELECT_DEFAULT_QUERY).mapToOne(MAPTOONE);
    }

    public static Observable<District> getDefault2(BriteDatabase db) {
        // With no default row, this emits a new empty District where getDefault emits nothing.
        return db.createQuery("district", SELECT_DEFAULT_QUERY).mapToOneOrDefault(MAPTOONE, new District());
    }

    @Nullable
    public static District getDefaultDistrict() {
        // Returns null both when no row is flagged default and when any step throws.
        try {
            BriteDatabase db = FaziletApplication.getInstance().getDb();
            String query = SELECT_DEFAULT_QUERY;
            Cursor cursor = db.query(query);

            if (cursor.getCount() == 0) {
                cursor.close();
                return null;
            }

            cursor.moveToNext();
            District dist = converter(cursor);
            cursor.close();

            return dist;
        } catch (Exception ex) {
            return null;
        }
    }

    public static Observable<List<District>> getDistrict(BriteDatabase db) {
        return db.createQuery("district", SELECT_QUERY_ORDER).mapToList(MAPPER);
    }

    public static void insertDistrict(BriteDatabase db, District dist) {
        // Inserting an id that already exists does nothing, including no change to the default.
        if (isIsset(db, dist.getId())) {
            return;
        }
        db.insert("district", new Builder().district(dist).build());
        Cursor cursor = db.query(SELECT_DEFAULT_QUERY);
        // The first district stored while no default exists becomes the default.
        if (cursor.getCount() == 0) {
            setDefault(db, dist);
        }
        cursor.close();
    }

    private static boolean isIsset(BriteDatabase db, int bolgeId) {
        Cursor cursor = db.query("SELECT * FROM district WHERE bolge_id = " + bolgeId);
        boolean isExist = cursor.getCount() > 0 ? true : false;
        cursor.close();

        return isExist;
    }

    /**
     * Assumes the cursor has been positioned before the first row or at it. Rows whose adi_tr is
     * null, such as those where converter failed, are left out. The cursor is closed on normal
     * exit.
     */
    public static List<District> mapToList(Cursor cursor) {
        ArrayList<District> dists = new ArrayList<>();
        try {
            cursor.moveToFirst();
            do {
                District dist = converter(cursor);
                if (dist.getAdi_tr() != null)
                    dists.add(dist);
            } while (cursor.moveToNext());
            cursor.close();
        } catch (Exception ex) {
            Timber.e(ex);
        }
        return dists;
    }

    public static void setDefault(BriteDatabase db, District dist) {
        ContentValues values = new ContentValues();

        // With a null where clause, the first update clears isDefault on every row. The second
        // update then sets it on one row, so at most one district is default afterwards.
        values.put("isDefault", 0);
        db.update("district", values, null);

        ContentValues contentValues = new ContentValues();
        contentValues.put("isDefault", 1);
        db.update("district", contentValues, "bolge_id=" + dist.getId());

        // The preference flag is set even when no row matched the district's id.
        PreferencesManager.get().putBoolean(FaziletApplication.getInstance().getString(R.string.key_gps_has_set), true);
    }

    public static final class Builder {

        /**
         * All setters fill this one map, and build() hands back that same instance.
         */
        private final ContentValues values = new ContentValues();

        public Builder adiEn(String adi_en) {
            values.put("adi_en", adi_en);
            return this;
        }

        public Builder adiTr(String adi_tr) {
            values.put("adi_tr", adi_tr);
            return this;
        }

        public Builder bolgeId(int bolgeId) {
            values.put("bolge_id", bolgeId);
            return this;
        }

        public ContentValues build() {
            return values;
        }

        /**
         * Both _id and bolge_id take getId().
         */
        public Builder district(District district) {
            bolgeId(district.getId());
            id(district.getId());
            lat(district.getLat());
            lng(district.getLng());
            adiEn(district.getAdi_en());
            adiTr(district.getAdi_tr());
            ulkeAdi(district.getUlke_adi_tr());
            ulkeAdiEn(district.getUlke_adi_en());
            ulkeID(district.getUlke_id());
            turId(district.getTur_id());
            ustAdi(district.getUst_adi_tr());
            ustAdiEn(district.getUst_adi_en());
            isDefault(district.getIsDefault());

            return this;
        }

        public Builder id(int id) {
            values.put("_id", id);
            return this;
        }


        public Builder isDefault(boolean bool) {
            // Stored as 1 or 0, which is the form SELECT_DEFAULT_QUERY filters on with
            // isDefault=1.
            values.put("isDefault", bool ? 1 : 0);
            return this;
        }

        public Builder lat(double lat) {
            values.put("lat", lat);
            return this;
        }

        public Builder lng(double lng) {
            values.put("lng", lng);
            return this;
        }

        public Builder turId(int tur_id) {
            values.put("tur_id", tur_id);
            return this;
        }

        public Builder ulkeAdi(String ulke_adi_tr) {
            values.put("ulke_adi_tr", ulke_adi_tr);
            return this;
        }

        public Builder ulkeAdiEn(String ulke_adi_en) {
            values.put("ulke_adi_en", ulke_adi_en);
            return this;
        }

        public Builder ulkeID(int ulkeID) {
            values.put("ulke_id", ulkeID);
            return this;
        }

        public Builder ustAdi(String ust_adi_tr) {
            values.put("ust_adi_tr", ust_adi_tr);
            return this;
        }

        public Builder ustAdiEn(String ust_adi_en) {
            values.put("ust_adi_en", ust_adi_en);
            return this;
        }
    }
}
