/*
 * Bridges ApiModule.createHijriApiService into Dagger's Factory<HijriApiService>; the component
 * calls get(), which supplies a Retrofit and returns the proxy the module builds.
 */
package com.obdenor.obdenor.di.module;

import com.obdenor.obdenor.api.HijriApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideHijriApiServiceFactory implements Factory<HijriApiService> {
  private final ApiModule module;

  /**
   * Held as a Provider rather than a Retrofit value, so the Retrofit is looked up at get() time,
   * not when the factory is built.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideHijriApiServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ApiModule_ProvideHijriApiServiceFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideHijriApiServiceFactory(module, retrofitProvider);
  }

  public static HijriApiService provideHijriApiService(ApiModule instance, Retrofit retrofit) {
    // Throws NullPointerException if the module yields null.
    return Preconditions.checkNotNull(instance.createHijriApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public HijriApiService get() {
    return provideHijriApiService(module, retrofitProvider.get());
  }
}
