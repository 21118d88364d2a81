/*
 * Has no members; the private constructor blocks creating any instance.
 */
package com.obdenor.obdenor.auth.adapters;

public class Utils {

    private Utils() {
    }
}
