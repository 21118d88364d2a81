/*
 * Fills the injectable fields of an HomePageDbPresenter that already exists. injectMembers pulls
 * one value from each of its nine providers and writes them in a fixed order: first the view field
 * inherited from the base presenter, then the database, the five API services, the auth service
 * and the Context. Each static inject method assigns a single field, and
 * HomePageDbPresenter_Factory calls these same methods directly, so they are the one place that
 * touches those fields. Renaming a field requires changing the matching method and its
 * InjectedFieldSignature string.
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

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Used when the presenter object already exists and only its fields need filling, unlike the
 * factory, which also constructs it.
 */
public final class HomePageDbPresenter_MembersInjector implements MembersInjector<HomePageDbPresenter> {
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
   * Keeps the providers unresolved; each injectMembers call resolves them again.
   */
  public HomePageDbPresenter_MembersInjector(Provider<MainActivityView> mViewProvider,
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
   * Returned as the MembersInjector interface, so callers depend only on injectMembers.
   */
  public static MembersInjector<HomePageDbPresenter> create(
      Provider<MainActivityView> mViewProvider,
      Provider<BriteDatabase> dbProvider,
      Provider<ArkaYaziApiService> arkaYaziApiServiceProvider,
      Provider<HijriApiService> hijriApiServiceProvider,
      Provider<HadisApiService> hadisApiServiceProvider,
      Provider<PrayTimeApiService> prayTimeApiServiceProvider,
      Provider<HistoryTodayApiService> historyTodayApiServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<Context> contextProvider) {
    return new HomePageDbPresenter_MembersInjector(mViewProvider, dbProvider, arkaYaziApiServiceProvider, hijriApiServiceProvider, hadisApiServiceProvider, prayTimeApiServiceProvider, historyTodayApiServiceProvider, authServiceProvider, contextProvider);
  }

  /**
   * Calling this twice on the same instance overwrites every field with whatever the providers
   * return on the second call.
   */
  @Override
  public void injectMembers(HomePageDbPresenter instance) {
    // The inherited view field is written through the base class's injector, because this class
    // has setters only for fields that HomePageDbPresenter declares itself.
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    injectDb(instance, dbProvider.get());
    injectArkaYaziApiService(instance, arkaYaziApiServiceProvider.get());
    injectHijriApiService(instance, hijriApiServiceProvider.get());
    injectHadisApiService(instance, hadisApiServiceProvider.get());
    injectPrayTimeApiService(instance, prayTimeApiServiceProvider.get());
    injectHistoryTodayApiService(instance, historyTodayApiServiceProvider.get());
    injectAuthService(instance, authServiceProvider.get());
    injectContext(instance, contextProvider.get());
  }

  /**
   * The annotation names the fully qualified field this setter writes, so it has to match the
   * presenter's db field exactly.
   */
  @InjectedFieldSignature("com.obdenor.obdenor.mvp.presenter.HomePageDbPresenter.db")
  public static void injectDb(HomePageDbPresenter instance, BriteDatabase db) {
    // There is no null check, so a null BriteDatabase from the provider is stored as is.
    instance.db = db;
  }

  /**
   * Each setter below is a single assignment, so the field must stay visible from this package for
   * the direct write to compile.
   */
  @InjectedFieldSignature("com.obdenor.obdenor.mvp.presenter.HomePageDbPresenter.arkaYaziApiService")
  public static void injectArkaYaziApiService(HomePageDbPresenter instance,
      ArkaYaziApiService arkaYaziApiService) {
    instance.arkaYaziApiService = arkaYaziApiService;
  }

  @InjectedFieldSignature("com.obdenor.obdenor.mvp.presenter.HomePageDbPresenter.hijriApiService")
  public static void injectHijriApiService(HomePageDbPresenter instance,
      HijriApiService hijriApiService) {
    instance.hijriApiService = hijriApiService;
  }

  @InjectedFieldSignature("com.obdenor.obdenor.mvp.presenter.HomePageDbPresenter.hadisApiService")
  public static void injectHadisApiService(HomePageDbPresenter instance,
      HadisApiService hadisApiService) {
    instance.hadisApiService = hadisApiService;
  }

  @InjectedFieldSignature("com.obdenor.obdenor.mvp.presenter.HomePageDbPresenter.prayTimeApiService")
  public static void injectPrayTimeApiService(HomePageDbPresenter instance,
      PrayTimeApiService prayTimeApiService) {
    instance.prayTimeApiService = prayTimeApiService;
  }

  @InjectedFieldSignature("com.obdenor.obdenor.mvp.presenter.HomePageDbPresenter.historyTodayApiService")
  public static void injectHistoryTodayApiService(HomePageDbPresenter instance,
      HistoryTodayApiService historyTodayApiService) {
    instance.historyTodayApiService = historyTodayApiService;
  }

  /**
   * The presenter keeps the reference it is given; it does not copy the service.
   */
  @InjectedFieldSignature("com.obdenor.obdenor.mvp.presenter.HomePageDbPresenter.authService")
  public static void injectAuthService(HomePageDbPresenter instance, AuthService authService) {
    instance.authService = authService;
  }

  /**
   * The Context reference is stored on the presenter as passed, so the presenter holds it for as
   * long as the presenter itself is alive.
   */
  @InjectedFieldSignature("com.obdenor.obdenor.mvp.presenter.HomePageDbPresenter.context")
  public static void injectContext(HomePageDbPresenter instance, Context context) {
    instance.context = context;
  }
}
