package com.obdenor.obdenor.model;

import com.obdenor.obdenor.common.model.db.District;

import java.util.List;

import za.c_2;

/**
 * Result of a location lookup: the matched district together with its prayer times.
 */
public class PraytimeDistrictEntities {
    @c_2("vakitler")
    public List<PrayTime> prayTimeList;

    @c_2("bolge")
    public District district;
}
