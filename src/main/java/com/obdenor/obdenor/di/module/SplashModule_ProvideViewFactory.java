/*
 * Supplies the SplashScreen from SplashModule's provideView method, passing through the static
 * provideView helper, which rejects a null result.
 */
package com.obdenor.obdenor.di.module;

import com.obdenor.obdenor.module.splash.SplashScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashModule_ProvideViewFactory implements Factory<SplashScreen> {
  private final SplashModule module;

  public SplashModule_ProvideViewFactory(SplashModule module) {
    this.module = module;
  }

  @Override
  public SplashScreen get() {
    return provideView(module);
  }

  public static SplashModule_ProvideViewFactory create(SplashModule module) {
    return new SplashModule_ProvideViewFactory(module);
  }

  /**
   * Being in the same package lets this call reach provideView, which the module declares without
   * public access.
   */
  public static SplashScreen provideView(SplashModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
