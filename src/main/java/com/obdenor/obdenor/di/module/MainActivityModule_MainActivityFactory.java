/*
 * Supplies the MainActivity bound by MainActivityModule. get forwards to the static mainActivity
 * helper, which calls the module's cast of its stored view and throws if that yields null.
 */
package com.obdenor.obdenor.di.module;

import com.obdenor.obdenor.MainActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_MainActivityFactory implements Factory<MainActivity> {
  private final MainActivityModule module;

  public MainActivityModule_MainActivityFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override
  public MainActivity get() {
    return mainActivity(module);
  }

  public static MainActivityModule_MainActivityFactory create(MainActivityModule module) {
    return new MainActivityModule_MainActivityFactory(module);
  }

  public static MainActivity mainActivity(MainActivityModule instance) {
    // A null view passed to the module's constructor surfaces here as a NullPointerException.
    return Preconditions.checkNotNull(instance.mainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
