/*
 * Turns welcome-screen actions into navigation events and starts a free trial. Each navigate
 * method builds a NavTarget and pushes it into events through emit. startTrial calls the
 * repository inside viewModelScope through callService and saves the returned token, expiry, user
 * and offer type. It then moves to the main screen only if auth data reports as saved.
 */
package com.obdenor.obdenor.feature.welcome

import androidx.lifecycle.viewModelScope
import com.obdenor.obdenor.base.BaseViewModel
import com.obdenor.obdenor.base.SingleLiveEvent
import com.obdenor.obdenor.feature.auth.AuthDataSource
import com.obdenor.obdenor.feature.main.WelcomeRepositoryImpl
import kotlinx.coroutines.launch
import navigation.NavTarget

class InitViewModel(
    private val auth: AuthDataSource,
    private val repo: WelcomeRepositoryImpl
) : BaseViewModel() {

    val events = SingleLiveEvent<NavTarget>()

    private fun emit(target: NavTarget) = events.setValue(target)

    /**
     * Despite its name, this emits only when the token has expired, sending the user to auth.
     * Otherwise no event is sent.
     */
    fun navigateIfLoggedIn() {
        if (auth.isTokenExpired()) {
            emit(NavTarget.navigateAuth())
        }
    }

    fun navigateNext() = emit(NavTarget.navigateNext())

    fun navigateMain() = emit(NavTarget.navigateMain())

    fun navigateAuth(loginOnly: Boolean) = emit(NavTarget.navigateAuth(loginOnly))

    fun startTrial() {
        viewModelScope.launch {

            // An expired token ends the coroutine before any service call, and no event is
            // emitted.
            if (auth.isTokenExpired())
                return@launch

            callService(
                service = {
                    repo.startFreeTrial()
                },
                success = {
                    auth.saveAuthDataNew(
                        it.login?.token,
                        it.subscription?.expiresAt,
                        it.login?.user,
                        it.subscription?.offerType
                    )
                    if (auth.hasSavedAuthData())
                        navigateMain()
                }
            )

        }
    }

}
