package app.account;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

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
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String hex = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(it)}, 1));
        Intrinsics.checkNotNullExpressionValue(hex, "format(format, *args)");
        return hex;
    }
}
