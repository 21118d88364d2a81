/*
 * Factory for the SQLiteOpenHelper: get() takes a Context from its provider and calls the module's
 * provideOpenHelper through the static helper method. A null result is rejected.
 */
package com.obdenor.obdenor.db;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_HelperFactory implements Factory<SQLiteOpenHelper> {
    private final DbModule module;

    private final Provider<Context> contextProvider;

    public DbModule_HelperFactory(DbModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static DbModule_HelperFactory create(
            DbModule module, Provider<Context> contextProvider) {
        return new DbModule_HelperFactory(module, contextProvider);
    }

    public static SQLiteOpenHelper helper(DbModule instance, Context ctx) {
        // provideOpenHelper builds a new FaziletOpenHelper on each call, so sharing one instance
        // relies on the scope around this factory.
        return Preconditions.checkNotNull(
                instance.provideOpenHelper(ctx),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SQLiteOpenHelper get() {
        // The Context is fetched from its provider on every get() call.
        return helper(module, contextProvider.get());
    }
}
