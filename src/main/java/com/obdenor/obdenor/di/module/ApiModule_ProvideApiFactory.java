/*
 * Adapts ApiModule.createApi to Dagger's Factory interface so a component can obtain Api instances
 * on demand; get() fetches a Retrofit from retrofitProvider and hands it to the static provideApi.
 */
package com.obdenor.obdenor.di.module;

import com.obdenor.obdenor.network.Api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideApiFactory implements Factory<Api> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ApiModule_ProvideApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideApiFactory(module, retrofitProvider);
  }

  /**
   * Throws NullPointerException with the given message if createApi returns null, so a null never
   * reaches an injection site.
   */
  public static Api provideApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.createApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Api get() {
    return provideApi(module, retrofitProvider.get());
  }
}
