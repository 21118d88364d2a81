/*
 * Lets Dagger obtain HadisApiService by calling ApiModule.createHadisApiService with a Retrofit
 * read from retrofitProvider at each get().
 */
package com.obdenor.obdenor.di.module;

import com.obdenor.obdenor.api.HadisApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideHadisApiServiceFactory implements Factory<HadisApiService> {
  /**
   * Module instance whose createHadisApiService performs the retrofit.create call.
   */
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideHadisApiServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ApiModule_ProvideHadisApiServiceFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideHadisApiServiceFactory(module, retrofitProvider);
  }

  /**
   * Also callable directly with an explicit module and Retrofit; throws NullPointerException with
   * the given message if the module returns null.
   */
  public static HadisApiService provideHadisApiService(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.createHadisApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public HadisApiService get() {
    // The Retrofit is resolved first, so a failure in that provider surfaces before the module is
    // touched.
    return provideHadisApiService(module, retrofitProvider.get());
  }
}
