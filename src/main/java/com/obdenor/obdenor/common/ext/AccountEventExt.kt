package com.obdenor.obdenor.common.ext

import androidx.lifecycle.MutableLiveData

/**
 * One-shot event helpers. They post, so they are safe from any thread.
 */
fun MutableLiveData<Unit>.trigger() = postValue(Unit)

fun triggerEvent(event: MutableLiveData<Unit>) = event.postValue(Unit)

@JvmName("triggerBooleanEvent")
fun triggerEvent(event: MutableLiveData<Boolean>) = event.postValue(true)

fun clearEvent(event: MutableLiveData<Boolean>) = event.postValue(false)
