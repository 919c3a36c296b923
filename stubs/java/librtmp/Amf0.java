// Part of the stand-in for the native RTMP library (librtmp) behind RtmpPusher's native methods:
// AMF0 values as RTMP commands and metadata carry them.
package librtmp;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Amf0 {
    private Amf0() {
    }

    /** Numbers, booleans, strings, maps (as objects) and null. */
    public static byte[] encode(Object... values) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object v : values) write(out, v);
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, Object v) {
        if (v == null) {
            out.write(0x05);
        } else if (v instanceof Number) {
            out.write(0x00);
            out.writeBytes(ByteBuffer.allocate(8).putDouble(((Number) v).doubleValue()).array());
        } else if (v instanceof Boolean) {
            out.write(0x01);
            out.write((Boolean) v ? 1 : 0);
        } else if (v instanceof String) {
            out.write(0x02);
            writeName(out, (String) v);
        } else if (v instanceof Map) {
            out.write(((Map<?, ?>) v).containsKey("@ecma") ? 0x08 : 0x03);
            if (((Map<?, ?>) v).containsKey("@ecma")) out.writeBytes(new byte[]{0, 0, 0, 0});
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if ("@ecma".equals(e.getKey())) continue;
                writeName(out, (String) e.getKey());
                write(out, e.getValue());
            }
            out.writeBytes(new byte[]{0, 0, 0x09});
        } else {
            throw new IllegalArgumentException("AMF0 can't carry " + v.getClass());
        }
    }

    private static void writeName(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        out.write(b.length >> 8);
        out.write(b.length);
        out.writeBytes(b);
    }

    public static List<Object> decode(byte[] data) {
        ByteBuffer in = ByteBuffer.wrap(data);
        List<Object> values = new ArrayList<>();
        while (in.hasRemaining()) values.add(read(in));
        return values;
    }

    private static Object read(ByteBuffer in) {
        int type = in.get() & 0xff;
        switch (type) {
            case 0x00:
                return in.getDouble();
            case 0x01:
                return in.get() != 0;
            case 0x02:
                return readName(in);
            case 0x05:
            case 0x06:
                return null;
            case 0x08:
                in.getInt();
            case 0x03: {
                Map<String, Object> map = new LinkedHashMap<>();
                for (String key = readName(in); !key.isEmpty() || (in.get(in.position()) & 0xff) != 0x09; key = readName(in)) {
                    map.put(key, read(in));
                }
                in.get();
                return map;
            }
            // Only numbers, booleans, strings, null, undefined, objects and ECMA arrays are read,
            // while librtmp's AMF code also reads strict arrays, dates and long strings.
            default:
                throw new IllegalArgumentException("AMF0 type " + type);
        }
    }

    private static String readName(ByteBuffer in) {
        byte[] b = new byte[in.getShort() & 0xffff];
        in.get(b);
        return new String(b, StandardCharsets.UTF_8);
    }
}
