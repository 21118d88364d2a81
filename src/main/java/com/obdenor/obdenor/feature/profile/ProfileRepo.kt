/*
 * Wraps the profile and account endpoints of ApiService as suspend functions, each running its
 * call inside apiWrapper; the class keeps no state beyond the injected api.
 */
package com.obdenor.obdenor.feature.profile

import com.obdenor.obdenor.common.model.BecomeMemberRequest
import com.obdenor.obdenor.common.model.ChangePasswordRequest
import com.obdenor.obdenor.common.model.MergeUserRequest
import com.obdenor.obdenor.common.model.UpdateProfileRequest
import com.obdenor.obdenor.network.ApiService
import com.obdenor.obdenor.network.apiWrapper

class ProfileRepo(private val api: ApiService) {

    suspend fun becomeMember(request: BecomeMemberRequest) = apiWrapper { api.becomeMember(request) }

    suspend fun changePass(oldPass: String, newPass: String) =
        apiWrapper { api.changePassword(ChangePasswordRequest(oldPass, newPass)) }

    suspend fun deleteAccount() = apiWrapper { api.deleteUser() }

    suspend fun getProfile() = apiWrapper { api.getProfile() }

    suspend fun logout() = apiWrapper { api.logout() }

    suspend fun mergeUser(email: String, phone: String) = apiWrapper { api.mergeUser(MergeUserRequest(email, phone)) }

    /**
     * Parameters arrive name-first, but UpdateProfileRequest is built as email, phone, firstName,
     * lastName, verify, so keep this mapping in step if either signature changes.
     */
    suspend fun updateProfile(firstName: String, lastName: String, email: String, phone: String, verify: Boolean) =
        apiWrapper { api.updateProfile(UpdateProfileRequest(email, phone, firstName, lastName, verify)) }

    /**
     * verifyEmail and verifyPhone call the same verifyUser endpoint and differ only in the channel
     * string they pass.
     */
    suspend fun verifyEmail() = apiWrapper { api.verifyUser("email") }

    suspend fun verifyPhone() = apiWrapper { api.verifyUser("phone") }
}
