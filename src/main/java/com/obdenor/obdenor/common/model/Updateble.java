/*
 * Marker interface with no methods; ArkaYazi implements it.
 */
package com.obdenor.obdenor.common.model;

public interface Updateble {
}
