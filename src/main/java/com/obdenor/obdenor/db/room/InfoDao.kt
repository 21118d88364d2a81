/*
 * Holds info entries for each language id, with a count to check whether a language is loaded,
 * plus bulk insert and delete.
 */
package com.obdenor.obdenor.db.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.obdenor.obdenor.mvp.model.Info

@Dao
interface InfoDao {
    @Query("SELECT COUNT(*) FROM info where langId=:lang")
    fun countByLang(lang: Int): Int

    @Query("Select * from info  where langId=:lang")
    fun getAll(lang: Int): List<Info>

    /**
     * Matches the title across all languages and returns null when nothing matches.
     */
    @Query("Select * from info where title= :title")
    fun get(title: String): Info?

    @Query("Delete from info")
    fun deleteALl()

    @Query("Delete from info where langId=:lang")
    fun deleteAllByLang(lang: Int)

    @Insert
    fun addAll(list: List<Info>)
}
