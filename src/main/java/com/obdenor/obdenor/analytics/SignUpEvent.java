/*
 * One shared sign-up event, passing "sign_up" to its superclass constructor.
 */
package com.obdenor.obdenor.analytics;

public final class SignUpEvent extends BaseAnalyticsEvent {

  public static final SignUpEvent INSTANCE = new SignUpEvent();

  private SignUpEvent() {
    super("sign_up");
  }
}
