/*
 * Starts the bookmark sync worker through the startWorker extension once the main screen reports
 * it is ready.
 */
package com.obdenor.obdenor.feature.main

import android.content.Context
import com.obdenor.obdenor.ext.startWorker

class BookmarkSyncSchedulerImpl(
    private val context: Context
) : MainReadyListener {
    override fun onReady() {
        context.startWorker(BookmarkSyncWorker::class.java)
    }
}
