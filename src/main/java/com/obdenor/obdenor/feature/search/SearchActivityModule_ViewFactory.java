/*
 * Factory that yields the SearchActivityView held by a SearchActivityModule: create wraps a
 * module, and get calls the static view, which forwards to the module and rejects null.
 */
package com.obdenor.obdenor.feature.search;

import com.obdenor.obdenor.mvp.view.SearchActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchActivityModule_ViewFactory implements Factory<SearchActivityView> {
  private final SearchActivityModule module;

  public SearchActivityModule_ViewFactory(SearchActivityModule module) {
    this.module = module;
  }

  @Override
  public SearchActivityView get() {
    return view(module);
  }

  public static SearchActivityModule_ViewFactory create(SearchActivityModule module) {
    return new SearchActivityModule_ViewFactory(module);
  }

  public static SearchActivityView view(SearchActivityModule instance) {
    // Throws NullPointerException when the module was built with a null view.
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
