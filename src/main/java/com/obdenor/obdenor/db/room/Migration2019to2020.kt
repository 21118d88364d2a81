/*
 * Creates the notification table with id as primary key, a non-null title and body, and an integer
 * time column.
 */
package com.obdenor.obdenor.db.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration2019to2020 : Migration(2019, 2020) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("Create table notification(id INTEGER NOT NULL PRIMARY KEY, title TEXT NOT NULL, body TEXT NOT NULL, time INTEGER NOT NULL)")
    }
}
