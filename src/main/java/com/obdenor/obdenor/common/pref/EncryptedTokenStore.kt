/*
 * Keeps the access token in AppPreferences, encrypting it with TokenCipher on write and decrypting
 * on read only when the isAccessTokenV2 flag is set.
 */
package com.obdenor.obdenor.common.pref

import crypto.TokenCipher
import logging.AppLogger

class EncryptedTokenStore(private val pref: AppPreferences) : StringStore {

    override fun read(): String {
        return if (!pref.isAccessTokenV2) {
            pref.accessToken
        } else {
            try {
                AppLogger.info("Token decrypting")
                TokenCipher.decrypt(pref.accessToken)
            } catch (e: Exception) {
                AppLogger.error("Token decrypting error: " + e.message)
                pref.accessToken
            }
        }
    }

    override fun write(value: String) {
        // Falls back to storing the plain token when encryption fails
        var token = value
        try {
            token = TokenCipher.encrypt(value)
            // The flag is set only after encryption succeeds; if encrypt throws, the flag stays as
            // it was and the plain value is stored.
            pref.isAccessTokenV2 = true
            AppLogger.info("Token encrypted")
        } catch (e: Exception) {
            AppLogger.error("Token encrypting error $e")
        }
        pref.accessToken = token
    }

}
