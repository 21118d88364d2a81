/*
 * Supplies a File to Dagger by passing a Context from contextProvider to
 * ApplicationModule.cacheFile, going through the static cacheFile helper on each get().
 */
package com.obdenor.obdenor.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class ApplicationModule_CacheFileFactory implements Factory<File> {
  private final ApplicationModule module;

  /**
   * Read on each get(), so the Context is resolved only when the File is requested.
   */
  private final Provider<Context> contextProvider;

  public ApplicationModule_CacheFileFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static File cacheFile(ApplicationModule instance, Context context) {
    // Throws NullPointerException with the given message if cacheFile returns null.
    return Preconditions.checkNotNull(instance.cacheFile(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_CacheFileFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_CacheFileFactory(module, contextProvider);
  }

  @Override
  public File get() {
    return cacheFile(module, contextProvider.get());
  }
}
