/*
 * Reads and writes arka_yazi rows through Room, keyed by language id and the yazi_tarihi text.
 * Callers can count a day's rows before inserting, clear a language or a year before reloading it,
 * and search titles and bodies.
 */
package com.obdenor.obdenor.db.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.obdenor.obdenor.mvp.model.ArkaYazi

@Dao
interface ArkaYaziDao {
    /**
     * The year is joined to '%', so 2019 becomes the pattern '2019%' and matches every yazi_tarihi
     * that starts with those digits.
     */
    @Query("Select * from arka_yazi where dil_id= :langId and yazi_tarihi like :year || '%' ")
    fun getAll(langId: Int, year: Int): List<ArkaYazi>

    @Query("Select * from arka_yazi where dil_id= :langId and  yazi_tarihi= :day")
    fun getByDay(langId: Int, day: String): List<ArkaYazi>

    @Query("Delete from arka_yazi")
    fun deleteAll()

    @Query("Delete from arka_yazi where dil_id= :langId")
    fun deleteByLang(langId: Int)

    @Query("Select COUNT(*) FROM arka_yazi where dil_id= :langId and yazi_tarihi= :day")
    fun count(langId: Int, day: String): Int

    @Query("Delete from arka_yazi where dil_id=:lang and yazi_tarihi like :year || '%' ")
    fun deleteByYear(lang: Int, year: Int)

    @Insert
    fun addAll(items: List<ArkaYazi>)

    /**
     * â, î and û in the title and body are folded to a, i and u, so a query typed without
     * circumflexes still matches. Results come newest first.
     */
    @Query("Select * from arka_yazi where dil_id= :langId and (`replace`(`replace`(`replace`(yazi_baslik,'â','a'),'î','i'),'û','u') like '%' || :q || '%' or `replace`(`replace`(`replace`(yazi_icerik,'â','a'),'î','i'),'û','u') like '%' || :q || '%') order by yazi_tarihi desc")
    fun search(langId: Int, q: String): List<ArkaYazi>

    @Update
    fun update(items: List<ArkaYazi>)
}
