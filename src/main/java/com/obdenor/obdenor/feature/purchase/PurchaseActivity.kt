/*
 * Hosts the purchase screen. When an intent arrives, it attaches a billing repository to the view
 * model if none is set, shows PurchaseFragmentNew in the container, and closes itself when
 * loginSuccess emits. Activity results go to the view model twice: first the raw intent, then as
 * HMS result data. Destroying the activity disconnects billing.
 */
package com.obdenor.obdenor.feature.purchase

import android.content.Intent
import android.os.Bundle
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.BaseMvvmActivity
import com.obdenor.obdenor.ext.closeActivity
import com.obdenor.obdenor.ext.observe
import com.obdenor.obdenor.model.HmsActivityResultData
import com.obdenor.obdenor.network.ApiService
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PurchaseActivity : BaseMvvmActivity() {

    private val viewModel: PurchaseViewModel by viewModel()
    private val api: ApiService by inject()

    override fun getLayoutRes(): Int = R.layout.activity_fragment

    override fun onIntentReceived(savedInstanceState: Bundle?, intent: Intent?) {
        super.onIntentReceived(savedInstanceState, intent)

        // The view model survives configuration changes, so a repository is created only when it
        // holds none yet.
        if (!viewModel.isBillingInitialized()) {
            val billingRepository = BillingRepositoryFactory.createBillingRepository(this, api)
            viewModel.billing = billingRepository
        }

        supportFragmentManager.beginTransaction()
            .replace(
                R.id.clContainer,
                PurchaseFragmentNew.newInstance(fromSubsExpire = true)
            )
            .commit()

        observe(viewModel.loginSuccess) {
            closeActivity()
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        viewModel.handleActivityIntent(intent)

        // HMS reports its own result code in the "returnCode" extra
        val returnCode = intent?.getIntExtra("returnCode", -9999) ?: -9999

        viewModel.onHmsResult(
            HmsActivityResultData(
                reqCode = requestCode,
                resultCode = resultCode,
                returnCode = returnCode,
                info = null
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.disconnect()
    }

}
