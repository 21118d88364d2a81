/*
 * Runs one-time app migrations in ascending number order and records each outcome in
 * AppPreferences so completed ones are not repeated. migrate() hands the authorized list to
 * migrateAll, which sends each migration to runMigration or runMigrationSuspend. Both skip
 * migrations already counted as done, check isNeeded, and on success set the success flag and
 * state 2. onAppUpdated sets state 1 on migrations newer than the previous build, and
 * markAllSkipped sets state 3 on every registered one.
 */
package com.obdenor.obdenor.migration

import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.common.pref.StringStore
import com.obdenor.obdenor.data.LocalContent
import com.obdenor.obdenor.data.RemoteContentImpl
import com.obdenor.obdenor.migration.migrations.AppMigrationBookmarks
import com.obdenor.obdenor.migration.migrations.AppMigrationFeaturedDays
import com.obdenor.obdenor.migration.migrations.TokenMigration
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class AppMigrationManager() : KoinComponent {
    private val prefs: AppPreferences by inject()
    private val bookmarks: AppMigrationBookmarks by inject()
    private val preferences: StringStore by inject()
    private val localContent: LocalContent by inject()
    private val content: RemoteContentImpl by inject()


    // migrations run by migrate()
    private val authorizedMigrations by lazy {
        listOf<Migration>(
            bookmarks,
            TokenMigration(preferences, prefs),
            AppMigrationFeaturedDays(prefs, localContent, content),
            // new migrations need to be registered here
        )
    }

    /**
     * Empty. Only onAppUpdated and markAllSkipped read it; migrate() never runs it.
     */
    private val unauthorizedMigrations by lazy {
        listOf<Migration>(
        )
    }


    class MigrationComparator : Comparator<Migration> {
        /**
         * Orders ascending by number, so migrations numbered 3, 1, 2 run as 1, 2, 3.
         */
        override fun compare(left: Migration, right: Migration) = compareValues(left.number, right.number)
    }

    // migration states: 2 = completed, 3 = skipped
    private fun isMigrationDone(it: Migration) = prefs.isMigrationSuccess(it.uid)
                || prefs.getMigrationState(it.uid) == 2
                || prefs.getMigrationState(it.uid) == 3

    private suspend fun migrateAll(migrations: List<Migration>) {
        val pendingMigrations = migrations
            .filter { !isMigrationDone(it) }
        when {
            // The pending check only chooses whether to log. Once anything is pending, the whole
            // sorted list is walked.
            pendingMigrations.isNotEmpty() -> {
                // every migration is visited in order; the run methods skip the ones already done
                migrations.sortedWith(MigrationComparator()).forEach {
                    // Catching per migration lets later ones still run. A migration that throws is
                    // left unmarked, so the next migrate() tries it again.
                    try {
                        when (it) {
                            is SuspendableMigration -> runMigrationSuspend(it)
                            else -> runMigration(it)
                        }
                    } catch (ex: Exception) {
                        Timber.e(ex)
                    }
                }
            }
            else -> Timber.d("No app migrations found")
        }
    }

    fun onAppUpdated(versionCodeWocMarket: Long, newVersionCode: Long) {
        Timber.i("App updated from $versionCodeWocMarket to $newVersionCode")
        val migrations = authorizedMigrations + unauthorizedMigrations
        // A previous version of -1 leaves every migration state untouched.
        when(versionCodeWocMarket){
            -1L -> {
            }
            // app update: migrations added after the previous build are marked with state 1 unless completed
            else -> {
                migrations.forEach { migration ->
                    if(migration.build > 0 && versionCodeWocMarket < migration.build){
                        if(prefs.getMigrationState(migration.uid) != 2) {
                            // State 1 alone does not make a migration pending. A migration whose
                            // success flag was already set still counts as done in
                            // isMigrationDone.
                            prefs.setMigrationState(migration.uid, 1)
                        }
                    }
                }
            }
        }
    }

    /**
     * State 3 makes isMigrationDone true, so later migrate() calls skip every registered
     * migration.
     */
    fun markAllSkipped() {
        (authorizedMigrations + unauthorizedMigrations).forEach { migration ->
            prefs.setMigrationState(migration.uid, 3)
        }
    }

    /**
     * This method allows arbitrary code snippets to be run at an app update, in the form of a migration.
     * In order to add a migration to be run on system upgrades, add a class, which inherits from the
     * [Migration] or the [SuspendableMigration] interface, to this class's migrations list
     */
    suspend fun migrate() {
        migrateAll(authorizedMigrations)
    }

    fun runMigration(it: Migration){
        if (!isMigrationDone(it)) {
            if (it.isNeeded()) {
                Timber.d("Running migration ${it.number}")
                // finish() runs before anything is recorded. If it throws, the exception reaches
                // migrateAll's catch and the migration stays pending.
                it.finish()
                prefs.markMigrationSuccess(it.uid)
                prefs.setMigrationState(it.uid, 2)
                Timber.d("Finished migration ${it.number}")
            } else {
                Timber.d("Run criteria not met for migration ${it.number}")
            }
        }
    }

    /**
     * Returns null when the migration is skipped, not needed, or succeeds. It returns the
     * migration's message when it fails.
     */
    suspend fun runMigrationSuspend(it: SuspendableMigration): Any? {
        return when{
            isMigrationDone(it) -> null
            !it.isNeeded() -> {
                Timber.d("Run criteria not met for migration ${it.number}")
                null
            }
            else -> {
                Timber.d("Running migration ${it.number}")
                val resultMessage = it.suspendMigrate()
                // A null result is treated as success. Any other value leaves the state unchanged,
                // so the migration is retried on the next run.
                if(resultMessage == null){
                    prefs.markMigrationSuccess(it.uid)
                    prefs.setMigrationState(it.uid, 2)
                    Timber.d("Finished migration ${it.number}")
                } else {
                    Timber.d("Migration failed ${it.number} with error $resultMessage")
                }
                resultMessage
            }
        }
    }

    companion object
}
