/*
 * Loads holy days for the events screen, preferring the stored local copy and falling back to the
 * remote service when that copy is missing or empty. Either way the items are mapped by
 * HolyDaysUseCase and posted to eventsLiveData.
 */
package com.obdenor.obdenor.feature.home.events

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obdenor.obdenor.base.BaseViewModel
import com.obdenor.obdenor.common.model.EventUiModel
import com.obdenor.obdenor.data.LocalContent
import com.obdenor.obdenor.data.RemoteContentImpl
import kotlinx.coroutines.launch
import timber.log.Timber

class EventsViewModel(
    eventsUseCase: HolyDaysUseCase,
    private val remote: RemoteContentImpl,
    private val localContent: LocalContent
) : BaseViewModel() {

    private val holyDaysUseCase = eventsUseCase
    val eventsLiveData = MutableLiveData<List<EventUiModel>>()

    fun loadEvents() {
        viewModelScope.launch {
            showLoading()

            val holyDays = localContent.getHolyDays()

            // A null stored object and one with no items both take the remote path; a successful
            // fetch is saved locally, so later loads can stay local.
            if (holyDays?.items.isNullOrEmpty()) {
                hideLoading()
                callService(
                    service = {
                        remote.getHolyDays()
                    }, success = {
                        eventsLiveData.value = holyDaysUseCase.toUiModels(it.items)
                        localContent.saveHolyDays(it)
                    })
            } else {
                // The check above only reaches this branch with a non-null holyDays, so the
                // assertion holds.
                eventsLiveData.value = holyDaysUseCase.toUiModels(holyDays!!.items)
                Timber.d("Holy days loaded from local")
                hideLoading()
            }
        }
    }
}
