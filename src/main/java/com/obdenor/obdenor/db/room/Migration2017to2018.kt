/*
 * Adds a dil_id column to miladi_hicri. Rows already present get the value 1 through the column
 * default.
 */
package com.obdenor.obdenor.db.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration2017to2018 : Migration(2017, 2018) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE miladi_hicri ADD COLUMN dil_id INTEGER NOT NULL DEFAULT 1;")
    }
}
