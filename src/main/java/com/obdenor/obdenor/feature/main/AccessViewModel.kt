/*
 * Decides at launch whether a user may reach the main screen, and resolves incoming deep links on
 * the way. checkAccessNew runs the backend migration when it is needed, resolves any pending deep
 * link, shows the splash, then opens the main screen for a saved session or emits a message
 * otherwise. resolveDeepLink picks a handler by host: redeem, website link, navigation or token
 * auto-authorize. The UI observes results through the SingleLiveEvent fields, and ctx must be
 * assigned before a redeem link is handled because its strings are read there.
 */
package com.obdenor.obdenor.feature.main

import androidx.lifecycle.viewModelScope
import com.obdenor.obdenor.R
import com.obdenor.obdenor.analytics.AnalyticsTracker
import com.obdenor.obdenor.analytics.RedeemEvent
import com.obdenor.obdenor.base.BaseViewModel
import com.obdenor.obdenor.base.SingleLiveEvent
import com.obdenor.obdenor.common.ext.setFalse
import com.obdenor.obdenor.common.ext.setTrue
import com.obdenor.obdenor.common.model.BaseError
import com.obdenor.obdenor.common.model.DeepLinkData
import com.obdenor.obdenor.common.model.DeepLinkHandleResult
import com.obdenor.obdenor.common.model.LoadMainScreenData
import com.obdenor.obdenor.data.DeviceContext
import com.obdenor.obdenor.ext.toDate
import com.obdenor.obdenor.ext.format
import com.obdenor.obdenor.feature.auth.AuthDataSource
import com.obdenor.obdenor.feature.purchase.PurchaseRepository
import com.obdenor.obdenor.feature.widget.DeepLinkHandler
import com.obdenor.obdenor.migration.AppMigrationManager
import com.obdenor.obdenor.migration.migrations.AppMigrationNewBackend
import com.obdenor.obdenor.utilities.DateUtils.todayString
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

internal class AccessViewModel(
    private val repo: WelcomeRepositoryImpl,
    private val auth: AuthDataSource,
    private val mainRepo: MainRepositoryImpl,
    private val purchaseRepo: PurchaseRepository,
    private val analytics: AnalyticsTracker,
    private val appMigrationManager: AppMigrationManager,
    private val appMigrationNewBackend: AppMigrationNewBackend,
    private val deepLinkHandler: DeepLinkHandler,
) : BaseViewModel() {
    val deepLinkResult = SingleLiveEvent<DeepLinkHandleResult?>()
    val mainScreenData = SingleLiveEvent<LoadMainScreenData?>()
    val errorLiveData = SingleLiveEvent<BaseError?>()
    val messageLiveData = SingleLiveEvent<String?>()
    val showSplash = SingleLiveEvent<Boolean>()
    /**
     * Read only by handleRedeemFromUrl for message text, so a redeem link handled before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var ctx: DeviceContext
    /**
     * Assigned inside the coroutine started by checkAccessNew, so handleAutoAuthorize can skip
     * starting a second check while one is active, including when it runs inside that check
     * itself.
     */
    private var accessJob: Job? = null

    /**
     * Returns null for null data and for data whose params, path and host are all empty.
     */
    private suspend fun resolveDeepLink(data: DeepLinkData?): DeepLinkHandleResult? {
        if (data == null) {
            Timber.d("deep link check: $data")
        } else {
            Timber.d("deep link check: $data")
            val params = data.params
            val path = data.path
            val host = data.host

            if (params.isNullOrEmpty() && path.isNullOrEmpty() && host.isNullOrEmpty()) {
                return null
            }

            // For host "r" the path "/abc" becomes the id "abc", and a null path gives null. Any
            // other host, including a null one, falls through to auto-authorize with the params.
            return when (host) {
                "r" -> handleRedeemFromUrl(path?.replace("/", "") ?: return null)

                "app-host.example" -> handleWebsiteLink(data)

                "navto" -> DeepLinkHandleResult.NavigateTo(data)

                else -> handleAutoAuthorize(params)
            }
        }
        return null
    }

    /**
     * Acts only on a non-empty "jwt" param. With saved auth data the token is ignored and only the
     * access check is restarted.
     */
    private suspend fun handleAutoAuthorize(params: HashMap<String, String>?): DeepLinkHandleResult? {
        val token = params?.get("jwt")
        if (token.isNullOrEmpty()) {
            return null
        }
        if (auth.hasSavedAuthData()) {
            // User already exists.
            if (accessJob?.isActive != true) checkAccessNew()
        } else {
            // The token is stored with an empty expiry before getProfile runs. On success it is
            // overwritten with the profile's expiry and user.
            auth.saveAuthDataNew(token, "", null, null)
            val result = repo.getProfile()
            result.success?.let {
                auth.saveAuthDataNew(null, it.expireDate(), it.user, null)
                if (accessJob?.isActive != true) checkAccessNew()
                analytics.logEvent(RedeemEvent("success", "deep"))
                return DeepLinkHandleResult.Success(msg = "")
            }
            // On failure the half-saved data is cleared and the error is posted. Null is returned,
            // so checkAccessNew is not stopped by this path.
            auth.clearAuthData()
            result.error?.let {
                error.setValue(it)
            }
        }
        return null
    }

    /**
     * The entitlement for driverId is fetched only when shouldPurchase succeeds. A success whose
     * expiresAt is empty yields null, not a failure.
     */
    private suspend fun handleRedeemFromUrl(driverId: String): DeepLinkHandleResult? {
        showLoading()
        var deepLinkHandleResult: DeepLinkHandleResult? = null

        val audit = purchaseRepo.shouldPurchase()
        if (audit.success != null) {
            val result = purchaseRepo.fetchEntitlement(driverId)
            result.success?.let { success ->
                val expiresAt = success.subscription?.expiresAt
                val jwt = success.login?.token
                val user = success.login?.user

                if (!expiresAt.isNullOrEmpty()) {
                    auth.saveAuthDataNew(jwt, expiresAt, user, null)
                    // The placeholder is filled with the formatted expiry, or with "?" when
                    // expiresAt does not parse as a date.
                    val message = ctx.getString(R.string.redeem_subs_created)
                        .replace("%@", expiresAt.toDate()?.format() ?: "?")
                    analytics.logEvent(RedeemEvent("success", "qr"))
                    deepLinkHandleResult = DeepLinkHandleResult.Success(msg = message)
                }
            }
            result.error?.let {
                deepLinkHandleResult = DeepLinkHandleResult.Failure(it)
            }
        }

        // When shouldPurchase fails, this Failure replaces any earlier result. For a Business
        // error, the text after a blank line depends on whether auth data is saved.
        audit.error?.let { auditError ->
            val description =
                ctx.getString(R.string.redeem_deeplink_fail_desc)
            val descriptionFree =
                ctx.getString(R.string.redeem_deeplink_fail_generic_desc)
            deepLinkHandleResult = DeepLinkHandleResult.Failure(
                if (auditError is BaseError.Business) {
                    auditError.copy("${auditError.msg}\n\n${
                        if (auth.hasSavedAuthData()) {
                            description
                        } else {
                            descriptionFree
                        }
                    }")
                } else {
                    auditError
                }
            ).apply {
                analytics.logEvent(RedeemEvent("fail", "qr"))
            }
        }

        // Pairs with showLoading above. Every path that returns normally passes here.
        hideLoading()
        return deepLinkHandleResult
    }

    private suspend fun handleWebsiteLink(data: DeepLinkData): DeepLinkHandleResult? {
        // A path of "/r/abc" splits into ["", "r", "abc"], so the leading empty part is why index
        // 1 holds "r" and index 2 the id. Fewer than three parts gives null.
        val pathList = data.path?.split("/") ?: return null
        if (pathList.size < 3) {
            return null
        }

        val firstPart = pathList[1]
        val secondPart = pathList[2]

        return when (firstPart) {
            "r" -> handleRedeemFromUrl(secondPart)
            else -> null
        }
    }

    /**
     * Logged-in users see the splash at most once a day, found by comparing the stored date with
     * todayString. Logged-out users see it every time.
     */
    private fun showSplashOncePerDay() {
        if (auth.hasSavedAuthData()) {
            if (repo.splashShownDate != todayString()) {
                showSplash.setTrue().also {
                    repo.splashShownDate = todayString()
                }
            }
        } else {
            showSplash.setTrue()
        }
    }

    fun checkAccessNew() {
        viewModelScope.launch {
            accessJob = coroutineContext[Job]
            // The migration runs only when it is needed and not yet marked done. Any error ends
            // the check before deep links are read, and a non-BaseError is shown as a generic
            // message.
            if (appMigrationNewBackend.isNeeded() && repo.isNewBackendMigrated.not()) {
                val error = appMigrationManager.runMigrationSuspend(appMigrationNewBackend)
                if (error != null) {
                    if (error is BaseError) {
                        errorLiveData.setValue(error)
                    } else {
                        errorLiveData.setValue(BaseError.StringRes(R.string.unexpected_error))
                    }

                    return@launch
                }
            } else {
                Timber.d("Run criteria not met for migration 2")
            }

            val deepLinkHandleResult =
                if (deepLinkHandler.hasDeepLink()) {
                    resolveDeepLink(deepLinkHandler.getDeepLink())
                } else {
                    null
                }
            deepLinkHandleResult?.let { result ->
                deepLinkResult.setValue(result)
            }

            // A failed deep link ends the check here, so the splash is neither shown nor hidden
            // and the main screen is not loaded.
            if (deepLinkHandleResult is DeepLinkHandleResult.Failure) {
                return@launch
            }

            showSplashOncePerDay()

            if (auth.hasSavedAuthData()) {
                // User already exists
                appMigrationManager.migrate()

                // Only NavigateTo results pass their data on to the main screen, and other results
                // give null.
                val deepLinkData = (deepLinkHandleResult as? DeepLinkHandleResult.NavigateTo)?.data
                mainScreenData.setValue(LoadMainScreenData(deepLinkData))
                showSplash.setFalse()
            } else {
                // Without saved auth data, the check waits 500 ms before emitting an empty message
                // and hiding the splash.
                delay(500)
                messageLiveData.setValue("")
                showSplash.setFalse()
            }
        }
    }

    /**
     * Resolves a link that arrives on a new intent and publishes the result. The migration, the
     * splash and the main-screen steps are not run.
     */
    fun checkDeepLinkFromNewIntent(data: DeepLinkData?) {
        viewModelScope.launch {
            val deepLinkHandleResult = resolveDeepLink(data)
            deepLinkHandleResult?.let { result ->
                deepLinkResult.setValue(result)
            }
        }
    }

    fun isAuthorized(): Boolean {
        return auth.hasSavedAuthData()
    }
}
