package com.obdenor.obdenor.feature.main;

import androidx.lifecycle.t_2;

import kotlin.coroutines.Continuation;

public interface AppStartupHandler {

  /**
   * Suspends; the result comes back through the continuation.
   */
  Object attachLifecycle(t_2 lifecycleOwner, Continuation continuation);
}
