/*
 * Stores and reads rows of the miladi_hicri table, each pairing a miladi_tarih and a hicri_tarih
 * with their text forms for one dil_id, mapped to and from Hijri objects. The constructor builds
 * one insert adapter and two shared delete statements; there is no update path, so rows are
 * changed by deleting and inserting again. Writes run in their own transaction, committed only
 * when the statement succeeds and ended in finally. Reads bind arguments to a pooled
 * RoomSQLiteQuery, copy cursor rows into Hijri objects, and close the cursor and release the query
 * in finally. Each public method first asserts it is not inside a suspending transaction.
 */
package com.obdenor.obdenor.db.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obdenor.obdenor.mvp.model.Hijri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HijriDao_Impl implements HijriDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Hijri> __insertionAdapterOfHijri;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByLang;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public HijriDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHijri = new EntityInsertionAdapter<Hijri>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a uid of 0 into NULL, so an unsaved Hijri is not stored with id 0;
        // any other uid, e.g. 5, is inserted as given.
        return "INSERT OR ABORT INTO `miladi_hicri` (`uid`,`miladi_tarih`,`miladi_tarih_yazi`,`hicri_tarih`,`hicri_tarih_yazi`,`dil_id`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Hijri value) {
        // uid is bound unconditionally as a number, since the value passed through nullif decides
        // whether it is stored or replaced by NULL.
        stmt.bindLong(1, value.getUid());
        if (value.getMiladiDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMiladiDate());
        }
        if (value.getMiladiText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMiladiText());
        }
        if (value.getHijriDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHijriDate());
        }
        if (value.getHijriText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHijriText());
        }
        stmt.bindLong(6, value.getLangId());
      }
    };
    this.__preparedStmtOfDeleteByLang = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from miladi_hicri where dil_id= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from miladi_hicri";
        return _query;
      }
    };
  }

  @Override
  public void addAll(List<Hijri> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // INSERT OR ABORT makes one failing row throw; without setTransactionSuccessful the
      // transaction rolls back every row of the list.
      __insertionAdapterOfHijri.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByLang(int lang_id) {
    __db.assertNotSuspendingTransaction();
    // Each call binds lang_id onto the shared statement before executing, replacing values left by
    // any previous caller.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLang.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, lang_id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs after endTransaction in finally, so the pooled statement is returned even
      // when the delete throws.
      __preparedStmtOfDeleteByLang.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Deletes every row of every language; there is nothing to bind.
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
  public List<Hijri> getAll() {
    final String _sql = "Select `miladi_hicri`.`uid` AS `uid`, `miladi_hicri`.`miladi_tarih` AS `miladi_tarih`, `miladi_hicri`.`miladi_tarih_yazi` AS `miladi_tarih_yazi`, `miladi_hicri`.`hicri_tarih` AS `hicri_tarih`, `miladi_hicri`.`hicri_tarih_yazi` AS `hicri_tarih_yazi`, `miladi_hicri`.`dil_id` AS `dil_id` from miladi_hicri";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfMiladiDate = CursorUtil.getColumnIndexOrThrow(_cursor, "miladi_tarih");
      final int _cursorIndexOfMiladiText = CursorUtil.getColumnIndexOrThrow(_cursor, "miladi_tarih_yazi");
      final int _cursorIndexOfHijriDate = CursorUtil.getColumnIndexOrThrow(_cursor, "hicri_tarih");
      final int _cursorIndexOfHijriText = CursorUtil.getColumnIndexOrThrow(_cursor, "hicri_tarih_yazi");
      final int _cursorIndexOfLangId = CursorUtil.getColumnIndexOrThrow(_cursor, "dil_id");
      final List<Hijri> _result = new ArrayList<Hijri>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Hijri _item;
        final int _tmpUid;
        // uid has no null branch; it is read straight into an int.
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
  public Hijri getByDay(int lang_id, String miladi_date) {
    final String _sql = "Select * from miladi_hicri where miladi_tarih= ? and dil_id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (miladi_date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, miladi_date);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, lang_id);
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
      // Only the first matching row is returned; with several rows for the same date and language,
      // which one comes first is not fixed, and with none the method returns null.
      if(_cursor.moveToFirst()) {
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
  public int count(int lang_id, String miladi_date) {
    final String _sql = "Select Count(*) FROM miladi_hicri where dil_id= ? and miladi_tarih= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lang_id);
    _argIndex = 2;
    if (miladi_date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, miladi_date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always returns one row, so the 0 fallback only covers an empty cursor.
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

  // Returns an empty list because every Hijri column is an int or String and needs no type
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
