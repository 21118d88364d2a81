/*
 * Migration variant that does its work in a suspend call, so finish does nothing here.
 */
package com.obdenor.obdenor.migration

abstract class SuspendableMigration(
    number: Int,
    uid: String,
    build: Int = 0
) : Migration(number, uid, build) {

    abstract suspend fun suspendMigrate(): Any?

    override fun finish() {
        // no op
    }
}
