/*
 * Declares sponsor-image file creation, download into a file with callback, optional expiry and a
 * stored preference string.
 */
package com.obdenor.obdenor.feature.home

import java.io.File
import java.util.Date

interface SponsorInteractor {

    fun createImageFile(): File
    val expireDate: Date?
    fun download(url: String, file: File, cb: () -> Unit)

    var sponsorPref: String
}
