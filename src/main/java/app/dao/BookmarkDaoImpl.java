/*
 * Reads and writes bookmark rows of the favorite table. Each write runs in its own transaction on
 * the shared RoomDatabase, and each read runs one pooled query through DBUtil.query and a cursor.
 * The list, search and count methods split rows by whether icerik_tr or yazi_baslik is non-empty,
 * so one row can show up in both front and back results. All list reads and getByDay build their
 * Bookmark through one cursor converter that skips columns the query did not select. Every DAO
 * method is blocking and first checks that it is not running inside a suspending transaction.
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

import com.obdenor.obdenor.common.model.db.Bookmark;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO over the favorite table: one row per day (miladi_tarih) holding the front text
 * (icerik_tr/icerik_ar, "front" lookups) and the back text (yazi_baslik/yazi_icerik, "back"
 * lookups). getByDay and deleteByDay work on the whole row of a day.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BookmarkDaoImpl implements BookmarkDao {
    // Every transaction in this DAO begins and ends on this database, and every statement below is
    // created against it.
    private final RoomDatabase __db;

    // Built once per DAO instance, so the compiled INSERT is reused across insert calls instead of
    // being prepared again each time.
    private final EntityInsertionAdapter<Bookmark> __insertionAdapterOfBookmark;

    private final EntityDeletionOrUpdateAdapter<Bookmark> __updateAdapterOfBookmark;

    // Shared delete statement for deleteByDay. Each acquire must be paired with a release, as the
    // finally block there does, so the cached statement can be handed out again.
    private final SharedSQLiteStatement __preparedStmtOfDeleteByTag;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public BookmarkDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBookmark = new EntityInsertionAdapter<Bookmark>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a Bookmark with id 0 is written with
                // a NULL id while id 5 is written as 5. OR ABORT makes a constraint conflict fail
                // this statement with an exception instead of replacing or ignoring the row.
                return "INSERT OR ABORT INTO `favorite` (`id`,`miladi_tarih`,`icerik_tr`,`icerik_ar`,`yazi_baslik`,`yazi_icerik`,`dil_id`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Bookmark entity) {
                // Positions 1 to 7 follow the column list of the INSERT in order. Reordering one
                // side without the other writes values into the wrong columns.
                statement.bindLong(1, entity.getId());
                // Null strings go through bindNull because bindString does not accept null.
                if (entity.getDay() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getDay());
                }
                if (entity.getHadisTr() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getHadisTr());
                }
                if (entity.getHadisAr() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getHadisAr());
                }
                if (entity.getBackPageTitle() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getBackPageTitle());
                }
                if (entity.getBackPageContent() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getBackPageContent());
                }
                statement.bindLong(7, entity.getLanguage());
            }
        };
        this.__updateAdapterOfBookmark = new EntityDeletionOrUpdateAdapter<Bookmark>(__db) {
            @Override
            public String createQuery() {
                // The id is written back to itself and also used as the WHERE key, so rows are
                // matched only by id. An entity whose id matches no row changes nothing and raises
                // no error.
                return "UPDATE OR ABORT `favorite` SET `id` = ?,`miladi_tarih` = ?,`icerik_tr` = ?,`icerik_ar` = ?,`yazi_baslik` = ?,`yazi_icerik` = ?,`dil_id` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Bookmark entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getDay() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getDay());
                }
                if (entity.getHadisTr() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getHadisTr());
                }
                if (entity.getHadisAr() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getHadisAr());
                }
                if (entity.getBackPageTitle() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getBackPageTitle());
                }
                if (entity.getBackPageContent() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getBackPageContent());
                }
                statement.bindLong(7, entity.getLanguage());
                // Position 8 is the WHERE key. It takes the same value as position 1, so an update
                // never moves a row to another id.
                statement.bindLong(8, entity.getId());
            }
        };
        this.__preparedStmtOfDeleteByTag = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row whose miladi_tarih equals the bound day. A NULL day matches no
                // row, because = NULL is never true in SQL.
                final String _query = "Delete from favorite where miladi_tarih= ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "Delete from favorite";
                return _query;
            }
        };
    }

    // Empty because every field binds as a plain string or integer, so no type converters are
    // needed.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(Bookmark bookmark) {
        // Room check that rejects this blocking call when it is made inside a coroutine
        // transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // An OR ABORT conflict throws here and skips setTransactionSuccessful. endTransaction
            // then rolls the insert back, and the exception reaches the caller.
            this.__insertionAdapterOfBookmark.insert(bookmark);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(Bookmark bookmark) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle returns the number of updated rows, and that count is discarded, so updating
            // zero rows is not reported.
            this.__updateAdapterOfBookmark.handle(bookmark);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteByDay(String day) {
        this.__db.assertNotSuspendingTransaction();
        // The statement is bound before the transaction opens. The finally block releases it even
        // when the delete throws, so the next caller can reuse the shared statement.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByTag.acquire();
        int _argIndex = 1;
        if (day == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, day);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByTag.release(_stmt);
        }
    }

    @Override
    public List<Bookmark> getAll() {
        // Only rows with a non-empty back title are listed. COALESCE maps NULL to '', so a NULL
        // title gives '' <> '', which is false, and the row is dropped just like an empty title.
        // Only back columns are selected, so the front text fields keep the Bookmark defaults.
        // There is no ORDER BY, so the row order is not defined.
        final String _sql = "Select id,miladi_tarih,yazi_baslik,yazi_icerik,dil_id from favorite where COALESCE(yazi_baslik, '')  <> ''";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        // Passing false returns the cursor without copying it, and null means no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // The list is sized from the row count, and the loop converts each row once through
            // the shared converter.
            final List<Bookmark> _result = new ArrayList<Bookmark>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(__entityCursorConverter_comObdenorObdenorCommonModelDbBookmark(_cursor));
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query in finally returns the query to
            // Room's pool even if conversion throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Bookmark> getAllOrdered() {
        // Lists rows with non-empty front text, newest id first. For example, ids 3, 7 and 5 come
        // back as 7, 5, 3. Back columns are not selected, so those fields stay at their defaults.
        final String _sql = "Select id,miladi_tarih,icerik_tr,icerik_ar,dil_id from favorite where  COALESCE(icerik_tr, '')  <> '' order by id desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final List<Bookmark> _result = new ArrayList<Bookmark>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(__entityCursorConverter_comObdenorObdenorCommonModelDbBookmark(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Bookmark> searchFront(String query) {
        // Stored icerik_tr has â, î and û replaced by a, i and u before the LIKE, so stored "hâl"
        // matches the query "hal". The bound query is compared as given. '%' || ? || '%' makes
        // this a substring match, where % and _ typed in the query act as wildcards. A NULL query
        // makes the pattern NULL, so no row matches. Results are sorted by miladi_tarih as text.
        final String _sql = "Select id,miladi_tarih,icerik_tr,icerik_ar,dil_id from favorite where COALESCE(icerik_tr, '')  <> '' and `replace`(`replace`(`replace`(icerik_tr,'â','a'),'î','i'),'û','u') like '%' || ? || '%' order by miladi_tarih";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (query == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, query);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final List<Bookmark> _result = new ArrayList<Bookmark>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(__entityCursorConverter_comObdenorObdenorCommonModelDbBookmark(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countFrontByDay(String day) {
        // Counts rows of one day that have non-empty front text. count(*) always yields one row,
        // so the 0 branch only runs if the cursor comes back empty. A NULL day counts 0.
        final String _sql = "Select count(*) from favorite where miladi_tarih= ? and COALESCE(icerik_tr, '')  <> ''";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (day == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, day);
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
    public List<Bookmark> searchBack(String query) {
        // A row matches when its normalized title or its normalized content contains the query,
        // but a non-empty title is still required. For example, a row with an empty title and
        // matching content is not returned. The same â, î and û replacement as searchFront is
        // applied to both columns.
        final String _sql = "Select id,miladi_tarih,yazi_baslik,yazi_icerik,dil_id from favorite where COALESCE(yazi_baslik, '')  <> '' and (`replace`(`replace`(`replace`(yazi_baslik,'â','a'),'î','i'),'û','u') like '%' || ? || '%' or `replace`(`replace`(`replace`(yazi_icerik,'â','a'),'î','i'),'û','u') like '%' || ? || '%') order by miladi_tarih";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (query == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, query);
        }
        // The same query is bound a second time for the second placeholder, which is the content
        // match.
        _argIndex = 2;
        if (query == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, query);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final List<Bookmark> _result = new ArrayList<Bookmark>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(__entityCursorConverter_comObdenorObdenorCommonModelDbBookmark(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countBackByDay(String day) {
        // Same counting rule as countFrontByDay, but applied to the back title. A NULL title or ''
        // is not counted.
        final String _sql = "Select count(*) from favorite where miladi_tarih= ? and COALESCE(yazi_baslik, '')  <> ''";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (day == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, day);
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
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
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
    public Bookmark getByDay(String day) {
        // SELECT * reads every column, so both front and back fields are filled. With no row for
        // the day the result is null. If several rows share the day, only the first is returned,
        // in no defined order.
        final String _sql = "Select * from favorite where miladi_tarih= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (day == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, day);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final Bookmark _result;
            if (_cursor.moveToFirst()) {
                _result = __entityCursorConverter_comObdenorObdenorCommonModelDbBookmark(_cursor);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // The list queries select only the front or the back columns; a column left out keeps the
    // Bookmark default.
    private Bookmark __entityCursorConverter_comObdenorObdenorCommonModelDbBookmark(Cursor cursor) {
        // getColumnIndex gives -1 for a column the query did not select, and the checks below use
        // that to skip the setter.
        final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
        final int _cursorIndexOfDay = CursorUtil.getColumnIndex(cursor, "miladi_tarih");
        final int _cursorIndexOfHadisTr = CursorUtil.getColumnIndex(cursor, "icerik_tr");
        final int _cursorIndexOfHadisAr = CursorUtil.getColumnIndex(cursor, "icerik_ar");
        final int _cursorIndexOfBackPageTitle = CursorUtil.getColumnIndex(cursor, "yazi_baslik");
        final int _cursorIndexOfBackPageContent = CursorUtil.getColumnIndex(cursor, "yazi_icerik");
        final int _cursorIndexOfLanguage = CursorUtil.getColumnIndex(cursor, "dil_id");
        final Bookmark _entity = new Bookmark();
        if (_cursorIndexOfId != -1) {
            _entity.setId(cursor.getInt(_cursorIndexOfId));
        }
        if (_cursorIndexOfDay != -1) {
            // The day is set even when the column is NULL, since getString then returns null. The
            // text columns below skip their setter on NULL, so the Bookmark keeps its own value.
            _entity.setDay(cursor.getString(_cursorIndexOfDay));
        }
        if (_cursorIndexOfHadisTr != -1 && !cursor.isNull(_cursorIndexOfHadisTr)) {
            _entity.setHadisTr(cursor.getString(_cursorIndexOfHadisTr));
        }
        if (_cursorIndexOfHadisAr != -1 && !cursor.isNull(_cursorIndexOfHadisAr)) {
            _entity.setHadisAr(cursor.getString(_cursorIndexOfHadisAr));
        }
        if (_cursorIndexOfBackPageTitle != -1 && !cursor.isNull(_cursorIndexOfBackPageTitle)) {
            _entity.setBackPageTitle(cursor.getString(_cursorIndexOfBackPageTitle));
        }
        if (_cursorIndexOfBackPageContent != -1 && !cursor.isNull(_cursorIndexOfBackPageContent)) {
            _entity.setBackPageContent(cursor.getString(_cursorIndexOfBackPageContent));
        }
        if (_cursorIndexOfLanguage != -1) {
            _entity.setLanguage(cursor.getInt(_cursorIndexOfLanguage));
        }
        return _entity;
    }
}
