/*
 * Maps ArkaYazi objects to and from the arka_yazi table through Room, using the columns _id,
 * yazi_tarihi, yazi_icerik, yazi_baslik and dil_id. The constructor builds insert and update
 * adapters and shared DELETE statements tied to the RoomDatabase in __db. Write methods borrow
 * these, run them inside a transaction and give them back. Read methods instead take a pooled
 * RoomSQLiteQuery per call, bind arguments by position, turn each cursor row into a new ArkaYazi,
 * and close the cursor and release the query in finally. Each interface method calls
 * assertNotSuspendingTransaction before it touches the database.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import com.obdenor.obdenor.common.model.db.ArkaYazi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BackgroundArticleDaoImpl implements BackgroundArticleDao {
    // Database that every adapter, shared statement and query in this class runs against; the
    // begin, success and end transaction calls in the write methods go through it too.
    private final RoomDatabase __db;

    // Insert adapter for arka_yazi; its bind callback writes the five entity fields into the five
    // VALUES placeholders in column-list order.
    private final EntityInsertionAdapter __insertionAdapterOfArkaYazi;

    // Update adapter whose statement takes six arguments: the five new column values, then the _id
    // that selects the row.
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfArkaYazi;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByLanguage;

    // Shared statement behind deleteAll; each acquire must be paired with a release so the next
    // call can reuse the compiled statement.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // Shared statement behind deleteByLanguageAndDatePrefix; its two placeholders take the
    // language first and the prefix second.
    private final SharedSQLiteStatement __preparedStmtOfDeleteByLanguageAndDatePrefix;

    // Only stores the database and builds the adapter and statement objects; each supplies its SQL
    // text through createQuery.
    public BackgroundArticleDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfArkaYazi = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict fail the statement with an exception.
                // Because insertAll runs the adapter inside a transaction, a failure on any
                // element rolls back the rows already inserted in that call.
                return "INSERT OR ABORT INTO `arka_yazi` (`_id`,`yazi_tarihi`,`yazi_icerik`,`yazi_baslik`,`dil_id`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bindArticle(statement, (ArkaYazi) entity);
            }

            // Each nullable getter is checked first, so a null field is written as SQL NULL
            // instead of reaching bindLong or bindString. Positions 1 to 4 follow the column list
            // _id, yazi_tarihi, yazi_icerik, yazi_baslik.
            public void bindArticle(SupportSQLiteStatement statement, ArkaYazi entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                if (entity.getTarih() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTarih());
                }
                if (entity.getIcerik() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getIcerik());
                }
                if (entity.getBaslik() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getBaslik());
                }
                // Language has no null branch; its value is bound as a long into dil_id, the fifth
                // column.
                statement.bindLong(5, entity.getLanguage());
            }
        };
        this.__updateAdapterOfArkaYazi = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                // SET _id and WHERE _id receive the same entity id, so an update rewrites the
                // other four columns of that row and keeps its key. When no row has that _id, the
                // table is left unchanged.
                return "UPDATE OR ABORT `arka_yazi` SET `_id` = ?,`yazi_tarihi` = ?,`yazi_icerik` = ?,`yazi_baslik` = ?,`dil_id` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bindArticle(statement, (ArkaYazi) entity);
            }

            public void bindArticle(SupportSQLiteStatement statement, ArkaYazi entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                if (entity.getTarih() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTarih());
                }
                if (entity.getIcerik() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getIcerik());
                }
                if (entity.getBaslik() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getBaslik());
                }
                statement.bindLong(5, entity.getLanguage());
                // Position 6 repeats the id for the WHERE clause. A null id binds NULL there, and
                // because _id = NULL is never true in SQL, such an update matches no row.
                if (entity.getId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteByLanguage = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "Delete from arka_yazi where dil_id= ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "Delete from arka_yazi";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByLanguageAndDatePrefix = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // SQLite's || operator turns the integer bound at position 2 into text before the
                // % is appended. Prefix 12 therefore gives the pattern '12%', which matches
                // yazi_tarihi values starting with 12, such as 123, but not 312.
                final String _query = "Delete from arka_yazi where dil_id=? and yazi_tarihi like ? || '%' ";
                return _query;
            }
        };
    }

    // No type converters are needed by this DAO.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(List<ArkaYazi> articles) {
        // setTransactionSuccessful() is reached only if the adapter call returns normally, and
        // endTransaction() runs in finally on both the normal and the exception path.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The adapter binds and executes the insert once for each element of articles. An
            // empty list runs no insert and still commits an empty transaction.
            this.__insertionAdapterOfArkaYazi.insert(articles);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is taken before beginTransaction(). release() is called in finally
        // after endTransaction(), so it runs even if execution throws.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            // Removes every row in arka_yazi regardless of language; the deleted-row count
            // returned here is discarded.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public int countByLanguageAndDate(int pLanguage, String pDate) {
        // COUNT(*) without GROUP BY yields exactly one row, so the moveToFirst branch below is the
        // normal path and the 0 branch only covers a cursor with no first row.
        final String _sql = "Select COUNT(*) FROM arka_yazi where dil_id= ? and yazi_tarihi= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, pLanguage);
        _argIndex = 2;
        // A null date is bound as NULL, and yazi_tarihi = NULL is never true in SQL. A null pDate
        // therefore counts 0 rather than counting the rows whose date is null.
        if (pDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pDate);
        }
        this.__db.assertNotSuspendingTransaction();
        // The false argument asks DBUtil not to copy the cursor, and null passes no cancellation
        // signal, so the returned cursor is read directly and must be closed in finally.
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                final int _result = _cursor.getInt(0);
                return _result;
            } else {
                return 0;
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns every row whose dil_id equals pLanguage as a new list, which is empty when none
    // match. The query has no ORDER BY, so row order is whatever SQLite yields.
    @Override
    public List<ArkaYazi> getByLanguage(int pLanguage) {
        final String _sql = "Select * from arka_yazi where dil_id= ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, pLanguage);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // SELECT * gives no fixed column order, so each index is looked up by name once before
            // the loop; a missing column throws before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfTarih = CursorUtil.getColumnIndexOrThrow(_cursor, "yazi_tarihi");
            final int _cursorIndexOfIcerik = CursorUtil.getColumnIndexOrThrow(_cursor, "yazi_icerik");
            final int _cursorIndexOfBaslik = CursorUtil.getColumnIndexOrThrow(_cursor, "yazi_baslik");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "dil_id");
            // getCount sizes the list to the number of matching rows, so adding them in the loop
            // does not reallocate.
            final List<ArkaYazi> _result = new ArrayList<ArkaYazi>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ArkaYazi _item;
                _item = new ArkaYazi();
                final Integer _tmpId;
                // _id is read through isNull, so a NULL key becomes a null Integer; the three text
                // columns below follow the same rule.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final String _tmpTarih;
                if (_cursor.isNull(_cursorIndexOfTarih)) {
                    _tmpTarih = null;
                } else {
                    _tmpTarih = _cursor.getString(_cursorIndexOfTarih);
                }
                _item.setTarih(_tmpTarih);
                final String _tmpIcerik;
                if (_cursor.isNull(_cursorIndexOfIcerik)) {
                    _tmpIcerik = null;
                } else {
                    _tmpIcerik = _cursor.getString(_cursorIndexOfIcerik);
                }
                _item.setIcerik(_tmpIcerik);
                final String _tmpBaslik;
                if (_cursor.isNull(_cursorIndexOfBaslik)) {
                    _tmpBaslik = null;
                } else {
                    _tmpBaslik = _cursor.getString(_cursorIndexOfBaslik);
                }
                _item.setBaslik(_tmpBaslik);
                // dil_id has no isNull check and is read directly with getInt.
                _item.setLanguage(_cursor.getInt(_cursorIndexOfLanguage));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Uses the same row mapping as getByLanguage, narrowed to one exact yazi_tarihi string. As in
    // countByLanguageAndDate, a null pDate matches no row and yields an empty list.
    @Override
    public List<ArkaYazi> getByLanguageAndDate(int pLanguage, String pDate) {
        final String _sql = "Select * from arka_yazi where dil_id= ? and  yazi_tarihi= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, pLanguage);
        _argIndex = 2;
        if (pDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pDate);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfTarih = CursorUtil.getColumnIndexOrThrow(_cursor, "yazi_tarihi");
            final int _cursorIndexOfIcerik = CursorUtil.getColumnIndexOrThrow(_cursor, "yazi_icerik");
            final int _cursorIndexOfBaslik = CursorUtil.getColumnIndexOrThrow(_cursor, "yazi_baslik");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "dil_id");
            final List<ArkaYazi> _result = new ArrayList<ArkaYazi>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ArkaYazi _item;
                _item = new ArkaYazi();
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final String _tmpTarih;
                if (_cursor.isNull(_cursorIndexOfTarih)) {
                    _tmpTarih = null;
                } else {
                    _tmpTarih = _cursor.getString(_cursorIndexOfTarih);
                }
                _item.setTarih(_tmpTarih);
                final String _tmpIcerik;
                if (_cursor.isNull(_cursorIndexOfIcerik)) {
                    _tmpIcerik = null;
                } else {
                    _tmpIcerik = _cursor.getString(_cursorIndexOfIcerik);
                }
                _item.setIcerik(_tmpIcerik);
                final String _tmpBaslik;
                if (_cursor.isNull(_cursorIndexOfBaslik)) {
                    _tmpBaslik = null;
                } else {
                    _tmpBaslik = _cursor.getString(_cursorIndexOfBaslik);
                }
                _item.setBaslik(_tmpBaslik);
                _item.setLanguage(_cursor.getInt(_cursorIndexOfLanguage));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Deletes the rows in one language whose yazi_tarihi starts with the decimal text of pPrefix.
    // It uses the same LIKE pattern as getByLanguageAndDatePrefix, so reading with the same
    // arguments first shows exactly which rows will be removed.
    @Override
    public void deleteByLanguageAndDatePrefix(int pLanguage, int pPrefix) {
        this.__db.assertNotSuspendingTransaction();
        // Both arguments are bound before beginTransaction(). Language goes to position 1 and
        // prefix to position 2, following the placeholders in the DELETE text.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByLanguageAndDatePrefix.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, pLanguage);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, pPrefix);
        this.__db.beginTransaction();
        try {
            // All matching rows are removed by one statement, so either they all go or, if an
            // exception prevents the commit, none do.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByLanguageAndDatePrefix.release(_stmt);
        }
    }

    // Reads the rows for pLanguage whose yazi_tarihi begins with pPrefix written as text. For
    // example, pPrefix 7 gives the pattern '7%', which matches 7, 70 and 7abc.
    @Override
    public List<ArkaYazi> getByLanguageAndDatePrefix(int pLanguage, int pPrefix) {
        final String _sql = "Select * from arka_yazi where dil_id= ? and yazi_tarihi like ? || '%' ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, pLanguage);
        _argIndex = 2;
        // The prefix is bound as an integer, so its text carries no leading zeros: 0 gives '0%'
        // and 5 gives '5%'.
        _statement.bindLong(_argIndex, pPrefix);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfTarih = CursorUtil.getColumnIndexOrThrow(_cursor, "yazi_tarihi");
            final int _cursorIndexOfIcerik = CursorUtil.getColumnIndexOrThrow(_cursor, "yazi_icerik");
            final int _cursorIndexOfBaslik = CursorUtil.getColumnIndexOrThrow(_cursor, "yazi_baslik");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "dil_id");
            // Each matching row becomes a fresh ArkaYazi filled through its setters. When nothing
            // matches, the method returns an empty list, never null.
            final List<ArkaYazi> _result = new ArrayList<ArkaYazi>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ArkaYazi _item;
                _item = new ArkaYazi();
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final String _tmpTarih;
                if (_cursor.isNull(_cursorIndexOfTarih)) {
                    _tmpTarih = null;
                } else {
                    _tmpTarih = _cursor.getString(_cursorIndexOfTarih);
                }
                _item.setTarih(_tmpTarih);
                final String _tmpIcerik;
                if (_cursor.isNull(_cursorIndexOfIcerik)) {
                    _tmpIcerik = null;
                } else {
                    _tmpIcerik = _cursor.getString(_cursorIndexOfIcerik);
                }
                _item.setIcerik(_tmpIcerik);
                final String _tmpBaslik;
                if (_cursor.isNull(_cursorIndexOfBaslik)) {
                    _tmpBaslik = null;
                } else {
                    _tmpBaslik = _cursor.getString(_cursorIndexOfBaslik);
                }
                _item.setBaslik(_tmpBaslik);
                _item.setLanguage(_cursor.getInt(_cursorIndexOfLanguage));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
