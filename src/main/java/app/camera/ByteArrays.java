/*
 * Turns Base64 text that holds comma-separated decimal byte values into a byte array.
 */
package app.camera;

import app.log.Base64Util;

public abstract class ByteArrays {
    /**
     * Each piece must be in -128..127; for example, text that decodes to "1,-2,3" gives {1,-2,3}.
     * After a bad piece, the remaining slots stay zero, and a decode failure returns the empty
     * array.
     */
    public static byte[] parseByteArray(String string) {
        byte[] bytes = new byte[0];
        logLong(string);
        try {
            string = new String(Base64Util.decode(string));
            logLong(string);
            String[] split = string.split(",");
            bytes = new byte[split.length];
            for (int i = 0; i < split.length; i++) {
                bytes[i] = Byte.parseByte(split[i]);
            }
        } catch (Exception exception) {
            // keeps the bytes parsed so far
        }
        return bytes;
    }

    // Walks the string in 4000-character chunks; produces no output.
    public static void logLong(String string) {
        while (string.length() > 4000) {
            string = string.substring(4000);
            if (string.isEmpty()) {
                return;
            }
        }
    }
}
