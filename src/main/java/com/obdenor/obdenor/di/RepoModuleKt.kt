/*
 * Registers data-layer repositories, use cases and controllers as Koin singletons, each created
 * once on first request and then shared. Every get() resolves one constructor parameter by its
 * type from the running container at that moment. Declaration order inside the block therefore
 * does not matter, but each parameter type must be defined in some loaded module, or resolution
 * fails when the dependent is first built.
 */
package com.obdenor.obdenor.di

import com.obdenor.obdenor.data.BookmarkQueueRepoImpl
import com.obdenor.obdenor.data.LocalContent
import com.obdenor.obdenor.data.RemoteContentImpl
import com.obdenor.obdenor.feature.gift.GiftDataSource
import com.obdenor.obdenor.feature.gift.GiftRepoImpl
import com.obdenor.obdenor.feature.home.events.HolyDaysUseCase
import com.obdenor.obdenor.feature.notification.NotificationsRepository
import com.obdenor.obdenor.feature.profile.ProfileRepo
import com.obdenor.obdenor.feature.purchase.BillingGate
import com.obdenor.obdenor.feature.purchase.PurchaseRepository
import com.obdenor.obdenor.feature.purchase.PurchaseRepositoryImpl
import com.obdenor.obdenor.feature.search.BookmarkController
import com.obdenor.obdenor.notification.AppNotificationController
import com.obdenor.obdenor.notification.NotificationController
import com.obdenor.obdenor.notification.ReminderScheduler
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.binds
import org.koin.dsl.module

val repoModule = module {
    // The explicit type argument registers this under PurchasePrefs only, so a lookup for
    // PurchasePrefsImpl itself will not find it; HomeDataSource, NotificationController and
    // GiftDataSource below follow the same pattern.
    single<com.obdenor.obdenor.feature.purchase.PurchasePrefs> {
        com.obdenor.obdenor.feature.purchase.PurchasePrefsImpl()
    }
    // Without a type argument or binds, this is resolvable only as LocationRepositoryImpl.
    single {
        com.obdenor.obdenor.feature.location.list.LocationRepositoryImpl(
            get(), get()
        )
    }
    single {
        com.obdenor.obdenor.feature.search.SearchRepositoryImpl(get())
    }
    single {
        com.obdenor.obdenor.feature.search.BookmarkRepositoryImpl(get())
    }
    single {
        // androidContext() reads the application context given to Koin at startup and throws if
        // none was provided.
        com.obdenor.obdenor.feature.main.MainRepositoryImpl(androidContext(), get(), get())
    }
    // One instance, resolvable as BillingGate (GiftViewModel) and as PurchaseRepository
    // (PurchaseViewModel, AccessViewModel).
    single {
        PurchaseRepositoryImpl(get(), get())
    } binds arrayOf(BillingGate::class, PurchaseRepository::class)
    single {
        com.obdenor.obdenor.feature.main.WelcomeRepositoryImpl(get(), get())
    }
    single {
        com.obdenor.obdenor.feature.home.UpdateRepositoryImpl(get())
    }
    single<com.obdenor.obdenor.feature.home.HomeDataSource> {
        com.obdenor.obdenor.feature.home.LastUpdateStore()
    }

    single { BookmarkQueueRepoImpl(get(), get(), get(), get()) }
    // With ten identical get() calls, a missing definition for any parameter shows up only when
    // BookmarkController is first resolved.
    single { BookmarkController(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    single { ProfileRepo(get()) }

    single { RemoteContentImpl(get()) }
    single { LocalContent(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    single {
        com.obdenor.obdenor.feature.main.DayDownloadUseCaseImpl(get(), get(), get())
    }
    single { com.obdenor.obdenor.feature.welcome.DownloadAll(get(), get(), get()) }
    single { com.obdenor.obdenor.feature.notification.NotificationsRepository(get()) }

    single { ReminderScheduler(androidContext()) }
    single<NotificationController> { AppNotificationController(androidContext(), get(), get(), get()) }

    single<GiftDataSource> { GiftRepoImpl(get()) }
    single { HolyDaysUseCase(get(), get(), get(), get()) }
}
