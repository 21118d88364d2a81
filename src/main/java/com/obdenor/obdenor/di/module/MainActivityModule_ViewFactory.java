/*
 * Supplies the MainActivityView held by MainActivityModule. get and the static view helper both
 * return the module's stored view after a null check.
 */
package com.obdenor.obdenor.di.module;

import com.obdenor.obdenor.mvp.view.MainActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ViewFactory implements Factory<MainActivityView> {
  private final MainActivityModule module;

  public MainActivityModule_ViewFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override
  public MainActivityView get() {
    return view(module);
  }

  public static MainActivityModule_ViewFactory create(MainActivityModule module) {
    return new MainActivityModule_ViewFactory(module);
  }

  public static MainActivityView view(MainActivityModule instance) {
    // Fails with a NullPointerException when the module was constructed with a null view.
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
