package com.obdenor.obdenor.feature.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obdenor.obdenor.base.BaseViewModel
import com.obdenor.obdenor.base.SingleLiveEvent
import com.obdenor.obdenor.common.ext.setTrue
import com.obdenor.obdenor.feature.purchase.PurchasePrefs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FirstConfigViewModel(
    private val repository: MainRepositoryImpl,
    private val prefRepository: PurchasePrefs,
) : BaseViewModel() {
    val showConfig = SingleLiveEvent<Boolean>()
    val districtSelected = MutableLiveData<Boolean>()
    val closeEvent = SingleLiveEvent<Boolean>()

    fun checkDistrict() {
        viewModelScope.launch {
            val districtCount = repository.getDistrictCount()
            // A count above zero means a district is selected; zero or negative means none.
            districtSelected.value = districtCount > 0
        }
    }

    fun checkIfAllSelected(){
        viewModelScope.launch {
            val districtCount = repository.getDistrictCount()
            // Each call starts its own coroutine, so repeated calls can each fire closeEvent after
            // the 1000 ms delay.
            if(districtCount > 0 && prefRepository.isRestored) {
                delay(1000)
                closeEvent.setTrue()
            }
        }
    }

    fun checkShowFirstConfig() {
        viewModelScope.launch {
            val districtCount = repository.getDistrictCount()
            val shouldShow =
                districtCount > 0
                        && prefRepository.isRestored
                        && repository.hasNotificationPermission()

            // True for non-premium users unless a district is set, purchases are restored and a
            // refresh is due; with districtCount 0 it is true.
            showConfig.setValue(
                !shouldShow && !prefRepository.isPremium
            )
        }
    }
}
