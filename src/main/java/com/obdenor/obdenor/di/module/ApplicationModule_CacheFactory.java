/*
 * Provides an OkHttp Cache to Dagger: get() takes a File from cacheFileProvider and passes it to
 * ApplicationModule.cache through the static cache helper.
 */
package com.obdenor.obdenor.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import okhttp3.Cache;

public final class ApplicationModule_CacheFactory implements Factory<Cache> {
  private final ApplicationModule module;

  /**
   * Queried at each get(); this class keeps neither the File nor the resulting Cache.
   */
  private final Provider<File> cacheFileProvider;

  public ApplicationModule_CacheFactory(ApplicationModule module,
      Provider<File> cacheFileProvider) {
    this.module = module;
    this.cacheFileProvider = cacheFileProvider;
  }

  public static Cache cache(ApplicationModule instance, File file) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.cache(file), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_CacheFactory create(ApplicationModule module,
      Provider<File> cacheFileProvider) {
    return new ApplicationModule_CacheFactory(module, cacheFileProvider);
  }

  @Override
  public Cache get() {
    return cache(module, cacheFileProvider.get());
  }
}
