/*
 * Supplies the database objects at application scope: an SqlBrite instance that logs through
 * Timber, a FaziletOpenHelper, and a BriteDatabase that wraps that helper. Within that scope, each
 * of the three is built once per component.
 */
package com.obdenor.obdenor.db;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.obdenor.obdenor.di.scope.FaziletApplicationScope;
import com.squareup.sqlbrite2.BriteDatabase;
import com.squareup.sqlbrite2.SqlBrite;

import dagger.Provides;

import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

@dagger.Module
public final class DbModule {
    @FaziletApplicationScope
    @Provides
    BriteDatabase provideDatabase(SqlBrite sqlBrite, SQLiteOpenHelper openHelper) {
        // Queries created through this wrapper are run on the io scheduler.
        BriteDatabase db = sqlBrite.wrapDatabaseHelper(openHelper, Schedulers.io());
        // With logging off, the Timber logger set on SqlBrite is not called until logging is
        // turned on.
        db.setLoggingEnabled(false);
        return db;
    }

    @FaziletApplicationScope
    @Provides
    SQLiteOpenHelper provideOpenHelper(Context ctx) {
        return new FaziletOpenHelper(ctx);
    }

    @FaziletApplicationScope
    @Provides
    SqlBrite provideSqlBrite() {
        return new SqlBrite.Builder().logger(message -> Timber.tag("ObdeNor Android").v(message)).build();
    }
}
