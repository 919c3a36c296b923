package app.account;

import java.util.Arrays;

import nh.l_2;

import oh.i_2;
import oh.j_2;
import oh.q_2;

/** Formats a single byte as two lowercase hex digits. */
final class HexFormatter extends j_2 implements l_2 {
    public static final HexFormatter INSTANCE = new HexFormatter();

    HexFormatter() {
        super(1);
    }

    @Override
    public Object a(Object o) {
        return formatByte(((Number) o).byteValue());
    }

    public final CharSequence formatByte(byte it) {
        q_2 stringCompanion = q_2.a;
        String hex = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(it)}, 1));
        i_2.e(hex, "format(format, *args)");
        return hex;
    }
}
