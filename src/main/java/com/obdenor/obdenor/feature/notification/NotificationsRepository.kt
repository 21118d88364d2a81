package com.obdenor.obdenor.feature.notification

import com.obdenor.obdenor.common.ext.withIoDispatcher
import com.obdenor.obdenor.common.model.Notification
import app.dao.NotificationDao

/**
 * Both DAO calls run through withIoDispatcher, so callers must be inside a coroutine.
 */
class NotificationsRepository(private val dao: NotificationDao) {

    suspend fun deleteAll() {
        withIoDispatcher { dao.deleteAll() }
    }

    suspend fun getAll(): List<Notification> = withIoDispatcher { dao.findAll() }
}
