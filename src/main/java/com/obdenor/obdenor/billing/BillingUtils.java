package com.obdenor.obdenor.billing;

import i3.h_2;

public abstract class BillingUtils {
    public static final boolean isBillingSuccess(h_2 result) {
        return isResponseOk(result);
    }

    /**
     * True only when result.a() returns 0; a null result throws.
     */
    private static final boolean isResponseOk(h_2 result) {
        return result.a() == 0;
    }
}
