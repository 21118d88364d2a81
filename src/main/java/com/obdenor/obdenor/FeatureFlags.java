/*
 * Holds one app-wide flag, fixed at false and never reassignable.
 */
package com.obdenor.obdenor;

public abstract class FeatureFlags {
    public static final Boolean enabled = false;
}
