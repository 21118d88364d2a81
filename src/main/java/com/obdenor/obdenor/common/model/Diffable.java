/*
 * Contract for objects that expose an identity value of any type through uniqueId.
 */
package com.obdenor.obdenor.common.model;

public interface Diffable {
    public Object uniqueId();
}
