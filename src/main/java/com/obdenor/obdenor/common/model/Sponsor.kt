/*
 * A sponsor image with an optional start and end time.
 */
package com.obdenor.obdenor.common.model

import java.util.Date

data class Sponsor(val imageUrl: String, val startTime: Date?, val endTime: Date?)
