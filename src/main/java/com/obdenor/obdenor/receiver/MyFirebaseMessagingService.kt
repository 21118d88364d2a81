/*
 * Handles Firebase Cloud Messaging deliveries and token refreshes. handleIntent reads the body,
 * title, date, navto and url from the raw intent extras. When the body is non-empty, it saves a
 * Notification row and sets the unread badge flag on a background coroutine. onNewToken stores the
 * new token in preferences and may send it to the server through the injected main repository.
 */
package com.obdenor.obdenor.receiver

import android.content.Intent
import com.obdenor.obdenor.common.model.Notification
import com.obdenor.obdenor.common.model.NotificationExtra
import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.feature.auth.AuthDataSource
import com.obdenor.obdenor.feature.main.MainRepositoryImpl
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.dao.DatabaseHolder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import logging.AppLogger

class MyFirebaseMessagingService : FirebaseMessagingService() {

    private val mainControllerLazy: MainRepositoryImpl by inject()
    private val authControllerLazy: AuthDataSource by inject()

    override fun handleIntent(intent: Intent) {
        // The base class processes the message first. The extras are then read from the same
        // intent.
        super.handleIntent(intent)
        // A missing key yields "", and missing extras yield null. The check below treats both as
        // empty.
        val messageBody = intent.extras?.getString("gcm.notification.body", "")
        val messageTitle = intent.extras?.getString("gcm.notification.title", "")
        val date = intent.extras?.getString("date", "")
        val navto = intent.extras?.getString("navto", "")
        val url = intent.extras?.getString("url", "")
        val notificationExtra = NotificationExtra(date, navto, url)
        if (!messageBody.isNullOrEmpty()) {
            // The title falls back to "" through orEmpty. The two time fields come from separate
            // clock reads.
            val notification = Notification(
                System.currentTimeMillis(),
                messageTitle.orEmpty(),
                messageBody,
                System.currentTimeMillis(),
                notificationExtra
            )
            // Store the notification locally and flag the unread badge
            GlobalScope.launch {
                DatabaseHolder.notificationDao.insertAll(listOf(notification))
                // The flag is set only after insertAll returns. If the insert throws, the badge
                // stays unchanged.
                AppPreferences.getInstance().showNotificationBadge = true
            }
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Only logs the message. Storage happens in handleIntent.
        super.onMessageReceived(remoteMessage)
        AppLogger.debug("Message received")
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        val pref = AppPreferences.getInstance()
        AppLogger.debug("Firebase Token %s", token)
        // The token is saved before any network attempt, so it is kept even when it is not sent.
        pref.fcmToken = token
        val isExpired = authControllerLazy.isTokenExpired()
        // The token is sent only while a session is saved. The sent flag is
        // set only after that call completes without throwing.
        if (isExpired) {
            GlobalScope.launch {
                mainControllerLazy.updateNotificationToken(token)
                pref.fcmTokenSentToApi = true
            }
        }
    }
}
