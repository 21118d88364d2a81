/*
 * Moves the schema from version 2020 to 2021 by adding langId to the info table, with existing
 * rows set to 1.
 */
package app.dao

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration2020To2021 : Migration(2020, 2021) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.apply {
            execSQL("ALTER TABLE info ADD COLUMN langId INTEGER NOT NULL DEFAULT 1;")
        }
    }

}
