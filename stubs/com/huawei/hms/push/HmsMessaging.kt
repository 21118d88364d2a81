// Stand-in for Huawei HMS Push: topic subscription fails, HMS is not available on this device.
package com.huawei.hms.push

import android.content.Context
import com.huawei.hmf.tasks.Task

class HmsMessaging private constructor() {

    fun subscribe(topic: String?): Task<Void?> = Task.failed(Exception("HMS Core is not available on this device"))

    companion object {
        private val instance = HmsMessaging()

        @JvmStatic
        fun getInstance(context: Context): HmsMessaging = instance
    }
}
