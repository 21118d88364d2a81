/*
 * Declares batch insert, batch delete and read-all operations for Queue records.
 */
package app.dao;

import com.obdenor.obdenor.common.model.db.Queue;

import java.util.List;

public interface QueueDao {

  void insertAll(final List<Queue> queues);

  void deleteAll(final List<Queue> queues);

  List<Queue> getAll();
}
