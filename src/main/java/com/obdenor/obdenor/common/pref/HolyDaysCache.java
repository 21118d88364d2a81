package com.obdenor.obdenor.common.pref;

import com.obdenor.obdenor.common.model.HolyDaysResponse;

/**
 * Entries are keyed by year; save takes the response first, then the year.
 */
public interface HolyDaysCache {
    HolyDaysResponse getHolyDays(int year);

    void saveHolyDays(HolyDaysResponse holyDaysResponse, int year);
}
