/*
 * Room entity for a dated hadith in Turkish and Arabic. Unannotated properties map to columns of
 * the same name, and the favourite flag lives only in memory.
 */
package com.obdenor.obdenor.mvp.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "hadis")
data class Hadis(
    @field:PrimaryKey(autoGenerate = true)
    var _id: Int?,

    var tarih: String?,

    var icerik_tr: String?,

    var icerik_ar: String?,

    @ColumnInfo(name = "dil_id")
    var language: Int
) : Updateble, Serializable {
    @Ignore
    var isFavoriete: Boolean = false

    // Strips the bidi override marks from the Arabic text
    val icerikAr: String?
        get() = icerik_ar?.replace("\u202c", "")?.replace("\u202d", "")

    companion object {

        // Placeholder with id 0, language 0 and every text empty.
        @JvmStatic
        fun emptyInstance(): Hadis =
            Hadis(0, "", "", "", 0)
    }
}
