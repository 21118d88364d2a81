/*
 * Gson maps the update-check JSON onto these fields through their SerializedName keys, and each
 * content section carries only a last-modified string.
 */
package com.obdenor.obdenor.model.network

import com.obdenor.obdenor.mvp.model.Sponsor
import com.google.gson.annotations.SerializedName

/**
 * tokenStatus is the only non-nullable field, and sponsor is read under its own property name.
 */
data class CheckUpdateResponse(
    @SerializedName("arka_yazi") val backContent: UpdateInfo?,
    @SerializedName("hadis") val frontContent: UpdateInfo?,
    @SerializedName("muhim_aciklama") val information: UpdateInfo?,
    @SerializedName("tarihte_bugun") val historyToday: UpdateInfo?,
    @SerializedName("tarihte_bugun_hicri") val hijriEvent: UpdateInfo?,
    @SerializedName("vakitler") val times: List<DistrictUpdateInfo>?,
    @SerializedName("token_status") val tokenStatus: String,
    @SerializedName("expire_date") val expireDate: String?,
    val sponsor: Sponsor?
)
