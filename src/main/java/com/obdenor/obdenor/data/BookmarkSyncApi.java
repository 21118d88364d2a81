/*
 * Declares bookmark syncing and queue operations as suspending-style calls, each taking a Kotlin
 * Continuation and returning Object, plus a plain deleteBookmark. DefaultImpls supplies the
 * default queue action before delegating to addBookmarkToQueue.
 */
package com.obdenor.obdenor.data;

import java.util.List;
import kotlin.coroutines.Continuation;

public interface BookmarkSyncApi {
    Object syncBookmarks(List bookmarks, Continuation continuation);

    Object updateBookmarks(List bookmarks, Continuation continuation);

    Object getBookmarkQueue(Continuation continuation);

    Object getQueuedBookmarks(Continuation continuation);

    Object addBookmarkToQueue(List bookmarks, String action, Continuation continuation);

    Object removeBookmarksFromQueue(List bookmarks, Continuation continuation);

    void deleteBookmark(String bookmarkId);

    abstract class DefaultImpls {
        // Applies the default action when the caller left it out (bit 2 of the mask)
        public static /* synthetic */ Object addBookmarkToQueue$default(BookmarkSyncApi api, List bookmarks, String action, Continuation continuation, int defaultsMask, Object superHandler) {
            // Any non-null superHandler is rejected before anything else runs, so only direct
            // calls through an api instance reach the delegation below.
            if (superHandler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addBookmarkToQueue");
            }
            // Example: a defaultsMask of 2 replaces whatever action was passed with
            // "add_bookmark", while a mask of 0 keeps the caller's action.
            if ((defaultsMask & 2) != 0) {
                action = "add_bookmark";
            }
            return api.addBookmarkToQueue(bookmarks, action, continuation);
        }
    }
}
