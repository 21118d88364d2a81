/*
 * Supplies a SplashScreen through SplashModule's locationActivity method. get forwards to the
 * static helper, which calls the module and throws if the result is null.
 */
package com.obdenor.obdenor.di.module;

import com.obdenor.obdenor.module.splash.SplashScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashModule_LocationActivityFactory implements Factory<SplashScreen> {
  private final SplashModule module;

  public SplashModule_LocationActivityFactory(SplashModule module) {
    this.module = module;
  }

  @Override
  public SplashScreen get() {
    return locationActivity(module);
  }

  public static SplashModule_LocationActivityFactory create(SplashModule module) {
    return new SplashModule_LocationActivityFactory(module);
  }

  public static SplashScreen locationActivity(SplashModule instance) {
    // For the same module this yields the same object as SplashModule_ProvideViewFactory, since
    // both module methods return its stored view.
    return Preconditions.checkNotNull(instance.locationActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
