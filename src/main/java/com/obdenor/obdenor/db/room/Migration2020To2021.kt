/*
 * Adds langId to info. Rows already present get the value 1 through the column default.
 */
package com.obdenor.obdenor.db.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration2020To2021 : Migration(2020, 2021) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE info ADD COLUMN langId INTEGER NOT NULL DEFAULT 1;")
    }
}
