/*
 * Kotlin function object of arity one that turns a byte into two hex digits, used as the
 * per-element transform when a byte array is joined.
 */
package app.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Formats a single byte as two lowercase hex digits. */
final class HexFormatter extends Lambda implements Function1 {
    public static final HexFormatter INSTANCE = new HexFormatter();

    HexFormatter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return formatByte(((Number) o).byteValue());
    }

    public final CharSequence formatByte(byte it) {
        // Negative bytes print as unsigned, so -1 gives "ff" and 10 gives "0a".
        String hex = String.format("%02x", Byte.valueOf(it));
        Intrinsics.checkNotNullExpressionValue(hex, "format(format, *args)");
        return hex;
    }
}
