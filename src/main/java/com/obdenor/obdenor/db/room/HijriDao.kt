/*
 * Maps a miladi_tarih day to its stored hicri row for each language. It offers count for a
 * presence check, plus bulk insert and delete.
 */
package com.obdenor.obdenor.db.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.obdenor.obdenor.mvp.model.Hijri

@Dao
interface HijriDao {
    @Query("Select * from miladi_hicri")
    fun getAll(): List<Hijri>

    @Query("Select Count(*) FROM miladi_hicri where dil_id= :langId and miladi_tarih= :date")
    fun count(langId: Int, date: String): Int

    /**
     * Returns null when no row exists for that day and language.
     */
    @Query("Select * from miladi_hicri where miladi_tarih= :date and dil_id= :langId")
    fun getByDay(langId: Int, date: String): Hijri?

    @Query("Delete from miladi_hicri where dil_id= :langId")
    fun deleteByLang(langId: Int)

    @Query("Delete from miladi_hicri")
    fun deleteAll()

    @Insert
    fun addAll(list: List<Hijri>)
}
