package com.obdenor.obdenor.feature.auth

import com.obdenor.obdenor.FakeBackend
import com.obdenor.obdenor.R
import com.obdenor.obdenor.blank
import com.obdenor.obdenor.common.model.BaseError
import com.obdenor.obdenor.common.model.LoginRequest
import com.obdenor.obdenor.fake
import com.obdenor.obdenor.idleMain
import com.obdenor.obdenor.network.ApiService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginViewModelTest {
    private val backend = FakeBackend(emptyMap())
    private val vm = LoginViewModel(NewLoginRepo(backend.api(ApiService::class.java)), fake(), fake(), fake(), blank())

    @Test
    fun phoneLoginSendsTheFullNumberAndRejectsShortOnes() {
        vm.loginPhone("555", "secret1")
        idleMain()
        assertEquals(BaseError.StringRes(R.string.invalid_phone), vm.error.value)
        assertEquals(0, backend.calls.size)

        vm.loginPhone("90" + "5551112233", "secret1")
        idleMain()
        val (name, args) = backend.calls.single()
        assertEquals("login", name)
        assertEquals("905551112233", (args[0] as LoginRequest).phoneNumber)
    }

    @Test
    fun resetNeedsMatchingPasswordsAndAnEarlierRequest() {
        vm.setNewPassword("1234", "secret1", "secret2")
        idleMain()
        assertEquals(BaseError.StringRes(R.string.passwords_mismatch), vm.error.value)
        vm.setNewPassword("1234", "secret1", "secret1")
        idleMain()
        assertEquals(BaseError.StringRes(R.string.unexpected_error), vm.error.value)
        assertEquals(0, backend.calls.size)
    }
}
