/*
 * Data model for a Hadis entry, Serializable so it can be passed whole, with a favorite flag and a
 * factory for a blank instance.
 */
package com.obdenor.obdenor.common.model.db

import com.obdenor.obdenor.common.model.Updateble
import java.io.Serializable

data class Hadis(
    var _id: Int?,
    var tarih: String?,
    var icerik_tr: String?,
    var icerik_ar: String?,
    var language: Int
) : Updateble, Serializable {

    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it: two entries
     * differing only here compare equal.
     */
    var isFavoriete = false

    // Arabic text without the Unicode directional formatting marks (PDF / LRO)
    val icerikAr: String?
        get() =
            icerik_ar?.replace("\u202c", "")?.replace("\u202d", "")

    companion object {
        @JvmStatic
        fun emptyInstance() = Hadis(0, "", "", "", 0)
    }
}
