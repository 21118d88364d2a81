/*
 * Builds HomePageDbPresenter instances for Dagger. It holds one Provider per dependency, and get()
 * creates the presenter with its no-argument constructor, then fills its fields one by one from
 * those providers. The view goes in through the base presenter's injector. The database, the five
 * API services, the auth service and the Android Context go in through the static setters of
 * HomePageDbPresenter_MembersInjector, so both classes must agree on which fields exist. Each
 * get() call asks every provider once, so the providers decide whether a dependency is shared or
 * fresh.
 */
package com.obdenor.obdenor.mvp.presenter;

import android.content.Context;

import com.obdenor.obdenor.api.ArkaYaziApiService;
import com.obdenor.obdenor.api.HadisApiService;
import com.obdenor.obdenor.api.HijriApiService;
import com.obdenor.obdenor.api.HistoryTodayApiService;
import com.obdenor.obdenor.api.PrayTimeApiService;
import com.obdenor.obdenor.auth.AuthService;
import com.obdenor.obdenor.base.BasePresenter_MembersInjector;
import com.obdenor.obdenor.mvp.view.MainActivityView;
import com.squareup.sqlbrite2.BriteDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Meets Dagger's Factory contract, in which get() returns a presenter whose injectable fields are
 * all set.
 */
public final class HomePageDbPresenter_Factory implements Factory<HomePageDbPresenter> {
  private final Provider<MainActivityView> mViewProvider;

  private final Provider<BriteDatabase> dbProvider;

  private final Provider<ArkaYaziApiService> arkaYaziApiServiceProvider;

  private final Provider<HijriApiService> hijriApiServiceProvider;

  private final Provider<HadisApiService> hadisApiServiceProvider;

  private final Provider<PrayTimeApiService> prayTimeApiServiceProvider;

  private final Provider<HistoryTodayApiService> historyTodayApiServiceProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<Context> contextProvider;

  /**
   * Only stores the providers; nothing is resolved until get() runs, so building the factory never
   * creates any dependency.
   */
  public HomePageDbPresenter_Factory(Provider<MainActivityView> mViewProvider,
      Provider<BriteDatabase> dbProvider, Provider<ArkaYaziApiService> arkaYaziApiServiceProvider,
      Provider<HijriApiService> hijriApiServiceProvider,
      Provider<HadisApiService> hadisApiServiceProvider,
      Provider<PrayTimeApiService> prayTimeApiServiceProvider,
      Provider<HistoryTodayApiService> historyTodayApiServiceProvider,
      Provider<AuthService> authServiceProvider, Provider<Context> contextProvider) {
    this.mViewProvider = mViewProvider;
    this.dbProvider = dbProvider;
    this.arkaYaziApiServiceProvider = arkaYaziApiServiceProvider;
    this.hijriApiServiceProvider = hijriApiServiceProvider;
    this.hadisApiServiceProvider = hadisApiServiceProvider;
    this.prayTimeApiServiceProvider = prayTimeApiServiceProvider;
    this.historyTodayApiServiceProvider = historyTodayApiServiceProvider;
    this.authServiceProvider = authServiceProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Forwards all nine providers to the constructor in the same order.
   */
  public static HomePageDbPresenter_Factory create(
      Provider<MainActivityView> mViewProvider,
      Provider<BriteDatabase> dbProvider,
      Provider<ArkaYaziApiService> arkaYaziApiServiceProvider,
      Provider<HijriApiService> hijriApiServiceProvider,
      Provider<HadisApiService> hadisApiServiceProvider,
      Provider<PrayTimeApiService> prayTimeApiServiceProvider,
      Provider<HistoryTodayApiService> historyTodayApiServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<Context> contextProvider) {
    return new HomePageDbPresenter_Factory(mViewProvider, dbProvider, arkaYaziApiServiceProvider, hijriApiServiceProvider, hadisApiServiceProvider, prayTimeApiServiceProvider, historyTodayApiServiceProvider, authServiceProvider, contextProvider);
  }

  /**
   * Calls only the no-argument constructor, so every injected field of the returned presenter is
   * still null until the injectors run.
   */
  public static HomePageDbPresenter newInstance() {
    return new HomePageDbPresenter();
  }

  @Override
  public HomePageDbPresenter get() {
    HomePageDbPresenter instance = newInstance();
    // The base-class view is set before the fields HomePageDbPresenter declares itself, and all
    // nine are filled by the time the instance is returned.
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    HomePageDbPresenter_MembersInjector.injectDb(instance, dbProvider.get());
    HomePageDbPresenter_MembersInjector.injectArkaYaziApiService(instance, arkaYaziApiServiceProvider.get());
    HomePageDbPresenter_MembersInjector.injectHijriApiService(instance, hijriApiServiceProvider.get());
    HomePageDbPresenter_MembersInjector.injectHadisApiService(instance, hadisApiServiceProvider.get());
    HomePageDbPresenter_MembersInjector.injectPrayTimeApiService(instance, prayTimeApiServiceProvider.get());
    HomePageDbPresenter_MembersInjector.injectHistoryTodayApiService(instance, historyTodayApiServiceProvider.get());
    HomePageDbPresenter_MembersInjector.injectAuthService(instance, authServiceProvider.get());
    HomePageDbPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }
}
