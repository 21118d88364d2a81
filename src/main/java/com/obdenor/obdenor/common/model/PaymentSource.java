/*
 * Integer codes for payment platforms; the INSTANCE singleton holds no state, so callers read the
 * static constants directly.
 */
package com.obdenor.obdenor.common.model;

public final class PaymentSource {
    public static final PaymentSource INSTANCE = new PaymentSource();

    private PaymentSource() {
    }

    /**
     * Apple / IOS
     */
    public static final int APPLE = 3;

    /**
     * Google / Android
     */
    public static final int GOOGLE = 2;


    /**
     * Android Huawei
     */
    public static final int HUAWEI = 13;
}
