/*
 * Two constants, Front and Back, with no attached values; ordinals follow declaration order.
 */
package com.obdenor.obdenor.common.model;

public enum ContentType {

    Front,
    Back,
}
