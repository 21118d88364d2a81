/*
 * Decides whether a sponsor image may be shown and refreshes it when sponsor data arrives.
 * getValidImageFile returns the cached image only while the stored sponsor's endTime lies in the
 * future, and wipes the stored JSON and image once it has passed. updateSponsor compares the
 * incoming sponsor with the stored one, downloads the image only when none is cached or the URL
 * changed, then stores the new JSON.
 */
package com.obdenor.obdenor.feature.home

import com.obdenor.obdenor.common.ext.runOrNull
import com.obdenor.obdenor.common.model.Sponsor
import com.google.gson.Gson
import logging.AppLogger
import java.io.File
import java.util.Date

/**
 * Keeps the current sponsor as JSON through setSponsorJson/getSponsorJson and its image in the store's
 * cache file.
 */
class SponsorChecker(
    private val interactor: PrayerFileStore,
    private val gson: Gson
) {

    /**
     * Read once at construction; every check, delete and download below uses this same File.
     */
    private val imageFile = interactor.cacheFile

    private fun clearSponsorData() {
        AppLogger.info("Clearing sponsor data")
        // An empty string marks no sponsor; Gson parses it to null, so getValidImageFile then
        // returns null.
        interactor.setSponsorJson("")
        if (imageFile.exists()) imageFile.delete()
    }

    private fun downloadImage(src: String, cb: () -> Unit) {
        AppLogger.info("Downloading image $src")
        interactor.downloadToFile(src, imageFile, cb)
    }

    /**
     * Any exception, such as unparseable JSON, is logged and treated as no image; a sponsor
     * without endTime keeps its data but still yields null.
     */
    fun getValidImageFile(): File? {
        try {
            val sponsor = gson.fromJson(interactor.getSponsorJson(), Sponsor::class.java)
            val endTime = sponsor?.endTime
            if (endTime != null) {
                if (endTime.after(Date())) {
                    if (imageFile.exists()) {
                        return imageFile
                    }
                } else {
                    clearSponsorData()
                }
            }
        } catch (e: Exception) { AppLogger.error(e) }
        return null
    }

    fun updateSponsor(newSponsor: Sponsor?, cb: () -> Unit) {
        if (newSponsor == null) {
            AppLogger.info("Sponsor data will be deleted")
            clearSponsorData()
        }
        else {
            val oldSponsor = runOrNull { gson.fromJson(interactor.getSponsorJson(), Sponsor::class.java) }
            // A missing cached image forces a download even when the URL has not changed.
            if (oldSponsor == null || !imageFile.exists()) {
                AppLogger.info("No local sponsor data")
                downloadImage(newSponsor.imageUrl, cb)
            } else if (newSponsor.imageUrl != oldSponsor.imageUrl) {
                AppLogger.info("New sponsor data")
                // The old image goes first, so a failed download leaves no image for the new sponsor.
                imageFile.delete()
                downloadImage(newSponsor.imageUrl, cb)
            } else {
                AppLogger.info("No new sponsor data")
                // Nothing to fetch, so the callback runs at once; on the other branches it is
                // handed to downloadToFile.
                cb()
            }
            // Stored for every non-null sponsor, after the download has been requested.
            val jsonSponsor = gson.toJson(newSponsor)
            interactor.setSponsorJson(jsonSponsor)
        }
    }

}
