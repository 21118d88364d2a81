/*
 * Builds one process-wide Room database over the file obdenor.db and exposes one accessor per DAO.
 * Callers go through getDatabase, which creates the database on first use and returns that same
 * object afterwards. All DAOs therefore share one connection pool, and the migrations run once.
 */
package com.obdenor.obdenor.db.room

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.dao.BackgroundArticleDao
import app.dao.BookmarkDao
import app.dao.DistrictDao
import app.dao.HadisDao
import app.dao.HijriDao
import app.dao.HistoryTodayDao
import app.dao.InfoDao
import app.dao.Migration2017To2018
import app.dao.Migration2018To2019
import app.dao.Migration2019To2020
import app.dao.Migration2020To2021
import app.dao.NotificationDao
import app.dao.PrayTimeDao
import app.dao.QueueDao
import migration.FirstExtraMigration
import migration.SecondExtraMigration
import migration.ThirdExtraMigration

abstract class FaziletDatabase : RoomDatabase() {
    abstract fun getBackgroundArticleDao(): BackgroundArticleDao
    abstract fun getBookmarkDao(): BookmarkDao
    abstract fun getDistrictDao(): DistrictDao
    abstract fun getHadisDao(): HadisDao
    abstract fun getHijriDao(): HijriDao
    abstract fun getHistoryTodayDao(): HistoryTodayDao
    abstract fun getInfoDao(): InfoDao
    abstract fun getNotificationDao(): NotificationDao
    abstract fun getPrayTimeDao(): PrayTimeDao
    abstract fun getQueueDao(): QueueDao

    companion object {
        @Volatile
        var instance: FaziletDatabase? = null
        fun getDatabase(context: Context): FaziletDatabase? {
            if (instance == null) {
                synchronized(FaziletDatabase::class) {
                    // The application context keeps the singleton from holding an Activity alive.
                    // Room applies whichever registered migrations it needs to step from the
                    // stored schema version to the current one. allowMainThreadQueries turns off
                    // Room's check that rejects queries on the main thread.
                    if (instance == null) instance = Room.databaseBuilder(context.applicationContext, FaziletDatabase::class.java, "obdenor.db")
                        .addMigrations(Migration2017To2018())
                        .addMigrations(Migration2018To2019())
                        .addMigrations(Migration2019To2020())
                        .addMigrations(Migration2020To2021())
                        .addMigrations(FirstExtraMigration())
                        .addMigrations(SecondExtraMigration())
                        .addMigrations(ThirdExtraMigration())
                        .allowMainThreadQueries()
                        .build()
                }
            }
            return instance
        }
    }
}
