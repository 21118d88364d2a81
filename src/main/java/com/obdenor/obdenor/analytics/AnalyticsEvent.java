/*
 * An event is a name plus string parameters; createParams ignores its argument and returns a new
 * empty map.
 */
package com.obdenor.obdenor.analytics;

import java.util.HashMap;

public interface AnalyticsEvent {
  String getName();
  HashMap<String, String> getParams();

  abstract class EventParams {
    // Default parameters: an empty map.
    public static HashMap<String, String> createParams(AnalyticsEvent event) {
      return new HashMap<>();
    }
  }
}
