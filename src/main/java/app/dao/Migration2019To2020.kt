/*
 * Moves the schema from version 2019 to 2020 by creating an empty notification table whose time
 * column is a non-null integer.
 */
package app.dao

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration2019To2020 : Migration(2019,2020){
    override fun migrate(database: SupportSQLiteDatabase) {
        database.apply {
            execSQL("Create table notification(id INTEGER NOT NULL PRIMARY KEY, title TEXT NOT NULL, body TEXT NOT NULL, time INTEGER NOT NULL)")
        }
    }
}
