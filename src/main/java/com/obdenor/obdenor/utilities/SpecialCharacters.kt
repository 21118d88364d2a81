/*
 * Folds the circumflex vowels â, î and û to a, i and u, so search matches with or without them.
 * replaceDbQuery builds this folding as a nested SQL replace expression. replaceString applies it
 * in Kotlin after lowercasing. highlight runs replaceString on both the text and the query, then
 * colors the first case-insensitive match.
 */
package com.obdenor.obdenor.utilities

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan

object SpecialCharacters {

    private val old: List<Char> = listOf('â', 'î', 'û')
    private val new: List<Char> = listOf('a', 'i', 'u')

    @JvmStatic
    fun replaceDbQuery(str: String): String {
        // For input name the result is
        // lower(replace(replace(replace(name,'â','a'),'î','i'),'û','u')); one opening replace is
        // emitted per folded character before the suffixes close them.
        var query = ""
        for (char in old) {
            query += "replace("
        }
        query += str
        new.forEachIndexed { index, char ->
            query = query + ",'" + old[index] + "','" + char + "')"
        }
        return "lower($query)"
    }

    @Suppress("DEPRECATION")
    fun highlight(src: String, query: String, bgColor: Int, textColor: Int): SpannableString {
        val output = SpannableString(src)
        val string = replaceString(src)
        val index = string.indexOf(replaceString(query), 0, true)
        if (index > -1) {
            try {
                // The span length comes from the unfolded query, and any exception from setSpan is
                // swallowed, leaving the text unstyled.
                val length = query.length
                if (length > 0) {
                    val backgroundSpan =
                        BackgroundColorSpan(bgColor)
                    val foregroundColorSpan = ForegroundColorSpan(textColor)
                    output.setSpan(
                        backgroundSpan,
                        index,
                        index + length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    output.setSpan(
                        foregroundColorSpan,
                        index,
                        index + length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } catch (ignored: Exception) {
            }
        }
        return output
    }

    @Suppress("LocalVariableName", "DEPRECATION")
    @SuppressLint("DefaultLocale")
    fun replaceString(str: String): String {
        var x_str = str.toLowerCase()
        old.forEachIndexed { index, char ->
            x_str = x_str.replace(char, new[index])
        }
        return x_str
    }
}
