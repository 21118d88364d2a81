/*
 * Declares an empty class with no members or constructor parameters.
 */
package com.obdenor.obdenor.iab

class GmsBillingManager
