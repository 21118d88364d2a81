/*
 * Runs a caller's block inside one transaction on the database handle, and ends the transaction
 * even if the block throws.
 */
package com.obdenor.obdenor.db

import com.squareup.sqlbrite2.BriteDatabase

object DbTransaction {
    @JvmStatic
    fun wrapTransaction(db: BriteDatabase, operation: () -> Unit) {
        db.readableDatabase.apply {
            try {
                beginTransaction()
                operation()
                setTransactionSuccessful()
            } finally {
                endTransaction()
            }
        }
    }
}
