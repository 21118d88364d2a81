/*
 * Handles Huawei push token updates and, when BillingHelper.shouldUseHms is true for the app
 * context, subscribes the device to the "hms_only" topic. The subscribe call gets the messaging
 * client and only logs the asynchronous outcome.
 */
package com.obdenor.obdenor.hms

import com.obdenor.obdenor.ext.isTrue
import com.obdenor.obdenor.feature.purchase.BillingHelper
import com.huawei.hmf.tasks.Task
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.HmsMessaging
import timber.log.Timber

class HmsPushService(): HmsMessageService() {

    override fun onNewToken(token: String?) {
        super.onNewToken(token)
        Timber.i("Hms token: $token")
        // The check runs on every new token, so each refreshed token is subscribed again.
        if(BillingHelper.shouldUseHms(applicationContext)) {
            subscribe("hms_only")
        }
    }

    fun subscribe(topic:String?){
        // The catch covers only exceptions thrown while getting the client or starting the
        // request; task failures arrive through the listener instead.
        try {
            val pushClient =
                HmsMessaging.getInstance(applicationContext)
            pushClient.subscribe(topic).addOnCompleteListener { task: Task<Void?> ->
                if (task.isSuccessful.isTrue()) {
                    Timber.i("hms topic subscribe successful")
                } else {
                    Timber.i("hms topic failed2 ${task.exception}")
                }
            }
        }catch (e:Exception){
            Timber.i("hms topic failed $e")
        }
    }
}
