/*
 * Stores districts and answers queries on the district, praytime and favorite tables of a local
 * SQLite database through one process-wide instance. getInstance creates that instance lazily, and
 * its constructor opens the handle that every method then uses directly, so after close, open must
 * be called before further queries. A shared converter turns rows into District objects. The
 * isDefault column marks one district at a time as default. Table creation and upgrades run the
 * statement and table lists from FAZILETDB.
 */
package com.obdenor.obdenor.mvp.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obdenor.obdenor.utilities.FAZILETDB;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Single shared SQLiteOpenHelper for "obdenor.db". The constructor opens one writable
 * handle, and every query method reuses it.
 */
public class Storage extends SQLiteOpenHelper implements StorageManager {

    /**
     * Volatile so that a thread skipping the lock in getInstance sees a fully constructed
     * instance.
     */
    private static volatile Storage instance = null;
    /**
     * Opened in the constructor and reassigned by open after close.
     */
    private SQLiteDatabase db = null;

    private Storage(Context context) {
        // The last argument is the schema version: when a stored database has a lower one,
        // SQLiteOpenHelper calls onUpgrade, which drops and recreates the tables.
        super(context, "obdenor.db", null, 2018);
        db = getWritableDatabase();
    }

    /**
     * Copies the current cursor row into a new District by column name. If reading any column
     * throws, the error is logged and the District is returned with only the fields set before
     * that column.
     */
    private District districtConverter(Cursor cursor) {
        District model = new District();
        try {
            model.setAdi_en(cursor.getString(cursor.getColumnIndex("adi_en")));
            model.setAdi_tr(cursor.getString(cursor.getColumnIndex("adi_tr")));
            model.setId(cursor.getInt(cursor.getColumnIndex("bolge_id")));
            model.setTur_id(cursor.getInt(cursor.getColumnIndex("tur_id")));
            model.setLat(cursor.getDouble(cursor.getColumnIndex("lat")));
            model.setLng(cursor.getDouble(cursor.getColumnIndex("lng")));
            model.setUlke_adi_en(cursor.getString(cursor.getColumnIndex("ulke_adi_en")));
            model.setUlke_adi_tr(cursor.getString(cursor.getColumnIndex("ulke_adi_tr")));
            model.setUlke_id(cursor.getInt(cursor.getColumnIndex("ulke_id")));
        } catch (Exception e) {
            Timber.e(e);
        }
        return model;
    }

    /**
     * Double-checked locking: the outer check avoids the lock once the instance exists, and the
     * inner check stops two racing threads from both constructing it. The context is used only on
     * the first call; later calls return the existing instance whatever they pass.
     */
    public static Storage getInstance(Context context) {
        if (instance == null) {
            synchronized (Storage.class) {
                if(instance == null)
                    instance = new Storage(context);
            }
        }
        return instance;
    }

    /**
     * Emits the row id from insert when the district is new, 1 when a row with the same bolge_id
     * already exists, or 0 when an exception is thrown before insert returns.
     * SQLiteDatabase.insert itself gives -1 on failure. For example, a first call for id 5 emits
     * the new row id, and a second call for id 5 emits 1.
     */
    public Observable<Long> addDistrict(District model) {
        Long result = 0L;
        try {
            boolean isset = issetSehir(model.getId());
            if (!isset) {
                ContentValues initialValues = new ContentValues();
                initialValues.put("bolge_id", model.getId());
                initialValues.put("tur_id", model.getTur_id());
                initialValues.put("adi_tr", model.getAdi_tr());
                initialValues.put("ulke_id", model.getUlke_id());
                initialValues.put("adi_en", model.getAdi_en());
                initialValues.put("ulke_adi_tr", model.getUlke_adi_tr());
                initialValues.put("ulke_adi_en", model.getUlke_adi_en());
                initialValues.put("lat", model.getLat());
                initialValues.put("lng", model.getLng());

                result = db.insert("district", null, initialValues);

            } else {
                Timber.i("sehir isset??");
                result = 1L;
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        Timber.i("Result: " + result);
        return Observable.just(result);
    }

    public void addTimes() {


    }


    @Override
    public void close() {
        // Closes only the handle held here; open must be called before any further query.
        if (db != null && db.isOpen())
            db.close();
    }

    /**
     * Removes the district row and all its praytime rows. str goes straight into the where clause,
     * so it must be the numeric bolge_id text; for example, "34" gives bolge_id = 34.
     */
    public void deleteSehir(final String str) {
        db.delete("district", "bolge_id" + " = " + str, null);
        db.delete("praytime", "bolge_id" + " = " + str, null);
    }

    /**
     * Returns the first district flagged default, or null when no row is flagged.
     */
    public District getDefault() {

        District sehirModels = null;
        try {
            Cursor cursor = db.query("district",
                    FAZILETDB.DISTRICT_COLUMNS, "isDefault" + " LIKE '1'", null, null, null, null);
            if (cursor.moveToFirst())
                sehirModels = districtConverter(cursor);
            cursor.close();
        } catch (NullPointerException ex) {
        }
        return sehirModels;

    }

    /**
     * Returns every district sorted by adi_tr. The list is empty on an empty table or a query
     * error, and the cursor is closed in every case.
     */
    public List<District> getDistrict() {
        List<District> listOfSehir = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.query("district", FAZILETDB.DISTRICT_COLUMNS, null, null, null, null, "adi_tr");
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        District sehirModel = districtConverter(cursor);
                        listOfSehir.add(sehirModel);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return listOfSehir;
    }


    /**
     * Counts all rows of the favorite table by loading them into a cursor.
     */
    public int getFavorite() {
        Cursor cursor = db.rawQuery("SELECT * FROM favorite", null);
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    /**
     * True only when the district with this bolge_id is flagged default; str is placed into the
     * where clause as text.
     */
    public boolean isDefault(String str) {
        boolean isTrue;
        Cursor cursor = db.query("district",
                FAZILETDB.DISTRICT_COLUMNS, "bolge_id" + " = " + str
                        + " AND " + "isDefault" + " LIKE '1'", null, null, null, null);
        if (cursor.moveToFirst()) {
            isTrue = true;
        } else {
            isTrue = false;
        }
        cursor.close();
        return isTrue;
    }

    /**
     * True when at least one district row has this bolge_id; addDistrict uses it to avoid
     * inserting the same district twice.
     */
    public boolean issetSehir(int id) {
        boolean isset = false;
        Cursor cursor = db.query("district",
                FAZILETDB.DISTRICT_COLUMNS, "bolge_id" + "=" + id, null, null, null, null);
        if (cursor.getCount() > 0)
            isset = true;
        cursor.close();
        return isset;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        try {
            // Statements run in order. If one throws SQLException, the rest are skipped and the
            // error is only logged, so some tables can be left uncreated.
            for (String sql : FAZILETDB.CREATE_DB) {
                sqLiteDatabase.execSQL(sql);
            }
            Timber.i("DB CREATED");
        } catch (SQLException e) {
            Timber.e(e);
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Every listed table is dropped whatever the old and new versions are, so all stored rows
        // are lost before onCreate rebuilds the schema.
        for (String tableName : FAZILETDB.TABLES)
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + tableName);

        onCreate(sqLiteDatabase);
    }

    public void open() {
        db = this.getWritableDatabase();
    }

    /**
     * Clears the flag on every district and then sets it on the rows matching str, so only that
     * district stays default. If str matches no row, no district is default afterwards.
     */
    public void setDefault(final String str) {

        ContentValues contentValues = new ContentValues();
        contentValues.put("isDefault", "0");
        db.update("district", contentValues, null, null);
        ContentValues contentValues2 = new ContentValues();
        contentValues2.put("isDefault", "1");
        db.update("district", contentValues2, "bolge_id" + " = " + str, null);

    }
}
