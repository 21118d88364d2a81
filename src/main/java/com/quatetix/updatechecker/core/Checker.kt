/*
 * Compares the installed version with the newest forced and optional versions and picks one update
 * type.
 */
package com.quatetix.updatechecker.core

import com.quatetix.updatechecker.UpdateType

class Checker(
    private val appVersion: Long,
    private val latestForceVersion: Long = 0,
    private val latestOptionalVersion: Long = 0
) {

    fun checkByLatest(): UpdateType {
        return when {
            // A version of 0 or less counts as unknown; force is tested first, so app 10, force 12
            // and optional 15 gives FORCE.
            appVersion <= 0 -> UpdateType.NONE
            latestForceVersion > appVersion -> UpdateType.FORCE
            latestOptionalVersion > appVersion -> UpdateType.OPTIONAL
            else -> UpdateType.NONE
        }
    }

}
