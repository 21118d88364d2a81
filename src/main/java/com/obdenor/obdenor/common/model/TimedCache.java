/*
 * Holds one value with an expiry deadline: get returns it only before the deadline, and set
 * replaces it and restarts the timeout.
 */
package com.obdenor.obdenor.common.model;

import timber.log.Timber;

public final class TimedCache<T> {

    private T data;
    private final long timeoutMillis;
    private long lastAccessTime;

    public TimedCache(T data, long timeoutMillis) {
        this.data = data;
        this.timeoutMillis = timeoutMillis;
        // Stores the expiry instant: created at 5000 with timeout 1000, this becomes 6000.
        this.lastAccessTime = System.currentTimeMillis() + timeoutMillis;
        Timber.d("init cachedTime ");

    }


    final public T get() {
        // The comparison is strict, so at exactly 6000 get returns null while data stays held.
        if (this.lastAccessTime > System.currentTimeMillis()) {
            return this.data;
        } else {
            return null;
        }
    }

    final public void set(T data) {
        this.data = data;
        this.lastAccessTime = System.currentTimeMillis() + timeoutMillis;
    }
}
