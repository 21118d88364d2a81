/*
 * Suspend-style contract for content of a given ContentType: its count, full list, a single page
 * by index, and text search.
 */
package com.obdenor.obdenor.feature.search;

import com.obdenor.obdenor.common.model.ContentType;

import kotlin.coroutines.Continuation;

public interface SearchContentSource {

  Object loadContentCount(ContentType contentType, Continuation continuation);

  Object loadContentList(ContentType contentType, Continuation continuation);

  /**
   * The index chooses which page of that content type to load.
   */
  Object loadContentPage(ContentType contentType, int index, Continuation continuation);

  Object searchContent(String query, ContentType contentType, Continuation continuation);
}
