package compat

import app.exception.AddSuppressedHelper

/**
 * Compatibility bridge that prefers native suppressed exceptions when the running SDK supports them.
 */
internal abstract class SuppressionCompat : AddSuppressedHelper() {
    // An unknown SDK version counts as supported.
    private fun isSdkAtLeast(version: Int): Boolean = SdkInfo.sdkInt?.let { it >= version } ?: true

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Throwable.addSuppressed exists from API 19. An unknown version also takes this path.
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    /**
     * Reads the current SDK version once via reflection; null when it is unavailable or not positive.
     */
    internal object SdkInfo {
        /**
         * Read once, when SdkInfo is first accessed, and reused afterwards.
         */
        val sdkInt: Int? = readSdkInt()

        private fun readSdkInt(): Int? {
            return try {
                Class.forName("android.os.Build\$VERSION")
                    .getField("SDK_INT")
                    .get(null) as? Int
            } catch (ignored: Throwable) {
                null
            }?.takeIf { it > 0 }
        }
    }
}
