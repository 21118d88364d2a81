/*
 * Wraps ApiModule.createAuthService as a Factory<AuthService>, feeding it a Retrofit drawn from
 * retrofitProvider whenever get() runs.
 */
package com.obdenor.obdenor.di.module;

import com.obdenor.obdenor.auth.AuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideAuthApiServiceFactory implements Factory<AuthService> {
  private final ApiModule module;

  /**
   * Queried on every get(), so the scoping of the Retrofit binding decides whether successive
   * calls share one Retrofit.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideAuthApiServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ApiModule_ProvideAuthApiServiceFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideAuthApiServiceFactory(module, retrofitProvider);
  }

  public static AuthService provideAuthApiService(ApiModule instance, Retrofit retrofit) {
    // A null from createAuthService turns into a NullPointerException carrying the given message.
    return Preconditions.checkNotNull(instance.createAuthService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AuthService get() {
    return provideAuthApiService(module, retrofitProvider.get());
  }
}
