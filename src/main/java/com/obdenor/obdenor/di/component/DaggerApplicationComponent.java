/*
 * Implements ApplicationComponent by wiring module factories into cached providers, so each
 * accessor returns one instance per component. initialize assigns every Provider field once, from
 * the Builder's modules, and wraps it in DoubleCheck. Context flows to a cache file and a Cache.
 * The Cache and a logging interceptor feed the OkHttpClient. The client, a base URL, a Gson
 * converter and an RxJava2 call adapter feed the Retrofit from which every API service is created.
 * Context also feeds an SQLiteOpenHelper, which with SqlBrite yields the BriteDatabase. Obtain an
 * instance only through builder(), supplying at least an ApplicationModule.
 */
package com.obdenor.obdenor.di.component;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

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
import com.obdenor.obdenor.db.DbModule;
import com.obdenor.obdenor.db.DbModule_DbFactory;
import com.obdenor.obdenor.db.DbModule_HelperFactory;
import com.obdenor.obdenor.db.DbModule_SqlBriteFactory;
import com.obdenor.obdenor.di.module.ApiModule;
import com.obdenor.obdenor.di.module.ApiModule_ProvideApiFactory;
import com.obdenor.obdenor.di.module.ApiModule_ProvideArkaYaziApiServiceFactory;
import com.obdenor.obdenor.di.module.ApiModule_ProvideAuthApiServiceFactory;
import com.obdenor.obdenor.di.module.ApiModule_ProvideCityApiServiceFactory;
import com.obdenor.obdenor.di.module.ApiModule_ProvideCountryApiServiceFactory;
import com.obdenor.obdenor.di.module.ApiModule_ProvideHadisApiServiceFactory;
import com.obdenor.obdenor.di.module.ApiModule_ProvideHijriApiServiceFactory;
import com.obdenor.obdenor.di.module.ApiModule_ProvideHistoryTodayApiServiceFactory;
import com.obdenor.obdenor.di.module.ApiModule_ProvideInformationApiServiceFactory;
import com.obdenor.obdenor.di.module.ApiModule_ProvideLanguageApiServiceFactory;
import com.obdenor.obdenor.di.module.ApiModule_ProvidePrayTimeApiServiceFactory;
import com.obdenor.obdenor.di.module.ApplicationModule;
import com.obdenor.obdenor.di.module.ApplicationModule_Api4BaseUrlFactory;
import com.obdenor.obdenor.di.module.ApplicationModule_CacheFactory;
import com.obdenor.obdenor.di.module.ApplicationModule_CacheFileFactory;
import com.obdenor.obdenor.di.module.ApplicationModule_ContextFactory;
import com.obdenor.obdenor.di.module.ApplicationModule_GsonConverterFactoryFactory;
import com.obdenor.obdenor.di.module.ApplicationModule_HttpLoggingInterceptorFactory;
import com.obdenor.obdenor.di.module.ApplicationModule_OkHttpClientFactory;
import com.obdenor.obdenor.di.module.ApplicationModule_RetrofitFactory;
import com.obdenor.obdenor.di.module.ApplicationModule_RxJavaCallAdapterFactoryFactory;
import com.obdenor.obdenor.network.Api;
import com.squareup.sqlbrite2.BriteDatabase;
import com.squareup.sqlbrite2.SqlBrite;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings("unchecked")
public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * Each Provider field is assigned once in initialize and read by the accessor methods, so none
     * is null after construction.
     */
    private Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

    private Provider<Cache> cacheProvider;

    /**
     * Assigned inside the cacheProvider expression in initialize, not by a statement of its own.
     */
    private Provider<File> cacheFileProvider;

    /**
     * Also assigned inline within the cacheProvider expression. It is shared by the cache file
     * factory, the SQLite helper factory and exposeContext, so all three see the same cached
     * Context.
     */
    private Provider<Context> contextProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Base URL string handed to the Retrofit factory; its value comes from ApplicationModule.
     */
    private Provider<String> api4BaseUrlProvider;

    private Provider<GsonConverterFactory> gsonConverterFactoryProvider;

    private Provider<RxJava2CallAdapterFactory> rxJavaCallAdapterFactoryProvider;

    /**
     * The single Retrofit that every API service factory below receives, so all services share its
     * client, base URL, converter and call adapter.
     */
    private Provider<Retrofit> retrofitProvider;

    private Provider<SqlBrite> sqlBriteProvider;

    private Provider<SQLiteOpenHelper> helperProvider;

    private Provider<BriteDatabase> dbProvider;

    /**
     * Holds the DistrictApiService even though its factory is named after cities;
     * districtApiService() reads this field.
     */
    private Provider<DistrictApiService> provideCityApiServiceProvider;

    private Provider<PrayTimeApiService> providePrayTimeApiServiceProvider;

    private Provider<ArkaYaziApiService> provideArkaYaziApiServiceProvider;

    private Provider<CountryApiService> provideCountryApiServiceProvider;

    private Provider<HadisApiService> provideHadisApiServiceProvider;

    private Provider<HijriApiService> provideHijriApiServiceProvider;

    private Provider<HistoryTodayApiService> provideHistoryTodayApiServiceProvider;

    private Provider<InformationApiService> provideInformationApiServiceProvider;

    private Provider<AuthService> provideAuthApiServiceProvider;

    private Provider<Api> provideApiProvider;

    private Provider<LanguageApiService> provideLanguageApiServiceProvider;

    /**
     * Private, so instances come only through Builder.build(), which ensures all three modules are
     * set before initialize runs.
     */
    private DaggerApplicationComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Fields are assigned in dependency order. A field passed to a later factory must already be
     * assigned, because Java passes its current value, and that value is null until the assignment
     * runs. No module method runs here; each one runs on the first get() of its provider.
     */
    private void initialize(final Builder builder) {

        // DoubleCheck.provider wraps the factory so the module method runs on the first get()
        // only, and later calls return the cached object.
        this.httpLoggingInterceptorProvider =
                DoubleCheck.provider(
                        ApplicationModule_HttpLoggingInterceptorFactory.create(
                                builder.applicationModule));

        // The nested assignments run innermost first: contextProvider, then cacheFileProvider,
        // then cacheProvider, giving Context to cache File to Cache. contextProvider must be set
        // here because helperProvider below reuses it.
        this.cacheProvider =
                DoubleCheck.provider(
                        ApplicationModule_CacheFactory.create(
                                builder.applicationModule,
                                cacheFileProvider =
                                        DoubleCheck.provider(
                                                ApplicationModule_CacheFileFactory.create(
                                                        builder.applicationModule,
                                                        contextProvider =
                                                                DoubleCheck.provider(
                                                                        ApplicationModule_ContextFactory
                                                                                .create(
                                                                                        builder
                                                                                                .applicationModule))))));

        // Uses the interceptor and cache providers assigned just above, so both statements must
        // stay before this one.
        this.okHttpClientProvider =
                DoubleCheck.provider(
                        ApplicationModule_OkHttpClientFactory.create(
                                builder.applicationModule, httpLoggingInterceptorProvider, cacheProvider));

        this.api4BaseUrlProvider =
                DoubleCheck.provider(
                        ApplicationModule_Api4BaseUrlFactory.create(builder.applicationModule));

        this.gsonConverterFactoryProvider =
                DoubleCheck.provider(
                        ApplicationModule_GsonConverterFactoryFactory.create(builder.applicationModule));

        this.rxJavaCallAdapterFactoryProvider =
                DoubleCheck.provider(
                        ApplicationModule_RxJavaCallAdapterFactoryFactory.create(
                                builder.applicationModule));

        // Retrofit takes the client, base URL, Gson converter and RxJava2 adapter providers, all
        // of which are assigned above.
        this.retrofitProvider =
                DoubleCheck.provider(
                        ApplicationModule_RetrofitFactory.create(
                                builder.applicationModule,
                                okHttpClientProvider,
                                api4BaseUrlProvider,
                                gsonConverterFactoryProvider,
                                rxJavaCallAdapterFactoryProvider));

        // Database chain: SqlBrite and the SQLiteOpenHelper feed the BriteDatabase. The helper
        // reuses the contextProvider set within the cache expression.
        this.sqlBriteProvider =
                DoubleCheck.provider(DbModule_SqlBriteFactory.create(builder.dbModule));

        this.helperProvider =
                DoubleCheck.provider(DbModule_HelperFactory.create(builder.dbModule, contextProvider));

        this.dbProvider =
                DoubleCheck.provider(
                        DbModule_DbFactory.create(builder.dbModule, sqlBriteProvider, helperProvider));

        // Every API service provider from here on takes the same cached retrofitProvider and the
        // Builder's apiModule. None of them depends on another, so their relative order does not
        // matter.
        this.provideCityApiServiceProvider =
                DoubleCheck.provider(
                        ApiModule_ProvideCityApiServiceFactory.create(builder.apiModule, retrofitProvider));

        this.providePrayTimeApiServiceProvider =
                DoubleCheck.provider(
                        ApiModule_ProvidePrayTimeApiServiceFactory.create(
                                builder.apiModule, retrofitProvider));

        this.provideArkaYaziApiServiceProvider =
                DoubleCheck.provider(
                        ApiModule_ProvideArkaYaziApiServiceFactory.create(
                                builder.apiModule, retrofitProvider));

        this.provideCountryApiServiceProvider =
                DoubleCheck.provider(
                        ApiModule_ProvideCountryApiServiceFactory.create(
                                builder.apiModule, retrofitProvider));

        this.provideHadisApiServiceProvider =
                DoubleCheck.provider(
                        ApiModule_ProvideHadisApiServiceFactory.create(builder.apiModule, retrofitProvider));

        this.provideHijriApiServiceProvider =
                DoubleCheck.provider(
                        ApiModule_ProvideHijriApiServiceFactory.create(builder.apiModule, retrofitProvider));

        this.provideHistoryTodayApiServiceProvider =
                DoubleCheck.provider(
                        ApiModule_ProvideHistoryTodayApiServiceFactory.create(
                                builder.apiModule, retrofitProvider));

        this.provideInformationApiServiceProvider =
                DoubleCheck.provider(
                        ApiModule_ProvideInformationApiServiceFactory.create(
                                builder.apiModule, retrofitProvider));

        this.provideAuthApiServiceProvider =
                DoubleCheck.provider(
                        ApiModule_ProvideAuthApiServiceFactory.create(builder.apiModule, retrofitProvider));

        this.provideApiProvider =
                DoubleCheck.provider(ApiModule_ProvideApiFactory.create(builder.apiModule, retrofitProvider));

        this.provideLanguageApiServiceProvider =
                DoubleCheck.provider(
                        ApiModule_ProvideLanguageApiServiceFactory.create(
                                builder.apiModule, retrofitProvider));
    }

    /**
     * Each accessor only calls get() on its cached provider. The first call constructs the object,
     * and later calls on this component return that same instance.
     */
    @Override
    public Api api() {
        return provideApiProvider.get();
    }

    @Override
    public ArkaYaziApiService arkaYaziApiService() {
        return provideArkaYaziApiServiceProvider.get();
    }

    @Override
    public AuthService authService() {
        return provideAuthApiServiceProvider.get();
    }

    @Override
    public CountryApiService countryApiService() {
        return provideCountryApiServiceProvider.get();
    }

    @Override
    public DistrictApiService districtApiService() {
        // Served by the provider whose factory is named for city services.
        return provideCityApiServiceProvider.get();
    }

    @Override
    public Context exposeContext() {
        // Returns the same Context that the cache file and SQLite helper factories receive.
        return contextProvider.get();
    }

    @Override
    public BriteDatabase exposeDb() {
        // The first call resolves SqlBrite and the helper into a BriteDatabase; later calls reuse
        // that database object.
        return dbProvider.get();
    }

    @Override
    public OkHttpClient exposeOkHttpClient() {
        // Shares the client that Retrofit, and so every API service, was built with.
        return okHttpClientProvider.get();
    }

    @Override
    public Retrofit exposeRetrofit() {
        return retrofitProvider.get();
    }

    @Override
    public HadisApiService hadisApiService() {
        return provideHadisApiServiceProvider.get();
    }

    @Override
    public HijriApiService hijriApiService() {
        return provideHijriApiServiceProvider.get();
    }

    @Override
    public HistoryTodayApiService historyTodayApiService() {
        return provideHistoryTodayApiServiceProvider.get();
    }

    @Override
    public InformationApiService informationApiService() {
        return provideInformationApiServiceProvider.get();
    }

    @Override
    public LanguageApiService languageApiService() {
        return provideLanguageApiServiceProvider.get();
    }

    @Override
    public PrayTimeApiService timeApiService() {
        // Although named timeApiService, this method returns the prayer-time service.
        return providePrayTimeApiServiceProvider.get();
    }

    /**
     * Collects modules before construction. Each setter rejects null with checkNotNull and returns
     * the builder for chaining.
     */
    public static final class Builder {
        private ApplicationModule applicationModule;

        private DbModule dbModule;

        private ApiModule apiModule;

        private Builder() {}

        public Builder apiModule(ApiModule apiModule) {
            this.apiModule = Preconditions.checkNotNull(apiModule);
            return this;
        }

        public Builder applicationModule(ApplicationModule applicationModule) {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        /**
         * Only applicationModule is mandatory: checkBuilderRequirement throws
         * IllegalStateException if it was never set. DbModule and ApiModule fall back to instances
         * made with their no-argument constructors, so callers may omit them.
         */
        public ApplicationComponent build() {
            Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
            if (dbModule == null) {
                this.dbModule = new DbModule();
            }
            if (apiModule == null) {
                this.apiModule = new ApiModule();
            }
            return new DaggerApplicationComponent(this);
        }

        /**
         * Optional; if this setter is never called, build() substitutes new DbModule().
         */
        public Builder dbModule(DbModule dbModule) {
            this.dbModule = Preconditions.checkNotNull(dbModule);
            return this;
        }
    }
}
