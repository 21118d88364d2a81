/*
 * Shows the splash screen, fetches remote config and runs an update check. Only when the checker's
 * callback reports true does it ask the activity-shared WelcomeViewModel to check access. An
 * emission on showLoginLive then sends the user to language selection.
 */
package com.obdenor.obdenor.feature.splash

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.quatetix.updatechecker.UpdateChecker
import com.obdenor.obdenor.R
import com.obdenor.obdenor.activities.WelcomeViewModel
import com.obdenor.obdenor.base.BaseMvvmFragment
import com.obdenor.obdenor.ext.observeAction
import com.obdenor.obdenor.firebase.RemoteConfigRepository
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SplashFragment : BaseMvvmFragment() {

    override val layoutId: Int get() = R.layout.splash_screen

    /**
     * Scoped to the hosting activity, so other fragments there share this instance.
     */
    private val vm by sharedViewModel<WelcomeViewModel>()

    private fun checkForceUpdate() {
        RemoteConfigRepository().fetch()
        UpdateChecker.getInstance().check(requireActivity()) {
            // On false nothing further is requested here.
            if (it) {
                vm.checkAccess()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        checkForceUpdate()

        observeAction(vm.showLoginLive) {
            findNavController().navigate(
                SplashFragmentDirections.actionSplashFragmentToSelectLangFragment()
            )
        }
    }

}
