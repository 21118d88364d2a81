/*
 * Gson target for a response that pairs one district with its prayer time list, read from the JSON
 * keys "bolge" and "vakitler".
 */
package com.obdenor.obdenor.model;

import com.obdenor.obdenor.common.model.db.District;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PraytimeDistrictEntities {
    @SerializedName("vakitler")
    public List<PrayTime> prayTimeList;

    @SerializedName("bolge")
    public District district;
}
