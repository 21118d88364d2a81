/*
 * Builds each network service interface from one shared Retrofit: every provider method calls
 * retrofit.create on its interface, so all services inherit that Retrofit's base URL, client and
 * converters. Dagger supplies the Retrofit argument, and @FaziletApplicationScope makes a
 * component of that scope keep one instance of each service for its own lifetime. The
 * ApiModule_Provide...Factory classes call these methods by name, so a rename here has to be
 * matched in the matching factory.
 */
package com.obdenor.obdenor.di.module;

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
import com.obdenor.obdenor.di.scope.FaziletApplicationScope;
import com.obdenor.obdenor.network.Api;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class ApiModule {
    @FaziletApplicationScope
    @Provides
    Api createApi(Retrofit retrofit) {
        // Retrofit.create returns a proxy whose methods issue HTTP calls as the interface's
        // annotations describe, and it throws IllegalArgumentException if given a class that is
        // not an interface.
        return retrofit.create(Api.class);
    }

    @Provides
    @FaziletApplicationScope
    ArkaYaziApiService createArkaYaziApiService(Retrofit retrofit) {
        return retrofit.create(ArkaYaziApiService.class);
    }

    @Provides
    @FaziletApplicationScope
    AuthService createAuthService(Retrofit retrofit) {
        return retrofit.create(AuthService.class);
    }

    @Provides
    @FaziletApplicationScope
    DistrictApiService createDistrictApiService(Retrofit retrofit) {
        // Reached through ApiModule_ProvideCityApiServiceFactory, whose name differs from this
        // method's.
        return retrofit.create(DistrictApiService.class);
    }

    @Provides
    @FaziletApplicationScope
    CountryApiService createCountryApiService(Retrofit retrofit) {
        return retrofit.create(CountryApiService.class);
    }

    @Provides
    @FaziletApplicationScope
    HadisApiService createHadisApiService(Retrofit retrofit) {
        return retrofit.create(HadisApiService.class);
    }

    @Provides
    @FaziletApplicationScope
    HijriApiService createHijriApiService(Retrofit retrofit) {
        return retrofit.create(HijriApiService.class);
    }

    @Provides
    @FaziletApplicationScope
    HistoryTodayApiService createHistoryTodayApiService(Retrofit retrofit) {
        return retrofit.create(HistoryTodayApiService.class);
    }

    @Provides
    @FaziletApplicationScope
    InformationApiService createInformationApiService(Retrofit retrofit) {
        return retrofit.create(InformationApiService.class);
    }

    @Provides
    @FaziletApplicationScope
    LanguageApiService createLanguageApiService(Retrofit retrofit) {
        return retrofit.create(LanguageApiService.class);
    }

    @Provides
    @FaziletApplicationScope
    PrayTimeApiService createPrayTimeApiService(Retrofit retrofit) {
        return retrofit.create(PrayTimeApiService.class);
    }
}
