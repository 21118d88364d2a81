/*
 * Empty abstract class with no members or behaviour of its own.
 */
package com.obdenor.obdenor.common.ext;

public abstract class CommonExtensions {
}
