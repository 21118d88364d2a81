/*
 * Submits an SMS code as a user consent request and handles the response. It shows the response's
 * message and closes the code sheet. When a login comes back, it stores the login and queues all
 * bookmarks for sync.
 */
package com.obdenor.obdenor.ui

import androidx.lifecycle.viewModelScope
import com.obdenor.obdenor.base.BaseViewModel
import com.obdenor.obdenor.base.SingleLiveEvent
import com.obdenor.obdenor.common.ext.clearEvent
import com.obdenor.obdenor.common.ext.triggerEvent
import com.obdenor.obdenor.common.model.ProcessUserConsentRequest
import com.obdenor.obdenor.feature.auth.AuthDataSource
import com.obdenor.obdenor.feature.gift.GiftDataSource
import com.obdenor.obdenor.feature.search.BookmarkController
import kotlinx.coroutines.launch

class SmsCodeViewModel(private val repo: GiftDataSource, private val auth: AuthDataSource, private val bookmarkController: BookmarkController) : BaseViewModel() {
    /**
     * Observed by SmsCodeDialog to close the sheet.
     */
    val dismissEvent = SingleLiveEvent<Boolean>()
    val loadingEvent = SingleLiveEvent<Boolean>()

    fun processCode(code: String) {
        callService(
            {
                repo.processUserConsent(ProcessUserConsentRequest(code))
            },
            {
                if (!it.message.isNullOrEmpty()) {
                    content.value = it.message!!
                }
                // Dismiss fires for any response that reaches this lambda, whether or not it
                // carries a login.
                triggerEvent(dismissEvent)
                clearEvent(loadingEvent)
                it.payload?.login?.let { login ->
                    auth.saveAuthDataNew(login.token, it.payload?.subscription?.expiresAt, login.user, it.payload?.subscription?.offerType)
                    // Auth data is saved synchronously first, and bookmark queuing then runs in
                    // viewModelScope between showLoading and hideLoading.
                    viewModelScope.launch {
                        showLoading()
                        bookmarkController.addAllBookmarksToSyncQueue(true)
                        hideLoading()
                    }
                }
            }
        )
    }
}
