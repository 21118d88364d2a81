/*
 * Holds an index, a numeric id, a code string and a name, all non-null.
 */
package com.obdenor.obdenor.common.model

data class LangPref(
    val index: Int,
    val id:Int,
    val code:String,
    val name:String
)
