/*
 * Supplies the list of Info records kept under one id. The local store is used if it already holds
 * records for that id; otherwise the list is fetched remotely, saved locally and then published.
 * Observers get the list from getInfoLiveData, and getInfo starts each load.
 */
package com.obdenor.obdenor.feature.infomation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obdenor.obdenor.base.BaseViewModel
import com.obdenor.obdenor.common.model.db.Info
import com.obdenor.obdenor.data.LocalContent
import com.obdenor.obdenor.data.RemoteContentImpl
import com.obdenor.obdenor.feature.purchase.PurchasePrefs
import kotlinx.coroutines.launch

class InfoViewModel(
    mainPref: PurchasePrefs,
    private val remote: RemoteContentImpl,
    private val localContent: LocalContent
) : BaseViewModel() {
    private val info = MutableLiveData<List<Info>?>()
    /**
     * The id is read once, when the view model is created, so later changes to purchaseCount do
     * not affect it.
     */
    private val prefId = mainPref.purchaseCount

    fun getInfo() {
        viewModelScope.launch {
            // Nothing stored locally yet: fetch from the service and cache the result
            if (localContent.countInformation(prefId) == 0) {
                callService(
                    service = { remote.getInformation() },
                    success = {
                        viewModelScope.launch {
                            // The list is saved before it is published, so a later getInfo call
                            // finds it stored and does not fetch again.
                            localContent.updateInfo(prefId, it)
                            info.value = it
                        }
                    }
                )
                // The return skips the local read, so `info` keeps its old value until the success
                // callback runs.
                return@launch
            }
            info.value = localContent.getAllInformation(prefId)
        }
    }

    fun getInfoLiveData(): MutableLiveData<List<Info>?> {
        return info
    }
}
