/*
 * Decides whether to tell the user how many days remain before a subscription ends, posting the
 * count into the given LiveData. The stored receipt date is read as the expiry moment.
 */
package com.obdenor.obdenor.feature.main

import androidx.lifecycle.MutableLiveData
import com.obdenor.obdenor.feature.profile.ProfileRepo
import com.obdenor.obdenor.feature.purchase.PurchasePrefs
import com.obdenor.obdenor.utilities.DateUtils
import java.util.Date
import kotlin.math.floor

class SubscriptionAlertUseCaseImpl(
        private val prefRepo: PurchasePrefs,
        private val profileRepo: ProfileRepo
) {
    suspend fun checkExpire(daysLeft: MutableLiveData<Int>)
    {
        // A negative state means unknown; it is filled from the first subscription's
        // autoRenewSource, or 0 if absent.
        if (prefRepo.purchaseState < 0)
        {
            prefRepo.purchaseState = profileRepo.getProfile().success?.subscriptions?.firstOrNull()?.autoRenewSource ?: 0
        }

        if (prefRepo.purchaseState <= 0) {

            DateUtils.parseDate(prefRepo.receiptData)?.let { date ->
                val now = Date()
                val diff = date.time - now.time
                // Within a week of expiry, notify unless already notified for this date
                if(diff < 7*24*60*60*1000L){
                    val today = DateUtils.formatDate(now)
                    if(prefRepo.productId != today) {
                        // Long division truncates before floor, so 3.5 days (302,400,000 ms) gives
                        // 3 and an expiry 1.5 days past gives -1; setting value needs the main
                        // thread.
                        daysLeft.value = floor((diff / (24 * 60 * 60 * 1000)).toDouble()).toInt()
                        prefRepo.productId = today
                    }
                }
            }
        }
    }
}
