/*
 * Hashes a string with MD5 and renders the digest as lowercase hex.
 */
package app.util2

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Zero-padded, so every digest has 32 hex digits.
 */
fun Byte.toHex(): CharSequence {
    return "%02x".format(this)
}

fun md5(Cmd5: String): String? {
    return try {
        val md = MessageDigest.getInstance("MD5")

        md.digest(Cmd5.toByteArray()).joinToString(separator = "" , transform = Byte::toHex)
    } catch (e: NoSuchAlgorithmException) {
        null
    }
}
