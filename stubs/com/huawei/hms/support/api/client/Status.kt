// Stand-in for Huawei HMS's Status: a status code with no resolution to start (HMS is not available).
package com.huawei.hms.support.api.client

import android.app.Activity

class Status(val statusCode: Int, val statusMessage: String? = null) {
    fun hasResolution(): Boolean = false

    fun startResolutionForResult(activity: Activity, requestCode: Int) {
        throw IllegalStateException("No resolution: HMS is not available")
    }
}
