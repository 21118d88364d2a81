package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.g_2;
import androidx.room.h_2;
import androidx.room.u_2;

import com.obdenor.obdenor.common.model.db.District;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import o2.a_2;
import o2.b_2;
import p2.k_2;

/**
 * Room DAO over the district table. getAll and getDefaults read by fixed position and depend on
 * the explicit column order in their SELECT text. getNearest looks columns up by name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DistrictDaoImpl implements DistrictDao {
    private final RoomDatabase __db;

    private final h_2 __insertionAdapterOfDistrict;

    private final g_2 __updateAdapterOfDistrict;

    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public DistrictDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDistrict = new h_2(__db) {
            @Override
            public String e() {
                // INSERT OR IGNORE silently skips a row that conflicts with an existing key or
                // unique constraint. Insert never overwrites a stored district and raises no error
                // on duplicates, so changes to an existing district must go through update.
                return "INSERT OR IGNORE INTO `district` (`id`,`bolge_id`,`tur_id`,`lng`,`adi_en`,`lat`,`ulke_id`,`adi_tr`,`ulke_adi_tr`,`ulke_adi_en`,`ust_adi_tr`,`ust_adi_en`,`isDefault`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void i(k_2 statement, Object entity) {
                bindDistrict(statement, (District) entity);
            }

            // Positions 1 to 13 follow the column list in the INSERT text. Numeric ids and
            // coordinates are always bound, and only the six name fields have a null branch.
            public void bindDistrict(k_2 statement, District entity) {
                statement.U(1, entity.getId());
                statement.U(2, entity.getBolge_id());
                statement.U(3, entity.getTur_id());
                statement.K(4, entity.getLng());
                if (entity.getAdi_en() == null) {
                    statement.t0(5);
                } else {
                    statement.z(5, entity.getAdi_en());
                }
                statement.K(6, entity.getLat());
                statement.U(7, entity.getUlke_id());
                if (entity.getAdi_tr() == null) {
                    statement.t0(8);
                } else {
                    statement.z(8, entity.getAdi_tr());
                }
                if (entity.getUlke_adi_tr() == null) {
                    statement.t0(9);
                } else {
                    statement.z(9, entity.getUlke_adi_tr());
                }
                if (entity.getUlke_adi_en() == null) {
                    statement.t0(10);
                } else {
                    statement.z(10, entity.getUlke_adi_en());
                }
                if (entity.getUst_adi_tr() == null) {
                    statement.t0(11);
                } else {
                    statement.z(11, entity.getUst_adi_tr());
                }
                if (entity.getUst_adi_en() == null) {
                    statement.t0(12);
                } else {
                    statement.z(12, entity.getUst_adi_en());
                }
                final int _tmp;
                // The boolean is stored as exactly 1 or 0. getDefaults filters on isDefault=1, so
                // writing any other value for true would hide the row from it.
                _tmp = entity.isDefault() ? 1 : 0;
                statement.U(13, _tmp);
            }
        };
        this.__updateAdapterOfDistrict = new g_2(__db) {
            @Override
            public String e() {
                // UPDATE OR ABORT finds the row by id, and the 14th placeholder repeats the id as
                // the WHERE key.
                return "UPDATE OR ABORT `district` SET `id` = ?,`bolge_id` = ?,`tur_id` = ?,`lng` = ?,`adi_en` = ?,`lat` = ?,`ulke_id` = ?,`adi_tr` = ?,`ulke_adi_tr` = ?,`ulke_adi_en` = ?,`ust_adi_tr` = ?,`ust_adi_en` = ?,`isDefault` = ? WHERE `id` = ?";
            }

            @Override
            public void i(k_2 statement, Object entity) {
                bindDistrict(statement, (District) entity);
            }

            public void bindDistrict(k_2 statement, District entity) {
                statement.U(1, entity.getId());
                statement.U(2, entity.getBolge_id());
                statement.U(3, entity.getTur_id());
                statement.K(4, entity.getLng());
                if (entity.getAdi_en() == null) {
                    statement.t0(5);
                } else {
                    statement.z(5, entity.getAdi_en());
                }
                statement.K(6, entity.getLat());
                statement.U(7, entity.getUlke_id());
                if (entity.getAdi_tr() == null) {
                    statement.t0(8);
                } else {
                    statement.z(8, entity.getAdi_tr());
                }
                if (entity.getUlke_adi_tr() == null) {
                    statement.t0(9);
                } else {
                    statement.z(9, entity.getUlke_adi_tr());
                }
                if (entity.getUlke_adi_en() == null) {
                    statement.t0(10);
                } else {
                    statement.z(10, entity.getUlke_adi_en());
                }
                if (entity.getUst_adi_tr() == null) {
                    statement.t0(11);
                } else {
                    statement.z(11, entity.getUst_adi_tr());
                }
                if (entity.getUst_adi_en() == null) {
                    statement.t0(12);
                } else {
                    statement.z(12, entity.getUst_adi_en());
                }
                final int _tmp;
                _tmp = entity.isDefault() ? 1 : 0;
                statement.U(13, _tmp);
                // SET and WHERE use the same id, so update cannot change a district's id. A
                // District whose id has no stored row changes nothing in the table.
                statement.U(14, entity.getId());
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String e() {
                final String _query = "Delete from district where id= ?";
                return _query;
            }
        };
    }

    // No type converters are needed by this DAO.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<District> getAll() {
        // Columns are selected and aliased in a fixed order so the loop below can read them by
        // index 0 to 12. Adding or moving a column here requires shifting those indexes.
        final String _sql = "Select `district`.`id` AS `id`, `district`.`bolge_id` AS `bolge_id`, `district`.`tur_id` AS `tur_id`, `district`.`lng` AS `lng`, `district`.`adi_en` AS `adi_en`, `district`.`lat` AS `lat`, `district`.`ulke_id` AS `ulke_id`, `district`.`adi_tr` AS `adi_tr`, `district`.`ulke_adi_tr` AS `ulke_adi_tr`, `district`.`ulke_adi_en` AS `ulke_adi_en`, `district`.`ust_adi_tr` AS `ust_adi_tr`, `district`.`ust_adi_en` AS `ust_adi_en`, `district`.`isDefault` AS `isDefault` from district";
        final u_2 _statement = u_2.i(_sql, 0);
        this.__db.d();
        final Cursor _cursor = b_2.b(this.__db, _statement, false, null);
        try {
            final List<District> _result = new ArrayList<District>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final District _item;
                _item = new District();
                final int _tmpId;
                // Indexes follow the SELECT list, for example 0 is id, 3 is lng, 5 is lat and 12
                // is isDefault.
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
                // Any nonzero stored value reads back as true, while getDefaults matches only
                // exactly 1.
                _tmpIsDefault = _tmp != 0;
                _item.setDefault(_tmpIsDefault);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.p();
        }
    }

    @Override
    public void deleteById(int pId) {
        this.__db.d();
        // The id is bound before e(), and h() is called in finally after i(). Deleting an id that
        // has no row affects nothing.
        final k_2 _stmt = this.__preparedStmtOfDeleteById.b();
        int _argIndex = 1;
        _stmt.U(_argIndex, pId);
        this.__db.e();
        try {
            _stmt.C();
            this.__db.z();
        } finally {
            this.__db.i();
            this.__preparedStmtOfDeleteById.h(_stmt);
        }
    }

    @Override
    public int countById(int pId) {
        // COUNT(*) always yields one row, so an unknown id gives 0 from that row. The else branch
        // covers only an empty cursor.
        final String _sql = "SELECT COUNT(*) FROM district where id= ?";
        final u_2 _statement = u_2.i(_sql, 1);
        int _argIndex = 1;
        _statement.U(_argIndex, pId);
        this.__db.d();
        final Cursor _cursor = b_2.b(this.__db, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                final int _result = _cursor.getInt(0);
                return _result;
            } else {
                return 0;
            }
        } finally {
            _cursor.close();
            _statement.p();
        }
    }

    @Override
    public List<District> getNearest(double pLat, double pLong) {
        // Ranks rows by Manhattan distance in raw degrees, not by great-circle distance. From
        // (41.0, 29.0), a district at (41.1, 28.8) scores 0.1 + 0.2 = 0.3. LIMIT 1 keeps the
        // lowest score, the query fixes no order among equal scores, and an empty table gives an
        // empty list.
        final String _sql = "Select * from district  ORDER BY ABS(lat - ?) + ABS(lng - ?) ASC LIMIT 1";
        final u_2 _statement = u_2.i(_sql, 2);
        int _argIndex = 1;
        // Latitude binds to the first placeholder and longitude to the second, matching lat - ?
        // and lng - ? in the ORDER BY. Swapping them compares each coordinate against the wrong
        // axis.
        _statement.K(_argIndex, pLat);
        _argIndex = 2;
        _statement.K(_argIndex, pLong);
        this.__db.d();
        final Cursor _cursor = b_2.b(this.__db, _statement, false, null);
        try {
            // SELECT * fixes no column order in the query text, so every index is resolved by name
            // once before the loop.
            final int _cursorIndexOfId = a_2.e(_cursor, "id");
            final int _cursorIndexOfBolgeId = a_2.e(_cursor, "bolge_id");
            final int _cursorIndexOfTurId = a_2.e(_cursor, "tur_id");
            final int _cursorIndexOfLng = a_2.e(_cursor, "lng");
            final int _cursorIndexOfAdiEn = a_2.e(_cursor, "adi_en");
            final int _cursorIndexOfLat = a_2.e(_cursor, "lat");
            final int _cursorIndexOfUlkeId = a_2.e(_cursor, "ulke_id");
            final int _cursorIndexOfAdiTr = a_2.e(_cursor, "adi_tr");
            final int _cursorIndexOfUlkeAdiTr = a_2.e(_cursor, "ulke_adi_tr");
            final int _cursorIndexOfUlkeAdiEn = a_2.e(_cursor, "ulke_adi_en");
            final int _cursorIndexOfUstAdiTr = a_2.e(_cursor, "ust_adi_tr");
            final int _cursorIndexOfUstAdiEn = a_2.e(_cursor, "ust_adi_en");
            final int _cursorIndexOfIsDefault = a_2.e(_cursor, "isDefault");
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
                _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
                _tmpIsDefault = _tmp != 0;
                _item.setDefault(_tmpIsDefault);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.p();
        }
    }

    @Override
    public void insert(District district) {
        this.__db.d();
        this.__db.e();
        try {
            // z() is reached only if the adapter call returns normally, and i() runs in finally on
            // both paths. A district whose key already exists leaves the stored row unchanged.
            this.__insertionAdapterOfDistrict.k(district);
            this.__db.z();
        } finally {
            this.__db.i();
        }
    }

    @Override
    public void update(District district) {
        this.__db.d();
        this.__db.e();
        try {
            // Same ordering as insert: z() only after the adapter call returns, and i() in
            // finally.
            this.__updateAdapterOfDistrict.j(district);
            this.__db.z();
        } finally {
            this.__db.i();
        }
    }

    @Override
    public int count() {
        // The query has no placeholders, so the statement is created with zero arguments.
        final String _sql = "SELECT COUNT(*) FROM district";
        final u_2 _statement = u_2.i(_sql, 0);
        this.__db.d();
        final Cursor _cursor = b_2.b(this.__db, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                final int _result = _cursor.getInt(0);
                return _result;
            } else {
                return 0;
            }
        } finally {
            _cursor.close();
            _statement.p();
        }
    }

    @Override
    public List<District> getDefaults() {
        // Same fixed column order as getAll, so the same index mapping applies. Only rows whose
        // isDefault is exactly 1 are returned.
        final String _sql = "Select `district`.`id` AS `id`, `district`.`bolge_id` AS `bolge_id`, `district`.`tur_id` AS `tur_id`, `district`.`lng` AS `lng`, `district`.`adi_en` AS `adi_en`, `district`.`lat` AS `lat`, `district`.`ulke_id` AS `ulke_id`, `district`.`adi_tr` AS `adi_tr`, `district`.`ulke_adi_tr` AS `ulke_adi_tr`, `district`.`ulke_adi_en` AS `ulke_adi_en`, `district`.`ust_adi_tr` AS `ust_adi_tr`, `district`.`ust_adi_en` AS `ust_adi_en`, `district`.`isDefault` AS `isDefault` from district where isDefault=1";
        final u_2 _statement = u_2.i(_sql, 0);
        this.__db.d();
        final Cursor _cursor = b_2.b(this.__db, _statement, false, null);
        try {
            // No default districts gives an empty list, never null.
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
                _tmp = _cursor.getInt(12);
                _tmpIsDefault = _tmp != 0;
                _item.setDefault(_tmpIsDefault);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.p();
        }
    }
}
