/*
 * Puts each ApiService auth call inside apiWrapper, with one suspend method per call. Email and
 * phone login send the same LoginRequest to the same login endpoint. The two reset methods build a
 * PassForgotRequest with only the email or only the phone set.
 */
package com.obdenor.obdenor.feature.auth

import com.obdenor.obdenor.common.model.LoginRequest
import com.obdenor.obdenor.common.model.PassForgotRequest
import com.obdenor.obdenor.common.model.PasswordValidateRequest
import com.obdenor.obdenor.network.ApiService
import com.obdenor.obdenor.network.apiWrapper

class NewLoginRepo(private val api: ApiService) {

    suspend fun loginEmail(request: LoginRequest) =
        apiWrapper { api.login(request) }

    suspend fun loginPhone(request: LoginRequest) =
        apiWrapper { api.login(request) }

    suspend fun register(request: LoginRequest) =
        apiWrapper { api.register(request) }

    suspend fun resetPassEmail(email: String) =
        apiWrapper { api.forgotPassword(PassForgotRequest(email = email)) }

    suspend fun resetPassPhone(phone: String) =
        apiWrapper { api.forgotPassword(PassForgotRequest(phone = phone)) }

    /**
     * The reset token is passed as its own argument, separate from the request body that holds the
     * code and the new password.
     */
    suspend fun setNewPassword(reqToken: String, code: String, newPassword: String) =
        apiWrapper { api.setForgotPassword(PasswordValidateRequest(code = code, newPassword = newPassword), reqToken) }
}
