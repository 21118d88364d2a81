/*
 * Reads and writes rows of the miladi_hicri table through a Room database handle, mapping each row
 * to a Hijri object that carries a uid, two miladi fields, two hicri fields and a language id. The
 * constructor prepares one insert adapter and two reusable delete statements, which the write
 * methods borrow and hand back on each call. Each read method takes a pooled query, binds its
 * arguments in placeholder order, copies cursor columns into Hijri objects, and then closes the
 * cursor and releases the query. Lookups combine the language with either an exact miladi date, an
 * exact hicri date, or a LIKE pattern on the hicri date.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obdenor.obdenor.common.model.db.Hijri;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style DAO for the `miladi_hicri` table. Every write runs between beginTransaction() and
 * endTransaction(), and setTransactionSuccessful() is reached only if the write did not throw.
 */
public final class HijriDaoImpl implements HijriDao {
    /**
     * Database handle used by every method. The insert adapter and both delete statements below
     * are also bound to it.
     */
    private final RoomDatabase __db;

    /**
     * Compiled INSERT for miladi_hicri that binds one Hijri per row. insertAll hands it the whole
     * list.
     */
    private final androidx.room.EntityInsertionAdapter __insertionAdapterOfHijri;

    /**
     * Reusable DELETE filtered on dil_id. deleteByLanguage binds the id, runs the statement and
     * gives it back.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByDilId;

    /**
     * Reusable unfiltered DELETE, used only by deleteAll.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public HijriDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHijri = new androidx.room.EntityInsertionAdapter<Hijri>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL in place of a uid of 0, while any other uid is written
                // as given. OR ABORT makes a constraint conflict throw, so inside insertAll
                // setTransactionSuccessful() is skipped and the whole batch is rolled back.
                return "INSERT OR ABORT INTO `miladi_hicri` (`uid`,`miladi_tarih`,`miladi_tarih_yazi`,`hicri_tarih`,`hicri_tarih_yazi`,`dil_id`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            // Fills the six placeholders in the column order of createQuery(), and index 1 is the
            // uid that nullif inspects. The four text fields go through bindNull when they are
            // null, because bindString does not accept null. The uid and dil_id are primitives, so
            // they are always bound.
            @Override
            public void bind(SupportSQLiteStatement statement, Hijri value) {
                statement.bindLong(1, value.getUid());
                if (value.getMiladiDate() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getMiladiDate());
                }
                if (value.getMiladiText() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getMiladiText());
                }
                if (value.getHijriDate() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getHijriDate());
                }
                if (value.getHijriText() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getHijriText());
                }
                statement.bindLong(6, value.getLangId());
            }
        };
        this.__preparedStmtOfDeleteByDilId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "Delete from miladi_hicri where dil_id= ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "Delete from miladi_hicri";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final List<Hijri> listHijri) {
        // Room throws here if this thread is inside a suspending (coroutine) transaction, because
        // this blocking call is not allowed there. With an empty list the adapter inserts nothing
        // and the empty transaction still commits.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfHijri.insert(listHijri);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is taken before beginTransaction() and handed back in finally. That
        // way it is returned even when executeUpdateDelete() throws.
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
    public int countByLanguageAndDay(final int langId, final String date) {
        // Counts rows that have this dil_id and exactly this miladi_tarih. The two placeholders
        // are numbered in the order they appear in the SQL, so dil_id takes index 1 and the date
        // takes index 2.
        final String _sql = "Select Count(*) FROM miladi_hicri where dil_id= ? and miladi_tarih= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, langId);
        _argIndex = 2;
        // A null date is bound as SQL NULL. miladi_tarih = NULL is never true, so the count is
        // then 0.
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        __db.assertNotSuspendingTransaction();
        // false asks for no copy of the cursor, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // COUNT(*) returns a single row even when nothing matches, so the result is normally
            // read from column 0. The else branch only covers an empty cursor.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            // release() returns the query object to Room's shared pool, so it comes last and
            // _statement must not be used afterwards.
            _statement.release();
        }
    }

    @Override
    public List<Hijri> getListByLanguageAndDay(final int langId, final String hicriDate) {
        // hicri_tarih is compared with LIKE, so hicriDate acts as a pattern in which % and _ are
        // wildcards. For example, "abc%" matches "abcd". A value with neither wildcard matches
        // only equal text, ignoring ASCII letter case under SQLite's default LIKE.
        final String _sql = "Select * from miladi_hicri where dil_id= ? and  hicri_tarih like ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, langId);
        _argIndex = 2;
        if (hicriDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, hicriDate);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws if a column is missing from the result, so a renamed column fails here
            // instead of filling the wrong field.
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfMiladiDate = CursorUtil.getColumnIndexOrThrow(_cursor, "miladi_tarih");
            final int _cursorIndexOfMiladiText = CursorUtil.getColumnIndexOrThrow(_cursor, "miladi_tarih_yazi");
            final int _cursorIndexOfHijriDate = CursorUtil.getColumnIndexOrThrow(_cursor, "hicri_tarih");
            final int _cursorIndexOfHijriText = CursorUtil.getColumnIndexOrThrow(_cursor, "hicri_tarih_yazi");
            final int _cursorIndexOfLangId = CursorUtil.getColumnIndexOrThrow(_cursor, "dil_id");
            // Presized from getCount() so the list does not have to grow while rows are copied. A
            // query with no matches returns an empty list, not null.
            final List<Hijri> _result = new ArrayList<Hijri>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Hijri _item;
                final int _tmpUid;
                _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                final String _tmpMiladiDate;
                // Each nullable text column is checked with isNull, so SQL NULL becomes a null
                // field on the Hijri object.
                if (_cursor.isNull(_cursorIndexOfMiladiDate)) {
                    _tmpMiladiDate = null;
                } else {
                    _tmpMiladiDate = _cursor.getString(_cursorIndexOfMiladiDate);
                }
                final String _tmpMiladiText;
                if (_cursor.isNull(_cursorIndexOfMiladiText)) {
                    _tmpMiladiText = null;
                } else {
                    _tmpMiladiText = _cursor.getString(_cursorIndexOfMiladiText);
                }
                final String _tmpHijriDate;
                if (_cursor.isNull(_cursorIndexOfHijriDate)) {
                    _tmpHijriDate = null;
                } else {
                    _tmpHijriDate = _cursor.getString(_cursorIndexOfHijriDate);
                }
                final String _tmpHijriText;
                if (_cursor.isNull(_cursorIndexOfHijriText)) {
                    _tmpHijriText = null;
                } else {
                    _tmpHijriText = _cursor.getString(_cursorIndexOfHijriText);
                }
                final int _tmpLangId;
                _tmpLangId = _cursor.getInt(_cursorIndexOfLangId);
                // Constructor arguments follow the INSERT's column order: uid, miladi date, miladi
                // text, hicri date, hicri text, language.
                _item = new Hijri(_tmpUid,_tmpMiladiDate,_tmpMiladiText,_tmpHijriDate,_tmpHijriText,_tmpLangId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Hijri getHijriByLanguageAndDay(final int langId, final String date) {
        // Here miladi_tarih comes first in the SQL, so the date takes index 1 and langId takes
        // index 2, which is the reverse of the parameter order.
        final String _sql = "Select * from miladi_hicri where miladi_tarih= ? and dil_id= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null date binds NULL, which = never matches, so the method then returns null.
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, langId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfMiladiDate = CursorUtil.getColumnIndexOrThrow(_cursor, "miladi_tarih");
            final int _cursorIndexOfMiladiText = CursorUtil.getColumnIndexOrThrow(_cursor, "miladi_tarih_yazi");
            final int _cursorIndexOfHijriDate = CursorUtil.getColumnIndexOrThrow(_cursor, "hicri_tarih");
            final int _cursorIndexOfHijriText = CursorUtil.getColumnIndexOrThrow(_cursor, "hicri_tarih_yazi");
            final int _cursorIndexOfLangId = CursorUtil.getColumnIndexOrThrow(_cursor, "dil_id");
            final Hijri _result;
            // Only the first row is mapped, and no match yields null. If several rows match, the
            // one returned is whichever SQLite yields first, because the query has no ORDER BY.
            if (_cursor.moveToFirst()) {
                final int _tmpUid;
                _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                final String _tmpMiladiDate;
                if (_cursor.isNull(_cursorIndexOfMiladiDate)) {
                    _tmpMiladiDate = null;
                } else {
                    _tmpMiladiDate = _cursor.getString(_cursorIndexOfMiladiDate);
                }
                final String _tmpMiladiText;
                if (_cursor.isNull(_cursorIndexOfMiladiText)) {
                    _tmpMiladiText = null;
                } else {
                    _tmpMiladiText = _cursor.getString(_cursorIndexOfMiladiText);
                }
                final String _tmpHijriDate;
                if (_cursor.isNull(_cursorIndexOfHijriDate)) {
                    _tmpHijriDate = null;
                } else {
                    _tmpHijriDate = _cursor.getString(_cursorIndexOfHijriDate);
                }
                final String _tmpHijriText;
                if (_cursor.isNull(_cursorIndexOfHijriText)) {
                    _tmpHijriText = null;
                } else {
                    _tmpHijriText = _cursor.getString(_cursorIndexOfHijriText);
                }
                final int _tmpLangId;
                _tmpLangId = _cursor.getInt(_cursorIndexOfLangId);
                _result = new Hijri(_tmpUid,_tmpMiladiDate,_tmpMiladiText,_tmpHijriDate,_tmpHijriText,_tmpLangId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteByLanguage(final int langId) {
        __db.assertNotSuspendingTransaction();
        // The language id is bound to the shared statement before beginTransaction(). The statement
        // is released in finally whichever way executeUpdateDelete() ends.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDilId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, langId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByDilId.release(_stmt);
        }
    }

    @Override
    public Hijri getHijriByLanguageAndDayAlt(final int langId, final String hicriDate) {
        // Same single-row lookup as getHijriByLanguageAndDay, but keyed on an exact hicri_tarih
        // match. Because it uses = rather than LIKE, % and _ in hicriDate are treated as plain
        // characters.
        final String _sql = "Select * from miladi_hicri where hicri_tarih= ? and dil_id= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null hicriDate binds NULL, which never equals anything, so the method returns null.
        if (hicriDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, hicriDate);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, langId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfMiladiDate = CursorUtil.getColumnIndexOrThrow(_cursor, "miladi_tarih");
            final int _cursorIndexOfMiladiText = CursorUtil.getColumnIndexOrThrow(_cursor, "miladi_tarih_yazi");
            final int _cursorIndexOfHijriDate = CursorUtil.getColumnIndexOrThrow(_cursor, "hicri_tarih");
            final int _cursorIndexOfHijriText = CursorUtil.getColumnIndexOrThrow(_cursor, "hicri_tarih_yazi");
            final int _cursorIndexOfLangId = CursorUtil.getColumnIndexOrThrow(_cursor, "dil_id");
            final Hijri _result;
            if (_cursor.moveToFirst()) {
                final int _tmpUid;
                _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                final String _tmpMiladiDate;
                if (_cursor.isNull(_cursorIndexOfMiladiDate)) {
                    _tmpMiladiDate = null;
                } else {
                    _tmpMiladiDate = _cursor.getString(_cursorIndexOfMiladiDate);
                }
                final String _tmpMiladiText;
                if (_cursor.isNull(_cursorIndexOfMiladiText)) {
                    _tmpMiladiText = null;
                } else {
                    _tmpMiladiText = _cursor.getString(_cursorIndexOfMiladiText);
                }
                final String _tmpHijriDate;
                if (_cursor.isNull(_cursorIndexOfHijriDate)) {
                    _tmpHijriDate = null;
                } else {
                    _tmpHijriDate = _cursor.getString(_cursorIndexOfHijriDate);
                }
                final String _tmpHijriText;
                if (_cursor.isNull(_cursorIndexOfHijriText)) {
                    _tmpHijriText = null;
                } else {
                    _tmpHijriText = _cursor.getString(_cursorIndexOfHijriText);
                }
                final int _tmpLangId;
                _tmpLangId = _cursor.getInt(_cursorIndexOfLangId);
                _result = new Hijri(_tmpUid,_tmpMiladiDate,_tmpMiladiText,_tmpHijriDate,_tmpHijriText,_tmpLangId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
    /**
     * Returns an empty, immutable list, so no type converters are declared for this DAO.
     */
    public static List<Class<?>> getRequiredConverters() {
        return java.util.Collections.emptyList();
    }
}
