/*
 * Factory that builds the BriteDatabase for the DbModule graph. get() pulls a fresh SqlBrite and
 * SQLiteOpenHelper from its providers and passes them to the module's provideDatabase through the
 * static db method. The result is null-checked.
 */
package com.obdenor.obdenor.db;

import android.database.sqlite.SQLiteOpenHelper;

import com.squareup.sqlbrite2.BriteDatabase;
import com.squareup.sqlbrite2.SqlBrite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_DbFactory implements Factory<BriteDatabase> {
    private final DbModule module;

    /**
     * Resolved only when get() runs, not when the factory is built, so each dependency is fetched
     * on demand.
     */
    private final Provider<SqlBrite> sqlBriteProvider;
    private final Provider<SQLiteOpenHelper> helperProvider;

    public DbModule_DbFactory(
            DbModule module,
            Provider<SqlBrite> sqlBriteProvider,
            Provider<SQLiteOpenHelper> helperProvider) {
        this.module = module;
        this.sqlBriteProvider = sqlBriteProvider;
        this.helperProvider = helperProvider;
    }

    public static DbModule_DbFactory create(
            DbModule module,
            Provider<SqlBrite> sqlBriteProvider,
            Provider<SQLiteOpenHelper> helperProvider) {
        return new DbModule_DbFactory(module, sqlBriteProvider, helperProvider);
    }

    public static BriteDatabase db(
            DbModule instance,
            SqlBrite sqlBrite,
            SQLiteOpenHelper openHelper) {
        // A null from provideDatabase throws with this message instead of being handed to the
        // injection site.
        return Preconditions.checkNotNull(
                instance.provideDatabase(sqlBrite, openHelper),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BriteDatabase get() {
        // Any caching comes from how the providers and this factory are wrapped, since each call
        // here asks the providers again.
        return db(module, sqlBriteProvider.get(), helperProvider.get());
    }
}
