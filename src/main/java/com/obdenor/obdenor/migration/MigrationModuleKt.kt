/*
 * Registers the migrations and their manager as Koin singletons, built lazily on first request
 * because createdAtStart is false; each get() resolves a constructor argument from the graph.
 */
package com.obdenor.obdenor.migration

import com.obdenor.obdenor.migration.migrations.AppMigrationBookmarks
import com.obdenor.obdenor.migration.migrations.AppMigrationNewBackend
import com.obdenor.obdenor.migration.migrations.LanguageMigration
import org.koin.dsl.module

val migrationModule = module(createdAtStart = false) {
    single { LanguageMigration(get()) }
    single { AppMigrationNewBackend(get(), get(), get()) }
    single { AppMigrationBookmarks(get(), get(), get(), get(), get(), get()) }
    single { AppMigrationManager() }
}
