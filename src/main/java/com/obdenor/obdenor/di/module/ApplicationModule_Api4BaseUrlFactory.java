/*
 * Supplies the String from ApplicationModule.api4BaseUrl() to Dagger as a Factory<String>, calling
 * the module again on every get().
 */
package com.obdenor.obdenor.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_Api4BaseUrlFactory implements Factory<String> {
  private final ApplicationModule module;

  public ApplicationModule_Api4BaseUrlFactory(ApplicationModule module) {
    this.module = module;
  }

  public static String api4BaseUrl(ApplicationModule instance) {
    // A null base URL is refused with NullPointerException and the given message.
    return Preconditions.checkNotNull(instance.api4BaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_Api4BaseUrlFactory create(ApplicationModule module) {
    return new ApplicationModule_Api4BaseUrlFactory(module);
  }

  @Override
  public String get() {
    return api4BaseUrl(module);
  }
}
