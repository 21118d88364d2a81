package navigation

import com.obdenor.obdenor.R

/**
 * Where the outer (welcome) screens go next: a destination of the outer nav graph, or home.
 */
sealed class NavTarget {
    data class Navigate(val route: Int?, val clearBackStack: Boolean = false) : NavTarget()
    object Home : NavTarget()

    companion object {
        /** Sign in only, or the choice of sign in, register and subscribe. */
        fun navigateAuth(loginOnly: Boolean = true): NavTarget =
            Navigate(if (loginOnly) R.id.loginFragment else R.id.welcomeOptionsFragment)
        fun navigateNext(): NavTarget = Navigate(R.id.purchaseFragment)
        fun navigateMain(): NavTarget = Home
    }
}

typealias NavAction = NavTarget

object NavTargets {
    fun home(): NavTarget = NavTarget.Home
    fun login(): NavTarget = NavTarget.Navigate(R.id.loginFragment, clearBackStack = true)
    fun resetSent(): NavTarget = NavTarget.Navigate(R.id.resetPasswordFragment)
    /** The login screen's forgot-password link. */
    fun forgotPassword(): NavTarget = NavTarget.Navigate(R.id.forgotMainFragment)
}
