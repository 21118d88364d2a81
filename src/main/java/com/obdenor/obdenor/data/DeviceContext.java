/*
 * Supplies device details, the current time in milliseconds, and strings by resource id.
 */
package com.obdenor.obdenor.data;

import com.obdenor.obdenor.common.model.DeviceInfo;

public interface DeviceContext {
    DeviceInfo getDeviceInfo();

    long getCurrentTimeMillis();

    String getString(int resId);
}
