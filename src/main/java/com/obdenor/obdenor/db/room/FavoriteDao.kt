/*
 * Keeps both kinds of favorite in one table. A row with a non-empty icerik_tr is a hadis favorite,
 * a row with a non-empty yazi_baslik is an arka yazi favorite, and COALESCE makes NULL count as
 * empty. Each list, count and search method filters on one of these two columns, while getByDay
 * and deleteByDay match the day alone.
 */
package com.obdenor.obdenor.db.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.obdenor.obdenor.mvp.model.Favorite

@Dao
interface FavoriteDao {
    @Insert
    fun add(item: Favorite)

    @Query("Select id,miladi_tarih,icerik_tr,icerik_ar,dil_id from favorite where  COALESCE(icerik_tr, '')  <> '' order by id desc")
    fun getAllHadis(): List<Favorite>

    @Query("Select id,miladi_tarih,yazi_baslik,yazi_icerik,dil_id from favorite where COALESCE(yazi_baslik, '')  <> ''")
    fun getAllArkaYazi(): List<Favorite>

    @Delete
    fun delete(item: Favorite)

    /**
     * Counts only hadis favorites for the day, so a day that also has an arka yazi favorite is
     * still counted separately by backContentFavoriteCount.
     */
    @Query("Select count(*) from favorite where miladi_tarih= :day and COALESCE(icerik_tr, '')  <> ''")
    fun frontContentFavoriteCount(day: String): Int

    @Query("Select count(*) from favorite where miladi_tarih= :day and COALESCE(yazi_baslik, '')  <> ''")
    fun backContentFavoriteCount(day: String): Int

    /**
     * Returns null when the day has no favorite. If the day has several rows, Room returns only
     * the first.
     */
    @Query("Select * from favorite where miladi_tarih= :day")
    fun getByDay(day: String): Favorite?

    @Query("Delete from favorite where miladi_tarih= :day")
    fun deleteByDay(day: String)

    /**
     * Uses the same circumflex folding, applied to icerik_tr only, and sorts by day in ascending
     * order.
     */
    @Query("Select id,miladi_tarih,icerik_tr,icerik_ar,dil_id from favorite where COALESCE(icerik_tr, '')  <> '' and `replace`(`replace`(`replace`(icerik_tr,'â','a'),'î','i'),'û','u') like '%' || :q || '%' order by miladi_tarih")
    fun searchHadis(q: String): List<Favorite>

    @Query("Select id,miladi_tarih,yazi_baslik,yazi_icerik,dil_id from favorite where COALESCE(yazi_baslik, '')  <> '' and (`replace`(`replace`(`replace`(yazi_baslik,'â','a'),'î','i'),'û','u') like '%' || :q || '%' or `replace`(`replace`(`replace`(yazi_icerik,'â','a'),'î','i'),'û','u') like '%' || :q || '%') order by miladi_tarih")
    fun searchArkaYazi(q: String): List<Favorite>

    @Update
    fun update(item: Favorite)
}
