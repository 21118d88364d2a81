/*
 * Copies the database, five presenters, an application Context and an OkHttpClient from their
 * providers into a MainActivity, acting as Dagger's MembersInjector for that activity. The
 * constructor, or the static create factory, stores one Provider per dependency. injectMembers
 * then calls get() on each provider once and passes the value to a static setter that assigns it
 * straight to the matching non-private activity field. Whether a value is fresh or shared depends
 * entirely on what each provider returns.
 */
package com.obdenor.obdenor;

import android.content.Context;

import com.obdenor.obdenor.base.BaseActivity_MembersInjector;
import com.obdenor.obdenor.module.profile.ProfilePresenter;
import com.obdenor.obdenor.module.splash.SplashPresenter;
import com.obdenor.obdenor.mvp.presenter.HomePageDbPresenter;
import com.obdenor.obdenor.mvp.presenter.InformationPresenter;
import com.obdenor.obdenor.mvp.presenter.SettingPresenter;
import com.squareup.sqlbrite2.BriteDatabase;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Supplies the BriteDatabase, which is assigned through BaseActivity_MembersInjector.injectDb
   * rather than through a setter in this class.
   */
  private final Provider<BriteDatabase> dbProvider;

  private final Provider<HomePageDbPresenter> pageDbPresenterProvider;

  private final Provider<SettingPresenter> settingPresenterProvider;

  private final Provider<InformationPresenter> informationPresenterProvider;

  private final Provider<ProfilePresenter> profilePresenterProvider;

  private final Provider<SplashPresenter> splashPresenterProvider;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public MainActivity_MembersInjector(Provider<BriteDatabase> dbProvider,
      Provider<HomePageDbPresenter> pageDbPresenterProvider,
      Provider<SettingPresenter> settingPresenterProvider,
      Provider<InformationPresenter> informationPresenterProvider,
      Provider<ProfilePresenter> profilePresenterProvider,
      Provider<SplashPresenter> splashPresenterProvider, Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.dbProvider = dbProvider;
    this.pageDbPresenterProvider = pageDbPresenterProvider;
    this.settingPresenterProvider = settingPresenterProvider;
    this.informationPresenterProvider = informationPresenterProvider;
    this.profilePresenterProvider = profilePresenterProvider;
    this.splashPresenterProvider = splashPresenterProvider;
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Static factory equivalent to the constructor; the argument order must match it exactly,
   * because every parameter is a Provider and a swap of two of the same type would still compile.
   */
  public static MembersInjector<MainActivity> create(Provider<BriteDatabase> dbProvider,
      Provider<HomePageDbPresenter> pageDbPresenterProvider,
      Provider<SettingPresenter> settingPresenterProvider,
      Provider<InformationPresenter> informationPresenterProvider,
      Provider<ProfilePresenter> profilePresenterProvider,
      Provider<SplashPresenter> splashPresenterProvider, Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new MainActivity_MembersInjector(dbProvider, pageDbPresenterProvider,
        settingPresenterProvider, informationPresenterProvider, profilePresenterProvider,
        splashPresenterProvider, contextProvider, okHttpClientProvider);
  }

  /**
   * Sets the database field first, then each remaining field in the order the providers are
   * declared. Every call asks every provider again, so injecting the same activity twice performs
   * eight new get() calls.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    BaseActivity_MembersInjector.injectDb(instance, dbProvider.get());
    injectPageDbPresenter(instance, pageDbPresenterProvider.get());
    injectSettingPresenter(instance, settingPresenterProvider.get());
    injectInformationPresenter(instance, informationPresenterProvider.get());
    injectProfilePresenter(instance, profilePresenterProvider.get());
    injectSplashPresenter(instance, splashPresenterProvider.get());
    injectContext(instance, contextProvider.get());
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  /**
   * Each static setter is tagged with the field it writes and needs no injector instance, so it
   * can also be called directly, for example to put a test double into the activity.
   */
  @InjectedFieldSignature("com.obdenor.obdenor.MainActivity.pageDbPresenter")
  public static void injectPageDbPresenter(MainActivity instance,
      HomePageDbPresenter pageDbPresenter) {
    instance.pageDbPresenter = pageDbPresenter;
  }

  @InjectedFieldSignature("com.obdenor.obdenor.MainActivity.settingPresenter")
  public static void injectSettingPresenter(MainActivity instance,
      SettingPresenter settingPresenter) {
    instance.settingPresenter = settingPresenter;
  }

  @InjectedFieldSignature("com.obdenor.obdenor.MainActivity.informationPresenter")
  public static void injectInformationPresenter(MainActivity instance,
      InformationPresenter informationPresenter) {
    instance.informationPresenter = informationPresenter;
  }

  @InjectedFieldSignature("com.obdenor.obdenor.MainActivity.profilePresenter")
  public static void injectProfilePresenter(MainActivity instance,
      ProfilePresenter profilePresenter) {
    instance.profilePresenter = profilePresenter;
  }

  @InjectedFieldSignature("com.obdenor.obdenor.MainActivity.splashPresenter")
  public static void injectSplashPresenter(MainActivity instance, SplashPresenter splashPresenter) {
    instance.splashPresenter = splashPresenter;
  }

  /**
   * The Context from contextProvider is written to the activity's appContext field.
   */
  @InjectedFieldSignature("com.obdenor.obdenor.MainActivity.context")
  public static void injectContext(MainActivity instance, Context appContext) {
    instance.appContext = appContext;
  }

  @InjectedFieldSignature("com.obdenor.obdenor.MainActivity.okHttpClient")
  public static void injectOkHttpClient(MainActivity instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
