package migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class ThirdExtraMigration : Migration(2023, 2024) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Bookmark changes waiting to be sent to the server.
        database.execSQL("CREATE TABLE IF NOT EXISTS `queue` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `action_type` TEXT NOT NULL, `payload` TEXT NOT NULL)")
    }
}
