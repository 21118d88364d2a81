/*
 * Empty abstract class with no members for subclasses to inherit.
 */
package com.obdenor.obdenor.billing;

public abstract class BillingBase {
}
