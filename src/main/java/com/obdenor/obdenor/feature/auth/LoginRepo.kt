/*
 * Exposes the authentication endpoints of Api as suspend calls, each run through apiWrapper so
 * callers get an ApiResponse of the matching auth response type. The repository holds no state
 * beyond the Api instance, so its calls need no set order.
 */
package com.obdenor.obdenor.feature.auth

import com.obdenor.obdenor.auth.ActivateResponse
import com.obdenor.obdenor.auth.AuthLoginResponse
import com.obdenor.obdenor.auth.AuthRegisterResponse
import com.obdenor.obdenor.auth.AuthTokenResponse
import com.obdenor.obdenor.auth.LoginRequest
import com.obdenor.obdenor.auth.RegisterRequest
import com.obdenor.obdenor.auth.SetNewPassRequest
import com.obdenor.obdenor.model.network.ApiResponse
import com.obdenor.obdenor.network.Api
import com.obdenor.obdenor.network.apiWrapper

class LoginRepo(private val api: Api) {

    /**
     * Takes the same LoginRequest type as loginPhone; only the endpoint called differs.
     */
    suspend fun loginEmail(request: LoginRequest): ApiResponse<AuthLoginResponse> =
        apiWrapper { api.loginWithEmail(request) }

    suspend fun loginPhone(request: LoginRequest): ApiResponse<AuthLoginResponse> =
        apiWrapper { api.loginWithPhone(request) }

    suspend fun register(request: RegisterRequest): ApiResponse<AuthRegisterResponse> =
        apiWrapper { api.register(request) }

    // The reset endpoint takes either an e-mail or a phone number; the other one is sent as null.
    suspend fun resetPassEmail(email: String): ApiResponse<AuthTokenResponse> =
        apiWrapper { api.resetPass(email, null) }

    suspend fun resetPassPhone(phone: String): ApiResponse<AuthTokenResponse> =
        apiWrapper { api.resetPass(null, phone) }

    suspend fun setNewPass(req: SetNewPassRequest): ApiResponse<ActivateResponse> =
        apiWrapper {
            // Arguments go by position, so their order must match Api.setNewPass. A missing email
            // or phone is sent as an empty string, not as null like in the reset calls.
            api.setNewPass(
                req.token_id,
                req.token_hash,
                req.email.orEmpty(),
                req.phone.orEmpty(),
                req.code,
                req.password,
                req.password_confirmation,
            )
        }
}
