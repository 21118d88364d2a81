/*
 * Maps PrayTime objects to and from the praytime SQLite table through Room's RoomDatabase. Writes
 * go through two adapters and one shared delete statement, all built once in the constructor; each
 * write runs in its own transaction, so a failure rolls back the whole call. Reads bind their
 * arguments into a pooled RoomSQLiteQuery, walk the resulting Cursor and rebuild each PrayTime
 * from its fourteen columns. They then close the cursor and release the query in a finally block.
 * All methods share the single __db handle and block the calling thread. Every read except getAll
 * filters on bolge_id and a tarih string.
 */
package com.obdenor.obdenor.database.praytime;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each public method opens and closes its own transaction or cursor, so a caller needs no setup
 * beyond constructing this class with the database.
 */
public final class PrayTimeDao_Impl implements PrayTimeDao {
  /**
   * Database handle that every adapter, statement and query in this class is bound to, and that
   * supplies the transactions wrapped around writes.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT text and the binding of one PrayTime's fourteen fields, and is reused by each
   * addAll call.
   */
  private final EntityInsertionAdapter<PrayTime> __insertionAdapterOfPrayTime;

  /**
   * Holds the UPDATE text, which matches rows on id, and is reused by each update call.
   */
  private final EntityDeletionOrUpdateAdapter<PrayTime> __updateAdapterOfPrayTime;

  /**
   * One compiled DELETE statement that is acquired, bound and released on each deleteByDistrictId
   * call, rather than compiled anew every time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByDistrictId;

  /**
   * The three writers are created here only once, so their SQL text and bind logic stay fixed for
   * the lifetime of the object.
   */
  public PrayTimeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column list in the query and the bind indexes below must stay in the same order. Binding
    // index 2 to a different field would silently store that value in another column.
    this.__insertionAdapterOfPrayTime = new EntityInsertionAdapter<PrayTime>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an object whose id is still 0 reaches
        // the table with no id value instead of 0. Any nonzero id is inserted as given. OR ABORT
        // makes a constraint conflict throw instead of replacing the existing row.
        return "INSERT OR ABORT INTO `praytime` (`id`,`imsak`,`sabah`,`gunes`,`israk`,`ogle`,`ikindi`,`asani`,`aksam`,`yatsi`,`isani`,`kible`,`bolge_id`,`tarih`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PrayTime value) {
        // id and bolgeId are read from the object as numbers and bound with bindLong without a
        // null check. Every other field is a String that may be null and is then stored as SQL
        // NULL.
        stmt.bindLong(1, value.getId());
        // A null field must go through bindNull, since the value branch would otherwise hand null
        // to bindString.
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
        // Index 13 is bolge_id. Its value is bound directly as a number, so it always carries a
        // value, unlike the string columns around it.
        stmt.bindLong(13, value.getBolgeId());
        if (value.getTarih() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTarih());
        }
      }
    };
    // Shares the field order of the insertion adapter for indexes 1 to 14 and adds a fifteenth
    // parameter for the WHERE clause.
    this.__updateAdapterOfPrayTime = new EntityDeletionOrUpdateAdapter<PrayTime>(__db) {
      @Override
      public String createQuery() {
        // SET `id` = ? is bound to the same id as the WHERE clause, so the key of a row never
        // changes. An object whose id matches no row updates nothing and raises no error.
        return "UPDATE OR ABORT `praytime` SET `id` = ?,`imsak` = ?,`sabah` = ?,`gunes` = ?,`israk` = ?,`ogle` = ?,`ikindi` = ?,`asani` = ?,`aksam` = ?,`yatsi` = ?,`isani` = ?,`kible` = ?,`bolge_id` = ?,`tarih` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PrayTime value) {
        // Indexes 1 to 14 follow the SET list exactly, and a change to one binding must be
        // mirrored in the insertion adapter.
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
        // Index 13 again takes bolgeId as a number, so an update always writes a concrete
        // bolge_id.
        stmt.bindLong(13, value.getBolgeId());
        if (value.getTarih() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTarih());
        }
        // The fifteenth parameter selects the row: for example, an object with id 42 rewrites only
        // the row whose id is 42.
        stmt.bindLong(15, value.getId());
      }
    };
    // The query text below is fixed, so one prepared statement can serve every call, with only its
    // single parameter rebound each time.
    this.__preparedStmtOfDeleteByDistrictId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with the given bolge_id, whatever its tarih.
        final String _query = "Delete from praytime where bolge_id= ?";
        return _query;
      }
    };
  }

  /**
   * Inserts each PrayTime in list order inside one transaction. If any row aborts, for example on
   * a key conflict, the success flag is never set and the rows already inserted in this call are
   * rolled back as well.
   */
  @Override
  public void addAll(final List<PrayTime> prayTimes) {
    // Room's guard against running a blocking call inside a suspending transaction, checked before
    // any database work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty list inserts nothing, yet still opens and commits a transaction.
      __insertionAdapterOfPrayTime.insert(prayTimes);
      // This is reached only when every insert returned normally. An exception skips it, so the
      // endTransaction call in finally rolls the batch back.
      __db.setTransactionSuccessful();
    } finally {
      // The transaction is ended in finally, so an exception cannot leave it open on the shared
      // database.
      __db.endTransaction();
    }
  }

  /**
   * Applies each object to the row with the same id inside one transaction. The count of changed
   * rows that handleMultiple reports is not returned to the caller.
   */
  @Override
  public void update(final List<PrayTime> prayTimes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Objects whose id matches no row are passed over without error. A conflict aborts the
      // statement and rolls back every update in this call.
      __updateAdapterOfPrayTime.handleMultiple(prayTimes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes all rows whose bolge_id equals the argument, in a single transaction. If no row
   * matches, nothing changes and no error is raised.
   */
  @Override
  public void deleteByDistrictId(final int bolgeId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, and the finally block must hand it back
    // through release whatever the outcome.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDistrictId.acquire();
    int _argIndex = 1;
    // The only parameter is at index 1. bolgeId is an int widened to long for binding.
    _stmt.bindLong(_argIndex, bolgeId);
    __db.beginTransaction();
    try {
      // The number of deleted rows that executeUpdateDelete returns is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction has ended, so the next caller gets it back
      // even when the delete threw.
      __preparedStmtOfDeleteByDistrictId.release(_stmt);
    }
  }

  /**
   * Looks up one row by bolge_id and tarih. It returns the first row the cursor yields, or null
   * when nothing matches.
   */
  @Override
  public PrayTime getByDistrictId(final int bolgeId, final String tarih) {
    // With no ORDER BY, when several rows share the same bolge_id and tarih, which one comes first
    // is not fixed.
    final String _sql = "Select * from praytime where bolge_id= ? and tarih= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bolgeId);
    _argIndex = 2;
    // A null tarih is bound as SQL NULL, and tarih = NULL is never true in SQL. A null date
    // therefore always yields a null result, even for rows whose tarih is NULL.
    if (tarih == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tarih);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor and the pooled query are both released in the finally block below, including when
    // the column lookup or a read throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name rather than by position, because Select * does not fix their
      // order. A missing column makes the lookup throw before any row is read.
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
      // moveToFirst is false on an empty result, which leads to the null return instead of an
      // exception.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        // id and bolge_id are read as plain numbers without an isNull check. Each string column is
        // checked first, so a NULL there becomes a Java null rather than a string.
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
        // The constructor takes the columns in table order, so the argument order must match the
        // PrayTime constructor exactly.
        _result = new PrayTime(_tmpId,_tmpImsak,_tmpSabah,_tmpGunes,_tmpIsrak,_tmpOgle,_tmpIkindi,_tmpAsani,_tmpAksam,_tmpYatsi,_tmpIsani,_tmpKible,_tmpBolgeId,_tmpTarih);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // release returns the query object to Room's pool, so _statement must not be used after this
      // line.
      _statement.release();
    }
  }

  /**
   * Returns every row in the table as a PrayTime. The list is empty, never null, when the table
   * has no rows.
   */
  @Override
  public List<PrayTime> getAll() {
    // Each column is aliased to its bare name, so the getColumnIndexOrThrow lookups below find
    // them. No WHERE or ORDER BY is applied, so the row order is whatever SQLite returns.
    final String _sql = "Select `praytime`.`id` AS `id`, `praytime`.`imsak` AS `imsak`, `praytime`.`sabah` AS `sabah`, `praytime`.`gunes` AS `gunes`, `praytime`.`israk` AS `israk`, `praytime`.`ogle` AS `ogle`, `praytime`.`ikindi` AS `ikindi`, `praytime`.`asani` AS `asani`, `praytime`.`aksam` AS `aksam`, `praytime`.`yatsi` AS `yatsi`, `praytime`.`isani` AS `isani`, `praytime`.`kible` AS `kible`, `praytime`.`bolge_id` AS `bolge_id`, `praytime`.`tarih` AS `tarih` from praytime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
      // The list is presized to the row count, so filling it does not reallocate.
      final List<PrayTime> _result = new ArrayList<PrayTime>(_cursor.getCount());
      // moveToNext starts before the first row, so each row is visited once, and an empty cursor
      // skips the loop entirely.
      while(_cursor.moveToNext()) {
        final PrayTime _item;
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
        _item = new PrayTime(_tmpId,_tmpImsak,_tmpSabah,_tmpGunes,_tmpIsrak,_tmpOgle,_tmpIkindi,_tmpAsani,_tmpAksam,_tmpYatsi,_tmpIsani,_tmpKible,_tmpBolgeId,_tmpTarih);
        _result.add(_item);
      }
      // The returned list is a new ArrayList, so callers may modify it without touching the
      // database.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the number of rows matching both districtId, bound to bolge_id, and date, bound to
   * tarih. Any value above zero means the date is stored. A null date always gives 0.
   */
  @Override
  public int hasPrayTimes(final int districtId, final String date) {
    // count(*) always yields exactly one row, so the else branch below is only a fallback.
    final String _sql = "Select count(*) from praytime where bolge_id= ? and tarih= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, districtId);
    _argIndex = 2;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Column 0 is the count itself. For example, two stored rows for the same district and date
      // return 2, not 1.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // This fallback keeps the result 0 rather than throwing if the cursor has no row.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the same count query as hasPrayTimes and returns the same number, so either method can
   * answer how many rows exist for a district and date.
   */
  @Override
  public int countByDistrictId(final int districtId, final String date) {
    // A null date is bound as NULL below and matches no row, so the count is 0.
    final String _sql = "Select count(*) from praytime where bolge_id= ? and tarih= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, districtId);
    _argIndex = 2;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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

  /**
   * Returns the rows for one bolge_id whose tarih equals any of the three given strings. The list
   * is empty, never null, when nothing matches.
   */
  @Override
  public List<PrayTime> get3dayData(final int districtId, final String date, final String day2,
      final String day3) {
    // A row matching two of the strings is still returned once. For example, passing the same
    // value for date and day2 yields one row for that date, not two. A date with no stored row
    // simply adds nothing, so fewer than three items can come back. No ORDER BY is used, so the
    // items need not follow the order of the arguments.
    final String _sql = "Select * from praytime where bolge_id= ? and (tarih= ? or tarih= ? or tarih= ? )";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, districtId);
    _argIndex = 2;
    // Each null argument is bound as NULL and matches nothing, while the other dates still match.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 3;
    if (day2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, day2);
    }
    _argIndex = 4;
    if (day3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, day3);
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
      // Presized to the row count. With three distinct dates and one row each, the capacity is 3.
      final List<PrayTime> _result = new ArrayList<PrayTime>(_cursor.getCount());
      // Each row is converted in the same way as in getAll, with an isNull check before every
      // string column.
      while(_cursor.moveToNext()) {
        final PrayTime _item;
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
        _item = new PrayTime(_tmpId,_tmpImsak,_tmpSabah,_tmpGunes,_tmpIsrak,_tmpOgle,_tmpIkindi,_tmpAsani,_tmpAksam,_tmpYatsi,_tmpIsani,_tmpKible,_tmpBolgeId,_tmpTarih);
        _result.add(_item);
      }
      // The list holds only rows from the one district, but it may include more than one row for a
      // date if such duplicates are stored.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list, as every column is read and written through plain Cursor and statement
   * calls with no type converter in between.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
