/*
 * encrypt and decrypt share key(), which loads the saved key or, on first use, makes and saves a
 * 256-bit one. Each encryption makes a new 12-byte IV and puts it before the cipher text; decrypt
 * splits it off again. If the saved key changes, earlier outputs can no longer be decrypted.
 */
package crypto

import android.util.Base64
import com.obdenor.obdenor.common.pref.AppPreferences
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES-GCM for the stored access token. The key is made once and kept in the app's preferences
 * (no Android keystore here). Output: Base64 of IV + cipher text.
 */
object TokenCipher {
    private const val KEY_PREF = "token_cipher_key"
    private const val TRANSFORMATION = "AES/GCM/NoPadding"
    private const val IV_SIZE = 12
    private const val TAG_BITS = 128

    private fun key(): SecretKey {
        val prefs = AppPreferences.get
        val saved = prefs.getString(KEY_PREF, "")
        // An absent or empty saved value counts as no key, so a new key is made and older tokens
        // become unreadable.
        if (!saved.isNullOrEmpty()) return SecretKeySpec(Base64.decode(saved, Base64.NO_WRAP), "AES")
        val key = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
        // Saved before returning, so later calls reuse this key.
        prefs.writeString(KEY_PREF, Base64.encodeToString(key.encoded, Base64.NO_WRAP))
        return key
    }

    fun encrypt(plain: String): String {
        // A fresh random IV on each call, since GCM must not reuse an IV under one key.
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key(), GCMParameterSpec(TAG_BITS, iv))
        // doFinal adds the 16-byte tag at the end, so a 5-byte UTF-8 text gives 12 + 5 + 16 = 33
        // bytes before Base64.
        return Base64.encodeToString(iv + cipher.doFinal(plain.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    fun decrypt(encoded: String): String {
        val data = Base64.decode(encoded, Base64.NO_WRAP)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // The IV is taken from the first 12 decoded bytes.
        cipher.init(Cipher.DECRYPT_MODE, key(), GCMParameterSpec(TAG_BITS, data, 0, IV_SIZE))
        // doFinal checks the tag and throws if the bytes or the key do not match.
        return String(cipher.doFinal(data, IV_SIZE, data.size - IV_SIZE), Charsets.UTF_8)
    }
}
