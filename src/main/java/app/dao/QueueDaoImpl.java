/*
 * Stores Queue objects in the queue table through Room. insertAll and deleteAll each run their
 * whole batch in one transaction, using adapters the constructor builds once. getAll reads every
 * row into a new Queue. Deletion matches rows by id alone, so deleteAll removes a Queue only if it
 * carries the id the database holds.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obdenor.obdenor.common.model.db.Queue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QueueDaoImpl implements QueueDao {
  private final RoomDatabase __db;

  // Holds the INSERT text and the binding code that insertAll runs once for each list element.
  private final EntityInsertionAdapter<Queue> __insertionAdapterOfQueue;

  // Holds a DELETE keyed on id that deleteAll runs once for each list element.
  private final EntityDeletionOrUpdateAdapter<Queue> __deletionAdapterOfQueue;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public QueueDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQueue = new EntityInsertionAdapter<Queue>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, so when id is the integer primary key, an unsaved
        // Queue gets a key from SQLite. OR ABORT makes a conflict throw, which inside insertAll
        // rolls back the whole batch.
        return "INSERT OR ABORT INTO `queue` (`id`,`action_type`,`payload`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Queue value) {
        stmt.bindLong(1, value.getId());
        if (value.getActionType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getActionType());
        }
        if (value.getPayload() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPayload());
        }
      }
    };
    this.__deletionAdapterOfQueue = new EntityDeletionOrUpdateAdapter<Queue>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so the action_type and payload of the passed object play no part.
        // An id with no matching row deletes nothing and raises no error.
        return "DELETE FROM `queue` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Queue value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from queue";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<Queue> queues) {
    __db.assertNotSuspendingTransaction();
    // One transaction covers the list: an aborted row skips setTransactionSuccessful, and
    // endTransaction then undoes the earlier rows.
    __db.beginTransaction();
    try {
      __insertionAdapterOfQueue.insert(queues);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<Queue> queues) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once for each element inside the transaction, so a failure
      // partway through also rolls back the earlier deletions.
      __deletionAdapterOfQueue.handleMultiple(queues);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Queue> getAll() {
    // Explicit aliases fix the column order as id, action_type, payload, which lets the indices
    // below be constants instead of name lookups.
    final String _sql = "Select `queue`.`id` AS `id`, `queue`.`action_type` AS `action_type`, `queue`.`payload` AS `payload` from queue";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfActionType = 1;
      final int _cursorIndexOfPayload = 2;
      // With no ORDER BY, rows come in whatever order SQLite yields. An empty table gives an empty
      // list, not null.
      final List<Queue> _result = new ArrayList<Queue>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Queue _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpActionType;
        if (_cursor.isNull(_cursorIndexOfActionType)) {
          _tmpActionType = null;
        } else {
          _tmpActionType = _cursor.getString(_cursorIndexOfActionType);
        }
        final String _tmpPayload;
        if (_cursor.isNull(_cursorIndexOfPayload)) {
          _tmpPayload = null;
        } else {
          _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
        }
        _item = new Queue(_tmpId,_tmpActionType,_tmpPayload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement in finally keeps both from leaking
      // if building a Queue throws.
      _cursor.close();
      _statement.release();
    }
  }
}
