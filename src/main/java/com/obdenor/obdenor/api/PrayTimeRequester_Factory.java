/*
 * Dagger factory for PrayTimeRequester: create wraps a provider of PrayTimeApiService, and each
 * get call asks that provider for a service and builds a new requester through newInstance, so
 * this factory caches no requester.
 */
package com.obdenor.obdenor.api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrayTimeRequester_Factory implements Factory<PrayTimeRequester> {
  private final Provider<PrayTimeApiService> apiServiceProvider;

  public PrayTimeRequester_Factory(Provider<PrayTimeApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PrayTimeRequester get() {
    return newInstance(apiServiceProvider.get());
  }

  public static PrayTimeRequester_Factory create(Provider<PrayTimeApiService> apiServiceProvider) {
    return new PrayTimeRequester_Factory(apiServiceProvider);
  }

  public static PrayTimeRequester newInstance(PrayTimeApiService apiSrv) {
    return new PrayTimeRequester(apiSrv);
  }
}
