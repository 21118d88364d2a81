/*
 * Holds only one constant string key, PREF_SMS_COUNTER, for use elsewhere.
 */
package com.obdenor.obdenor.auth;

public class AuthMainScreen {

    public static final String PREF_SMS_COUNTER = "PREF_SMS_COUNTER_TIMER";

}
