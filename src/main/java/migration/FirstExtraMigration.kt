package migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class FirstExtraMigration : Migration(2021, 2022) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing history rows get langId 1, as info did in 2020 to 2021.
        database.execSQL("ALTER TABLE tarih_bugun ADD COLUMN langId INTEGER NOT NULL DEFAULT 1;")
    }
}
