/*
 * Moves the schema from version 2018 to 2019. It rebuilds the favorite, miladi_hicri, district,
 * praytime and tarih_bugun tables so that each _id column becomes id (uid for miladi_hicri), with
 * the new NOT NULL constraints. It also adds an empty info table. Every block runs in order on the
 * same database, and the success message is logged only if no statement threw before it.
 */
package app.dao

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import logging.AppLogger

class Migration2018To2019 : Migration(2018, 2019) {

    override fun migrate(database: SupportSQLiteDatabase) {
        AppLogger.log("asd Migration Started --------------")
        // favart
        with(database) {
            // favorite_tmp declares miladi_tarih NOT NULL, so rows without it are removed first;
            // otherwise the INSERT below would fail on them.
            execSQL("DELETE FROM favorite WHERE miladi_tarih IS NULL")
            // SQLite's ALTER TABLE cannot rename or re-constrain a column in place, so each table
            // is rebuilt in four steps: create a temporary table, copy the rows, drop the old
            // table, then rename the new one.
            execSQL("CREATE TABLE favorite_tmp (id INTEGER NOT NULL, miladi_tarih TEXT NOT NULL, icerik_tr TEXT, icerik_ar TEXT, yazi_baslik TEXT, yazi_icerik TEXT, dil_id INTEGER NOT NULL, PRIMARY KEY(id))")
            execSQL("INSERT INTO favorite_tmp (id, miladi_tarih, icerik_tr, icerik_ar, yazi_baslik, yazi_icerik, dil_id) SELECT _id, miladi_tarih, icerik_tr, icerik_ar, yazi_baslik, yazi_icerik, dil_id FROM favorite")
            execSQL("DROP TABLE favorite")
            execSQL("ALTER TABLE favorite_tmp RENAME TO favorite")
        }

        // hijri tarih
        with(database) {
            execSQL("CREATE TABLE hijri_tmp (uid INTEGER NOT NULL, miladi_tarih TEXT NOT NULL, miladi_tarih_yazi TEXT, hicri_tarih TEXT, hicri_tarih_yazi TEXT, dil_id INTEGER NOT NULL,  PRIMARY KEY(uid))")
            // The primary key lands in uid here, not id as in the other rebuilt tables.
            execSQL("INSERT INTO hijri_tmp (uid, miladi_tarih, miladi_tarih_yazi, hicri_tarih, hicri_tarih_yazi, dil_id) SELECT _id, miladi_tarih, miladi_tarih_yazi, hicri_tarih, hicri_tarih_yazi, dil_id FROM miladi_hicri")
            execSQL("DROP TABLE miladi_hicri")
            execSQL("ALTER TABLE hijri_tmp RENAME TO miladi_hicri")
        }

        // district
        with(database) {
            // isDefault is kept as INTEGER NOT NULL, so any boolean it stores must already be 0 or
            // 1 in the old rows.
            execSQL("CREATE TABLE district_tmp (id INTEGER NOT NULL,  bolge_id INTEGER NOT NULL, tur_id INTEGER NOT NULL ,lng REAL NOT NULL, adi_en TEXT,  lat REAL NOT NULL, ulke_id INTEGER NOT NULL, adi_tr TEXT NOT NULL, ulke_adi_tr TEXT, ulke_adi_en TEXT, ust_adi_tr TEXT, ust_adi_en TEXT, isDefault INTEGER NOT NULL,  PRIMARY KEY(id))")
            execSQL("INSERT INTO district_tmp (id,  bolge_id, tur_id, lng, adi_en,  lat, ulke_id, adi_tr, ulke_adi_tr, ulke_adi_en, ust_adi_tr, ust_adi_en, isDefault) SELECT _id,  bolge_id, tur_id, lng, adi_en,  lat, ulke_id, adi_tr, ulke_adi_tr, ulke_adi_en, ust_adi_tr, ust_adi_en, isDefault FROM district")
            execSQL("DROP TABLE district")
            execSQL("ALTER TABLE district_tmp RENAME TO district")
        }

        // praytime
        with(database) {
            execSQL("CREATE TABLE praytime_tmp (id INTEGER NOT NULL, bolge_id INTEGER NOT NULL, tarih TEXT NOT NULL, imsak TEXT NOT NULL, sabah TEXT NOT NULL, gunes TEXT NOT NULL, israk TEXT NOT NULL, ogle TEXT NOT NULL, ikindi TEXT NOT NULL, asani TEXT NOT NULL, aksam TEXT NOT NULL, yatsi TEXT NOT NULL, isani TEXT NOT NULL, kible TEXT NOT NULL,  PRIMARY KEY(id))")
            // ISRAK is upper case only in the SELECT. SQLite column names are case-insensitive, so
            // it still reads the israk column.
            execSQL("INSERT INTO praytime_tmp (id , bolge_id, tarih, imsak , sabah , gunes , israk , ogle , ikindi , asani , aksam , yatsi , isani , kible) SELECT _id , bolge_id, tarih, imsak , sabah , gunes , ISRAK , ogle , ikindi , asani , aksam , yatsi , isani , kible FROM praytime")
            execSQL("DROP TABLE praytime")
            execSQL("ALTER TABLE praytime_tmp RENAME TO praytime")
        }

        // tarihte bugun
        with(database) {
            execSQL("CREATE TABLE tarih_bugun_tmp (id INTEGER NOT NULL, gun INTEGER NOT NULL, olay TEXT, ay INTEGER NOT NULL,  PRIMARY KEY(id))")
            execSQL("INSERT INTO tarih_bugun_tmp (id, gun, olay, ay) SELECT _id, gun, olay, ay FROM tarih_bugun")
            execSQL("DROP TABLE tarih_bugun")
            execSQL("ALTER TABLE tarih_bugun_tmp RENAME TO tarih_bugun")
        }

        // info
        with(database) {
            // info is created new, with no rows copied, and a later migration adds langId to it.
            execSQL("Create table info (id INTEGER NOT NULL, title TEXT NOT NULL, content TEXT, PRIMARY KEY(id))")
        }

        AppLogger.log("asd Migration Successful --------------")

    }

}
