/*
 * MutableLiveData that hands each value over once: setValue marks it pending and the observer
 * wrapper clears the flag before forwarding.
 */
package com.obdenor.obdenor.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Simplified implementation of SingleLiveEvent:
 * works only with a single observer.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, onChanged: Observer<in T>) {
        hasActiveObservers()
        super.observe(owner, {
            // With several observers only the first to run receives the value, and a new
            // subscriber gets nothing until the next set.
            if (pending.compareAndSet(true, false)) {
                onChanged.onChanged(it)
            }
        })
    }

    override fun setValue(value: T?) {
        // postValue also reaches this method on the main thread, so posted values are marked too.
        pending.set(true)
        super.setValue(value)
    }
}
