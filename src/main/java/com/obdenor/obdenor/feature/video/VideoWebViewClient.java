/*
 * WebView client that injects a script once each page finishes loading. The script defines
 * window.playVideo, which forwards its three arguments to AndroidInterface.post.
 */
package com.obdenor.obdenor.feature.video;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class VideoWebViewClient extends WebViewClient {

  @Override
  public void onPageFinished(WebView web, String url) {
    super.onPageFinished(web, url);
    // A null WebView leaves nothing to inject into, so the client returns after the super call.
    if (web == null) return;

    // A new page load resets window globals, so the function is redefined after every finish. The
    // call relies on an AndroidInterface object being exposed to the page.
    WebViewUtilsKt.evaluateJs(
      web,
      "window.playVideo = function(href, title, orientation) {AndroidInterface.post(href, title, orientation);}"
    );
  }
}
