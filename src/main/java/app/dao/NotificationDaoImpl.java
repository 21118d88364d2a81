/*
 * Implements NotificationDao on a RoomDatabase and stores Notification objects that hold id,
 * title, body, time and an extra value. On insert, NotificationExtraConverter turns the extra into
 * text for the day2go column, and on read it turns that text back into a NotificationExtra. A
 * value only survives the round trip if those two conversions undo each other. Inserts go through
 * a shared adapter and the delete through a shared statement, while findAll reads every row
 * ordered by time descending.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obdenor.obdenor.common.model.Notification;
import com.obdenor.obdenor.common.model.NotificationExtra;

import java.util.ArrayList;
import java.util.List;

import converter.NotificationExtraConverter;

public final class NotificationDaoImpl implements NotificationDao {
    private final RoomDatabase __db;

    private final androidx.room.EntityInsertionAdapter __insertionAdapterOfNotification;

    /**
     * A single converter instance, used both by the insert binding and by findAll.
     */
    private final NotificationExtraConverter __notificationExtraConverter = new NotificationExtraConverter();

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public NotificationDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNotification = new androidx.room.EntityInsertionAdapter<Notification>(__db) {
            @Override
            public String createQuery() {
                // id is inserted exactly as given, 0 included, because this query has no nullif(?,
                // 0) like the other tables. With OR ABORT, a conflicting row throws and the
                // insertAll transaction is not marked successful.
                return "INSERT OR ABORT INTO `notification` (`id`,`title`,`body`,`time`,`day2go`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Notification value) {
                statement.bindLong(1, value.getId());
                if (value.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getTitle());
                }
                if (value.getBody() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getBody());
                }
                statement.bindLong(4, value.getTime());
                final String _tmp;
                // The extra is converted to text first. If the converter returns null, day2go is
                // stored as SQL NULL.
                _tmp = __notificationExtraConverter.fromExtra(value.getExtra());
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "Delete from notification";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final List<Notification> notifications) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All notifications are inserted under one beginTransaction()/endTransaction() pair. A
            // failing row skips setTransactionSuccessful().
            __insertionAdapterOfNotification.insert(notifications);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is taken before beginTransaction() and released in finally.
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
    public List<Notification> findAll() {
        // Every column is listed with an alias, so cursor positions are fixed: 0 id, 1 title, 2
        // body, 3 time, 4 day2go. The loop reads by these positions, so any change to the select
        // list must also change the indexes below.
        final String _sql = "Select `notification`.`id` AS `id`, `notification`.`title` AS `title`, `notification`.`body` AS `body`, `notification`.`time` AS `time`, `notification`.`day2go` AS `day2go` from notification order by time desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // An empty table gives an empty list.
            final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(0);
                final String _tmpTitle;
                if (_cursor.isNull(1)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(1);
                }
                final String _tmpBody;
                if (_cursor.isNull(2)) {
                    _tmpBody = null;
                } else {
                    _tmpBody = _cursor.getString(2);
                }
                final long _tmpTime;
                _tmpTime = _cursor.getLong(3);
                final NotificationExtra _tmpExtra;
                // day2go is read as text, or null when it holds SQL NULL. That value, null
                // included, is passed straight to toExtra.
                final String _tmp;
                if (_cursor.isNull(4)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(4);
                }
                _tmpExtra = __notificationExtraConverter.toExtra(_tmp);
                final Notification _item;
                _item = new Notification(_tmpId,_tmpTitle,_tmpBody,_tmpTime,_tmpExtra);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
    /**
     * Returns an empty, immutable list.
     */
    public static List<Class<?>> getRequiredConverters() {
        return java.util.Collections.emptyList();
    }
}
