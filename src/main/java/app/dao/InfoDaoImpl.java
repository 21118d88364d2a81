/*
 * Implements InfoDao on a RoomDatabase and maps info rows to Info objects holding id, title,
 * content and langId. The constructor creates one insert adapter and two reusable delete
 * statements, and each write call borrows one of them. The count and list reads each take a pooled
 * query, bind langId as their only argument, and release the query together with the cursor in
 * finally.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obdenor.obdenor.common.model.db.Info;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style DAO for the `info` table. Writes run between beginTransaction() and endTransaction(),
 * and setTransactionSuccessful() is reached only when the write completes.
 */
public final class InfoDaoImpl implements InfoDao {
    private final RoomDatabase __db;

    /**
     * Compiled INSERT for info that binds one Info per row. insertAll hands it the whole list.
     */
    private final androidx.room.EntityInsertionAdapter __insertionAdapterOfInfo;

    /**
     * Reusable DELETE whose only argument is langId, used by deleteByLang.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByLang;

    /**
     * Reusable DELETE with no filter, used by deleteAll.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public InfoDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfInfo = new androidx.room.EntityInsertionAdapter<Info>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL when id is 0, and any other id goes in as given. A
                // constraint conflict throws because of OR ABORT.
                return "INSERT OR ABORT INTO `info` (`id`,`title`,`content`,`langId`) VALUES (nullif(?, 0),?,?,?)";
            }

            // title and content are nullable and go through bindNull when they are null, since
            // bindString does not take null. id and langId are primitives and are always bound.
            @Override
            public void bind(SupportSQLiteStatement statement, Info value) {
                statement.bindLong(1, value.getId());
                if (value.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getTitle());
                }
                if (value.getContent() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getContent());
                }
                statement.bindLong(4, value.getLangId());
            }
        };
        this.__preparedStmtOfDeleteByLang = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "Delete from info where langId=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "Delete from info";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final List<Info> info) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The list is inserted under one beginTransaction()/endTransaction() pair. An exception
            // on any row skips setTransactionSuccessful(), and endTransaction() runs from finally.
            __insertionAdapterOfInfo.insert(info);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int countByLang(final int langId) {
        // The query returns one row holding the count even when no row has this langId. So 0 is
        // normally read from column 0 rather than coming from the else branch.
        final String _sql = "SELECT COUNT(*) FROM info where langId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, langId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            // release() hands the query back to Room's pool, so it must come after the cursor is
            // finished with.
            _statement.release();
        }
    }

    @Override
    public void deleteByLang(final int langId) {
        __db.assertNotSuspendingTransaction();
        // The shared delete statement is bound before beginTransaction(). It is handed back in
        // finally even if executeUpdateDelete() throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLang.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, langId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByLang.release(_stmt);
        }
    }

    @Override
    public List<Info> findByLang(final int langId) {
        // Rows come back in whatever order SQLite yields, because there is no ORDER BY. A langId
        // with no rows gives an empty list, never null.
        final String _sql = "Select * from info  where langId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, langId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are found by name once, before the loop. A missing column throws here
            // instead of filling the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfLangId = CursorUtil.getColumnIndexOrThrow(_cursor, "langId");
            final List<Info> _result = new ArrayList<Info>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Info _item;
                final long _tmpId;
                // id is read with getLong and langId with getInt. The two text columns become null
                // when they hold SQL NULL.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                final int _tmpLangId;
                _tmpLangId = _cursor.getInt(_cursorIndexOfLangId);
                _item = new Info(_tmpId,_tmpTitle,_tmpContent,_tmpLangId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Follows the same acquire, transaction and release order as deleteByLang, but binds no
        // argument.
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
    /**
     * Returns an empty, immutable list, so this DAO needs no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return java.util.Collections.emptyList();
    }
}
