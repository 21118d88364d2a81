/*
 * Adapts ApiModule.createLanguageApiService to Factory<LanguageApiService>: the factory keeps the
 * module and a Retrofit provider, and get() joins them through the static
 * provideLanguageApiService.
 */
package com.obdenor.obdenor.di.module;

import com.obdenor.obdenor.api.LanguageApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideLanguageApiServiceFactory implements Factory<LanguageApiService> {
  private final ApiModule module;

  /**
   * Read on every get(), so the Retrofit used is whatever this provider returns at call time.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideLanguageApiServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ApiModule_ProvideLanguageApiServiceFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideLanguageApiServiceFactory(module, retrofitProvider);
  }

  public static LanguageApiService provideLanguageApiService(ApiModule instance, Retrofit retrofit) {
    // A null result is rejected with NullPointerException and the given message.
    return Preconditions.checkNotNull(instance.createLanguageApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LanguageApiService get() {
    return provideLanguageApiService(module, retrofitProvider.get());
  }
}
