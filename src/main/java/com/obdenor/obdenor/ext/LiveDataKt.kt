/*
 * Ties LiveData values to views for a lifecycle owner. Each binding goes through observeNotNull,
 * so null values never reach the views.
 */
package com.obdenor.obdenor.ext

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

internal fun LiveData<String>.asText(owner: LifecycleOwner, textView: TextView) {
  observeNotNull(owner) {
    textView.text = it
  }
}

internal fun LiveData<String>.asTextOrHide(owner: LifecycleOwner, textView: TextView) {
  observeNotNull(owner) {
    // show receives true only for non-empty text, so an empty string acts as the signal to hide
    // the view.
    val isError = it.isNotEmpty()
    textView.show(isError)
    textView.text = it
  }
}

internal fun LiveData<Boolean>.asVisibility(owner: LifecycleOwner, view: View) {
  observeNotNull(owner) {
    view.show(it)
  }
}

internal fun LiveData<Boolean>.observeIfTrue(owner: LifecycleOwner, observer: () -> Unit) {
  observe(owner) {
    // Only true triggers the callback; false and null are ignored.
    if (it == true) observer.invoke()
  }
}

internal fun <T> LiveData<T>.observeNotNull(owner: LifecycleOwner, observer: (T) -> Unit) {
  observe(owner) {
    if (it != null) observer.invoke(it)
  }
}

internal fun MutableLiveData<Boolean>.postFalse() {
  // postValue can be called from any thread, and several posts made before the main thread runs
  // deliver only the last value.
  postValue(false)
}

internal fun MutableLiveData<Boolean>.postTrue() {
  postValue(true)
}
