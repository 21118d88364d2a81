/*
 * Backs the profile screen. It loads the user's profile through the repo, keeps a private copy,
 * and reports results to the UI as one-shot events plus a live saved-item count. Most actions go
 * through callService with a request lambda and a success lambda. Some also pass an error lambda
 * that handles business errors apart from all other errors. updateProfile routes registered users
 * to a profile update and everyone else to becomeMember, while deleteAccount loads the profile
 * first when no copy is held yet.
 */
package com.obdenor.obdenor.feature.profile

import com.obdenor.obdenor.common.model.network.ApiErrorCodes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.BaseViewModel
import com.obdenor.obdenor.base.SingleLiveEvent
import com.obdenor.obdenor.common.ext.trigger
import com.obdenor.obdenor.common.model.AccountVerify
import com.obdenor.obdenor.common.model.BaseError
import com.obdenor.obdenor.common.model.BecomeMemberRequest
import com.obdenor.obdenor.common.model.ContentType
import com.obdenor.obdenor.common.model.ProfileResponse
import com.obdenor.obdenor.common.model.User
import com.obdenor.obdenor.data.BookmarkQueueRepoImpl
import com.obdenor.obdenor.data.DeviceContext
import com.obdenor.obdenor.feature.auth.AuthDataSource
import com.obdenor.obdenor.feature.notification.NotificationsRepository
import com.obdenor.obdenor.feature.purchase.PurchasePrefs
import com.obdenor.obdenor.feature.search.BookmarkController
import com.obdenor.obdenor.feature.search.SearchRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProfileViewModel(
    private val repo: ProfileRepo,
    private val authController: AuthDataSource,
    private val searchRepo: SearchRepositoryImpl,
    private val notificationsRepo: NotificationsRepository,
    private val ctx: DeviceContext,
    private val bookmarkController: BookmarkController,
    private val queueRepo: BookmarkQueueRepoImpl,
    private val pref: PurchasePrefs
) : BaseViewModel() {

    /**
     * Copy of the last loaded profile. deleteAccount checks the user's input against it and
     * fetches it when it is still null.
     */
    private var profile: ProfileResponse? = null
    val profileLiveData = SingleLiveEvent<ProfileResponse>()
    val updateDone = SingleLiveEvent<Unit>()
    val deleteDone = SingleLiveEvent<Unit>()
    val savedCount = MutableLiveData<Int>()
    val invalidInput = SingleLiveEvent<Unit>()
    val logoutDone = SingleLiveEvent<Unit>()
    val mergeMessage = SingleLiveEvent<String>()
    val verifyData = SingleLiveEvent<AccountVerify>()
    val errors = SingleLiveEvent<BaseError>()

    fun getProfile() {
        callService(
            { repo.getProfile() },
            {
                profile = it
                profileLiveData.value = it
            }
        )
    }

    /**
     * Reads the last emitted profile value. Before any load, or when the user is null, this yields
     * false, so updateProfile takes the becomeMember path.
     */
    fun isRegistered(): Boolean = profileLiveData.value?.user?.registered ?: false

    fun refreshProfile() {
        getProfile()
    }

    fun updateProfile(
        firstName: String,
        lastName: String,
        email: String,
        fullPhone: String,
        password: String,
        verify: Boolean
    ) {
        // The password argument is used only on the becomeMember path. A registered user's update
        // sends no password.
        if (isRegistered()) callService(
            { repo.updateProfile(firstName, lastName, email, fullPhone, verify) },
            {
                // A non-null verify in the response means a verification step is pending, so it is
                // emitted instead of the success event and message.
                if (it.verify != null) verifyData.value = it.verify!!
                else {
                    updateDone.trigger()
                    content.value = ctx.getString(R.string.profile_updated)
                }
            }
        ) else becomeMember(password, email, fullPhone, verify)
    }

    private fun becomeMember(password: String, email: String, phone: String, verify: Boolean) {
        callService(
            { repo.becomeMember(BecomeMemberRequest(password, email, phone, verify)) },
            {
                viewModelScope.launch {
                    // Auth data is saved before bookmarks are queued for sync. The receipt and
                    // purchase level come from purchase prefs, and the User is built from the
                    // response's id, registered flag and detail.
                    authController.saveAuthDataNew(it.token, pref.receiptData, User(it.id,it.registered, it.detail), pref.purchaseLevel)
                    bookmarkController.addAllBookmarksToSyncQueue(true)

                    if (it.verify != null) verifyData.value = it.verify!!
                    else {
                        updateDone.trigger()
                        content.value = ctx.getString(R.string.become_member_success)
                    }
                }
            },
            {
                // Business errors go to this class's own errors event, and every other error goes
                // through postError.
                if (it is BaseError.Business) {
                    errors.value = it
                } else {
                    postError(it)
                }
            }
        )
    }

    fun deleteAccount(emailPhone: String) {
        // Deletes the account only when the input matches the profile's email or phone
        fun delete() {
            // Every "+" is removed from the stored phone before comparing, so a stored "+15551234"
            // matches the input "15551234". The input itself is compared exactly as given.
            val phone = profile?.user?.detail?.phone?.replace("+","")?.trim()
            val email = profile?.user?.detail?.email?.trim()
            if (email == emailPhone || phone == emailPhone) callService(
                { repo.deleteAccount() },
                {
                    authController.logout()
                    deleteDone.trigger()
                }
            ) else invalidInput.trigger()
        }

        // Empty input is rejected before any profile load or request is made.
        if (emailPhone.isEmpty()) {
            invalidInput.trigger()
            return
        }

        // With no profile held yet, it is fetched first, and the match check runs in the success
        // lambda once it arrives.
        if (profile == null)
            callService(
                { repo.getProfile() },
                { it: ProfileResponse ->
                    profile = it
                    delete()
                }
            )
        else delete()
    }

    fun changePassword(oldPassword: String, password: String) {
        callService(
            { repo.changePass(oldPassword, password) },
            {
                updateDone.trigger()
                content.value = ctx.getString(R.string.password_changed)
            }
        )
    }

    fun getSavedCount() {
        viewModelScope.launch {
            // Front and back saved items are fetched one after the other and summed, so 3 front
            // and 4 back give 7.
            val savedCountFront = searchRepo.getSaved(ContentType.Front).size
            val savedCountBack = searchRepo.getSaved(ContentType.Back).size
            savedCount.value = savedCountFront + savedCountBack
        }
    }

    fun logout() {
        GlobalScope.launch(Dispatchers.Main) {
            // Local auth data is cleared only after both the remote logout and the notification
            // deletion have finished or failed.
            try {
                // coroutineScope runs the two calls in order and waits for both. Any exception is
                // caught below, so if repo.logout throws, deleteAll is skipped but local logout
                // still runs.
                coroutineScope {
                    repo.logout()
                    notificationsRepo.deleteAll()
                }
            } catch (e: Exception) {
            }
            // Waits 100 ms before clearing local auth data and firing logoutDone.
            delay(100)
            authController.logout()
            logoutDone.trigger()
        }
    }

    fun mergeUser(email: String, phone: String) {
        callService(
            { repo.mergeUser(email,phone) },
            { mergeMessage.value = it.message },
            {
                if (it is BaseError.Business) {
                    // Only the two consent-exists codes surface their message through
                    // mergeMessage. Other business errors end here with no event.
                    if (listOf(ApiErrorCodes.USER_MERGE_EMAIL_CONSENT_EXISTS, ApiErrorCodes.USER_MERGE_PHONE_CONSENT_EXISTS).contains(it.code)) {
                        mergeMessage.value = it.msg
                    }
                } else
                    postError(it)
            }
        )
    }

    fun verifyEmail() {
        callService(
            { repo.verifyEmail() },
            {
                // The success message is delivered through the shared error event, wrapped as a
                // business error. verifyPhone delivers its message through mergeMessage instead.
                error.value = BaseError.Business(it.message)
            }
        )
    }

    fun verifyPhone() {
        callService(
            { repo.verifyPhone() },
            {
                mergeMessage.value = it.message
            }
        )
    }
}
