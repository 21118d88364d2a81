/*
 * Assembles the Retrofit instance from ApplicationModule, combining an OkHttpClient, a base URL
 * string, a Gson converter factory and an RxJava2 call adapter factory. Each input comes from its
 * own provider, so this factory sits at the end of a chain: resolving a Retrofit asks the client
 * provider, which in turn resolves the interceptor and cache. The static retrofit helper forwards
 * the four values to the module and rejects a null result.
 */
package com.obdenor.obdenor.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApplicationModule_RetrofitFactory implements Factory<Retrofit> {
  private final ApplicationModule module;

  private final Provider<OkHttpClient> clientProvider;

  /**
   * Provider of the base URL string that is handed unchanged to the module's retrofit method.
   */
  private final Provider<String> api4BaseUrlProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  private final Provider<RxJava2CallAdapterFactory> rxJavaCallAdapterFactoryProvider;

  public ApplicationModule_RetrofitFactory(
      ApplicationModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<String> api4BaseUrlProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<RxJava2CallAdapterFactory> rxJavaCallAdapterFactoryProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.api4BaseUrlProvider = api4BaseUrlProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    this.rxJavaCallAdapterFactoryProvider = rxJavaCallAdapterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments are resolved left to right, so the client provider, and with it the interceptor
    // and cache, is asked before the URL, converter and adapter providers.
    return retrofit(module, clientProvider.get(), api4BaseUrlProvider.get(), gsonConverterFactoryProvider.get(), rxJavaCallAdapterFactoryProvider.get());
  }

  public static ApplicationModule_RetrofitFactory create(
      ApplicationModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<String> api4BaseUrlProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<RxJava2CallAdapterFactory> rxJavaCallAdapterFactoryProvider) {
    return new ApplicationModule_RetrofitFactory(module, clientProvider, api4BaseUrlProvider, gsonConverterFactoryProvider, rxJavaCallAdapterFactoryProvider);
  }

  public static Retrofit retrofit(
      ApplicationModule instance,
      OkHttpClient client,
      String api4BaseUrl,
      GsonConverterFactory gsonConverterFactory,
      RxJava2CallAdapterFactory rxJavaCallAdapterFactory) {
    return Preconditions.checkNotNull(instance.retrofit(client, api4BaseUrl, gsonConverterFactory, rxJavaCallAdapterFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
