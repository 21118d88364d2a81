/*
 * Builds a wired SplashPresenter: get() calls the no-argument constructor through newInstance,
 * then writes the view into the base presenter and the three service fields from their providers.
 * Every get() call makes a new presenter and asks each provider again.
 */
package com.obdenor.obdenor.module.splash;

import com.obdenor.obdenor.api.HijriApiService;
import com.obdenor.obdenor.api.PrayTimeApiService;
import com.obdenor.obdenor.auth.AuthService;
import com.obdenor.obdenor.base.BasePresenter_MembersInjector;
import com.obdenor.obdenor.mvp.view.MainActivityView;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  // Providers are kept rather than values, so each built presenter receives its dependencies when
  // it is built.
  private final Provider<MainActivityView> mViewProvider;

  private final Provider<PrayTimeApiService> prayTimeApiProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<HijriApiService> hijriServiceProvider;

  public SplashPresenter_Factory(Provider<MainActivityView> mViewProvider,
      Provider<PrayTimeApiService> prayTimeApiProvider,
      Provider<AuthService> authServiceProvider, Provider<HijriApiService> hijriServiceProvider) {
    this.mViewProvider = mViewProvider;
    this.prayTimeApiProvider = prayTimeApiProvider;
    this.authServiceProvider = authServiceProvider;
    this.hijriServiceProvider = hijriServiceProvider;
  }

  @Override
  public SplashPresenter get() {
    SplashPresenter instance = newInstance();
    // The view field is set through BasePresenter's injector, then the services are set through
    // SplashPresenter's own setters.
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    SplashPresenter_MembersInjector.injectPrayTimeApi(instance, prayTimeApiProvider.get());
    SplashPresenter_MembersInjector.injectAuthService(instance, authServiceProvider.get());
    SplashPresenter_MembersInjector.injectHijriService(instance, hijriServiceProvider.get());
    return instance;
  }

  public static SplashPresenter_Factory create(Provider<MainActivityView> mViewProvider,
      Provider<PrayTimeApiService> prayTimeApiProvider,
      Provider<AuthService> authServiceProvider, Provider<HijriApiService> hijriServiceProvider) {
    return new SplashPresenter_Factory(mViewProvider, prayTimeApiProvider, authServiceProvider, hijriServiceProvider);
  }

  // Creates the presenter without injection; its three service fields stay null until they are
  // set.
  public static SplashPresenter newInstance() {
    return new SplashPresenter();
  }
}
