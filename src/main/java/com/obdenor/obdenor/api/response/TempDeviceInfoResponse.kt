/*
 * Gson-mapped reply with a success flag, false by default, and an optional message.
 */
package com.obdenor.obdenor.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TempDeviceInfoResponse {
    @SerializedName("success")
    @Expose
    var success: Boolean = false

    @SerializedName("message")
    @Expose
    var message: String? = null

}
