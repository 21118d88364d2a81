/*
 * Wraps ApiModule.createInformationApiService so Dagger can request InformationApiService through
 * the Factory interface, with the Retrofit arriving from a Provider each time get() is invoked.
 */
package com.obdenor.obdenor.di.module;

import com.obdenor.obdenor.api.InformationApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideInformationApiServiceFactory implements Factory<InformationApiService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideInformationApiServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Same as calling the public constructor; both store their arguments without checking them.
   */
  public static ApiModule_ProvideInformationApiServiceFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideInformationApiServiceFactory(module, retrofitProvider);
  }

  public static InformationApiService provideInformationApiService(ApiModule instance,
      Retrofit retrofit) {
    // If the module returns null, this throws NullPointerException rather than passing null on.
    return Preconditions.checkNotNull(instance.createInformationApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public InformationApiService get() {
    // Nothing is cached between calls.
    return provideInformationApiService(module, retrofitProvider.get());
  }
}
