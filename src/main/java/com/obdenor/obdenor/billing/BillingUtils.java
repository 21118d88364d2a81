package com.obdenor.obdenor.billing;

import com.android.billingclient.api.BillingResult;

public abstract class BillingUtils {
    public static final boolean isBillingSuccess(BillingResult result) {
        return isResponseOk(result);
    }

    /**
     * True only when the response code is OK (0); a null result throws.
     */
    private static final boolean isResponseOk(BillingResult result) {
        return result.getResponseCode() == 0;
    }
}
