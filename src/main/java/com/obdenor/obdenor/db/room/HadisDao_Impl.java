/*
 * Stores and reads rows of the hadis table through a RoomDatabase, mapping each row to a Hadis
 * built from the columns _id, tarih, icerik_tr, icerik_ar and dil_id. The constructor builds the
 * insert and update adapters and three shared delete statements once. Each write method wraps its
 * work in its own transaction and ends it in finally, so a failure part-way rolls the whole call
 * back. Each read binds its arguments to a pooled RoomSQLiteQuery, copies the cursor rows into
 * Hadis objects, and closes the cursor and releases the query in finally. Every public method
 * first asserts it is not being called from inside a suspending transaction.
 */
package com.obdenor.obdenor.db.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obdenor.obdenor.mvp.model.Hadis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HadisDao_Impl implements HadisDao {
  // Database handle shared by all adapters and statements below; every method opens its
  // transaction or runs its query on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Hadis> __insertionAdapterOfHadis;

  private final EntityDeletionOrUpdateAdapter<Hadis> __updateAdapterOfHadis;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByLang;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByYear;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public HadisDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Uses INSERT OR ABORT, so a constraint violation on any row throws and, inside addAll, undoes
    // every row of that list.
    this.__insertionAdapterOfHadis = new EntityInsertionAdapter<Hadis>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `hadis` (`_id`,`tarih`,`icerik_tr`,`icerik_ar`,`dil_id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Hadis value) {
        // A null id is bound as SQL NULL rather than skipped, so the column count always matches
        // the five placeholders.
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.get_id());
        }
        if (value.getTarih() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTarih());
        }
        if (value.getIcerik_tr() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIcerik_tr());
        }
        if (value.getIcerik_ar() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIcerik_ar());
        }
        // dil_id is bound without a null check, matching the read side, which always reads it with
        // getInt.
        stmt.bindLong(5, value.getLanguage());
      }
    };
    // The sixth placeholder repeats _id for the WHERE clause, so a row is matched by its current
    // id. A Hadis with a null id binds NULL there, and `_id = NULL` matches no row, so nothing is
    // updated.
    this.__updateAdapterOfHadis = new EntityDeletionOrUpdateAdapter<Hadis>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `hadis` SET `_id` = ?,`tarih` = ?,`icerik_tr` = ?,`icerik_ar` = ?,`dil_id` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Hadis value) {
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.get_id());
        }
        if (value.getTarih() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTarih());
        }
        if (value.getIcerik_tr() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIcerik_tr());
        }
        if (value.getIcerik_ar() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIcerik_ar());
        }
        stmt.bindLong(5, value.getLanguage());
        if (value.get_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.get_id());
        }
      }
    };
    // Shared statements are compiled once and reused; each caller must acquire before binding and
    // release afterwards, as the delete methods do in finally.
    this.__preparedStmtOfDeleteByLang = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from hadis where dil_id= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByYear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Prefix match on tarih: a year bound as the integer 2023 becomes the pattern '2023%', so
        // only rows whose tarih text starts with those digits are removed.
        final String _query = "Delete from hadis where dil_id=? and tarih like ? || '%' ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from hadis";
        return _query;
      }
    };
  }

  @Override
  public void addAll(List<Hadis> list) {
    // Fails fast when called from a suspending transaction context instead of blocking the
    // connection.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty list commits nothing; an exception skips setTransactionSuccessful, so
      // endTransaction rolls back every row inserted so far.
      __insertionAdapterOfHadis.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(List<Hadis> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows whose _id is not in the table are left out silently rather than raising an error; all
      // matched updates commit together or not at all.
      __updateAdapterOfHadis.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByLang(int lang_id) {
    __db.assertNotSuspendingTransaction();
    // Binding overwrites any values left on the shared statement by the previous caller, so
    // acquire and bind must happen before execution.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLang.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, lang_id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement goes back to the pool even when the
      // delete throws.
      __preparedStmtOfDeleteByLang.release(_stmt);
    }
  }

  @Override
  public void deleteByYear(int lang_id, int tarih) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByYear.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, lang_id);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tarih);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByYear.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // No arguments to bind; every row of every language is deleted in one transaction.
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
  public List<Hadis> getAll(int lang_id, int tarih) {
    final String _sql = "Select * from hadis where dil_id= ? and tarih like ? || '%' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lang_id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, tarih);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfTarih = CursorUtil.getColumnIndexOrThrow(_cursor, "tarih");
      final int _cursorIndexOfIcerikTr = CursorUtil.getColumnIndexOrThrow(_cursor, "icerik_tr");
      final int _cursorIndexOfIcerikAr = CursorUtil.getColumnIndexOrThrow(_cursor, "icerik_ar");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "dil_id");
      // The list is sized from the cursor count so it does not grow while rows are copied.
      final List<Hadis> _result = new ArrayList<Hadis>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Hadis _item;
        final Integer _tmp;
        // _id is nullable, so SQL NULL becomes a null Integer instead of 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfId);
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
        // dil_id has no null branch; it is read straight into an int.
        _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
        _item = new Hadis(_tmp,_tmpTarih,_tmpIcerik_tr,_tmpIcerik_ar,_tmpLanguage);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released back to the pool; both run even when a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Hadis> search(int lang_id, String search_text) {
    // Circumflex vowels in the text are folded to plain ones before matching
    final String _sql = "Select * from hadis where dil_id= ? and `replace`(`replace`(`replace`(icerik_tr,'â','a'),'î','i'),'û','u') like '%' || ? || '%' order by tarih desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lang_id);
    _argIndex = 2;
    if (search_text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search_text);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfTarih = CursorUtil.getColumnIndexOrThrow(_cursor, "tarih");
      final int _cursorIndexOfIcerikTr = CursorUtil.getColumnIndexOrThrow(_cursor, "icerik_tr");
      final int _cursorIndexOfIcerikAr = CursorUtil.getColumnIndexOrThrow(_cursor, "icerik_ar");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "dil_id");
      final List<Hadis> _result = new ArrayList<Hadis>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Hadis _item;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfId);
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
        _item = new Hadis(_tmp,_tmpTarih,_tmpIcerik_tr,_tmpIcerik_ar,_tmpLanguage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Hadis> getByDay(int lang_id, String Tarih) {
    final String _sql = "Select * from hadis where dil_id= ? and tarih= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lang_id);
    _argIndex = 2;
    if (Tarih == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, Tarih);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfTarih = CursorUtil.getColumnIndexOrThrow(_cursor, "tarih");
      final int _cursorIndexOfIcerikTr = CursorUtil.getColumnIndexOrThrow(_cursor, "icerik_tr");
      final int _cursorIndexOfIcerikAr = CursorUtil.getColumnIndexOrThrow(_cursor, "icerik_ar");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "dil_id");
      final List<Hadis> _result = new ArrayList<Hadis>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Hadis _item;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfId);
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
        _item = new Hadis(_tmp,_tmpTarih,_tmpIcerik_tr,_tmpIcerik_ar,_tmpLanguage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count(int lang_id, String Tarih) {
    final String _sql = "Select COUNT(*) FROM hadis where dil_id= ? and tarih= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lang_id);
    _argIndex = 2;
    if (Tarih == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, Tarih);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row; the else branch only guards an empty cursor and returns 0.
      if(_cursor.moveToFirst()) {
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

  // Returns an empty list because every column maps to a plain int, Integer or String and needs no
  // type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
