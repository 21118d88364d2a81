/*
 * Holds integer request codes for district search and district-change results.
 */
package com.obdenor.obdenor.utilities

object ReqCodes {
    const val SEARCH_DISTRICT = 3001
    const val DISTRICT_CHANGED = 3002
}
