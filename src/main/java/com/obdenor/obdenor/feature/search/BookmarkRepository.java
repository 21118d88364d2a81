package com.obdenor.obdenor.feature.search;

import com.obdenor.obdenor.common.model.db.Bookmark;

import kotlin.coroutines.Continuation;

/**
 * Every call suspends and returns through the continuation.
 */
public interface BookmarkRepository {

  Object saveBookmark(
          Bookmark bookmark,
          Continuation continuation
  );

  Object loadBookmarks(
          Continuation continuation
  );

  /**
   * Deletes by string key, whereas removeBookmark takes the whole entity.
   */
  Object deleteBookmarkByKey(
          String key,
          Continuation continuation
  );

  Object removeBookmark(
          Bookmark bookmark,
          Continuation continuation
  );

  Object searchBookmarks(
          String query,
          Continuation continuation
  );
}
