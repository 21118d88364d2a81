/*
 * Factory that yields the SearchActivity held by a SearchActivityModule: create wraps a module,
 * and get calls the static mainActivity, which asks the module and rejects a null result.
 */
package com.obdenor.obdenor.feature.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchActivityModule_MainActivityFactory implements Factory<SearchActivity> {
  private final SearchActivityModule module;

  public SearchActivityModule_MainActivityFactory(SearchActivityModule module) {
    this.module = module;
  }

  @Override
  public SearchActivity get() {
    return mainActivity(module);
  }

  public static SearchActivityModule_MainActivityFactory create(SearchActivityModule module) {
    return new SearchActivityModule_MainActivityFactory(module);
  }

  public static SearchActivity mainActivity(SearchActivityModule instance) {
    // A null from the module throws NullPointerException with this message rather than being
    // injected.
    return Preconditions.checkNotNull(instance.mainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
