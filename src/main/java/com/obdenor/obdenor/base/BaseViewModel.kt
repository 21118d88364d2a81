/*
 * Runs suspending service calls in viewModelScope and reports through three single-delivery
 * events: loading, error and content. Both call helpers post loading true before launching and
 * false once the response arrives, then route the result to success or failure, whose default
 * posts to error. They differ only in what counts as success.
 */
package com.obdenor.obdenor.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obdenor.obdenor.common.model.BaseError
import com.obdenor.obdenor.common.model.network.ApiResponse
import com.obdenor.obdenor.common.pref.AppPreferences
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    val loading = SingleLiveEvent<Boolean>()
    val error = SingleLiveEvent<BaseError>()
    val content = SingleLiveEvent<Any>()

    /**
     * Read from AppPreferences on every access, so it follows changes made after this view model
     * was created.
     */
    protected val language: Int
        get() = AppPreferences.getInstance().langId

    /**
     * Success needs a non-null success value; otherwise the response's error goes to failure, and
     * when both are null failure gets BaseError.Generic(-1).
     */
    fun <T : Any> callService(
        service: suspend () -> ApiResponse<T>,
        success: (T) -> Unit,
        failure: (BaseError) -> Unit = { this@BaseViewModel.postError(it) },
        showLoading: Boolean = true
    ) {
        if (showLoading) showLoading()
        viewModelScope.launch {
            val response = service.invoke()
            if (showLoading) hideLoading()
            val content = response.success
            val error = response.error
            if (content != null) {
                success.invoke(content)
            } else if (error != null) {
                failure.invoke(error)
            } else {
                failure.invoke(BaseError.Generic(-1))
            }
        }
    }

    /**
     * Success is decided by response.isSuccess alone, so success may receive null; otherwise the
     * error, or BaseError.Generic(-1) when there is none, goes to failure.
     */
    fun <T> callServiceNullable(
        service: suspend () -> ApiResponse<T>,
        success: (T?) -> Unit,
        failure: (BaseError) -> Unit = { this@BaseViewModel.postError(it) },
        showLoading: Boolean = true
    ) {
        if (showLoading) showLoading()
        viewModelScope.launch {
            val response = service.invoke()
            // As in callService, loading is hidden here only when this call showed it.
            if (showLoading) hideLoading()
            val error = response.error
            when {
                response.isSuccess -> success.invoke(response.success)
                error != null -> failure.invoke(error)
                else -> failure.invoke(BaseError.Generic(-1))
            }
        }
    }

    protected fun hideLoading() {
        loading.postValue(false)
    }

    protected fun postError(err: BaseError) {
        error.postValue(err)
    }

    protected fun showLoading() {
        loading.postValue(true)
    }
}
