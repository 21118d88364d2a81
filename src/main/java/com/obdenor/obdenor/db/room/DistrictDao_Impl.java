/*
 * Stores and loads District objects in the `district` table through Room's RoomDatabase,
 * implementing DistrictDao. The write methods add, update and delete each run inside a transaction
 * begun and ended on the shared __db. They use statements built once in the constructor and reused
 * across calls. The read methods take a pooled RoomSQLiteQuery, bind their arguments, run it
 * through DBUtil.query and turn each cursor row into a District: NULL text columns stay null, and
 * the isDefault integer becomes a boolean. Each read closes its cursor and releases its query in a
 * finally block, so the pooled query is returned even if mapping throws.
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

import com.obdenor.obdenor.mvp.model.District;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DistrictDao_Impl implements DistrictDao {
  // Database that every statement, query and transaction in this class runs against; the three
  // statement objects below are bound to it as well.
  private final RoomDatabase __db;

  // Reused INSERT statement for add. With OR IGNORE, SQLite silently skips a row that would break
  // a table constraint instead of failing, so add gives no sign that nothing was written.
  private final EntityInsertionAdapter<District> __insertionAdapterOfDistrict;

  // Reused UPDATE statement for update, keyed on the District's id.
  private final EntityDeletionOrUpdateAdapter<District> __updateAdapterOfDistrict;

  // One compiled DELETE statement shared across calls; each acquire must be paired with a release
  // so the statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Builds the three statement objects once per DAO instance, so later calls only bind values and
  // execute.
  public DistrictDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDistrict = new EntityInsertionAdapter<District>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder positions used by bind below, so a column
        // added or moved must be changed in both places.
        return "INSERT OR IGNORE INTO `district` (`id`,`bolge_id`,`tur_id`,`lng`,`adi_en`,`lat`,`ulke_id`,`adi_tr`,`ulke_adi_tr`,`ulke_adi_en`,`ust_adi_tr`,`ust_adi_en`,`isDefault`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, District value) {
        // Positions 1 to 13 follow the column list in createQuery; for example adi_en is the fifth
        // column, so it goes to position 5.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getBolge_id());
        stmt.bindLong(3, value.getTur_id());
        stmt.bindDouble(4, value.getLng());
        // Each nullable String getter is checked, and a null value is bound as SQL NULL rather
        // than passed to bindString.
        if (value.getAdi_en() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAdi_en());
        }
        stmt.bindDouble(6, value.getLat());
        stmt.bindLong(7, value.getUlke_id());
        if (value.getAdi_tr() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAdi_tr());
        }
        if (value.getUlke_adi_tr() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUlke_adi_tr());
        }
        if (value.getUlke_adi_en() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUlke_adi_en());
        }
        if (value.getUst_adi_tr() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUst_adi_tr());
        }
        if (value.getUst_adi_en() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUst_adi_en());
        }
        final int _tmp;
        // The boolean is stored as 1 or 0, which is the form getDefault filters on with
        // isDefault=1.
        _tmp = value.isDefault() ? 1 : 0;
        stmt.bindLong(13, _tmp);
      }
    };
    this.__updateAdapterOfDistrict = new EntityDeletionOrUpdateAdapter<District>(__db) {
      @Override
      public String createQuery() {
        // Fourteen placeholders: the 13 SET values, then the id in the WHERE clause. With OR
        // ABORT, a constraint violation fails this statement and undoes its changes.
        return "UPDATE OR ABORT `district` SET `id` = ?,`bolge_id` = ?,`tur_id` = ?,`lng` = ?,`adi_en` = ?,`lat` = ?,`ulke_id` = ?,`adi_tr` = ?,`ulke_adi_tr` = ?,`ulke_adi_en` = ?,`ust_adi_tr` = ?,`ust_adi_en` = ?,`isDefault` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, District value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getBolge_id());
        stmt.bindLong(3, value.getTur_id());
        stmt.bindDouble(4, value.getLng());
        if (value.getAdi_en() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAdi_en());
        }
        stmt.bindDouble(6, value.getLat());
        stmt.bindLong(7, value.getUlke_id());
        if (value.getAdi_tr() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAdi_tr());
        }
        if (value.getUlke_adi_tr() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUlke_adi_tr());
        }
        if (value.getUlke_adi_en() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUlke_adi_en());
        }
        if (value.getUst_adi_tr() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUst_adi_tr());
        }
        if (value.getUst_adi_en() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUst_adi_en());
        }
        final int _tmp;
        _tmp = value.isDefault() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        // Position 14 binds the same id as position 1, so a row is matched by the object's current
        // id. For example, a District with id 7 rewrites only the row whose id is 7.
        stmt.bindLong(14, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder takes the id that delete binds.
        final String _query = "Delete from district where id= ?";
        return _query;
      }
    };
  }

  // No type converters are listed because every District column maps directly to an int, double,
  // String or boolean binding.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void add(final District district) {
    // Room's check that no suspending transaction is in progress, done before this blocking call
    // opens its own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // transaction back.
      __insertionAdapterOfDistrict.insert(district);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int count() {
    // COUNT(*) returns exactly one row even for an empty table, so an empty table gives 0 through
    // the first branch.
    final String _sql = "SELECT COUNT(*) FROM district";
    // Takes a query object from Room's pool with room for zero arguments; release in the finally
    // block returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is used directly, not copied, and no cancellation signal is given.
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
      // The cursor is closed before the query is released back to the pool, and both happen
      // whether the read succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countById(final int id) {
    // Counts the rows with the given id: 0 when the id is absent. More than one is possible only
    // if the table allows duplicate ids.
    final String _sql = "SELECT COUNT(*) FROM district where id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A Java int is bound as a SQLite integer through bindLong.
    _statement.bindLong(_argIndex, id);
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

  @Override
  public void delete(final int id) {
    __db.assertNotSuspendingTransaction();
    // The id is bound before the transaction begins, and the statement is released in the finally
    // block after endTransaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<District> findNearest(final double lat, final double lng) {
    // Ranks rows by the sum of absolute latitude and longitude differences in degrees, giving both
    // axes equal weight, and keeps only the lowest. For a target of (41.0, 29.0), a row at (41.1,
    // 29.0) scores 0.1 and a row at (40.95, 29.04) scores 0.09, so the second row is returned. An
    // empty table gives an empty list, and the order among tied rows is not fixed.
    final String _sql = "Select * from district  ORDER BY ABS(lat - ?) + ABS(lng - ?) ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Latitude must take the first placeholder and longitude the second, matching their places in
    // the ORDER BY expression; swapped, each value would be compared against the wrong column.
    _statement.bindDouble(_argIndex, lat);
    _argIndex = 2;
    _statement.bindDouble(_argIndex, lng);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. With SELECT * the order
      // comes from the table, and a missing column throws instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBolgeId = CursorUtil.getColumnIndexOrThrow(_cursor, "bolge_id");
      final int _cursorIndexOfTurId = CursorUtil.getColumnIndexOrThrow(_cursor, "tur_id");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfAdiEn = CursorUtil.getColumnIndexOrThrow(_cursor, "adi_en");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfUlkeId = CursorUtil.getColumnIndexOrThrow(_cursor, "ulke_id");
      final int _cursorIndexOfAdiTr = CursorUtil.getColumnIndexOrThrow(_cursor, "adi_tr");
      final int _cursorIndexOfUlkeAdiTr = CursorUtil.getColumnIndexOrThrow(_cursor, "ulke_adi_tr");
      final int _cursorIndexOfUlkeAdiEn = CursorUtil.getColumnIndexOrThrow(_cursor, "ulke_adi_en");
      final int _cursorIndexOfUstAdiTr = CursorUtil.getColumnIndexOrThrow(_cursor, "ust_adi_tr");
      final int _cursorIndexOfUstAdiEn = CursorUtil.getColumnIndexOrThrow(_cursor, "ust_adi_en");
      final int _cursorIndexOfDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      // The list is presized to the cursor's row count, which is at most one here because of LIMIT
      // 1.
      final List<District> _result = new ArrayList<District>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final District _item;
        _item = new District();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setBolge_id(_cursor.getInt(_cursorIndexOfBolgeId));
        _item.setTur_id(_cursor.getInt(_cursorIndexOfTurId));
        _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
        final String _tmpAdi_en;
        // Each nullable text column is tested with isNull first, so a stored NULL comes back as a
        // Java null.
        if (_cursor.isNull(_cursorIndexOfAdiEn)) {
          _tmpAdi_en = null;
        } else {
          _tmpAdi_en = _cursor.getString(_cursorIndexOfAdiEn);
        }
        _item.setAdi_en(_tmpAdi_en);
        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _item.setUlke_id(_cursor.getInt(_cursorIndexOfUlkeId));
        final String _tmpAdi_tr;
        if (_cursor.isNull(_cursorIndexOfAdiTr)) {
          _tmpAdi_tr = null;
        } else {
          _tmpAdi_tr = _cursor.getString(_cursorIndexOfAdiTr);
        }
        _item.setAdi_tr(_tmpAdi_tr);
        final String _tmpUlke_adi_tr;
        if (_cursor.isNull(_cursorIndexOfUlkeAdiTr)) {
          _tmpUlke_adi_tr = null;
        } else {
          _tmpUlke_adi_tr = _cursor.getString(_cursorIndexOfUlkeAdiTr);
        }
        _item.setUlke_adi_tr(_tmpUlke_adi_tr);
        final String _tmpUlke_adi_en;
        if (_cursor.isNull(_cursorIndexOfUlkeAdiEn)) {
          _tmpUlke_adi_en = null;
        } else {
          _tmpUlke_adi_en = _cursor.getString(_cursorIndexOfUlkeAdiEn);
        }
        _item.setUlke_adi_en(_tmpUlke_adi_en);
        final String _tmpUst_adi_tr;
        if (_cursor.isNull(_cursorIndexOfUstAdiTr)) {
          _tmpUst_adi_tr = null;
        } else {
          _tmpUst_adi_tr = _cursor.getString(_cursorIndexOfUstAdiTr);
        }
        _item.setUst_adi_tr(_tmpUst_adi_tr);
        final String _tmpUst_adi_en;
        if (_cursor.isNull(_cursorIndexOfUstAdiEn)) {
          _tmpUst_adi_en = null;
        } else {
          _tmpUst_adi_en = _cursor.getString(_cursorIndexOfUstAdiEn);
        }
        _item.setUst_adi_en(_tmpUst_adi_en);
        final boolean _tmpDefault;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDefault);
        // Any nonzero stored value reads as true, so only 0 reads as false.
        _tmpDefault = _tmp != 0;
        _item.setDefault(_tmpDefault);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<District> getAll() {
    // Selects every row with explicitly aliased columns, with no ORDER BY, so the caller gets rows
    // in whatever order SQLite returns them; an empty table gives an empty list.
    final String _sql = "Select `district`.`id` AS `id`, `district`.`bolge_id` AS `bolge_id`, `district`.`tur_id` AS `tur_id`, `district`.`lng` AS `lng`, `district`.`adi_en` AS `adi_en`, `district`.`lat` AS `lat`, `district`.`ulke_id` AS `ulke_id`, `district`.`adi_tr` AS `adi_tr`, `district`.`ulke_adi_tr` AS `ulke_adi_tr`, `district`.`ulke_adi_en` AS `ulke_adi_en`, `district`.`ust_adi_tr` AS `ust_adi_tr`, `district`.`ust_adi_en` AS `ust_adi_en`, `district`.`isDefault` AS `isDefault` from district";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBolgeId = CursorUtil.getColumnIndexOrThrow(_cursor, "bolge_id");
      final int _cursorIndexOfTurId = CursorUtil.getColumnIndexOrThrow(_cursor, "tur_id");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfAdiEn = CursorUtil.getColumnIndexOrThrow(_cursor, "adi_en");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfUlkeId = CursorUtil.getColumnIndexOrThrow(_cursor, "ulke_id");
      final int _cursorIndexOfAdiTr = CursorUtil.getColumnIndexOrThrow(_cursor, "adi_tr");
      final int _cursorIndexOfUlkeAdiTr = CursorUtil.getColumnIndexOrThrow(_cursor, "ulke_adi_tr");
      final int _cursorIndexOfUlkeAdiEn = CursorUtil.getColumnIndexOrThrow(_cursor, "ulke_adi_en");
      final int _cursorIndexOfUstAdiTr = CursorUtil.getColumnIndexOrThrow(_cursor, "ust_adi_tr");
      final int _cursorIndexOfUstAdiEn = CursorUtil.getColumnIndexOrThrow(_cursor, "ust_adi_en");
      final int _cursorIndexOfDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      // The row-to-District mapping below repeats findNearest's field for field, so a change to
      // the columns must be made in all three read methods.
      final List<District> _result = new ArrayList<District>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final District _item;
        _item = new District();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setBolge_id(_cursor.getInt(_cursorIndexOfBolgeId));
        _item.setTur_id(_cursor.getInt(_cursorIndexOfTurId));
        _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
        final String _tmpAdi_en;
        if (_cursor.isNull(_cursorIndexOfAdiEn)) {
          _tmpAdi_en = null;
        } else {
          _tmpAdi_en = _cursor.getString(_cursorIndexOfAdiEn);
        }
        _item.setAdi_en(_tmpAdi_en);
        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _item.setUlke_id(_cursor.getInt(_cursorIndexOfUlkeId));
        final String _tmpAdi_tr;
        if (_cursor.isNull(_cursorIndexOfAdiTr)) {
          _tmpAdi_tr = null;
        } else {
          _tmpAdi_tr = _cursor.getString(_cursorIndexOfAdiTr);
        }
        _item.setAdi_tr(_tmpAdi_tr);
        final String _tmpUlke_adi_tr;
        if (_cursor.isNull(_cursorIndexOfUlkeAdiTr)) {
          _tmpUlke_adi_tr = null;
        } else {
          _tmpUlke_adi_tr = _cursor.getString(_cursorIndexOfUlkeAdiTr);
        }
        _item.setUlke_adi_tr(_tmpUlke_adi_tr);
        final String _tmpUlke_adi_en;
        if (_cursor.isNull(_cursorIndexOfUlkeAdiEn)) {
          _tmpUlke_adi_en = null;
        } else {
          _tmpUlke_adi_en = _cursor.getString(_cursorIndexOfUlkeAdiEn);
        }
        _item.setUlke_adi_en(_tmpUlke_adi_en);
        final String _tmpUst_adi_tr;
        if (_cursor.isNull(_cursorIndexOfUstAdiTr)) {
          _tmpUst_adi_tr = null;
        } else {
          _tmpUst_adi_tr = _cursor.getString(_cursorIndexOfUstAdiTr);
        }
        _item.setUst_adi_tr(_tmpUst_adi_tr);
        final String _tmpUst_adi_en;
        if (_cursor.isNull(_cursorIndexOfUstAdiEn)) {
          _tmpUst_adi_en = null;
        } else {
          _tmpUst_adi_en = _cursor.getString(_cursorIndexOfUstAdiEn);
        }
        _item.setUst_adi_en(_tmpUst_adi_en);
        final boolean _tmpDefault;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDefault);
        _tmpDefault = _tmp != 0;
        _item.setDefault(_tmpDefault);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<District> getDefault() {
    // Same columns as getAll, limited to rows where isDefault is 1. The result may hold zero, one
    // or several Districts, because this code does not stop more than one row from being marked as
    // default.
    final String _sql = "Select `district`.`id` AS `id`, `district`.`bolge_id` AS `bolge_id`, `district`.`tur_id` AS `tur_id`, `district`.`lng` AS `lng`, `district`.`adi_en` AS `adi_en`, `district`.`lat` AS `lat`, `district`.`ulke_id` AS `ulke_id`, `district`.`adi_tr` AS `adi_tr`, `district`.`ulke_adi_tr` AS `ulke_adi_tr`, `district`.`ulke_adi_en` AS `ulke_adi_en`, `district`.`ust_adi_tr` AS `ust_adi_tr`, `district`.`ust_adi_en` AS `ust_adi_en`, `district`.`isDefault` AS `isDefault` from district where isDefault=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBolgeId = CursorUtil.getColumnIndexOrThrow(_cursor, "bolge_id");
      final int _cursorIndexOfTurId = CursorUtil.getColumnIndexOrThrow(_cursor, "tur_id");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfAdiEn = CursorUtil.getColumnIndexOrThrow(_cursor, "adi_en");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfUlkeId = CursorUtil.getColumnIndexOrThrow(_cursor, "ulke_id");
      final int _cursorIndexOfAdiTr = CursorUtil.getColumnIndexOrThrow(_cursor, "adi_tr");
      final int _cursorIndexOfUlkeAdiTr = CursorUtil.getColumnIndexOrThrow(_cursor, "ulke_adi_tr");
      final int _cursorIndexOfUlkeAdiEn = CursorUtil.getColumnIndexOrThrow(_cursor, "ulke_adi_en");
      final int _cursorIndexOfUstAdiTr = CursorUtil.getColumnIndexOrThrow(_cursor, "ust_adi_tr");
      final int _cursorIndexOfUstAdiEn = CursorUtil.getColumnIndexOrThrow(_cursor, "ust_adi_en");
      final int _cursorIndexOfDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      // The list is sized to the number of matching rows before they are read.
      final List<District> _result = new ArrayList<District>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final District _item;
        _item = new District();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setBolge_id(_cursor.getInt(_cursorIndexOfBolgeId));
        _item.setTur_id(_cursor.getInt(_cursorIndexOfTurId));
        _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
        final String _tmpAdi_en;
        if (_cursor.isNull(_cursorIndexOfAdiEn)) {
          _tmpAdi_en = null;
        } else {
          _tmpAdi_en = _cursor.getString(_cursorIndexOfAdiEn);
        }
        _item.setAdi_en(_tmpAdi_en);
        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _item.setUlke_id(_cursor.getInt(_cursorIndexOfUlkeId));
        final String _tmpAdi_tr;
        if (_cursor.isNull(_cursorIndexOfAdiTr)) {
          _tmpAdi_tr = null;
        } else {
          _tmpAdi_tr = _cursor.getString(_cursorIndexOfAdiTr);
        }
        _item.setAdi_tr(_tmpAdi_tr);
        final String _tmpUlke_adi_tr;
        if (_cursor.isNull(_cursorIndexOfUlkeAdiTr)) {
          _tmpUlke_adi_tr = null;
        } else {
          _tmpUlke_adi_tr = _cursor.getString(_cursorIndexOfUlkeAdiTr);
        }
        _item.setUlke_adi_tr(_tmpUlke_adi_tr);
        final String _tmpUlke_adi_en;
        if (_cursor.isNull(_cursorIndexOfUlkeAdiEn)) {
          _tmpUlke_adi_en = null;
        } else {
          _tmpUlke_adi_en = _cursor.getString(_cursorIndexOfUlkeAdiEn);
        }
        _item.setUlke_adi_en(_tmpUlke_adi_en);
        final String _tmpUst_adi_tr;
        if (_cursor.isNull(_cursorIndexOfUstAdiTr)) {
          _tmpUst_adi_tr = null;
        } else {
          _tmpUst_adi_tr = _cursor.getString(_cursorIndexOfUstAdiTr);
        }
        _item.setUst_adi_tr(_tmpUst_adi_tr);
        final String _tmpUst_adi_en;
        if (_cursor.isNull(_cursorIndexOfUstAdiEn)) {
          _tmpUst_adi_en = null;
        } else {
          _tmpUst_adi_en = _cursor.getString(_cursorIndexOfUstAdiEn);
        }
        _item.setUst_adi_en(_tmpUst_adi_en);
        final boolean _tmpDefault;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDefault);
        // A stored 1 from bind becomes true, which every row returned here should have.
        _tmpDefault = _tmp != 0;
        _item.setDefault(_tmpDefault);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(final District district) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this one object. A District whose id matches no row changes
      // nothing and raises no error, because the affected-row count is not returned.
      __updateAdapterOfDistrict.handle(district);
      __db.setTransactionSuccessful();
    } finally {
      // Without the earlier setTransactionSuccessful call, for example after an abort from OR
      // ABORT, endTransaction rolls the update back.
      __db.endTransaction();
    }
  }
}
