/*
 * Supplies ArkaYaziApiService objects to Dagger by delegating to
 * ApiModule.createArkaYaziApiService with a Retrofit taken from the wrapped provider.
 */
package com.obdenor.obdenor.di.module;

import com.obdenor.obdenor.api.ArkaYaziApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideArkaYaziApiServiceFactory implements Factory<ArkaYaziApiService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideArkaYaziApiServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ApiModule_ProvideArkaYaziApiServiceFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideArkaYaziApiServiceFactory(module, retrofitProvider);
  }

  /**
   * Static entry point usable without a factory instance; it rejects a null result from the module
   * with NullPointerException.
   */
  public static ArkaYaziApiService provideArkaYaziApiService(ApiModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.createArkaYaziApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ArkaYaziApiService get() {
    // No caching happens here: every get() call reads retrofitProvider anew and calls the module
    // method again.
    return provideArkaYaziApiService(module, retrofitProvider.get());
  }
}
