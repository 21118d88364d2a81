/*
 * Registers the app-wide Koin singletons and combines them with the other modules into one list
 * that startup code obtains through getModules. Each single is built once, on first request, and
 * its get() calls pull dependencies such as Gson, Context or a named OkHttpClient from whichever
 * module in the list defines them.
 */
package com.obdenor.obdenor.di

import android.content.Context
import com.obdenor.obdenor.analytics.analyticsModule
import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.common.pref.EncryptedTokenStore
import com.obdenor.obdenor.common.pref.HolyDaysCache
import com.obdenor.obdenor.common.pref.PrefJsonImpl
import com.obdenor.obdenor.common.pref.StringStore
import com.obdenor.obdenor.data.ContextProvider
import com.obdenor.obdenor.data.DeviceContext
import com.obdenor.obdenor.feature.auth.AuthControllerImpl
import com.obdenor.obdenor.feature.auth.AuthDataSource
import com.obdenor.obdenor.feature.home.SponsorChecker
import com.obdenor.obdenor.feature.home.SponsorRepository
import com.obdenor.obdenor.feature.main.MainReadyListener
import com.obdenor.obdenor.feature.main.BookmarkSyncSchedulerImpl
import com.obdenor.obdenor.feature.main.SubscriptionAlertUseCaseImpl
import com.obdenor.obdenor.feature.widget.DeepLinkHandler
import com.obdenor.obdenor.migration.migrationModule
import com.obdenor.obdenor.network.networkModule
import com.obdenor.obdenor.notification.WidgetScheduler
import com.obdenor.obdenor.utilities.AppUtils
import com.obdenor.obdenor.utilities.HijriDayCache
import com.obdenor.obdenor.utilities.HijriDayProvider
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

private val appModule = module {
    // androidContext() only resolves if Koin was started with an Android context, so building this
    // binding fails otherwise.
    single<DeviceContext> { ContextProvider(androidContext()) }
    single { AppUtils.get() }
    single { AppPreferences() }
    single<HolyDaysCache> { PrefJsonImpl(get<Context>(), get<Gson>()) }
    single<StringStore> { EncryptedTokenStore(get()) }
    // The cast makes AuthDataSource the registered type, so callers must request the interface;
    // get<AuthControllerImpl>() would not resolve.
    single { AuthControllerImpl(get(), get(), get()) as AuthDataSource }
    single { DeepLinkHandler() }
    single { WidgetScheduler(get()) }
    single { SubscriptionAlertUseCaseImpl(get(), get()) }
    single<SponsorRepository> {
        val context = androidContext()

        // Resolution fails unless some module defines an OkHttpClient under exactly this qualifier
        // name.
        val sponsorClient = get<OkHttpClient>(qualifier = named("sponsor-okhttp"))
        SponsorRepository(context, sponsorClient)
    }
    single<SponsorChecker> {
        SponsorChecker(
            get<SponsorRepository>(),
            get<Gson>()
        )
    }
    single<MainReadyListener> { BookmarkSyncSchedulerImpl(androidContext()) }
    single<HijriDayProvider> { HijriDayCache(get<AppPreferences>(), get<Gson>()) }

}

/**
 * Every binding requested with get() here must be defined in one of these modules.
 */
val modules = listOf(
    appModule,
    repoModule,
    dbModule,
    networkModule,
    viewModelModule,
    migrationModule,
    analyticsModule,
    newRepoModule,
)

/**
 * The property modules already produces a JVM getter named getModules, so this function needs
 * another JVM name to avoid a signature clash.
 */
@JvmName("moduleList")
fun getModules() = modules
