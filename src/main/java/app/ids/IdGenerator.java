/*
 * Builds short time-based ids: encode writes a long in base 64 using ALPHABET as its digits, and
 * generateId encodes the current millisecond. A repeat of lastStamp gets "." and an encoded
 * counter appended, so ids within one millisecond run stamp, stamp.0, stamp.1. The static block
 * sets up the shared static state before either method runs.
 */
package app.ids;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public abstract class IdGenerator {
    public static int BASE;
    public static char[] ALPHABET;
    public static int counter;
    public static String lastStamp;

    public static Map charToIndex;
    static {
        ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz-_".toCharArray();
        BASE = ALPHABET.length;
        counter = 0;

        charToIndex = new HashMap<>(BASE);

        for (int i = 0; i < BASE; i++)
            charToIndex.put(ALPHABET[i], i);
    }

    public static String encode(long i) {
        StringBuilder sb = new StringBuilder();
        do {
            // Digits are prepended, so the most significant comes first: 64 gives "10", and 0
            // gives "0" because the loop runs once.
            sb.insert(0, ALPHABET[(int) (i % BASE)]);
            i /= BASE;
        } while (i > 0);
        return sb.toString();
    }

    // Ids created within the same millisecond get a counter suffix.
    public static String generateId() {
        String stamp = encode(new Date().getTime());
        if (!stamp.equals(lastStamp)) {
            counter = 0;
            lastStamp = stamp;
            return stamp;
        }

        return new StringBuilder()
                .append(stamp)
                .append(".")
                .append(encode(counter++))
                .toString();
    }
}
