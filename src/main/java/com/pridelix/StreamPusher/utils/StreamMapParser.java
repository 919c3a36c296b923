/*
 * Reads every non-directory entry of the zip stream into a byte array keyed by the entry name; a
 * name that appears twice keeps the later contents. Any IOException throws away what was read so
 * far and returns null. The stream is not closed here.
 */
package com.pridelix.StreamPusher.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Reads a model archive (zip) into its files by name; null when it can't be read. */
public class StreamMapParser {
    public static Map<String, byte[]> parse(InputStream in) {
        Map<String, byte[]> files = new HashMap<>();
        try {
            ZipInputStream zip = new ZipInputStream(in);
            byte[] buf = new byte[8192];
            for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                if (e.isDirectory()) continue;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // read returns -1 at the end of the current entry, which ends this loop; the next
                // getNextEntry moves on to the next file.
                for (int n; (n = zip.read(buf)) > 0; ) out.write(buf, 0, n);
                files.put(e.getName(), out.toByteArray());
            }
        } catch (IOException e) {
            return null;
        }
        return files;
    }
}
