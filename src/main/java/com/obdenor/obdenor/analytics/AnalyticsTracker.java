/*
 * Declares a sink for AnalyticsEvent objects and string-keyed user properties.
 */
package com.obdenor.obdenor.analytics;

public interface AnalyticsTracker {
  void setUserProperty(String key, String value);
  void logEvent(AnalyticsEvent event);
}
