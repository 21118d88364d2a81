/*
 * Callback invoked once the main screen reports it is ready.
 */
package com.obdenor.obdenor.feature.main;

public interface MainReadyListener {

  void onReady();
}
