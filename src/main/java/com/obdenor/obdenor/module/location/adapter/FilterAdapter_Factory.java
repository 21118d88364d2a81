/*
 * Builds FilterAdapter instances for Dagger. get creates the adapter with its no-argument
 * constructor, then fills apiService and context from the two providers through
 * FilterAdapter_MembersInjector.
 */
package com.obdenor.obdenor.module.location.adapter;

import android.content.Context;

import com.obdenor.obdenor.api.DistrictApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FilterAdapter_Factory implements Factory<FilterAdapter> {
  private final Provider<DistrictApiService> apiServiceProvider;

  private final Provider<Context> contextProvider;

  public FilterAdapter_Factory(Provider<DistrictApiService> apiServiceProvider,
      Provider<Context> contextProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FilterAdapter get() {
    FilterAdapter instance = newInstance();
    // Each get call asks both providers again, so whether instances share a service or context
    // depends on how those providers are scoped.
    FilterAdapter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    FilterAdapter_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static FilterAdapter_Factory create(Provider<DistrictApiService> apiServiceProvider,
      Provider<Context> contextProvider) {
    return new FilterAdapter_Factory(apiServiceProvider, contextProvider);
  }

  // Plain construction only; apiService and context stay unset until injected.
  public static FilterAdapter newInstance() {
    return new FilterAdapter();
  }
}
