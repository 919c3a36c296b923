package app.auth

/**
 * Pure MD5 hash utility.
 *
 * <p>Thread-safe: no shared mutable state.</p>
 */
object Md5Hasher {

    /**
     * Computes the MD5 hash of [input] and returns a lowercase hex string.
     *
     * <p>Hashes the UTF-8 bytes with MD5, then hex-encodes each byte
     * in {@code %02x} format.</p>
     *
     * @param input The UTF-8 string to hash.
     * @return 32-character lowercase hex MD5 digest, or null if MD5 is
     *   unsupported (which should never happen on a standard JVM).
     */
    @JvmStatic
    fun md5(input: String): String? {
        return try {
            val digest = java.security.MessageDigest.getInstance("MD5")
            digest.digest(input.toByteArray())
                .joinToString("") { "%02x".format(it) }
        } catch (ex: java.security.NoSuchAlgorithmException) {
            null
        }
    }
}
