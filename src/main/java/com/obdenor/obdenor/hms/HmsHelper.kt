/*
 * Holds one process-wide flag, false by default, with static accessors for Java callers.
 */
package com.obdenor.obdenor.hms

object HmsHelper {
    @JvmStatic
    var useHms = false
}
