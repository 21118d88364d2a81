/*
 * Derives a device key by concatenating device fields with a fixed suffix and hashing the result
 * with SHA-256 into lowercase hex.
 */
package com.obdenor.obdenor.common.ext

import com.obdenor.obdenor.common.model.DeviceInfo
import java.security.MessageDigest

/**
 * SHA-256 hex digest of the device fields followed by a fixed suffix.
 */
fun deviceKey(info: DeviceInfo): String {
    val key = info.uuid + info.name + info.model + info.osVer + "YOUR_SECRET_KEYsubs.basic.yearly"
    return key.sha256()
}

/**
 * Each byte becomes two hex digits, so SHA-256's 32 bytes give 64 characters, and a byte of -1
 * prints as ff.
 */
private fun String.digest(algorithm: String): String {
    return MessageDigest.getInstance(algorithm)
        .digest(this.toByteArray(Charsets.UTF_8))
        .fold(
            "",
            { str, it ->
                str + "%02x".format(it)
            }
        )
}

fun String.sha256(): String = this.digest("SHA-256")
