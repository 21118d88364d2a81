/*
 * Declares one method returning an identity key of any type.
 */
package com.obdenor.obdenor.model

interface Diffable {
    fun uniqueId(): Any
}
