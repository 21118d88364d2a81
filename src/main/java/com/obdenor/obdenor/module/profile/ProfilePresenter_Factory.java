/*
 * Builds ProfilePresenter for Dagger: get constructs it, then injects mView through
 * BasePresenter_MembersInjector and authService through ProfilePresenter_MembersInjector.
 */
package com.obdenor.obdenor.module.profile;

import com.obdenor.obdenor.auth.AuthService;
import com.obdenor.obdenor.base.BasePresenter_MembersInjector;
import com.obdenor.obdenor.mvp.view.MainActivityView;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  private final Provider<MainActivityView> mViewProvider;

  private final Provider<AuthService> authServiceProvider;

  public ProfilePresenter_Factory(Provider<MainActivityView> mViewProvider,
      Provider<AuthService> authServiceProvider) {
    this.mViewProvider = mViewProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public ProfilePresenter get() {
    ProfilePresenter instance = newInstance();
    // The base class field is set before the subclass field, and each get call asks both providers
    // again.
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    ProfilePresenter_MembersInjector.injectAuthService(instance, authServiceProvider.get());
    return instance;
  }

  public static ProfilePresenter_Factory create(Provider<MainActivityView> mViewProvider,
      Provider<AuthService> authServiceProvider) {
    return new ProfilePresenter_Factory(mViewProvider, authServiceProvider);
  }

  // Returns a presenter with no fields injected; mView and authService stay unset.
  public static ProfilePresenter newInstance() {
    return new ProfilePresenter();
  }
}
