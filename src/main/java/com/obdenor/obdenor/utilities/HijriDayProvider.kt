package com.obdenor.obdenor.utilities

import com.obdenor.obdenor.common.model.db.Hijri
import com.obdenor.obdenor.common.model.db.HijriDay

/** Cache of the Hijri holy days; HijriDayCache keeps it in preferences. */
interface HijriDayProvider {
    fun isLoaded(): Boolean

    fun fillDays(lang: Int, items: List<HijriDay?>)

    fun getHijriDay(hijri: Hijri): HijriDay?
}
