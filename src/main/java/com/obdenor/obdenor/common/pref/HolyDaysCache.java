package com.obdenor.obdenor.common.pref;

import com.obdenor.obdenor.common.model.HolyDaysResponse;

/**
 * Entries are keyed by language id; save takes the response first, then the language id.
 */
public interface HolyDaysCache {
    HolyDaysResponse getHolyDays(int langId);

    void saveHolyDays(HolyDaysResponse holyDaysResponse, int langId);
}
