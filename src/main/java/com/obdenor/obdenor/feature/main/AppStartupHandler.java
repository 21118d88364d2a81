/*
 * Suspend-style hook that receives a MutableLiveData during app startup.
 */
package com.obdenor.obdenor.feature.main;

import androidx.lifecycle.MutableLiveData;

import kotlin.coroutines.Continuation;

public interface AppStartupHandler {

  Object attachLifecycle(MutableLiveData lifecycleOwner, Continuation continuation);
}
