/*
 * Supplies the RxJava2CallAdapterFactory from ApplicationModule. get routes through the static
 * rxJavaCallAdapterFactory helper, which calls the module and throws a NullPointerException if it
 * returns null.
 */
package com.obdenor.obdenor.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class ApplicationModule_RxJavaCallAdapterFactoryFactory
    implements Factory<RxJava2CallAdapterFactory> {
  private final ApplicationModule module;

  public ApplicationModule_RxJavaCallAdapterFactoryFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public RxJava2CallAdapterFactory get() {
    return rxJavaCallAdapterFactory(module);
  }

  /**
   * Only the module reference is kept, so each later get asks the module again instead of reusing
   * an earlier result.
   */
  public static ApplicationModule_RxJavaCallAdapterFactoryFactory create(
      ApplicationModule module) {
    return new ApplicationModule_RxJavaCallAdapterFactoryFactory(module);
  }

  public static RxJava2CallAdapterFactory rxJavaCallAdapterFactory(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.rxJavaCallAdapterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
