/*
 * Stores districts with their coordinates and a default flag, and looks them up by id, by the
 * default flag, or by nearness to a location.
 */
package com.obdenor.obdenor.db.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.obdenor.obdenor.mvp.model.District

@Dao
interface DistrictDao {
    @Query("SELECT COUNT(*) FROM district where id= :id")
    fun countById(id: Int): Int

    @Query("SELECT COUNT(*) FROM district")
    fun count(): Int

    @Query("Select * from district")
    fun getAll(): List<District>

    @Query("Select * from district where isDefault=1")
    fun getDefault(): List<District>

    /**
     * Because of IGNORE, inserting an id that already exists does nothing and keeps the stored
     * row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun add(item: District)

    @Update
    fun update(item: District)

    /**
     * Ranks districts by the sum of the absolute latitude and longitude differences, e.g. (40.5,
     * 29.3) against (41, 29) scores 0.8. It returns one row, or an empty list when the table is
     * empty.
     */
    @Query("Select * from district  ORDER BY ABS(lat - :lat) + ABS(lng - :lng) ASC LIMIT 1")
    fun findNearest(lat: Double, lng: Double): List<District>

    @Query("Delete from district where id= :id")
    fun delete(id: Int)
}
