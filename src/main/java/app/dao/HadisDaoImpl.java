/*
 * Stores and reads hadis rows by language (dil_id) and the tarih date text. insertAll writes a
 * whole list in one transaction, and the two deletes reuse shared statements that are acquired and
 * released on every call. Each read binds dil_id first and then an exact day or a numeric prefix.
 * getByLanguage, getByLanguageAndDay and getByLanguageAndDayPrefix each build a Hadis from the
 * five columns with the same mapping written out three times, so a column change must be made in
 * all three.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obdenor.obdenor.common.model.db.Hadis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO over the hadis table, in the shape of BackgroundArticleDaoImpl. A day prefix such as
 * the year 2024 matches every tarih text that starts with "2024".
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HadisDaoImpl implements HadisDao {
    // Every transaction below begins and ends on this database.
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Hadis> __insertionAdapterOfHadis;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // Shared prefix delete. It is acquired and released around each call to
    // deleteByLanguageAndDayPrefix.
    private final SharedSQLiteStatement __preparedStmtOfDeleteByLanguageAndDayPrefix;

    public HadisDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHadis = new EntityInsertionAdapter<Hadis>(__db) {
            @Override
            public String createQuery() {
                // _id is inserted as given, with no nullif. A null id is written as NULL, but 0 is
                // written as 0. OR ABORT fails the statement on a constraint conflict instead of
                // replacing the existing row.
                return "INSERT OR ABORT INTO `hadis` (`_id`,`tarih`,`icerik_tr`,`icerik_ar`,`dil_id`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Hadis entity) {
                // The boxed id binds NULL when it is null and binds as a long otherwise.
                if (entity.get_id() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.get_id());
                }
                if (entity.getTarih() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTarih());
                }
                if (entity.getIcerik_tr() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getIcerik_tr());
                }
                if (entity.getIcerik_ar() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getIcerik_ar());
                }
                // dil_id is a primitive int, so it is always bound and has no null branch.
                statement.bindLong(5, entity.getLanguage());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "Delete from hadis";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByLanguageAndDayPrefix = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The integer prefix is turned into text by ||, so a prefix of 20 gives the
                // pattern '20%'. That removes every tarih starting with "20" for the given
                // language, for example "2024-01-01" and "2031-05-02" alike.
                final String _query = "Delete from hadis where dil_id=? and tarih like ? || '%' ";
                return _query;
            }
        };
    }

    // Empty because all Hadis fields bind as plain integers or strings.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(List<Hadis> items) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All items go through one reused statement. The first OR ABORT conflict throws and
            // skips setTransactionSuccessful, so endTransaction rolls back every row this call had
            // already inserted. An empty list commits an empty transaction.
            this.__insertionAdapterOfHadis.insert(items);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // Removes all languages and days at once, unlike the prefix delete.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public int countByLanguageAndDay(int pLanguage, String pDay) {
        // Both filters are exact equality. A NULL day matches nothing and gives 0. count(*) always
        // returns one row, so the 0 branch is only a fallback.
        final String _sql = "Select COUNT(*) FROM hadis where dil_id= ? and tarih= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, pLanguage);
        _argIndex = 2;
        if (pDay == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pDay);
        }
        this.__db.assertNotSuspendingTransaction();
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

    @Override
    public List<Hadis> getByLanguage(int pLanguage) {
        // Returns every row of one language in no defined order. SELECT * supplies all five
        // columns, so getColumnIndexOrThrow below only throws if the table lacks a column the
        // mapping expects.
        final String _sql = "Select * from hadis where dil_id= ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, pLanguage);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfTarih = CursorUtil.getColumnIndexOrThrow(_cursor, "tarih");
            final int _cursorIndexOfIcerikTr = CursorUtil.getColumnIndexOrThrow(_cursor, "icerik_tr");
            final int _cursorIndexOfIcerikAr = CursorUtil.getColumnIndexOrThrow(_cursor, "icerik_ar");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "dil_id");
            final List<Hadis> _result = new ArrayList<Hadis>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Hadis _item;
                final Integer _tmp_id;
                // _id and the three text columns are checked with isNull before they are read.
                // dil_id is read straight into an int.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmp_id = null;
                } else {
                    _tmp_id = _cursor.getInt(_cursorIndexOfId);
                }
                final String _tmpTarih;
                if (_cursor.isNull(_cursorIndexOfTarih)) {
                    _tmpTarih = null;
                } else {
                    _tmpTarih = _cursor.getString(_cursorIndexOfTarih);
                }
                final String _tmpIcerik_tr;
                if (_cursor.isNull(_cursorIndexOfIcerikTr)) {
                    _tmpIcerik_tr = null;
                } else {
                    _tmpIcerik_tr = _cursor.getString(_cursorIndexOfIcerikTr);
                }
                final String _tmpIcerik_ar;
                if (_cursor.isNull(_cursorIndexOfIcerikAr)) {
                    _tmpIcerik_ar = null;
                } else {
                    _tmpIcerik_ar = _cursor.getString(_cursorIndexOfIcerikAr);
                }
                final int _tmpLanguage;
                _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
                // The arguments follow the Hadis constructor order: id, tarih, icerik_tr,
                // icerik_ar, language.
                _item = new Hadis(_tmp_id, _tmpTarih, _tmpIcerik_tr, _tmpIcerik_ar, _tmpLanguage);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Hadis> getByLanguageAndDay(int pLanguage, String pDay) {
        // Same row mapping as getByLanguage, limited to rows whose tarih equals pDay exactly. A
        // NULL pDay returns an empty list.
        final String _sql = "Select * from hadis where dil_id= ? and tarih= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, pLanguage);
        _argIndex = 2;
        if (pDay == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pDay);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfTarih = CursorUtil.getColumnIndexOrThrow(_cursor, "tarih");
            final int _cursorIndexOfIcerikTr = CursorUtil.getColumnIndexOrThrow(_cursor, "icerik_tr");
            final int _cursorIndexOfIcerikAr = CursorUtil.getColumnIndexOrThrow(_cursor, "icerik_ar");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "dil_id");
            final List<Hadis> _result = new ArrayList<Hadis>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Hadis _item;
                final Integer _tmp_id;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmp_id = null;
                } else {
                    _tmp_id = _cursor.getInt(_cursorIndexOfId);
                }
                final String _tmpTarih;
                if (_cursor.isNull(_cursorIndexOfTarih)) {
                    _tmpTarih = null;
                } else {
                    _tmpTarih = _cursor.getString(_cursorIndexOfTarih);
                }
                final String _tmpIcerik_tr;
                if (_cursor.isNull(_cursorIndexOfIcerikTr)) {
                    _tmpIcerik_tr = null;
                } else {
                    _tmpIcerik_tr = _cursor.getString(_cursorIndexOfIcerikTr);
                }
                final String _tmpIcerik_ar;
                if (_cursor.isNull(_cursorIndexOfIcerikAr)) {
                    _tmpIcerik_ar = null;
                } else {
                    _tmpIcerik_ar = _cursor.getString(_cursorIndexOfIcerikAr);
                }
                final int _tmpLanguage;
                _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
                _item = new Hadis(_tmp_id, _tmpTarih, _tmpIcerik_tr, _tmpIcerik_ar, _tmpLanguage);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteByLanguageAndDayPrefix(int pLanguage, int pPrefix) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByLanguageAndDayPrefix.acquire();
        int _argIndex = 1;
        // The bind order must match the SQL: position 1 is dil_id and position 2 is the prefix.
        _stmt.bindLong(_argIndex, pLanguage);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, pPrefix);
        this.__db.beginTransaction();
        try {
            // The number of deleted rows is ignored, so deleting nothing is not reported.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByLanguageAndDayPrefix.release(_stmt);
        }
    }

    @Override
    public List<Hadis> getByLanguageAndDayPrefix(int pLanguage, int pPrefix) {
        // Same prefix rule as the prefix delete, so the two can select and remove the same set of
        // rows for a language. There is no ORDER BY.
        final String _sql = "Select * from hadis where dil_id= ? and tarih like ? || '%' ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, pLanguage);
        _argIndex = 2;
        // The prefix is bound as a long. For example, 2024 is turned into "2024%" by the
        // concatenation in the SQL.
        _statement.bindLong(_argIndex, pPrefix);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfTarih = CursorUtil.getColumnIndexOrThrow(_cursor, "tarih");
            final int _cursorIndexOfIcerikTr = CursorUtil.getColumnIndexOrThrow(_cursor, "icerik_tr");
            final int _cursorIndexOfIcerikAr = CursorUtil.getColumnIndexOrThrow(_cursor, "icerik_ar");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "dil_id");
            final List<Hadis> _result = new ArrayList<Hadis>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Hadis _item;
                final Integer _tmp_id;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmp_id = null;
                } else {
                    _tmp_id = _cursor.getInt(_cursorIndexOfId);
                }
                final String _tmpTarih;
                if (_cursor.isNull(_cursorIndexOfTarih)) {
                    _tmpTarih = null;
                } else {
                    _tmpTarih = _cursor.getString(_cursorIndexOfTarih);
                }
                final String _tmpIcerik_tr;
                if (_cursor.isNull(_cursorIndexOfIcerikTr)) {
                    _tmpIcerik_tr = null;
                } else {
                    _tmpIcerik_tr = _cursor.getString(_cursorIndexOfIcerikTr);
                }
                final String _tmpIcerik_ar;
                if (_cursor.isNull(_cursorIndexOfIcerikAr)) {
                    _tmpIcerik_ar = null;
                } else {
                    _tmpIcerik_ar = _cursor.getString(_cursorIndexOfIcerikAr);
                }
                final int _tmpLanguage;
                _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
                // Same mapping as the other two list methods, so a change here must be repeated
                // there.
                _item = new Hadis(_tmp_id, _tmpTarih, _tmpIcerik_tr, _tmpIcerik_ar, _tmpLanguage);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
