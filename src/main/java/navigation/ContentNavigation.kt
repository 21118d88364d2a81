package navigation

import com.obdenor.obdenor.R

// Where the welcome screen (InitViewModel) sends the user.
fun NavTarget.Companion.navigateMain(): NavTarget = NavTarget.Home

fun NavTarget.Companion.navigateNext(): NavTarget =
    NavTarget.Navigate(R.id.action_initFragment_to_purchaseFragment)

fun NavTarget.Companion.navigateAuth(loginOnly: Boolean = false): NavTarget =
    NavTarget.Navigate(R.id.action_initFragment_to_loginFragment)
