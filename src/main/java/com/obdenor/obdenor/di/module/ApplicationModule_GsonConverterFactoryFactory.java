/*
 * Supplies the GsonConverterFactory that ApplicationModule builds. get delegates to the static
 * gsonConverterFactory helper, which calls the module's method and throws if that method returns
 * null, so callers never receive a null converter factory.
 */
package com.obdenor.obdenor.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.gson.GsonConverterFactory;

public final class ApplicationModule_GsonConverterFactoryFactory
    implements Factory<GsonConverterFactory> {
  private final ApplicationModule module;

  public ApplicationModule_GsonConverterFactoryFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public GsonConverterFactory get() {
    return gsonConverterFactory(module);
  }

  public static ApplicationModule_GsonConverterFactoryFactory create(ApplicationModule module) {
    return new ApplicationModule_GsonConverterFactoryFactory(module);
  }

  public static GsonConverterFactory gsonConverterFactory(ApplicationModule instance) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message when the
    // module returns null.
    return Preconditions.checkNotNull(instance.gsonConverterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
