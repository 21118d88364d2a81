/*
 * Sets FilterAdapter's apiService and context fields after construction, for Dagger. injectMembers
 * takes one value from each provider and passes it to the two static setters, which
 * FilterAdapter_Factory also calls directly.
 */
package com.obdenor.obdenor.module.location.adapter;

import android.content.Context;

import com.obdenor.obdenor.api.DistrictApiService;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FilterAdapter_MembersInjector implements MembersInjector<FilterAdapter> {
  private final Provider<DistrictApiService> apiServiceProvider;

  private final Provider<Context> contextProvider;

  public FilterAdapter_MembersInjector(Provider<DistrictApiService> apiServiceProvider,
      Provider<Context> contextProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<FilterAdapter> create(
      Provider<DistrictApiService> apiServiceProvider, Provider<Context> contextProvider) {
    return new FilterAdapter_MembersInjector(apiServiceProvider, contextProvider);
  }

  @Override
  public void injectMembers(FilterAdapter instance) {
    // apiService is set before context, but neither setter reads the other field, so the order
    // carries no dependency.
    injectApiService(instance, apiServiceProvider.get());
    injectContext(instance, contextProvider.get());
  }

  // The setters assign the fields directly, so those fields must stay reachable from this package
  // and cannot be private.
  @InjectedFieldSignature("com.obdenor.obdenor.module.location.adapter.FilterAdapter.apiService")
  public static void injectApiService(FilterAdapter instance, DistrictApiService apiService) {
    instance.apiService = apiService;
  }

  @InjectedFieldSignature("com.obdenor.obdenor.module.location.adapter.FilterAdapter.context")
  public static void injectContext(FilterAdapter instance, Context context) {
    instance.context = context;
  }
}
