/*
 * Serves HistoryTodayApiService to Dagger: get() retrieves a Retrofit from retrofitProvider, and
 * the static provideHistoryTodayApiService passes it to ApiModule.createHistoryTodayApiService.
 */
package com.obdenor.obdenor.di.module;

import com.obdenor.obdenor.api.HistoryTodayApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideHistoryTodayApiServiceFactory implements Factory<HistoryTodayApiService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Just stores both collaborators; no work or validation happens until get().
   */
  public ApiModule_ProvideHistoryTodayApiServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ApiModule_ProvideHistoryTodayApiServiceFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideHistoryTodayApiServiceFactory(module, retrofitProvider);
  }

  /**
   * Null-checks the module's result, throwing NullPointerException with the given message instead
   * of returning null.
   */
  public static HistoryTodayApiService provideHistoryTodayApiService(ApiModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.createHistoryTodayApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public HistoryTodayApiService get() {
    // Each call repeats the module call; this class keeps no service instance of its own.
    return provideHistoryTodayApiService(module, retrofitProvider.get());
  }
}
