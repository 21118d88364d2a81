/*
 * Suspend-style contract for bookmark storage. It inserts and updates whole Bookmark entities,
 * finds and deletes single bookmarks by day, and can delete all of them.
 */
package com.obdenor.obdenor.feature.search;

import com.obdenor.obdenor.common.model.db.Bookmark;

import kotlin.coroutines.Continuation;

public interface BookmarkRepository {

  Object updateBookmark(
          Bookmark bookmark,
          Continuation continuation
  );

  Object deleteAllBookmarks(
          Continuation continuation
  );

  /**
   * Looks up by day, whereas insertBookmark takes the whole entity.
   */
  Object findBookmark(
          String day,
          Continuation continuation
  );

  Object insertBookmark(
          Bookmark bookmark,
          Continuation continuation
  );

  /**
   * Deletes by the same day key that findBookmark uses, not by the entity.
   */
  Object deleteBookmark(
          String day,
          Continuation continuation
  );
}
