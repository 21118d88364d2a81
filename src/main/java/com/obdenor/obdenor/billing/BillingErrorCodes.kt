package com.obdenor.obdenor.billing

import android.app.Activity

object BillingErrorCodes {
    fun getUnknownError(): Int = -4
    fun getServiceDisconnected(): Int = -1
    // HMS OrderStatusCode.ORDER_HWID_NOT_LOGIN: the status carries a sign-in resolution.
    fun getResolutionRequired(): Int = 60050

    fun launchFlow(activity: Activity, product: Any?, REQUEST_CODE_GOOGLE_BILLING: Int) {
    }
}
