/*
 * Maps the JSON update-check reply, in which each content section carries its own last-modified
 * stamp and times come as a list of per-district stamps.
 */
package com.obdenor.obdenor.common.model.network

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a section absent from the JSON becomes null rather than failing, and
 * property names differ from their SerializedName keys.
 */
data class CheckUpdateResponse(
    @SerializedName("arka_yazi")
    val backContent: UpdateInfo?,
    @SerializedName("hadis")
    val frontContent: UpdateInfo?,
    @SerializedName("muhim_aciklama")
    val information: UpdateInfo?,
    @SerializedName("tarihte_bugun")
    val historyToday: UpdateInfo?,
    @SerializedName("tarihte_bugun_hicri")
    val hijriEvent: UpdateInfo?,
    @SerializedName("holy_days")
    val holyDays: UpdateInfo?,
    @SerializedName("vakitler")
    val times: List<DistrictUpdateInfo>?
)
