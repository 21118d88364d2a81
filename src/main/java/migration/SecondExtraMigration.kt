package migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class SecondExtraMigration : Migration(2022, 2023) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Holds the notification's extra (day to open, deep link, URL); older rows have none.
        database.execSQL("ALTER TABLE notification ADD COLUMN day2go TEXT;")
    }
}
