/*
 * Implements HistoryTodayDao on a RoomDatabase and turns tarih_bugun rows into HistoryToday
 * objects holding id, gun, olay, ay and langId. The constructor builds a reusable insert adapter
 * and a reusable delete-all statement, which the write methods borrow per call. Both reads take a
 * pooled query, bind gun, ay and langId in that placeholder order, and close the cursor and
 * release the query in finally.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obdenor.obdenor.common.model.db.HistoryToday;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style DAO for `tarih_bugun`. Writes run between beginTransaction() and endTransaction(), and
 * setTransactionSuccessful() is reached only if nothing threw.
 */
public final class HistoryTodayDaoImpl implements HistoryTodayDao {
    /**
     * Database handle shared by every method and by both prepared statements.
     */
    private final RoomDatabase __db;

    private final androidx.room.EntityInsertionAdapter __insertionAdapterOfHistoryToday;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public HistoryTodayDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHistoryToday = new androidx.room.EntityInsertionAdapter<HistoryToday>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) writes NULL in place of an id of 0, and any other id is stored as
                // given. Because of OR ABORT, a constraint conflict throws out of insertAll.
                return "INSERT OR ABORT INTO `tarih_bugun` (`id`,`gun`,`olay`,`ay`,`langId`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            // Binds in the INSERT's column order (id, gun, olay, ay, langId), so ay is index 4
            // even though it is passed after olay. olay is the only nullable field and goes
            // through bindNull when it is null.
            @Override
            public void bind(SupportSQLiteStatement statement, HistoryToday value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getGun());
                if (value.getOlay() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getOlay());
                }
                statement.bindLong(4, value.getAy());
                statement.bindLong(5, value.getLangId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "Delete from tarih_bugun";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final List<HistoryToday> historyToday) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All rows go in under one beginTransaction()/endTransaction() pair. A failure on any
            // row skips setTransactionSuccessful().
            __insertionAdapterOfHistoryToday.insert(historyToday);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is taken before the transaction opens and given back in finally
        // after endTransaction(), even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public int countByDayMonthLang(final int langId, final int ay, final int gun) {
        // Placeholders are filled in SQL order (gun, then ay, then langId), which is the reverse
        // of the parameter list. For countByDayMonthLang(2, 5, 14), the bound values are 14, 5 and
        // 2.
        final String _sql = "Select COUNT(*) FROM tarih_bugun where gun= ? and ay= ? and langId= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, gun);
        _argIndex = 2;
        _statement.bindLong(_argIndex, ay);
        _argIndex = 3;
        _statement.bindLong(_argIndex, langId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // COUNT(*) returns one row even when nothing matches, so the count comes from column
            // 0. The 0 fallback applies only to an empty cursor.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<HistoryToday> findByDayMonthLang(final int langId, final int ay, final int gun) {
        final String _sql = "Select * from tarih_bugun where gun= ? and ay= ? and langId= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, gun);
        _argIndex = 2;
        _statement.bindLong(_argIndex, ay);
        _argIndex = 3;
        _statement.bindLong(_argIndex, langId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are resolved by name once, before the loop, and a missing column throws
            // here.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGun = CursorUtil.getColumnIndexOrThrow(_cursor, "gun");
            final int _cursorIndexOfOlay = CursorUtil.getColumnIndexOrThrow(_cursor, "olay");
            final int _cursorIndexOfAy = CursorUtil.getColumnIndexOrThrow(_cursor, "ay");
            final int _cursorIndexOfLangId = CursorUtil.getColumnIndexOrThrow(_cursor, "langId");
            // No matching rows gives an empty list, not null.
            final List<HistoryToday> _result = new ArrayList<HistoryToday>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HistoryToday _item;
                final long _tmpId;
                // id is read with getLong, while gun, ay and langId are read with getInt.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final int _tmpGun;
                _tmpGun = _cursor.getInt(_cursorIndexOfGun);
                final String _tmpOlay;
                if (_cursor.isNull(_cursorIndexOfOlay)) {
                    _tmpOlay = null;
                } else {
                    _tmpOlay = _cursor.getString(_cursorIndexOfOlay);
                }
                final int _tmpAy;
                _tmpAy = _cursor.getInt(_cursorIndexOfAy);
                final int _tmpLangId;
                _tmpLangId = _cursor.getInt(_cursorIndexOfLangId);
                _item = new HistoryToday(_tmpId,_tmpGun,_tmpOlay,_tmpAy,_tmpLangId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
    /**
     * Returns an empty, immutable list, so this DAO declares no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return java.util.Collections.emptyList();
    }
}
