/*
 * Injects the view and the three service fields into a SplashPresenter that already exists.
 * injectMembers takes one value from each provider and writes it, the view through BasePresenter's
 * injector and the services through the static setters below. The factory also calls these setters
 * directly. They assign the presenter's package-visible fields, so those @Inject fields must stay
 * accessible from this package.
 */
package com.obdenor.obdenor.module.splash;

import com.obdenor.obdenor.api.HijriApiService;
import com.obdenor.obdenor.api.PrayTimeApiService;
import com.obdenor.obdenor.auth.AuthService;
import com.obdenor.obdenor.base.BasePresenter_MembersInjector;
import com.obdenor.obdenor.mvp.view.MainActivityView;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashPresenter_MembersInjector implements MembersInjector<SplashPresenter> {
  // Each provider is asked for a value every time injectMembers runs, not once when this injector
  // is built.
  private final Provider<MainActivityView> mViewProvider;

  private final Provider<PrayTimeApiService> prayTimeApiProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<HijriApiService> hijriServiceProvider;

  public SplashPresenter_MembersInjector(Provider<MainActivityView> mViewProvider,
      Provider<PrayTimeApiService> prayTimeApiProvider,
      Provider<AuthService> authServiceProvider, Provider<HijriApiService> hijriServiceProvider) {
    this.mViewProvider = mViewProvider;
    this.prayTimeApiProvider = prayTimeApiProvider;
    this.authServiceProvider = authServiceProvider;
    this.hijriServiceProvider = hijriServiceProvider;
  }

  public static MembersInjector<SplashPresenter> create(
      Provider<MainActivityView> mViewProvider, Provider<PrayTimeApiService> prayTimeApiProvider,
      Provider<AuthService> authServiceProvider, Provider<HijriApiService> hijriServiceProvider) {
    return new SplashPresenter_MembersInjector(mViewProvider, prayTimeApiProvider, authServiceProvider, hijriServiceProvider);
  }

  @Override
  public void injectMembers(SplashPresenter instance) {
    // Same order as the factory: the view first, then the services.
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    injectPrayTimeApi(instance, prayTimeApiProvider.get());
    injectAuthService(instance, authServiceProvider.get());
    injectHijriService(instance, hijriServiceProvider.get());
  }

  // The annotation names the field this setter writes; the assignment replaces any earlier value.
  @InjectedFieldSignature("com.obdenor.obdenor.module.splash.SplashPresenter.prayTimeApi")
  public static void injectPrayTimeApi(SplashPresenter instance, PrayTimeApiService prayTimeApi) {
    instance.prayTimeApi = prayTimeApi;
  }

  @InjectedFieldSignature("com.obdenor.obdenor.module.splash.SplashPresenter.authService")
  public static void injectAuthService(SplashPresenter instance, AuthService authService) {
    instance.authService = authService;
  }

  @InjectedFieldSignature("com.obdenor.obdenor.module.splash.SplashPresenter.hijriService")
  public static void injectHijriService(SplashPresenter instance, HijriApiService hijriService) {
    instance.hijriService = hijriService;
  }
}
