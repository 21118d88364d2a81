/*
 * Declares an application-scoped Dagger component, built from ApplicationModule, that hands out
 * one shared Retrofit, OkHttpClient, Context and BriteDatabase along with the API service objects
 * built on them. Its accessor methods are also what DaggerMainActivityComponent calls to obtain
 * these objects when it injects.
 */
package com.obdenor.obdenor.di.component;

import android.content.Context;

import com.obdenor.obdenor.api.ArkaYaziApiService;
import com.obdenor.obdenor.api.CountryApiService;
import com.obdenor.obdenor.api.DistrictApiService;
import com.obdenor.obdenor.api.HadisApiService;
import com.obdenor.obdenor.api.HijriApiService;
import com.obdenor.obdenor.api.HistoryTodayApiService;
import com.obdenor.obdenor.api.InformationApiService;
import com.obdenor.obdenor.api.LanguageApiService;
import com.obdenor.obdenor.api.PrayTimeApiService;
import com.obdenor.obdenor.auth.AuthService;
import com.obdenor.obdenor.di.module.ApplicationModule;
import com.obdenor.obdenor.di.scope.FaziletApplicationScope;
import com.obdenor.obdenor.network.Api;
import com.squareup.sqlbrite2.BriteDatabase;

import dagger.Component;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * In DaggerApplicationComponent every binding behind these methods is cached, so repeated calls on
 * one component instance return the same object.
 */
@FaziletApplicationScope
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {
    Retrofit exposeRetrofit();
    OkHttpClient exposeOkHttpClient();
    Context exposeContext();
    BriteDatabase exposeDb();

    //API SERVICE
    ArkaYaziApiService arkaYaziApiService();
    DistrictApiService districtApiService();
    PrayTimeApiService timeApiService();
    CountryApiService countryApiService();
    HadisApiService hadisApiService();
    HijriApiService hijriApiService();
    HistoryTodayApiService historyTodayApiService();
    InformationApiService informationApiService();
    AuthService authService();
    Api api();
    LanguageApiService languageApiService();
}
