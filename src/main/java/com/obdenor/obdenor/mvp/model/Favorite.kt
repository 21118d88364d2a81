/*
 * Room row for a saved daily item, holding either a hadith text pair or a back-page article. The
 * factories copy a Hadis or ArkaYazi into a new unsaved row, and shareContent flattens whichever
 * kind it holds into plain text.
 */
package com.obdenor.obdenor.mvp.model

import android.text.Html
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "favorite")
data class Favorite(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    @ColumnInfo(name = "miladi_tarih")
    var day: String = "",
    @ColumnInfo(name = "icerik_tr")
    var hadisTr: String? = null,
    @ColumnInfo(name = "icerik_ar")
    var hadisAr: String? = null,
    @ColumnInfo(name = "yazi_baslik")
    var backPageTitle: String? = null,
    @ColumnInfo(name = "yazi_icerik")
    var backPageContent: String? = null,
    @ColumnInfo(name = "dil_id")
    var language: Int = 1,
    @Ignore
    var isFavorited: Boolean = false
) : Serializable {

    /**
     * The content, not the title, decides the kind, so a row with a title but empty content counts
     * as a hadith.
     */
    val isArkaSayfa: Boolean
        get() = !(backPageContent.isNullOrEmpty())

    val hasHadisContent: Boolean
        get() = !(hadisTr.isNullOrEmpty())

    fun shareContent(): String {
        return if (isArkaSayfa) {
            // Html.fromHtml turns the stored markup into styled text whose string form drops the
            // tags.
            backPageTitle + "\n\n" + Html.fromHtml(backPageContent)
        } else {
            hadisAr + "\n\n" + hadisTr
        }
    }

    companion object {

        @JvmStatic
        fun fromHadis(hadis: Hadis): Favorite =
            Favorite(day = hadis.tarih ?: "").apply {
                hadisTr = hadis.icerik_tr
                // Uses the stripped getter, not raw icerik_ar; language is not copied and stays 1.
                hadisAr = hadis.icerikAr
                isFavorited = hadis.isFavoriete
            }

        @JvmStatic
        fun fromArkayazi(yazi: ArkaYazi): Favorite =
            Favorite(day = yazi.tarih).apply {
                backPageTitle = yazi.baslik
                backPageContent = yazi.icerik
                isFavorited = yazi.isFavoriete
            }
    }
}
