/*
 * Migration 3 (build 214) refreshes the auth session, loads the profile to copy its registered
 * flag into preferences, then calls addAllBookmarksToSyncQueue(true) on the bookmark controller.
 */
package com.obdenor.obdenor.migration.migrations

import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.data.BookmarkQueueRepoImpl
import com.obdenor.obdenor.feature.auth.AuthDataSource
import com.obdenor.obdenor.feature.profile.ProfileRepo
import com.obdenor.obdenor.feature.search.BookmarkController
import com.obdenor.obdenor.feature.search.SearchRepositoryImpl
import com.obdenor.obdenor.migration.SuspendableMigration

class AppMigrationBookmarks(
    private val queueRepo: BookmarkQueueRepoImpl,
    private val searchRepo: SearchRepositoryImpl,
    private val profileRepo: ProfileRepo,
    private val pref: AppPreferences,
    private val bookmarkController: BookmarkController,
    private val auth: AuthDataSource,
) : SuspendableMigration(3, "mig_3", 214) {

       override fun isNeeded(): Boolean {
        // Runs only while the stored state for mig_3 is exactly 1; any other value means it is not
        // needed.
        return pref.getMigrationState("mig_3") == 1
    }

    /**
     * Returns the first error it meets, or null when every step completes; a session or profile
     * error stops the run before bookmarks are queued.
     */
    override suspend fun suspendMigrate(): Any? {
        val r = auth.refreshSession()
        r.error?.let {
            return it
        }

        val rq = profileRepo.getProfile()
        rq.error?.let {
            return it
        }
        // If the profile result has no success value, the stored registered flag is left
        // unchanged.
        rq.success?.let {
            pref.isRegistered = it.user.registered
        }

        bookmarkController.addAllBookmarksToSyncQueue(true)

        return null
    }

    companion object
}
