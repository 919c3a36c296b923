/*
 * Produces the MD5 digest of a string's UTF-8 bytes as a 32-character lowercase hex string, or
 * null when the platform has no MD5 implementation.
 */
package app.account;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class Md5Util {
    public static final Md5Util instance = new Md5Util();

    private Md5Util() {}

    public static final String md5(String Cmd5) {
        Intrinsics.checkNotNullParameter(Cmd5, "Cmd5");
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = Cmd5.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            byte[] digested = digest.digest(bytes);
            Intrinsics.checkNotNullExpressionValue(digested, "digested");
            // The separator, prefix and postfix are empty and the limit is -1, so all 16 bytes
            // pass through HexFormatter and "..." never appears.
            return ArraysKt.joinToString(digested, "", "", "", -1, "...", HexFormatter.INSTANCE);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
