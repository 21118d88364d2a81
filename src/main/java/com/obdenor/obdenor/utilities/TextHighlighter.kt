package com.obdenor.obdenor.utilities

import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import java.util.Locale

/**
 * Arama sonuçlarında vurgulama (highlight) üretir.
 */
object TextHighlighter {

    /**
     * These are paired by index with PLAIN_CHARS, so both lists must keep the same length and
     * order.
     */
    private val CIRCUMFLEX_CHARS = listOf('â', 'î', 'û')
    private val PLAIN_CHARS = listOf('a', 'i', 'u')

    /**
     * src içinde query bulunan alanı backgroundColor ve textColor ile boyar.
     * src içindeki yuvarlak aksanlı harfler (â→a, î→i, û→u) normalleştirilir.
     * Büyük/küçük harf duyarsız arar; boş query veya eşleşme yoksa
     * dokunulmamış SpannableString döner.
     */
    fun highlightMatches(src: String, query: String, backgroundColor: Int, textColor: Int): SpannableString {
        val spannable = SpannableString(src)
        // Each replacement swaps one character for one, so a match index in normalizedSrc points
        // at the same place in src.
        val normalizedSrc = normalizeTurkish(src)
        // The query is lowercased and stripped of circumflexes the same way as src.
        val normalizedQuery = normalizeTurkish(query.lowercase(Locale.getDefault()))
        // Only the first match is highlighted.
        val index = normalizedSrc.indexOf(normalizedQuery, ignoreCase = true)
        if (index > -1) {
            try {
                // An empty query matches at index 0, so this check is what keeps zero-length spans
                // away.
                if (query.isNotEmpty()) {
                    // The span length is the query's length. Example: src "Kâtip", query "kat"
                    // gives index 0 and a span of 0..3 over "Kât".
                    spannable.setSpan(
                        BackgroundColorSpan(backgroundColor), index, index + query.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannable.setSpan(
                        ForegroundColorSpan(textColor), index, index + query.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } catch (ignored: Exception) {
                // sessiz
            }
        }
        return spannable
    }

    /** Türkçe yuvarlak aksanlı karakterleri düz karakterlere dönüştürür (â→a, î→i, û→u). */
    fun normalizeTurkish(str: String): String {
        var result = str.lowercase()
        CIRCUMFLEX_CHARS.forEachIndexed { i, accented ->
            result = result.replace(accented, PLAIN_CHARS[i])
        }
        return result
    }
}
