/*
 * Builds the OkHttpClient from ApplicationModule, feeding it an HttpLoggingInterceptor and a Cache
 * drawn from two injected providers. get pulls each dependency from its provider at call time and
 * hands both to the static okHttpClient helper. That helper calls the module and rejects a null
 * client.
 */
package com.obdenor.obdenor.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ApplicationModule_OkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApplicationModule module;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private final Provider<Cache> cacheProvider;

  public ApplicationModule_OkHttpClientFactory(
      ApplicationModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<Cache> cacheProvider) {
    this.module = module;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both providers are asked on every get call, so whether the interceptor and cache are shared
    // or fresh depends on how those providers are scoped.
    return okHttpClient(module, httpLoggingInterceptorProvider.get(), cacheProvider.get());
  }

  public static ApplicationModule_OkHttpClientFactory create(
      ApplicationModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<Cache> cacheProvider) {
    return new ApplicationModule_OkHttpClientFactory(module, httpLoggingInterceptorProvider, cacheProvider);
  }

  public static OkHttpClient okHttpClient(
      ApplicationModule instance, HttpLoggingInterceptor httpLoggingInterceptor, Cache cache) {
    return Preconditions.checkNotNull(instance.okHttpClient(httpLoggingInterceptor, cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
