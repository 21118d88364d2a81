package com.obdenor.obdenor.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The caller must supply each id; nothing is generated on insert.
 */
@Entity(tableName = "notification")
data class Notification(
    @PrimaryKey(autoGenerate = false)
    val id: Long,
    val title: String,
    val body: String,
    val time: Long
)
