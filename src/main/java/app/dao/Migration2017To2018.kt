/*
 * Moves the schema from version 2017 to 2018 by adding a dil_id column to miladi_hicri, with
 * existing rows filled with 1.
 */
package app.dao

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration2017To2018 : Migration(2017, 2018) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.apply {
            execSQL("ALTER TABLE miladi_hicri ADD COLUMN dil_id INTEGER NOT NULL DEFAULT 1;")
        }
    }

}
