package com.obdenor.obdenor.analytics;

import java.util.HashMap;

public interface AnalyticsEvent {
  String getName();
  HashMap<String, Object> getParams();

  abstract class EventParams {
    // Default parameters: an empty map.
    public static HashMap<String, Object> createParams(AnalyticsEvent event) {
      return new HashMap<>();
    }
  }
}
