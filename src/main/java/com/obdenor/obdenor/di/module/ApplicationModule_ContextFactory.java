/*
 * Exposes ApplicationModule.context() to Dagger as a Factory<Context>; it needs no other binding,
 * so bindings that take a Context can build on it.
 */
package com.obdenor.obdenor.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ContextFactory(ApplicationModule module) {
    this.module = module;
  }

  public static Context context(ApplicationModule instance) {
    // A null Context from the module is rejected with NullPointerException.
    return Preconditions.checkNotNull(instance.context(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ContextFactory create(ApplicationModule module) {
    return new ApplicationModule_ContextFactory(module);
  }

  @Override
  public Context get() {
    return context(module);
  }
}
