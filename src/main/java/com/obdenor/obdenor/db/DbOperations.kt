/*
 * Declares an empty singleton object that has no members or behaviour.
 */
package com.obdenor.obdenor.db

object DbOperations {
}
