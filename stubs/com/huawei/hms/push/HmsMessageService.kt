// Stand-in for Huawei HMS Push's service: without HMS nothing starts it; a token intent reaches onNewToken.
package com.huawei.hms.push

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class HmsMessageService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.getStringExtra("token")?.let { onNewToken(it) }
        stopSelfResult(startId)
        return START_NOT_STICKY
    }

    open fun onNewToken(token: String?) {}
}
