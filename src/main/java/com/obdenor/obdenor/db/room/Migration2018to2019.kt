/*
 * Rebuilds favorite, miladi_hicri, district, praytime and tarih_bugun so that each key column
 * moves off _id and the NOT NULL constraints fit the new schema, then creates the info table. Each
 * table goes through the same four steps: create a _tmp copy, copy the rows across, drop the old
 * table, and rename the copy. The statements run in order, and any statement that fails throws and
 * stops the migration.
 */
package com.obdenor.obdenor.db.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import timber.log.Timber

class Migration2018to2019 : Migration(2018, 2019) {
    override fun migrate(database: SupportSQLiteDatabase) {
        Timber.i("asd Migration Started --------------")
        // favorite_tmp declares miladi_tarih NOT NULL, so rows with a NULL day are removed first.
        // Without this step the copy below would fail on those rows.
        database.execSQL("DELETE FROM favorite WHERE miladi_tarih IS NULL")
        database.execSQL("CREATE TABLE favorite_tmp (id INTEGER NOT NULL, miladi_tarih TEXT NOT NULL, icerik_tr TEXT, icerik_ar TEXT, yazi_baslik TEXT, yazi_icerik TEXT, dil_id INTEGER NOT NULL, PRIMARY KEY(id))")
        database.execSQL("INSERT INTO favorite_tmp (id, miladi_tarih, icerik_tr, icerik_ar, yazi_baslik, yazi_icerik, dil_id) SELECT _id, miladi_tarih, icerik_tr, icerik_ar, yazi_baslik, yazi_icerik, dil_id FROM favorite")
        // The old table must be dropped before the rename, because otherwise the name favorite
        // would still be taken.
        database.execSQL("DROP TABLE favorite")
        database.execSQL("ALTER TABLE favorite_tmp RENAME TO favorite")


        // Here the key is named uid rather than id.
        database.execSQL("CREATE TABLE hijri_tmp (uid INTEGER NOT NULL, miladi_tarih TEXT NOT NULL, miladi_tarih_yazi TEXT, hicri_tarih TEXT, hicri_tarih_yazi TEXT, dil_id INTEGER NOT NULL,  PRIMARY KEY(uid))")
        database.execSQL("INSERT INTO hijri_tmp (uid, miladi_tarih, miladi_tarih_yazi, hicri_tarih, hicri_tarih_yazi, dil_id) SELECT _id, miladi_tarih, miladi_tarih_yazi, hicri_tarih, hicri_tarih_yazi, dil_id FROM miladi_hicri")
        database.execSQL("DROP TABLE miladi_hicri")
        database.execSQL("ALTER TABLE hijri_tmp RENAME TO miladi_hicri")


        database.execSQL("CREATE TABLE district_tmp (id INTEGER NOT NULL,  bolge_id INTEGER NOT NULL, tur_id INTEGER NOT NULL ,lng REAL NOT NULL, adi_en TEXT,  lat REAL NOT NULL, ulke_id INTEGER NOT NULL, adi_tr TEXT NOT NULL, ulke_adi_tr TEXT, ulke_adi_en TEXT, ust_adi_tr TEXT, ust_adi_en TEXT, isDefault INTEGER NOT NULL,  PRIMARY KEY(id))")
        // The copy succeeds only if every source row has values in the columns that district_tmp
        // declares NOT NULL.
        database.execSQL("INSERT INTO district_tmp (id,  bolge_id, tur_id, lng, adi_en,  lat, ulke_id, adi_tr, ulke_adi_tr, ulke_adi_en, ust_adi_tr, ust_adi_en, isDefault) SELECT _id,  bolge_id, tur_id, lng, adi_en,  lat, ulke_id, adi_tr, ulke_adi_tr, ulke_adi_en, ust_adi_tr, ust_adi_en, isDefault FROM district")
        database.execSQL("DROP TABLE district")
        database.execSQL("ALTER TABLE district_tmp RENAME TO district")

        database.execSQL("CREATE TABLE praytime_tmp (id INTEGER NOT NULL, bolge_id INTEGER NOT NULL, tarih TEXT NOT NULL, imsak TEXT NOT NULL, sabah TEXT NOT NULL, gunes TEXT NOT NULL, israk TEXT NOT NULL, ogle TEXT NOT NULL, ikindi TEXT NOT NULL, asani TEXT NOT NULL, aksam TEXT NOT NULL, yatsi TEXT NOT NULL, isani TEXT NOT NULL, kible TEXT NOT NULL,  PRIMARY KEY(id))")
        // SQLite column names are case-insensitive, so ISRAK reads the israk column.
        database.execSQL("INSERT INTO praytime_tmp (id , bolge_id, tarih, imsak , sabah , gunes , israk , ogle , ikindi , asani , aksam , yatsi , isani , kible) SELECT _id , bolge_id, tarih, imsak , sabah , gunes , ISRAK , ogle , ikindi , asani , aksam , yatsi , isani , kible FROM praytime")
        database.execSQL("DROP TABLE praytime")
        database.execSQL("ALTER TABLE praytime_tmp RENAME TO praytime")


        database.execSQL("CREATE TABLE tarih_bugun_tmp (id INTEGER NOT NULL, gun INTEGER NOT NULL, olay TEXT, ay INTEGER NOT NULL,  PRIMARY KEY(id))")
        database.execSQL("INSERT INTO tarih_bugun_tmp (id, gun, olay, ay) SELECT _id, gun, olay, ay FROM tarih_bugun")
        database.execSQL("DROP TABLE tarih_bugun")
        database.execSQL("ALTER TABLE tarih_bugun_tmp RENAME TO tarih_bugun")
        // info is created without langId. That column is added by the 2020 to 2021 migration.
        database.execSQL("Create table info (id INTEGER NOT NULL, title TEXT NOT NULL, content TEXT, PRIMARY KEY(id))")
        Timber.i("asd Migration Successful --------------")

    }
}
