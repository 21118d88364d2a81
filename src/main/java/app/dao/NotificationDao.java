/*
 * Declares Room operations on notification: batch insert, clearing the table, and listing every
 * row with the latest time first.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.obdenor.obdenor.common.model.Notification;

import java.util.List;

@Dao
public interface NotificationDao {

    @Insert
    void insertAll(List<Notification> notifications);

    @Query("Delete from notification")
    void deleteAll();

    @Query("Select * from notification order by time desc")
    List<Notification> findAll();

}
