package com.obdenor.obdenor.common.ext

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Binds visibility of a view to a LiveData boolean.
 */
fun LiveData<Boolean>.bindVisibility(owner: LifecycleOwner, view: View) =
    observeNonNull(owner) { view.setVisible(it) }

/**
 * Observes a LiveData<Boolean> and executes [observer] when the value is true.
 */
fun LiveData<Boolean>.observeTrue(owner: LifecycleOwner, observer: () -> Unit) =
    observe(owner) { if (it == true) observer() }

/**
 * Observes a LiveData and executes [observer] with the value when it is not null.
 */
fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, observer: (T) -> Unit) =
    observe(owner) { it?.let(observer) }

/**
 * Sets the value to false.
 */
fun MutableLiveData<Boolean>.setFalse() = setValue(false)

/**
 * Sets the value to true.
 */
fun MutableLiveData<Boolean>.setTrue() = setValue(true)
