/*
 * Fills the injectable fields of an existing SettingPresenter. injectMembers writes the inherited
 * view through BasePresenter_MembersInjector, then sets homePageDbPresenter and context through
 * this class's static setters, which SettingPresenter_Factory calls as well. Each call resolves
 * all three providers again.
 */
package com.obdenor.obdenor.mvp.presenter;

import android.content.Context;

import com.obdenor.obdenor.base.BasePresenter_MembersInjector;
import com.obdenor.obdenor.mvp.view.MainActivityView;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Keeps providers rather than values, so one injector can serve many presenter instances.
 */
public final class SettingPresenter_MembersInjector implements MembersInjector<SettingPresenter> {
  private final Provider<MainActivityView> mViewProvider;

  private final Provider<HomePageDbPresenter> homePageDbPresenterProvider;

  private final Provider<Context> contextProvider;

  public SettingPresenter_MembersInjector(Provider<MainActivityView> mViewProvider,
      Provider<HomePageDbPresenter> homePageDbPresenterProvider,
      Provider<Context> contextProvider) {
    this.mViewProvider = mViewProvider;
    this.homePageDbPresenterProvider = homePageDbPresenterProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<SettingPresenter> create(
      Provider<MainActivityView> mViewProvider,
      Provider<HomePageDbPresenter> homePageDbPresenterProvider,
      Provider<Context> contextProvider) {
    return new SettingPresenter_MembersInjector(mViewProvider, homePageDbPresenterProvider, contextProvider);
  }

  @Override
  public void injectMembers(SettingPresenter instance) {
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    // Asking this provider may construct and inject a whole HomePageDbPresenter, with its database
    // and service dependencies, before the field is set.
    injectHomePageDbPresenter(instance, homePageDbPresenterProvider.get());
    injectContext(instance, contextProvider.get());
  }

  /**
   * The string must name the exact field, and the setter writes that field directly, so the field
   * must stay visible to this package.
   */
  @InjectedFieldSignature("com.obdenor.obdenor.mvp.presenter.SettingPresenter.homePageDbPresenter")
  public static void injectHomePageDbPresenter(SettingPresenter instance,
      HomePageDbPresenter homePageDbPresenter) {
    instance.homePageDbPresenter = homePageDbPresenter;
  }

  @InjectedFieldSignature("com.obdenor.obdenor.mvp.presenter.SettingPresenter.context")
  public static void injectContext(SettingPresenter instance, Context context) {
    instance.context = context;
  }
}
