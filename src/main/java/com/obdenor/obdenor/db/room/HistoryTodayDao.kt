/*
 * Reads and loads tarih_bugun events, matched by month (ay) and day (gun) with no year.
 */
package com.obdenor.obdenor.db.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.obdenor.obdenor.mvp.model.HistoryToday

@Dao
interface HistoryTodayDao {
    /**
     * Room binds parameters by name, so ay and gun reach the right placeholders even though their
     * order differs from the SQL.
     */
    @Query("Select * from tarih_bugun where gun= :gun and ay= :ay")
    fun getByDay(ay: Int, gun: Int): List<HistoryToday>

    @Query("Select * from tarih_bugun")
    fun getAll(): List<HistoryToday>

    @Query("Delete from tarih_bugun")
    fun deleteAll()

    @Query("Select COUNT(*) FROM tarih_bugun where gun= :day and ay= :month")
    fun count(month: Int, day: Int): Int

    @Insert
    fun addAll(items: List<HistoryToday>)

}
