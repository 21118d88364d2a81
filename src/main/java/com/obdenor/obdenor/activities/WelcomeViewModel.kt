/*
 * Decides where the welcome screen sends the user after it is opened, possibly from a deep link
 * that carries a token, hash and email. checkDeepLink validates the link and hands off to
 * fetchProfile. fetchProfile either goes straight to checkAccess or saves the token and loads the
 * profile, whose reply processProfileResponse checks. The paths end by posting one of four
 * single-shot events (login methods, login, districts or home) for the screen to observe.
 */
package com.obdenor.obdenor.activities

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.obdenor.obdenor.auth.AuthToken
import com.obdenor.obdenor.auth.ProfileResponse
import com.obdenor.obdenor.base.BaseViewModel
import com.obdenor.obdenor.base.SingleLiveEvent
import com.obdenor.obdenor.ext.postTrue
import com.obdenor.obdenor.feature.auth.AuthController
import com.obdenor.obdenor.feature.main.MainRepository
import com.obdenor.obdenor.mvp.model.DeepLinkData
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WelcomeViewModel(
    private val repo: WelcomeRepository,
    private val auth: AuthController,
    private val mainRepo: MainRepository
) : BaseViewModel() {

    val goToLoginMethod = SingleLiveEvent<Boolean>()
    val showLoginLive = SingleLiveEvent<Boolean>()
    val showDistrictsLive = SingleLiveEvent<Boolean>()
    val showHomeLive = SingleLiveEvent<Boolean>()

    /**
     * With an existing auth, the link's token is ignored. Otherwise the token and hash are saved
     * before the profile request is made.
     */
    private fun fetchProfile(token: String, hash: String, auth: AuthToken?) {
        if (auth == null) {
            repo.saveToken(token, hash)
            callService(
                { repo.getProfile() },
                ::processProfileResponse,
                {
                    // A failed profile request is reported and then falls back to the login-method
                    // choice.
                    handleError(it)
                    goToLoginMethods()
                }
            )
        } else {
            checkAccess()
        }
    }

    private fun goToLoginMethods() {
        goToLoginMethod.postValue(true)
    }

    private fun processProfileResponse(profileResponse: ProfileResponse) {
        // A null subscription date sends the user to login methods. Otherwise access is stored
        // before checkAccess reads it.
        if (profileResponse.subscriptionIsValidUntil == null) {
            goToLoginMethods()
        } else {
            repo.setHasAccess(profileResponse)
            checkAccess()
        }
    }

    fun checkAccess() {
        // viewModelScope cancels this when the ViewModel is cleared. Without access it posts
        // login. With access it waits 200 ms, then posts districts if the count is 0 and home
        // otherwise.
        viewModelScope.launch {
            if (auth.hasAccess().not()) {
                showLoginLive.postTrue()
            } else {
                delay(200)
                if (mainRepo.getDistrictCount() == 0) showDistrictsLive.postTrue() else showHomeLive.postTrue()
            }
        }
    }

    fun checkDeepLink(action: String?, data: DeepLinkData?) {
        val params = data?.params
        // Only a VIEW intent with a non-empty params map counts as a deep link.
        if (action == Intent.ACTION_VIEW && params != null && params.isNotEmpty()) {
            val auth = repo.currentAuth()
            val token: String? = params["token"]
            val hash: String? = params["hash"]
            val email: String? = params["email"]
            // Email must be present even though only token and hash are passed on.
            if (token.isNullOrEmpty() || hash.isNullOrEmpty() || email.isNullOrEmpty()) {
                goToLoginMethods()
            } else {
                fetchProfile(token, hash, auth)
            }
        } else {
            goToLoginMethods()
        }
    }

}
