/*
 * Provides DistrictApiService instances through Dagger's Factory contract; get() pulls a Retrofit
 * from retrofitProvider and passes it to ApiModule.createDistrictApiService via the static helper.
 */
package com.obdenor.obdenor.di.module;

import com.obdenor.obdenor.api.DistrictApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideCityApiServiceFactory implements Factory<DistrictApiService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideCityApiServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ApiModule_ProvideCityApiServiceFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideCityApiServiceFactory(module, retrofitProvider);
  }

  /**
   * Named for cities but returns the DistrictApiService built by createDistrictApiService;
   * renaming that module method means updating this call too.
   */
  public static DistrictApiService provideCityApiService(ApiModule instance, Retrofit retrofit) {
    // A null from the module fails fast as NullPointerException.
    return Preconditions.checkNotNull(instance.createDistrictApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DistrictApiService get() {
    return provideCityApiService(module, retrofitProvider.get());
  }
}
