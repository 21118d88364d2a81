/*
 * Loads, replaces and searches hadis rows per language, with tarih as the day text. count and the
 * year pattern let callers check or clear a day or a year before addAll.
 */
package com.obdenor.obdenor.db.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.obdenor.obdenor.mvp.model.Hadis

@Dao
interface HadisDao {
    @Insert
    fun addAll(items: List<Hadis>)

    @Update
    fun updateAll(items: List<Hadis>)

    @Query("Select * from hadis where dil_id= :langId and tarih= :day")
    fun getByDay(langId: Int, day: String): List<Hadis>

    /**
     * Year 2020 becomes the pattern '2020%', which matches every tarih that begins with those
     * digits.
     */
    @Query("Select * from hadis where dil_id= :langId and tarih like :year || '%' ")
    fun getAll(langId: Int, year: Int): List<Hadis>

    @Query("Select COUNT(*) FROM hadis where dil_id= :langId and tarih= :day")
    fun count(langId: Int, day: String): Int

    @Query("Delete from hadis")
    fun deleteAll()

    @Query("Delete from hadis where dil_id= :lang")
    fun deleteByLang(lang: Int)

    @Query("Delete from hadis where dil_id=:lang and tarih like :year || '%' ")
    fun deleteByYear(lang: Int, year: Int)

    /**
     * Folds and searches icerik_tr only, whatever langId is. Results come newest first.
     */
    @Query("Select * from hadis where dil_id= :langId and `replace`(`replace`(`replace`(icerik_tr,'â','a'),'î','i'),'û','u') like '%' || :q || '%' order by tarih desc")
    fun search(langId: Int, q: String): List<Hadis>
}
