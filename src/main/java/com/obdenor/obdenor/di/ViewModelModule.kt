/*
 * Koin module registering the app's seventeen screen view models. viewModelOf takes a constructor
 * reference and fills each parameter with get(), so every parameter type must be defined in a
 * module loaded with this one. Otherwise resolution fails when a screen first asks for that view
 * model.
 */
package com.obdenor.obdenor.di

import com.obdenor.obdenor.feature.auth.LoginViewModel
import com.obdenor.obdenor.feature.gift.GiftViewModel
import com.obdenor.obdenor.feature.home.HomeViewModel
import com.obdenor.obdenor.feature.home.UpdateViewModel
import com.obdenor.obdenor.feature.home.events.EventsViewModel
import com.obdenor.obdenor.feature.home.monthview.MonthViewViewModel
import com.obdenor.obdenor.feature.infomation.InfoViewModel
import com.obdenor.obdenor.feature.location.list.LocationViewModel
import com.obdenor.obdenor.feature.main.AccessViewModel
import com.obdenor.obdenor.feature.main.FirstConfigViewModel
import com.obdenor.obdenor.feature.main.MainViewModel
import com.obdenor.obdenor.feature.notification.NotificationsViewModel
import com.obdenor.obdenor.feature.profile.ProfileViewModel
import com.obdenor.obdenor.feature.purchase.PurchaseViewModel
import com.obdenor.obdenor.feature.search.SearchViewModel
import com.obdenor.obdenor.feature.welcome.InitViewModel
import com.obdenor.obdenor.ui.SmsCodeViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

/** The view models the screens ask Koin for; each constructor argument resolves from the other modules. */
val viewModelModule = module {
    // Each definition is held in the requesting owner's ViewModelStore, so a rotation gets the
    // same instance back. The order of these lines does not matter, and a view model left out
    // cannot be injected.
    viewModelOf(::MainViewModel)
    viewModelOf(::AccessViewModel)
    viewModelOf(::UpdateViewModel)
    viewModelOf(::FirstConfigViewModel)
    viewModelOf(::HomeViewModel)
    viewModelOf(::MonthViewViewModel)
    viewModelOf(::EventsViewModel)
    viewModelOf(::InfoViewModel)
    viewModelOf(::InitViewModel)
    viewModelOf(::LocationViewModel)
    viewModelOf(::LoginViewModel)
    viewModelOf(::ProfileViewModel)
    viewModelOf(::PurchaseViewModel)
    // It comes from the ui package rather than a feature package but is registered the same way.
    viewModelOf(::SmsCodeViewModel)
    viewModelOf(::GiftViewModel)
    viewModelOf(::SearchViewModel)
    viewModelOf(::NotificationsViewModel)
}
