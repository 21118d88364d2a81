/*
 * Declares a store of last-update timestamps: one per district for prayer times and one for each
 * of several content kinds. It also holds a last-check time in milliseconds. Setters take no value
 * and record the current moment.
 */
package com.obdenor.obdenor.feature.home

interface CheckUpdatePref {

    fun prayTimeLastUpdate(districtId: Int): String

    fun setPrayTimeLastUpdate(districtId: Int)

    fun setFrontContentLastUpdate()

    fun setBackContentLastUpdate()

    fun setInformationLastUpdate()

    fun setHistoryTodayLastUpdate()

    fun setHijriEventLastUpdate()

    fun frontContentLastUpdate(): String

    fun backContentLastUpdate(): String

    fun informationLastUpdate(): String

    fun historyTodayLastUpdate(): String

    fun hijriEventLastUpdate(): String

    val lastCheckUpdateTime: Long

    fun setLastCheckUpdateTime()
}
