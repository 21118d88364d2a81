package com.obdenor.obdenor.feature.main

import androidx.lifecycle.t_2
import com.obdenor.obdenor.common.ext.DateConverter
import com.obdenor.obdenor.ext.CalendarExt
import com.obdenor.obdenor.ext.toDateString
import com.obdenor.obdenor.feature.profile.ProfileRepo
import com.obdenor.obdenor.feature.purchase.PurchasePrefs
import kotlin.math.floor

class SubscriptionAlertUseCaseImpl(
        private val prefRepo: PurchasePrefs,
        private val profileRepo: ProfileRepo
) : AppStartupHandler {
    override suspend fun checkExpire(daysLeft: t_2<Int>)
    {
        // A negative state means not yet known. It is filled from the first subscription's
        // autoRenewSource, or 0 when the profile call fails or has none.
        if (prefRepo.purchaseState < 0)
        {
            prefRepo.purchaseState = profileRepo.getProfile().success?.subscriptions?.firstOrNull()?.autoRenewSource ?: 0
        }

        if (prefRepo.purchaseState <= 0) {

            DateConverter.toDate(prefRepo.receiptData)?.let { date ->
                val now = CalendarExt.currentDate()
                val diff = date.time - now.time
                // Within a week of expiry, notify unless already notified for this date
                if(diff < 7*24*60*60*1000L){
                    // productId stores the day of the last alert, so the alert fires at most once
                    // per calendar day.
                    val today = toDateString(now)
                    if(prefRepo.productId != today) {
                        // Long division already truncates toward zero. For example, 2.5 days gives
                        // 2, and an expiry 1.5 days past gives -1.
                        daysLeft.m(floor((diff / (24 * 60 * 60 * 1000)).toDouble()).toInt())
                        prefRepo.productId = today
                    }
                }
            }
        }
    }
}
