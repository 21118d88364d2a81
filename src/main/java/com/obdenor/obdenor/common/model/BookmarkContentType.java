/*
 * Two content sides, Front and Back, each carrying a fixed integer value, 1 and 2.
 */
package com.obdenor.obdenor.common.model;

public enum BookmarkContentType {

    Front(1),
    Back(2);

    private final int value;

    BookmarkContentType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
