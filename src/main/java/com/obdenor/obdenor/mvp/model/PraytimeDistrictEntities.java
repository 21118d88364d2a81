package com.obdenor.obdenor.mvp.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson target pairing a nullable District under key bolge with the list under vakitler. The list
 * uses the database PrayTime type, not the empty class in this package.
 */
public class PraytimeDistrictEntities {

    @Nullable
    @SerializedName("bolge")
    public District district;


    @SerializedName("vakitler")
    public List<com.obdenor.obdenor.database.praytime.PrayTime> prayTimeList;
}
