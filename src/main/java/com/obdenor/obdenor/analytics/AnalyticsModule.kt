/*
 * Koin bindings: one FirebaseAnalytics instance from the Android context, injected into a single
 * FirebaseAnalyticsTracker served as AnalyticsTracker.
 */
package com.obdenor.obdenor.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val analyticsModule = module {
    single {
        FirebaseAnalytics.getInstance(androidContext())
    }

    single<AnalyticsTracker> { FirebaseAnalyticsTracker(get()) }
}
