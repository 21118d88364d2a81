/*
 * A titled option with optional subtitle, mutable payload and selection flag.
 */
package com.obdenor.obdenor.common.model

data class EntryOption(val title: String, var extra: Any? = null, var selected: Boolean = false,val subtitle:String?=null)
