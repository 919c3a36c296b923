/*
 * Static comparison helpers that return -1, 0 or 1 for primitives and also compare Comparable
 * values, byte arrays and collections. Collections are ordered first by size, then element by
 * element. Maps and sets are first copied into sorted containers built on the shared
 * ObjectComparator, so their own iteration order does not matter. ObjectComparator puts null
 * first, then dispatches on the first argument's type back into these helpers, so nested
 * collections compare recursively.
 */
package app.codec;

import java.nio.ByteBuffer;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Utilities to ease implementation of the comparable interface.
 */
public abstract class CompareUtils {
    public static int compareBytes(byte b1, byte b2) {
        if (b1 < b2) return -1;
        if (b2 < b1) return 1;
        return 0;
    }

    /**
     * NaN compares equal to every value here, because both less-than tests are false when either
     * operand is NaN.
     */
    public static int compareDoubles(double d1, double d2) {
        if (d1 < d2) return -1;
        if (d2 < d1) return 1;
        return 0;
    }

    public static int compareInts(int i1, int i2) {
        if (i1 < i2) return -1;
        if (i2 < i1) return 1;
        return 0;
    }

    public static int compareLongs(long l1, long l2) {
        if (l1 < l2) return -1;
        if (l2 < l1) return 1;
        return 0;
    }

    public static int compareComparables(Comparable c1, Comparable c2) {
        return c1.compareTo(c2);
    }

    public static int compareStrings(String s1, String s2) {
        return s1.compareTo(s2);
    }

    /**
     * A shorter list always sorts first whatever its content, e.g. [9] before [1, 2]; equal sizes
     * are then compared index by index, stopping at the first difference.
     */
    public static int compareLists(List l1, List l2) {
        int c = compareInts(l1.size(), l2.size());
        if (c != 0) {
            return c;
        }

        for(int i = 0 ; i<l1.size() ; i++) {
            c = objectComparator.compare(l1.get(i), l2.get(i));
            if (c!= 0) return c;
        }

        return 0;
    }

    @SuppressWarnings("unchecked")
    public static int compareMaps(Map m1, Map m2) {
        int c = compareInts(m1.size(), m2.size());
        if (c != 0) {
            return c;
        }
        // Both maps are copied into TreeMaps keyed by ObjectComparator, so entries are walked in
        // key order and paired by position, comparing the key first and then the value.
        SortedMap m1s = new TreeMap(objectComparator);
        m1s.putAll(m1);
        Iterator i1 = m1s.entrySet().iterator();
        SortedMap m2s = new TreeMap(objectComparator);
        m2s.putAll(m2);
        Iterator i2 = m2s.entrySet().iterator();

        while (i1.hasNext() && i2.hasNext()) {
            Map.Entry e1 = (Map.Entry) i1.next();
            Map.Entry e2 = (Map.Entry) i2.next();

            c = objectComparator.compare(e1.getKey(), e2.getKey());
            if (c != 0) return c;
            c = objectComparator.compare(e1.getValue(), e2.getValue());
            if (c != 0) return c;
        }
        return 0;
    }

    public static int compareSets(Set s1, Set s2) {
        int c = compareInts(s1.size(), s2.size());
        if (c != 0) {
            return c;
        }
        // Sorting both sets with the same comparator lets equal-size sets be compared as ordered
        // sequences of their elements.
        SortedSet<Object> s1s = new TreeSet<Object>(objectComparator);
        s1s.addAll(s1);
        SortedSet<Object> s2s = new TreeSet<Object>(objectComparator);
        s2s.addAll(s2);

        Iterator i1 = s1s.iterator();
        Iterator i2 = s2s.iterator();

        while (i1.hasNext() && i2.hasNext()) {
            c = objectComparator.compare(i1.next(), i2.next());
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    public static int compareBooleans(boolean b1, boolean b2) {
        return new Boolean(b1).compareTo(new Boolean(b2));
    }

    /**
     * Length decides first; equal-length arrays are then compared as signed bytes, so 0x80 (-128)
     * sorts before 0x01.
     */
    public static int compareByteArrays (byte[] x, byte[] y) {
        int c = compareInts(x.length, y.length);
        if (c != 0) {
            return c;
        }

        for (int i=0; i<x.length; i++){
            c = compareBytes(x[i], y[i]);
            if (c!=0) {
                return c;
            }
        }
        return 0;
    }

    public static String toHex(byte b) {
        // Setting bit 8 and masking to nine bits keeps the value between 0x100 and 0x1FF, so the
        // string always has three digits and dropping the leading 1 leaves two; -1 gives "1ff",
        // then "FF", and 5 gives "105", then "05".
        String hex = Integer.toHexString((b | 256) & 511);
        return hex.toUpperCase().substring(1);
    }

    /**
     * Writes at most 128 bytes as space-separated hex, starting at the backing array offset rather
     * than the buffer's position and reading up to limit bytes; array() throws for a buffer
     * without an accessible backing array.
     */
    public static void appendHex(ByteBuffer bb, StringBuilder appendTo) {
        byte[] array = bb.array();


        int last;
        int start;

        if (128 > bb.limit()) {
            start = bb.arrayOffset();
            last = bb.arrayOffset() + bb.limit();
        } else {
            start = bb.arrayOffset();
            last = bb.arrayOffset() + 128;
        }

        for (int i=start; i<last; i++) {
            if (i > start) {
                appendTo.append(" ");
            }
            appendTo.append(toHex(array[i]));
        }
        // The ellipsis marks truncation: with limit 200, last stops 128 bytes past the offset,
        // which differs from offset plus limit.
        if (bb.arrayOffset() + bb.limit() != last) {
            appendTo.append("...");
        }
    }

    private static final Comparator objectComparator = new ObjectComparator();

    @SuppressWarnings("unchecked")
    private static class ObjectComparator implements Comparator {
        /**
         * Compare two objects, as best as we can.
         * It attempts to unwrap collections / and then if their contents is comparable, compares them.
         */
        @Override
        public int compare(Object o1, Object o2) {
            if (o1 == null && o2 == null) {
                return 0;
            }

            if (o1 == null) {
                return -1;
            }

            if (o2 == null) {
                return 1;
            }

            // Dispatch looks only at o1 and casts o2 to the same kind, so both arguments must
            // match in type; any other object must be Comparable.
            if (o1 instanceof List) {
                return compareLists((List) o1 , (List)  o2);
            }

            if (o1 instanceof Set) {
                return compareSets((Set) o1, (Set) o2);
            }

            if (o1 instanceof Map) {
                return compareMaps((Map) o1, (Map) o2);
            }

            if (o1 instanceof byte[]) {
                return compareByteArrays((byte[]) o1, (byte[]) o2);
            }

            return compareComparables((Comparable) o1, (Comparable) o2);
        }

    }


}
