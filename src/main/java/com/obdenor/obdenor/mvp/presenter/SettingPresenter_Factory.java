/*
 * Creates SettingPresenter instances for Dagger. get() calls the empty constructor, then sets the
 * inherited view, the HomePageDbPresenter field and the Context field from their providers. The
 * HomePageDbPresenter comes from its own provider, so building a SettingPresenter also builds or
 * fetches a fully injected HomePageDbPresenter with all its dependencies.
 */
package com.obdenor.obdenor.mvp.presenter;

import android.content.Context;

import com.obdenor.obdenor.base.BasePresenter_MembersInjector;
import com.obdenor.obdenor.mvp.view.MainActivityView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
  private final Provider<MainActivityView> mViewProvider;

  private final Provider<HomePageDbPresenter> homePageDbPresenterProvider;

  private final Provider<Context> contextProvider;

  public SettingPresenter_Factory(Provider<MainActivityView> mViewProvider,
      Provider<HomePageDbPresenter> homePageDbPresenterProvider,
      Provider<Context> contextProvider) {
    this.mViewProvider = mViewProvider;
    this.homePageDbPresenterProvider = homePageDbPresenterProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Forwards the three providers to the constructor unchanged; no dependency is resolved yet.
   */
  public static SettingPresenter_Factory create(Provider<MainActivityView> mViewProvider,
      Provider<HomePageDbPresenter> homePageDbPresenterProvider,
      Provider<Context> contextProvider) {
    return new SettingPresenter_Factory(mViewProvider, homePageDbPresenterProvider, contextProvider);
  }

  public static SettingPresenter newInstance() {
    return new SettingPresenter();
  }

  @Override
  public SettingPresenter get() {
    SettingPresenter instance = newInstance();
    // Sets the base-class view first, then the two fields SettingPresenter declares.
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    SettingPresenter_MembersInjector.injectHomePageDbPresenter(instance, homePageDbPresenterProvider.get());
    SettingPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }
}
