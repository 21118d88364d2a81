/*
 * Makes PrayTimeApiService available to Dagger by calling ApiModule.createPrayTimeApiService with
 * a Retrofit supplied by retrofitProvider whenever get() runs.
 */
package com.obdenor.obdenor.di.module;

import com.obdenor.obdenor.api.PrayTimeApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvidePrayTimeApiServiceFactory implements Factory<PrayTimeApiService> {
  /**
   * Holder of createPrayTimeApiService; a null module is accepted here and only fails once get()
   * calls into it.
   */
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvidePrayTimeApiServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ApiModule_ProvidePrayTimeApiServiceFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidePrayTimeApiServiceFactory(module, retrofitProvider);
  }

  public static PrayTimeApiService providePrayTimeApiService(ApiModule instance, Retrofit retrofit) {
    // Throws NullPointerException with the given message instead of returning a null service.
    return Preconditions.checkNotNull(instance.createPrayTimeApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PrayTimeApiService get() {
    return providePrayTimeApiService(module, retrofitProvider.get());
  }
}
