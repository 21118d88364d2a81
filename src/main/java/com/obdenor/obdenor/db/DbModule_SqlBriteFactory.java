/*
 * Factory for the SqlBrite instance: get() calls provideSqlBrite on the held module through the
 * static sqlBrite method and rejects a null result.
 */
package com.obdenor.obdenor.db;

import com.squareup.sqlbrite2.SqlBrite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DbModule_SqlBriteFactory implements Factory<SqlBrite> {
    private final DbModule module;

    public DbModule_SqlBriteFactory(DbModule module) {
        this.module = module;
    }

    public static DbModule_SqlBriteFactory create(DbModule module) {
        return new DbModule_SqlBriteFactory(module);
    }

    public static SqlBrite sqlBrite(DbModule instance) {
        // provideSqlBrite builds a new SqlBrite with a Timber logger on each call.
        return Preconditions.checkNotNull(
                instance.provideSqlBrite(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SqlBrite get() {
        return sqlBrite(module);
    }
}
