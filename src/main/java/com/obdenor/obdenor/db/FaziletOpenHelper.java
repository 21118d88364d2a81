/*
 * Opens the local SQLite file obdenor.db at schema version 2018 and creates every statement in
 * FAZILETDB.CREATE_DB on first use. A downgrade drops each table in FAZILETDB.TABLES and rebuilds
 * the schema, which discards the stored data. An upgrade is handled only for the step from 2017 to
 * 2018, which adds a dil_id column to miladi_hicri.
 */
package com.obdenor.obdenor.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obdenor.obdenor.utilities.FAZILETDB;

@SuppressWarnings("ConstantConditions")
public class FaziletOpenHelper extends SQLiteOpenHelper {

    /**
     * volatile together with the synchronized block in getInstance makes every thread see one
     * fully constructed helper.
     */
    private static volatile FaziletOpenHelper mInstance = null;

    public FaziletOpenHelper(final Context context) {
        super(context, "obdenor.db", null, 2018);
    }

    public static FaziletOpenHelper getInstance(final Context context) {
        if (mInstance == null) {
            synchronized (FaziletOpenHelper.class) {
                if (mInstance == null) {
                    mInstance = new FaziletOpenHelper(context);
                }
            }
        }
        return mInstance;
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        for (String s : FAZILETDB.CREATE_DB){
            db.execSQL(s);
        }
    }

    @Override
    public void onDowngrade( final SQLiteDatabase db, final int oldVersion, final int newVersion){
        for(String table : FAZILETDB.TABLES)
            db.execSQL("DROP TABLE IF EXISTS " + table);
        onCreate(db);
    }


    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // Any other pair of versions leaves the schema unchanged during an upgrade.
        if(oldVersion == 2017 && newVersion == 2018)
            migration2017to2018(db);
    }

    private void migration2017to2018(final SQLiteDatabase db){
        // DEFAULT 1 is needed because SQLite rejects adding a NOT NULL column without a default;
        // existing rows receive dil_id 1.
        final StringBuilder query = new StringBuilder("ALTER TABLE miladi_hicri ADD COLUMN dil_id INTEGER NOT NULL DEFAULT 1;");
        db.execSQL(query.toString());
    }
}
