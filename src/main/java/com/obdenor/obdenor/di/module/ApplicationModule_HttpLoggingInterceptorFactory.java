/*
 * Supplies the HttpLoggingInterceptor built by ApplicationModule. get and the static helper both
 * end in the module's httpLoggingInterceptor method, wrapped in a null check.
 */
package com.obdenor.obdenor.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class ApplicationModule_HttpLoggingInterceptorFactory
    implements Factory<HttpLoggingInterceptor> {
  private final ApplicationModule module;

  public ApplicationModule_HttpLoggingInterceptorFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return httpLoggingInterceptor(module);
  }

  public static ApplicationModule_HttpLoggingInterceptorFactory create(ApplicationModule module) {
    return new ApplicationModule_HttpLoggingInterceptorFactory(module);
  }

  /**
   * Static, so a caller holding only the module can get the interceptor without creating a
   * factory; a null result from the module raises a NullPointerException here.
   */
  public static HttpLoggingInterceptor httpLoggingInterceptor(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.httpLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
