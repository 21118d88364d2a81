/*
 * Updateble record keyed by ay and gun; every field has a default, so the JVM also gets a
 * no-argument constructor.
 */
package com.obdenor.obdenor.common.model.db

import com.obdenor.obdenor.common.model.Updateble

data class HistoryToday(
    var id: Long = 0,
    var gun: Int = 0,
    var olay: String? = null,
    var ay: Int = 0,
    var langId: Int = 0
) : Updateble
