/*
 * Holds one saved day's entry, built from an ArkaYazi by fromBackContent or from a Hadis by
 * fromFrontContent. A non-empty backPageContent drives the rest: isArkaSayfa tests it,
 * shareContent then returns the title plus spanned content, and toBookmarkItem tags the day as
 * Back instead of Front.
 */
package com.obdenor.obdenor.common.model.db

import com.obdenor.obdenor.common.ext.toSpanned
import com.obdenor.obdenor.common.model.BookmarkContentType
import com.obdenor.obdenor.common.model.BookmarkItem
import com.obdenor.obdenor.common.pref.AppPreferences
import java.io.Serializable

data class Bookmark(
    var id: Int = 0,

    var day: String = "",

    var hadisTr: String? = null,

    var hadisAr: String? = null,

    var backPageTitle: String? = null,

    var backPageContent: String? = null,

    var language: Int = 1,

    var isFavorited: Boolean = false
) : Serializable {
    /**
     * Only hadisTr is checked, so an entry holding just hadisAr reports no content.
     */
    val hasHadisContent
        get() = !hadisTr.isNullOrEmpty()

    fun isArkaSayfa() = !backPageContent.isNullOrEmpty()

    fun shareContent(): String {
        return if (isArkaSayfa()) {
            "${backPageTitle}\n\n${backPageContent?.toSpanned()}"
        } else {
            // The preference is read on each call, so the same bookmark shares different text
            // after the setting changes.
            if (AppPreferences.getInstance().isArabic()) {
                hadisAr.toString()
            } else {
                "$hadisAr\n\n$hadisTr"
            }
        }
    }

    fun toBookmarkItem(): BookmarkItem {
        val type = if (isArkaSayfa()) BookmarkContentType.Back else BookmarkContentType.Front
        return BookmarkItem(day, type.value)
    }

    companion object {
        @JvmStatic
        fun fromBackContent(yazi: ArkaYazi): Bookmark {
            return Bookmark(
                    day = yazi.tarih ?: "",
                    backPageTitle = yazi.baslik,
                    backPageContent = yazi.icerik,
                    isFavorited = yazi.isFavoriete
            )
        }

        @JvmStatic
        fun fromFrontContent(hadis: Hadis): Bookmark {
            return Bookmark(
                    day = hadis.tarih ?: "",
                    hadisTr = hadis.icerik_tr,
                    hadisAr = hadis.icerikAr,
                    isFavorited = hadis.isFavoriete
            )
        }
    }
}
