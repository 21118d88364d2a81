package com.obdenor.obdenor.billing

import android.app.Activity

object BillingErrorCodes {
    fun getUnknownError(): Int = -4
    fun getServiceDisconnected(): Int = -1

    fun launchFlow(activity: Activity, product: Any?, REQUEST_CODE_GOOGLE_BILLING: Int) {
    }
}
