package com.obdenor.obdenor.feature.main

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.obdenor.obdenor.feature.search.BookmarkController
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BookmarkSyncWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(
    context, params
), KoinComponent {
    private val bookmarkController: BookmarkController by inject()

    /**
     * Reports success whenever syncWithRemote returns normally, so WorkManager's retry policy never
     * applies to a completed call.
     */
    override suspend fun doWork(): Result {
        bookmarkController.syncWithRemote()
        return Result.success()
    }
}
