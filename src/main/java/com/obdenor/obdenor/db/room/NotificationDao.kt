/*
 * Lists stored notifications newest first by time, counts them, and bulk inserts or clears them.
 */
package com.obdenor.obdenor.db.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.obdenor.obdenor.model.Notification

@Dao
interface NotificationDao {
    @Query("Select * from notification order by time desc")
    fun getAll(): List<Notification>

    @Query("SELECT COUNT(*) FROM notification")
    fun count(): Int

    @Query("Delete from notification")
    fun deleteAll()

    @Insert
    fun addAll(list: List<Notification>)

}
