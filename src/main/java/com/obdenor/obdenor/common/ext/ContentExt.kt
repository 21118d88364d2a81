package com.obdenor.obdenor.common.ext

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.AppLogger

/** Posts a one-off signal. */
fun emitEvent(event: MutableLiveData<Unit>) = event.postValue(Unit)

/** Launches [block] on [scope]; an exception is logged instead of crashing the scope. */
fun launchSafely(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
    scope.launch {
        try {
            block()
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }
