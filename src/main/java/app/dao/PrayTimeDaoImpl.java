/*
 * Maps PrayTime objects to rows of the praytime table and back, using Room's SQLite wrappers. The
 * constructor builds an insertion adapter, an update adapter and a shared DELETE statement once,
 * so writes reuse the same query text and binding code. Reads acquire a pooled RoomSQLiteQuery,
 * bind the int argument to bolge_id and the string arguments to tarih, and copy each cursor row
 * into a new PrayTime. Every method first asserts that the thread is not inside a suspending
 * transaction. Every query path closes its cursor and releases its statement in a finally block,
 * so an exception leaks neither.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obdenor.obdenor.model.PrayTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PrayTimeDaoImpl implements PrayTimeDao {
  // Database that supplies the connection and the transactions for every adapter and query in this
  // class.
  private final RoomDatabase __db;

  // Holds the INSERT text and the binding code that insertAll runs once for each element of its
  // list.
  private final EntityInsertionAdapter<PrayTime> __insertionAdapterOfPrayTime;

  // Holds an UPDATE keyed on id that rewrites every column of a matching row from a PrayTime.
  private final EntityDeletionOrUpdateAdapter<PrayTime> __updateAdapterOfPrayTime;

  // Single compiled DELETE filtered by bolge_id, which deleteByLang takes with acquire and gives
  // back with release on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByLang;

  // Each holder keeps only its SQL text and binding logic; the database is touched when a method
  // uses one of them.
  public PrayTimeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrayTime = new EntityInsertionAdapter<PrayTime>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw instead of replacing the existing row.
        // nullif(?, 0) sends an id of 0 as NULL, so when id is the integer primary key, SQLite
        // picks the key for a new object; any other id is written as given.
        return "INSERT OR ABORT INTO `praytime` (`id`,`imsak`,`sabah`,`gunes`,`israk`,`ogle`,`ikindi`,`asani`,`aksam`,`yatsi`,`isani`,`kible`,`bolge_id`,`tarih`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PrayTime value) {
        // Placeholder positions follow the column list in createQuery, from 1 for id to 14 for
        // tarih, so changing either side alone would put values into the wrong columns. id and
        // bolge_id go through bindLong with no null check, while each string field is bound as SQL
        // NULL when its getter returns null.
        stmt.bindLong(1, value.getId());
        if (value.getImsak() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImsak());
        }
        if (value.getSabah() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSabah());
        }
        if (value.getGunes() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGunes());
        }
        if (value.getIsrak() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIsrak());
        }
        if (value.getOgle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOgle());
        }
        if (value.getIkindi() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIkindi());
        }
        if (value.getAsani() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAsani());
        }
        if (value.getAksam() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAksam());
        }
        if (value.getYatsi() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getYatsi());
        }
        if (value.getIsani() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIsani());
        }
        if (value.getKible() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getKible());
        }
        // bolge_id sits at position 13, between kible and tarih, to match the column list.
        stmt.bindLong(13, value.getBolgeId());
        if (value.getTarih() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTarih());
        }
      }
    };
    this.__updateAdapterOfPrayTime = new EntityDeletionOrUpdateAdapter<PrayTime>(__db) {
      @Override
      public String createQuery() {
        // All 14 columns, id included, are set from the object, and the 15th placeholder picks the
        // row by that same id. An object whose id matches no row therefore changes nothing, and OR
        // ABORT turns a constraint conflict into an exception.
        return "UPDATE OR ABORT `praytime` SET `id` = ?,`imsak` = ?,`sabah` = ?,`gunes` = ?,`israk` = ?,`ogle` = ?,`ikindi` = ?,`asani` = ?,`aksam` = ?,`yatsi` = ?,`isani` = ?,`kible` = ?,`bolge_id` = ?,`tarih` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PrayTime value) {
        // Positions 1 to 14 are bound exactly as in the insertion adapter, so the two column lists
        // must stay in step.
        stmt.bindLong(1, value.getId());
        if (value.getImsak() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImsak());
        }
        if (value.getSabah() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSabah());
        }
        if (value.getGunes() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGunes());
        }
        if (value.getIsrak() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIsrak());
        }
        if (value.getOgle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOgle());
        }
        if (value.getIkindi() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIkindi());
        }
        if (value.getAsani() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAsani());
        }
        if (value.getAksam() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAksam());
        }
        if (value.getYatsi() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getYatsi());
        }
        if (value.getIsani() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIsani());
        }
        if (value.getKible() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getKible());
        }
        stmt.bindLong(13, value.getBolgeId());
        if (value.getTarih() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTarih());
        }
        // The WHERE clause gets the object's id again, so the row is found by its current key and
        // keeps that key.
        stmt.bindLong(15, value.getId());
      }
    };
    this.__preparedStmtOfDeleteByLang = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // bolge_id is the only condition, so every row with that value is removed whatever its
        // tarih.
        final String _query = "Delete from praytime where bolge_id= ?";
        return _query;
      }
    };
  }

  // Returns an empty list because every column maps straight to a string or a number, so no type
  // converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<PrayTime> lists) {
    // Throws if the calling thread is inside a suspending Room transaction, which this blocking
    // call must not join.
    __db.assertNotSuspendingTransaction();
    // The whole list goes in under one transaction. If any row aborts, setTransactionSuccessful is
    // skipped and endTransaction rolls back the rows already written, so either all rows are
    // stored or none. An empty list commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPrayTime.insert(lists);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs even after a failure; without it the transaction would stay open on
      // this connection.
      __db.endTransaction();
    }
  }

  @Override
  public int countByLangAndDate(final int lang, final String tarih) {
    final String _sql = "Select count(*) from praytime where bolge_id= ? and tarih= ?";
    // Takes a pooled statement sized for 2 arguments; the finally block below hands it back with
    // release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, lang);
    // A null tarih binds SQL NULL, and tarih= NULL is never true in SQL, so the count is 0 even
    // for rows whose tarih is NULL. For example, countByLangAndDate(5, null) returns 0.
    if (tarih == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, tarih);
    }
    __db.assertNotSuspendingTransaction();
    // false asks for no copy of the cursor, and null passes no cancellation signal, so the query
    // runs to completion.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always yields exactly one row, so the 0 branch is only a fallback for an empty
      // cursor.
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
  public List<PrayTime> findByLangAndDates(final int lang, final String tarih1, final String tarih2,
      final String tarih3) {
    // Returns rows matching any of the three tarih values for one bolge_id. Each row appears at
    // most once even if two arguments are equal, because OR tests each row a single time. With no
    // ORDER BY, the row order is whatever SQLite produces.
    final String _sql = "Select * from praytime where bolge_id= ? and (tarih= ? or tarih= ? or tarih= ? )";
    // The 4 slots are bolge_id first, then tarih1, tarih2 and tarih3 in that order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    _statement.bindLong(1, lang);
    // A null argument matches no row, so findByLangAndDates(5, "a", null, null) returns the same
    // rows as a lookup of "a" alone.
    if (tarih1 == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, tarih1);
    }
    if (tarih2 == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, tarih2);
    }
    if (tarih3 == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, tarih3);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * has no fixed column order, so each position is looked up by name.
      // getColumnIndexOrThrow throws if the result lacks one of these columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImsak = CursorUtil.getColumnIndexOrThrow(_cursor, "imsak");
      final int _cursorIndexOfSabah = CursorUtil.getColumnIndexOrThrow(_cursor, "sabah");
      final int _cursorIndexOfGunes = CursorUtil.getColumnIndexOrThrow(_cursor, "gunes");
      final int _cursorIndexOfIsrak = CursorUtil.getColumnIndexOrThrow(_cursor, "israk");
      final int _cursorIndexOfOgle = CursorUtil.getColumnIndexOrThrow(_cursor, "ogle");
      final int _cursorIndexOfIkindi = CursorUtil.getColumnIndexOrThrow(_cursor, "ikindi");
      final int _cursorIndexOfAsani = CursorUtil.getColumnIndexOrThrow(_cursor, "asani");
      final int _cursorIndexOfAksam = CursorUtil.getColumnIndexOrThrow(_cursor, "aksam");
      final int _cursorIndexOfYatsi = CursorUtil.getColumnIndexOrThrow(_cursor, "yatsi");
      final int _cursorIndexOfIsani = CursorUtil.getColumnIndexOrThrow(_cursor, "isani");
      final int _cursorIndexOfKible = CursorUtil.getColumnIndexOrThrow(_cursor, "kible");
      final int _cursorIndexOfBolgeId = CursorUtil.getColumnIndexOrThrow(_cursor, "bolge_id");
      final int _cursorIndexOfTarih = CursorUtil.getColumnIndexOrThrow(_cursor, "tarih");
      // Sized from the row count. When nothing matches, the method returns an empty list, not
      // null.
      final List<PrayTime> _result = new ArrayList<PrayTime>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PrayTime _item;
        final long _tmpId;
        // id and bolge_id are read with no isNull check, unlike the string columns below.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpImsak;
        if (_cursor.isNull(_cursorIndexOfImsak)) {
          _tmpImsak = null;
        } else {
          _tmpImsak = _cursor.getString(_cursorIndexOfImsak);
        }
        final String _tmpSabah;
        if (_cursor.isNull(_cursorIndexOfSabah)) {
          _tmpSabah = null;
        } else {
          _tmpSabah = _cursor.getString(_cursorIndexOfSabah);
        }
        final String _tmpGunes;
        if (_cursor.isNull(_cursorIndexOfGunes)) {
          _tmpGunes = null;
        } else {
          _tmpGunes = _cursor.getString(_cursorIndexOfGunes);
        }
        final String _tmpIsrak;
        if (_cursor.isNull(_cursorIndexOfIsrak)) {
          _tmpIsrak = null;
        } else {
          _tmpIsrak = _cursor.getString(_cursorIndexOfIsrak);
        }
        final String _tmpOgle;
        if (_cursor.isNull(_cursorIndexOfOgle)) {
          _tmpOgle = null;
        } else {
          _tmpOgle = _cursor.getString(_cursorIndexOfOgle);
        }
        final String _tmpIkindi;
        if (_cursor.isNull(_cursorIndexOfIkindi)) {
          _tmpIkindi = null;
        } else {
          _tmpIkindi = _cursor.getString(_cursorIndexOfIkindi);
        }
        final String _tmpAsani;
        if (_cursor.isNull(_cursorIndexOfAsani)) {
          _tmpAsani = null;
        } else {
          _tmpAsani = _cursor.getString(_cursorIndexOfAsani);
        }
        final String _tmpAksam;
        if (_cursor.isNull(_cursorIndexOfAksam)) {
          _tmpAksam = null;
        } else {
          _tmpAksam = _cursor.getString(_cursorIndexOfAksam);
        }
        final String _tmpYatsi;
        if (_cursor.isNull(_cursorIndexOfYatsi)) {
          _tmpYatsi = null;
        } else {
          _tmpYatsi = _cursor.getString(_cursorIndexOfYatsi);
        }
        final String _tmpIsani;
        if (_cursor.isNull(_cursorIndexOfIsani)) {
          _tmpIsani = null;
        } else {
          _tmpIsani = _cursor.getString(_cursorIndexOfIsani);
        }
        final String _tmpKible;
        if (_cursor.isNull(_cursorIndexOfKible)) {
          _tmpKible = null;
        } else {
          _tmpKible = _cursor.getString(_cursorIndexOfKible);
        }
        final int _tmpBolgeId;
        _tmpBolgeId = _cursor.getInt(_cursorIndexOfBolgeId);
        final String _tmpTarih;
        if (_cursor.isNull(_cursorIndexOfTarih)) {
          _tmpTarih = null;
        } else {
          _tmpTarih = _cursor.getString(_cursorIndexOfTarih);
        }
        // Arguments follow the table's column order. Swapping two String columns here would still
        // compile but would quietly exchange their values.
        _item = new PrayTime(_tmpId,_tmpImsak,_tmpSabah,_tmpGunes,_tmpIsrak,_tmpOgle,_tmpIkindi,_tmpAsani,_tmpAksam,_tmpYatsi,_tmpIsani,_tmpKible,_tmpBolgeId,_tmpTarih);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally keeps the query pool usable even
      // when the mapping above throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the same count query as countByLangAndDate; no rows are deleted.
  @Override
  public int deleteByLangAndDate(final int lang, final String tarih) {
    final String _sql = "Select count(*) from praytime where bolge_id= ? and tarih= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, lang);
    // The count is the number of rows matching both values, and a null tarih yields 0, as in
    // countByLangAndDate.
    if (tarih == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, tarih);
    }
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
      _statement.release();
    }
  }

  @Override
  public void deleteByLang(final int lang) {
    // The check comes before acquire, so a failed assertion never leaves the shared statement
    // taken.
    __db.assertNotSuspendingTransaction();
    // acquire hands out the single compiled DELETE. Binding only stores the value, so it can
    // happen before the transaction opens.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLang.acquire();
    _stmt.bindLong(1, lang);
    __db.beginTransaction();
    try {
      // The affected-row count is discarded: deleting a bolge_id with no rows completes without
      // error and reports nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release sits in finally after endTransaction, so the shared statement is given back even
      // when the delete throws.
      __preparedStmtOfDeleteByLang.release(_stmt);
    }
  }

  @Override
  public PrayTime findByLangAndDate(final int lang, final String tarih) {
    // If several rows share a bolge_id and tarih, only the first row the cursor yields is
    // returned. With no ORDER BY, which row that is is not fixed.
    final String _sql = "Select * from praytime where bolge_id= ? and tarih= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, lang);
    // A null tarih matches no row, so the method then returns null.
    if (tarih == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, tarih);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImsak = CursorUtil.getColumnIndexOrThrow(_cursor, "imsak");
      final int _cursorIndexOfSabah = CursorUtil.getColumnIndexOrThrow(_cursor, "sabah");
      final int _cursorIndexOfGunes = CursorUtil.getColumnIndexOrThrow(_cursor, "gunes");
      final int _cursorIndexOfIsrak = CursorUtil.getColumnIndexOrThrow(_cursor, "israk");
      final int _cursorIndexOfOgle = CursorUtil.getColumnIndexOrThrow(_cursor, "ogle");
      final int _cursorIndexOfIkindi = CursorUtil.getColumnIndexOrThrow(_cursor, "ikindi");
      final int _cursorIndexOfAsani = CursorUtil.getColumnIndexOrThrow(_cursor, "asani");
      final int _cursorIndexOfAksam = CursorUtil.getColumnIndexOrThrow(_cursor, "aksam");
      final int _cursorIndexOfYatsi = CursorUtil.getColumnIndexOrThrow(_cursor, "yatsi");
      final int _cursorIndexOfIsani = CursorUtil.getColumnIndexOrThrow(_cursor, "isani");
      final int _cursorIndexOfKible = CursorUtil.getColumnIndexOrThrow(_cursor, "kible");
      final int _cursorIndexOfBolgeId = CursorUtil.getColumnIndexOrThrow(_cursor, "bolge_id");
      final int _cursorIndexOfTarih = CursorUtil.getColumnIndexOrThrow(_cursor, "tarih");
      final PrayTime _result;
      // When moveToFirst finds no row, the method returns null instead of throwing, so callers
      // must check for null.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpImsak;
        if (_cursor.isNull(_cursorIndexOfImsak)) {
          _tmpImsak = null;
        } else {
          _tmpImsak = _cursor.getString(_cursorIndexOfImsak);
        }
        final String _tmpSabah;
        if (_cursor.isNull(_cursorIndexOfSabah)) {
          _tmpSabah = null;
        } else {
          _tmpSabah = _cursor.getString(_cursorIndexOfSabah);
        }
        final String _tmpGunes;
        if (_cursor.isNull(_cursorIndexOfGunes)) {
          _tmpGunes = null;
        } else {
          _tmpGunes = _cursor.getString(_cursorIndexOfGunes);
        }
        final String _tmpIsrak;
        if (_cursor.isNull(_cursorIndexOfIsrak)) {
          _tmpIsrak = null;
        } else {
          _tmpIsrak = _cursor.getString(_cursorIndexOfIsrak);
        }
        final String _tmpOgle;
        if (_cursor.isNull(_cursorIndexOfOgle)) {
          _tmpOgle = null;
        } else {
          _tmpOgle = _cursor.getString(_cursorIndexOfOgle);
        }
        final String _tmpIkindi;
        if (_cursor.isNull(_cursorIndexOfIkindi)) {
          _tmpIkindi = null;
        } else {
          _tmpIkindi = _cursor.getString(_cursorIndexOfIkindi);
        }
        final String _tmpAsani;
        if (_cursor.isNull(_cursorIndexOfAsani)) {
          _tmpAsani = null;
        } else {
          _tmpAsani = _cursor.getString(_cursorIndexOfAsani);
        }
        final String _tmpAksam;
        if (_cursor.isNull(_cursorIndexOfAksam)) {
          _tmpAksam = null;
        } else {
          _tmpAksam = _cursor.getString(_cursorIndexOfAksam);
        }
        final String _tmpYatsi;
        if (_cursor.isNull(_cursorIndexOfYatsi)) {
          _tmpYatsi = null;
        } else {
          _tmpYatsi = _cursor.getString(_cursorIndexOfYatsi);
        }
        final String _tmpIsani;
        if (_cursor.isNull(_cursorIndexOfIsani)) {
          _tmpIsani = null;
        } else {
          _tmpIsani = _cursor.getString(_cursorIndexOfIsani);
        }
        final String _tmpKible;
        if (_cursor.isNull(_cursorIndexOfKible)) {
          _tmpKible = null;
        } else {
          _tmpKible = _cursor.getString(_cursorIndexOfKible);
        }
        final int _tmpBolgeId;
        _tmpBolgeId = _cursor.getInt(_cursorIndexOfBolgeId);
        final String _tmpTarih;
        if (_cursor.isNull(_cursorIndexOfTarih)) {
          _tmpTarih = null;
        } else {
          _tmpTarih = _cursor.getString(_cursorIndexOfTarih);
        }
        // Same column order as in findByLangAndDates; any change to PrayTime's constructor must be
        // made in both places.
        _result = new PrayTime(_tmpId,_tmpImsak,_tmpSabah,_tmpGunes,_tmpIsrak,_tmpOgle,_tmpIkindi,_tmpAsani,_tmpAksam,_tmpYatsi,_tmpIsani,_tmpKible,_tmpBolgeId,_tmpTarih);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
