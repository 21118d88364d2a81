package com.obdenor.obdenor.common.ext

import android.text.Spanned
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

// View-side helpers of the account, purchase, search and inbox screens.

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun String.fromHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT)

fun <T> LiveData<T>.observeData(owner: LifecycleOwner, block: (T) -> Unit) = observe(owner) { block(it) }

fun <T> LiveData<T>.observeWith(owner: LifecycleOwner, block: (T) -> Unit) = observe(owner) { block(it) }

fun <T> LiveData<T>.observeLiveData(owner: LifecycleOwner, block: (T) -> Unit) = observe(owner) { block(it) }

@JvmName("observeLiveDataOf")
fun <T> observeLiveData(data: LiveData<T>, owner: LifecycleOwner, block: (T) -> Unit) = data.observe(owner) { block(it) }

/** Shows emptyView while the value is true, hides it otherwise. */
fun LiveData<Boolean>.observeEmptyState(owner: LifecycleOwner, emptyView: View) =
    observe(owner) { emptyView.visibility = if (it == true) View.VISIBLE else View.GONE }

/** Hides a view and turns it off until setEnabled brings it back. */
fun resetView(view: View) {
    view.visibility = View.INVISIBLE
    view.isEnabled = false
}

fun setEnabled(view: View) {
    view.visibility = View.VISIBLE
    view.isEnabled = true
}
