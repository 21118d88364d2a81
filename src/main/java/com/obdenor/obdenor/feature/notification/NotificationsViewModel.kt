/*
 * Keeps the notification list in one LiveData filled from the repository inside viewModelScope.
 * emptyLive is mapped from it, so the list and the empty flag always update together.
 */
package com.obdenor.obdenor.feature.notification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.obdenor.obdenor.base.BaseViewModel
import com.obdenor.obdenor.common.model.Notification
import kotlinx.coroutines.launch

class NotificationsViewModel(private val repository: NotificationsRepository) : BaseViewModel() {

    private val notificationsLiveData = MutableLiveData<List<Notification>>()
    val emptyLive = notificationsLiveData.map { it.isEmpty() }
    val mutableNotifications get() = notificationsLiveData

    fun getAll() {
        viewModelScope.launch { notificationsLiveData.value = repository.getAll() }
    }

    fun deleteAll() {
        viewModelScope.launch {
            repository.deleteAll()
            // Reloading after the delete publishes whatever the store holds afterwards.
            notificationsLiveData.value = repository.getAll()
        }
    }
}
