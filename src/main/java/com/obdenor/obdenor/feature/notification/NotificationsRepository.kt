package com.obdenor.obdenor.feature.notification

import com.obdenor.obdenor.common.ext.runSuspend
import com.obdenor.obdenor.common.model.Notification
import app.dao.NotificationDao

/**
 * Both DAO calls run through runSuspend, so callers must be inside a coroutine.
 */
class NotificationsRepository(private val dao: NotificationDao) {

    suspend fun deleteAll() {
        runSuspend { dao.deleteAll() }
    }

    suspend fun getAll(): List<Notification> = runSuspend { dao.findAll() }
}
