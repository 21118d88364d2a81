/*
 * Millisecond durations: ONE_HOUR is 60 × 60 × 1000, and ONE_DAY is 24 of those.
 */
package com.obdenor.obdenor.common.model;

public final class Times {
    public static final Times INSTANCE = new Times();

    public static final int ONE_HOUR = 3_600_000;

    public static final int ONE_DAY = 86_400_000;

    private Times() {
    }
}
