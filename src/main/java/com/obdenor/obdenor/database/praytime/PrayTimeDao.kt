/*
 * Gives Room access to the praytime table, filtered by district (bolge_id) and day (tarih). The
 * day strings passed in must match the stored tarih format exactly, or the equality tests find
 * nothing.
 */
package com.obdenor.obdenor.database.praytime

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface PrayTimeDao {

    /**
     * Returns null when no row exists for that district and day.
     */
    @Query("Select * from praytime where bolge_id= :districtId and tarih= :date")
    fun getByDistrictId(districtId: Int, date: String): PrayTime?

    @Query("Select count(*) from praytime where bolge_id= :districtId and tarih= :day")
    fun hasPrayTimes(districtId: Int,day: String): Int

    /**
     * The query has no ORDER BY, so rows come in no guaranteed order and callers must tell the
     * days apart by tarih.
     */
    @Query("Select * from praytime where bolge_id= :districtId and (tarih= :prev or tarih= :today or tarih= :next )")
    fun get3dayData(districtId: Int, prev: String, today: String, next: String): List<PrayTime>

    /**
     * Runs the same query as hasPrayTimes.
     */
    @Query("Select count(*) from praytime where bolge_id= :districtId and tarih= :day")
    fun countByDistrictId(districtId: Int,day: String): Int

    /**
     * Each row with id 0 gets a newly generated id, so inserting the same day twice stores two
     * rows.
     */
    @Insert
    fun addAll(items: List<PrayTime>)

    /**
     * Rows are matched by primary key id, so items must keep the id they were loaded with.
     */
    @Update
    fun update(items: List<PrayTime>)

    /**
     * Removes every stored day for the district.
     */
    @Query("Delete from praytime where bolge_id= :districtId")
    fun deleteByDistrictId(districtId: Int)

    @Query("Select * from praytime")
    fun getAll(): List<PrayTime>

}
