/*
 * Empty interface implemented by Storage; it declares no methods.
 */
package com.obdenor.obdenor.mvp.model;

public interface StorageManager {
}
