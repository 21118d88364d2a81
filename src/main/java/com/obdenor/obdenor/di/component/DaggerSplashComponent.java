/*
 * Implements SplashComponent for Dagger through a builder: callers take a Builder from builder(),
 * must supply an ApplicationComponent, may pass a SplashModule, and then call build().
 */
package com.obdenor.obdenor.di.component;

import com.obdenor.obdenor.di.module.SplashModule;
import com.obdenor.obdenor.module.splash.SplashScreen;

import dagger.internal.Preconditions;

public final class DaggerSplashComponent implements SplashComponent {
  private DaggerSplashComponent(ApplicationComponent applicationComponentParam) {

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("deprecation")
  @Override
  public void inject(SplashScreen activity) {
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Null is rejected here with NullPointerException, so the only unset state build() can meet
      // is this field never having been assigned.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Deprecated
    public Builder splashModule(SplashModule splashModule) {
      // The module is only null-checked and is not stored.
      Preconditions.checkNotNull(splashModule);
      return this;
    }

    public SplashComponent build() {
      // Throws IllegalStateException when applicationComponent() was never called on this builder.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerSplashComponent(applicationComponent);
    }
  }
}
