/*
 * Turns a deep-link redeem error into user feedback: a business error shows an alert whose confirm
 * action picks the next access step, and any other error goes to the activity's generic error
 * display.
 */
package com.obdenor.obdenor.utilities

import com.obdenor.obdenor.base.BaseMvvmActivity
import com.obdenor.obdenor.common.model.BaseError
import com.obdenor.obdenor.feature.main.AccessViewModel
import com.obdenor.obdenor.feature.purchase.PurchaseViewModel

object AlertUtil {

    internal fun handleDeepLinkRedeem(
        e: BaseError,
        activity: BaseMvvmActivity,
        vm: AccessViewModel,
        purchaseVm: PurchaseViewModel?
    ) {
        when (e) {
            is BaseError.Business -> activity.showAlert(
                msg = e.msg,
                positiveClick = {
                    if (e.code in listOf(2009, 2010) && !vm.isAuthorized()) {
                        // Reached only for code 2009 or 2010 while the user is not authorized; a
                        // null purchaseVm skips the restore.
                        purchaseVm?.restore()
                    } else {
                        vm.checkAccessNew()
                    }
                },
            )

            else -> activity.showError(e)
        }
    }
}
