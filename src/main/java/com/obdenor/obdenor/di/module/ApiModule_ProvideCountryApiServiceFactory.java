/*
 * Turns ApiModule.createCountryApiService into a Factory<CountryApiService>: the module and a
 * Retrofit provider are fixed at construction, and each get() combines them into a fresh call.
 */
package com.obdenor.obdenor.di.module;

import com.obdenor.obdenor.api.CountryApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideCountryApiServiceFactory implements Factory<CountryApiService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideCountryApiServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Mirrors the constructor; neither argument is null-checked here, so a null module only fails
   * later inside get().
   */
  public static ApiModule_ProvideCountryApiServiceFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideCountryApiServiceFactory(module, retrofitProvider);
  }

  public static CountryApiService provideCountryApiService(ApiModule instance, Retrofit retrofit) {
    // Rejects a null service with NullPointerException.
    return Preconditions.checkNotNull(instance.createCountryApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CountryApiService get() {
    return provideCountryApiService(module, retrofitProvider.get());
  }
}
