/*
 * Maps District objects to and from the district table through Room, using thirteen columns that
 * include id, lat, lng and isDefault. The constructor builds an INSERT OR IGNORE adapter, an
 * UPDATE adapter and a shared DELETE-by-id statement on the RoomDatabase in __db; insert, update
 * and deleteById borrow these inside a transaction. The list queries take a pooled RoomSQLiteQuery
 * per call and copy each cursor row into a new District. Columns are read by fixed position when
 * the SELECT names them, and by looked-up index when it uses SELECT *. The counts return the
 * single COUNT(*) value, or 0 when the cursor has no row.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import com.obdenor.obdenor.common.model.db.District;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DistrictDaoImpl implements DistrictDao {
    // Database that all adapters, shared statements and queries in this class run against,
    // including the transaction calls in the write methods.
    private final RoomDatabase __db;

    // Insert adapter; its bind callback fills all thirteen placeholders and converts isDefault to
    // 1 or 0.
    private final EntityInsertionAdapter __insertionAdapterOfDistrict;

    // Update adapter taking fourteen arguments: the thirteen column values, then id again for the
    // WHERE clause.
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfDistrict;

    // Shared DELETE used by deleteById; each acquire must be paired with a release so later calls
    // can reuse the compiled statement.
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    // Only stores the database and builds the adapter and statement objects; each supplies its SQL
    // text through createQuery.
    public DistrictDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDistrict = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE makes a row that would break a table constraint be skipped instead of
                // throwing, so the caller of insert gets no signal about whether anything was
                // written.
                return "INSERT OR IGNORE INTO `district` (`id`,`bolge_id`,`tur_id`,`lng`,`adi_en`,`lat`,`ulke_id`,`adi_tr`,`ulke_adi_tr`,`ulke_adi_en`,`ust_adi_tr`,`ust_adi_en`,`isDefault`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bindDistrict(statement, (District) entity);
            }

            // Positions follow the column list in the INSERT text, which mixes types: lng at 4
            // sits between tur_id and adi_en, and lat at 6 follows adi_en. Any reordering of the
            // list or of these calls must be made in both places together.
            public void bindDistrict(SupportSQLiteStatement statement, District entity) {
                // The int and double fields at positions 1 to 4, 6 and 7 are bound directly with
                // no null branch; only the six string fields are checked for null.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getBolge_id());
                statement.bindLong(3, entity.getTur_id());
                statement.bindDouble(4, entity.getLng());
                if (entity.getAdi_en() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getAdi_en());
                }
                statement.bindDouble(6, entity.getLat());
                statement.bindLong(7, entity.getUlke_id());
                if (entity.getAdi_tr() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getAdi_tr());
                }
                if (entity.getUlke_adi_tr() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getUlke_adi_tr());
                }
                if (entity.getUlke_adi_en() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getUlke_adi_en());
                }
                if (entity.getUst_adi_tr() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getUst_adi_tr());
                }
                if (entity.getUst_adi_en() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getUst_adi_en());
                }
                final int _tmp;
                // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
                // getDefaults depends on exactly 1 meaning true.
                _tmp = entity.isDefault() ? 1 : 0;
                statement.bindLong(13, _tmp);
            }
        };
        this.__updateAdapterOfDistrict = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                // SET id and WHERE id get the same value, so an update rewrites the other twelve
                // columns of the row with that id and keeps its key. With no such row, nothing
                // changes and no error is raised for the missing match.
                return "UPDATE OR ABORT `district` SET `id` = ?,`bolge_id` = ?,`tur_id` = ?,`lng` = ?,`adi_en` = ?,`lat` = ?,`ulke_id` = ?,`adi_tr` = ?,`ulke_adi_tr` = ?,`ulke_adi_en` = ?,`ust_adi_tr` = ?,`ust_adi_en` = ?,`isDefault` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bindDistrict(statement, (District) entity);
            }

            // Binds the same first thirteen positions as the insert adapter, then adds position
            // 14.
            public void bindDistrict(SupportSQLiteStatement statement, District entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getBolge_id());
                statement.bindLong(3, entity.getTur_id());
                statement.bindDouble(4, entity.getLng());
                if (entity.getAdi_en() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getAdi_en());
                }
                statement.bindDouble(6, entity.getLat());
                statement.bindLong(7, entity.getUlke_id());
                if (entity.getAdi_tr() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getAdi_tr());
                }
                if (entity.getUlke_adi_tr() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getUlke_adi_tr());
                }
                if (entity.getUlke_adi_en() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getUlke_adi_en());
                }
                if (entity.getUst_adi_tr() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getUst_adi_tr());
                }
                if (entity.getUst_adi_en() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getUst_adi_en());
                }
                final int _tmp;
                _tmp = entity.isDefault() ? 1 : 0;
                statement.bindLong(13, _tmp);
                // Position 14 feeds the WHERE clause. It carries the same getId value as position
                // 1, which is what keeps the key unchanged.
                statement.bindLong(14, entity.getId());
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "Delete from district where id= ?";
                return _query;
            }
        };
    }

    // No type converters are needed by this DAO.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Returns every district as a new list, empty when the table is empty; with no ORDER BY,
    // SQLite decides the row order.
    @Override
    public List<District> getAll() {
        // Each column is named with an alias in a fixed order, so the loop reads positions 0 to 12
        // without looking up indexes: 0 is id, 3 is lng, 5 is lat and 12 is isDefault.
        final String _sql = "Select `district`.`id` AS `id`, `district`.`bolge_id` AS `bolge_id`, `district`.`tur_id` AS `tur_id`, `district`.`lng` AS `lng`, `district`.`adi_en` AS `adi_en`, `district`.`lat` AS `lat`, `district`.`ulke_id` AS `ulke_id`, `district`.`adi_tr` AS `adi_tr`, `district`.`ulke_adi_tr` AS `ulke_adi_tr`, `district`.`ulke_adi_en` AS `ulke_adi_en`, `district`.`ust_adi_tr` AS `ust_adi_tr`, `district`.`ust_adi_en` AS `ust_adi_en`, `district`.`isDefault` AS `isDefault` from district";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final List<District> _result = new ArrayList<District>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final District _item;
                _item = new District();
                final int _tmpId;
                // Numeric columns are read with getInt or getDouble without isNull checks, unlike
                // the six text columns below, which map NULL to null.
                _tmpId = _cursor.getInt(0);
                _item.setId(_tmpId);
                final int _tmpBolge_id;
                _tmpBolge_id = _cursor.getInt(1);
                _item.setBolge_id(_tmpBolge_id);
                final int _tmpTur_id;
                _tmpTur_id = _cursor.getInt(2);
                _item.setTur_id(_tmpTur_id);
                final double _tmpLng;
                _tmpLng = _cursor.getDouble(3);
                _item.setLng(_tmpLng);
                final String _tmpAdi_en;
                if (_cursor.isNull(4)) {
                    _tmpAdi_en = null;
                } else {
                    _tmpAdi_en = _cursor.getString(4);
                }
                _item.setAdi_en(_tmpAdi_en);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(5);
                _item.setLat(_tmpLat);
                final int _tmpUlke_id;
                _tmpUlke_id = _cursor.getInt(6);
                _item.setUlke_id(_tmpUlke_id);
                final String _tmpAdi_tr;
                if (_cursor.isNull(7)) {
                    _tmpAdi_tr = null;
                } else {
                    _tmpAdi_tr = _cursor.getString(7);
                }
                _item.setAdi_tr(_tmpAdi_tr);
                final String _tmpUlke_adi_tr;
                if (_cursor.isNull(8)) {
                    _tmpUlke_adi_tr = null;
                } else {
                    _tmpUlke_adi_tr = _cursor.getString(8);
                }
                _item.setUlke_adi_tr(_tmpUlke_adi_tr);
                final String _tmpUlke_adi_en;
                if (_cursor.isNull(9)) {
                    _tmpUlke_adi_en = null;
                } else {
                    _tmpUlke_adi_en = _cursor.getString(9);
                }
                _item.setUlke_adi_en(_tmpUlke_adi_en);
                final String _tmpUst_adi_tr;
                if (_cursor.isNull(10)) {
                    _tmpUst_adi_tr = null;
                } else {
                    _tmpUst_adi_tr = _cursor.getString(10);
                }
                _item.setUst_adi_tr(_tmpUst_adi_tr);
                final String _tmpUst_adi_en;
                if (_cursor.isNull(11)) {
                    _tmpUst_adi_en = null;
                } else {
                    _tmpUst_adi_en = _cursor.getString(11);
                }
                _item.setUst_adi_en(_tmpUst_adi_en);
                final boolean _tmpIsDefault;
                final int _tmp;
                _tmp = _cursor.getInt(12);
                // Any nonzero stored value reads as true. A row holding 2 would therefore count as
                // default here, but not in getDefaults, whose filter is isDefault=1.
                _tmpIsDefault = _tmp != 0;
                _item.setDefault(_tmpIsDefault);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteById(int pId) {
        this.__db.assertNotSuspendingTransaction();
        // The id is bound before beginTransaction(), and release() is called in finally after
        // endTransaction(). Deleting an id that has no row affects nothing.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, pId);
        this.__db.beginTransaction();
        try {
            // The number of deleted rows is discarded, so this method does not tell the caller
            // whether a row existed; countById answers that.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteById.release(_stmt);
        }
    }

    // Returns the number of rows whose id equals pId, read from the single COUNT(*) row. update
    // and deleteById select rows by this same column.
    @Override
    public int countById(int pId) {
        final String _sql = "SELECT COUNT(*) FROM district where id= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, pId);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // COUNT(*) always yields one row, so the 0 return is reached only when the cursor
            // cannot move to a first row.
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

    // Returns a list holding the one district closest to (pLat, pLong), or an empty list when the
    // table has no rows.
    @Override
    public List<District> getNearest(double pLat, double pLong) {
        // Closeness is |lat - pLat| + |lng - pLong| computed on the stored values. For a query at
        // (41.0, 29.0), a row at (41.5, 29.2) scores 0.5 + 0.2 = 0.7 and one at (40.9, 28.5)
        // scores 0.1 + 0.5 = 0.6, so the second is returned. Rows with equal scores have no
        // defined order, and LIMIT 1 keeps only the first.
        final String _sql = "Select * from district  ORDER BY ABS(lat - ?) + ABS(lng - ?) ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // pLat fills the placeholder in ABS(lat - ?) and pLong the one in ABS(lng - ?); swapping
        // these binds would compare latitude against longitude.
        _statement.bindDouble(_argIndex, pLat);
        _argIndex = 2;
        _statement.bindDouble(_argIndex, pLong);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // This query uses SELECT *, so unlike getAll the indexes are looked up by column name,
            // and a missing column throws before any row is read.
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
            final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
            // LIMIT 1 caps the cursor at one row, so this list never holds more than one element.
            final List<District> _result = new ArrayList<District>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final District _item;
                _item = new District();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpBolge_id;
                _tmpBolge_id = _cursor.getInt(_cursorIndexOfBolgeId);
                _item.setBolge_id(_tmpBolge_id);
                final int _tmpTur_id;
                _tmpTur_id = _cursor.getInt(_cursorIndexOfTurId);
                _item.setTur_id(_tmpTur_id);
                final double _tmpLng;
                _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                _item.setLng(_tmpLng);
                final String _tmpAdi_en;
                if (_cursor.isNull(_cursorIndexOfAdiEn)) {
                    _tmpAdi_en = null;
                } else {
                    _tmpAdi_en = _cursor.getString(_cursorIndexOfAdiEn);
                }
                _item.setAdi_en(_tmpAdi_en);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _item.setLat(_tmpLat);
                final int _tmpUlke_id;
                _tmpUlke_id = _cursor.getInt(_cursorIndexOfUlkeId);
                _item.setUlke_id(_tmpUlke_id);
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
                final boolean _tmpIsDefault;
                final int _tmp;
                // Uses the same nonzero-means-true conversion as getAll.
                _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
                _tmpIsDefault = _tmp != 0;
                _item.setDefault(_tmpIsDefault);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Writes one district. Because OR IGNORE raises no exception on a conflict, the commit below
    // is reached even when nothing was stored.
    @Override
    public void insert(District district) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // setTransactionSuccessful() is reached only if the adapter call returns normally, and
            // endTransaction() runs in finally on both paths. A district whose key already exists
            // leaves the stored row unchanged.
            this.__insertionAdapterOfDistrict.insert(district);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    // Overwrites all columns of the stored row whose id equals district.getId(). The changed-row
    // count returned by handle is discarded, so the caller is not told whether a row matched.
    @Override
    public void update(District district) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Same ordering as insert: setTransactionSuccessful() only after the adapter call
            // returns, and endTransaction() in finally.
            this.__updateAdapterOfDistrict.handle(district);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    // Counts all rows in district, default or not, and returns 0 for an empty table.
    @Override
    public int count() {
        final String _sql = "SELECT COUNT(*) FROM district";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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

    // Returns only the districts whose isDefault column holds exactly 1, mapped by fixed positions
    // like getAll. The adapters store true as 1, so flagged rows written through them are found
    // here.
    @Override
    public List<District> getDefaults() {
        // Uses the same aliased column order as getAll, so positions 0 to 12 below mean the same
        // columns; the WHERE clause is the only difference.
        final String _sql = "Select `district`.`id` AS `id`, `district`.`bolge_id` AS `bolge_id`, `district`.`tur_id` AS `tur_id`, `district`.`lng` AS `lng`, `district`.`adi_en` AS `adi_en`, `district`.`lat` AS `lat`, `district`.`ulke_id` AS `ulke_id`, `district`.`adi_tr` AS `adi_tr`, `district`.`ulke_adi_tr` AS `ulke_adi_tr`, `district`.`ulke_adi_en` AS `ulke_adi_en`, `district`.`ust_adi_tr` AS `ust_adi_tr`, `district`.`ust_adi_en` AS `ust_adi_en`, `district`.`isDefault` AS `isDefault` from district where isDefault=1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final List<District> _result = new ArrayList<District>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final District _item;
                _item = new District();
                final int _tmpId;
                _tmpId = _cursor.getInt(0);
                _item.setId(_tmpId);
                final int _tmpBolge_id;
                _tmpBolge_id = _cursor.getInt(1);
                _item.setBolge_id(_tmpBolge_id);
                final int _tmpTur_id;
                _tmpTur_id = _cursor.getInt(2);
                _item.setTur_id(_tmpTur_id);
                final double _tmpLng;
                _tmpLng = _cursor.getDouble(3);
                _item.setLng(_tmpLng);
                final String _tmpAdi_en;
                if (_cursor.isNull(4)) {
                    _tmpAdi_en = null;
                } else {
                    _tmpAdi_en = _cursor.getString(4);
                }
                _item.setAdi_en(_tmpAdi_en);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(5);
                _item.setLat(_tmpLat);
                final int _tmpUlke_id;
                _tmpUlke_id = _cursor.getInt(6);
                _item.setUlke_id(_tmpUlke_id);
                final String _tmpAdi_tr;
                if (_cursor.isNull(7)) {
                    _tmpAdi_tr = null;
                } else {
                    _tmpAdi_tr = _cursor.getString(7);
                }
                _item.setAdi_tr(_tmpAdi_tr);
                final String _tmpUlke_adi_tr;
                if (_cursor.isNull(8)) {
                    _tmpUlke_adi_tr = null;
                } else {
                    _tmpUlke_adi_tr = _cursor.getString(8);
                }
                _item.setUlke_adi_tr(_tmpUlke_adi_tr);
                final String _tmpUlke_adi_en;
                if (_cursor.isNull(9)) {
                    _tmpUlke_adi_en = null;
                } else {
                    _tmpUlke_adi_en = _cursor.getString(9);
                }
                _item.setUlke_adi_en(_tmpUlke_adi_en);
                final String _tmpUst_adi_tr;
                if (_cursor.isNull(10)) {
                    _tmpUst_adi_tr = null;
                } else {
                    _tmpUst_adi_tr = _cursor.getString(10);
                }
                _item.setUst_adi_tr(_tmpUst_adi_tr);
                final String _tmpUst_adi_en;
                if (_cursor.isNull(11)) {
                    _tmpUst_adi_en = null;
                } else {
                    _tmpUst_adi_en = _cursor.getString(11);
                }
                _item.setUst_adi_en(_tmpUst_adi_en);
                final boolean _tmpIsDefault;
                final int _tmp;
                // Every row returned here holds 1, so this flag reads true for each district in
                // the result.
                _tmp = _cursor.getInt(12);
                _tmpIsDefault = _tmp != 0;
                _item.setDefault(_tmpIsDefault);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
