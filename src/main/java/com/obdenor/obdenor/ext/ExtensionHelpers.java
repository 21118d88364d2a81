/*
 * Declares an empty abstract class with no members or behavior.
 */
package com.obdenor.obdenor.ext;

public abstract class ExtensionHelpers {
}
