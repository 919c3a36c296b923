/*
 * Stores strings as files in one directory, named by each key's hash code, and evicts files with
 * the oldest recorded time once a byte total or file count would be exceeded. getForDir hands out
 * one FileCache per directory and process id from the static instances map. Each FileCache owns a
 * CacheTracker holding file-to-time entries and atomic totals, seeded at construction by a
 * background scan. writeString removes the old entry, writes the file and admits it through the
 * tracker. readString touches the file to refresh its time, then strips or enforces an optional
 * expiry header through ExpiringValue.
 */
package app.util;

import android.content.Context;
import android.os.Process;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/** File-backed string cache with limits on total size and file count. */
public class FileCache {
    /**
     * Maps the absolute directory path plus processKeySuffix to its FileCache; filled only by
     * getForDir.
     */
    public static Map instances;
    public CacheTracker store;

    public FileCache(File cacheDir, long maxSize, int maxCount) {
        // Throws when the directory is missing and cannot be created; an existing directory is
        // reused along with its files.
        if(!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new RuntimeException("can\'t make dirs in " + cacheDir.getAbsolutePath());
        } else {
            this.store = new CacheTracker(cacheDir, maxSize, maxCount);
        }
    }

    public static FileCache getDefault(Context context) {
        return getNamed(context, "ACache");
    }

    public static FileCache getNamed(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        // A 50,000,000-byte size limit with Integer.MAX_VALUE as count limit, so in practice only
        // the size limit forces eviction.
        return getForDir(dir, 50000000L, 2147483647);
    }

    // One instance per directory and process
    public static FileCache getForDir(File cacheDir, long maxSize, int maxCount) {
        StringBuilder builder;
        // The key is the directory path followed by _1234 for process 1234; getAbsoluteFile and
        // getAbsolutePath print the same text, so this lookup and the put below agree.
        String key = (builder = new StringBuilder()).append(cacheDir.getAbsoluteFile()).append(processKeySuffix())
                .toString();
        FileCache created = null;
        FileCache cache;
        // maxSize and maxCount apply only when the instance is created; later calls for the same
        // directory get the existing instance with its first limits.
        if ((cache = (FileCache) instances.get(key)) == null) {
            created = (cache = new FileCache(cacheDir, maxSize, maxCount));
        }

        if (created != null) {
            instances.put(cacheDir.getAbsolutePath() + processKeySuffix(), cache);
        }

        return cache;
    }

    public static String processKeySuffix() {
        StringBuilder builder;
        return (builder = new StringBuilder()).append("_").append(Process.myPid()).toString();
    }

    public String readString(String key) {
        // Touching refreshes the file's time on disk and in the tracker before existence is
        // checked, so reads keep an entry from being evicted as oldest.
        File file = this.store.touchFile(key);
        if (file.exists()) {
            FileReader fileReader;
            BufferedReader br = null;
            try {
                fileReader = new FileReader(file);
                br = new BufferedReader(fileReader);
                String line = "";
                char[] buffer = new char[1024];
                int read;
                StringBuilder builder = new StringBuilder();
                while ((read = br.read(buffer)) != -1) {
                    builder.append(buffer, 0, read);
                }
                line = builder.toString();
                // Values without a valid header never expire and come back unchanged; valid ones
                // come back without their header.
                if (!ExpiringValue.isExpired(line)) {
                    line = ExpiringValue.getValue(line);
                    return line;
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A read error returns null without removing the entry.
                return null;
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // expired entries are dropped
            remove(key);
            return null;

        } else {
            return null;
        }
    }

    public void writeString(String key, String value) {
        File file = this.store.fileFor(key);
        // Deleting first subtracts the old file's size and count, so admitFile counts the new file
        // exactly once.
        this.store.deleteEntry(key);
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(file), 1024);
            writer.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.flush();
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Runs after the writer is closed, so the recorded size is the flushed file length.
            this.store.admitFile(file);
        }
    }

    public boolean remove(String key) {
        // True only when a file was deleted; the totals drop only if the file was tracked.
        return this.store.deleteEntry(key);
    }

    static {
        instances = new HashMap();
    }

    /**
     * Tracks each cached file with the time it was last written or read, plus running totals of
     * bytes and files, and evicts by smallest time. Shared state lives in the synchronized map and
     * the atomic counters.
     */
    public class CacheTracker {
        public final Map entryTimes;
        public final long maxSize;
        public final int maxCount;
        public final AtomicLong totalSize;
        public final AtomicInteger totalCount;
        public File cacheDir;

        public CacheTracker(File cacheDir, long maxSize, int maxCount) {
            this.entryTimes = Collections.synchronizedMap(new HashMap());
            this.cacheDir = cacheDir;
            this.maxSize = maxSize;
            this.maxCount = maxCount;
            this.totalSize = new AtomicLong();
            this.totalCount = new AtomicInteger();
            // The scan runs on its own thread, so totals may still be rising when the first reads
            // and writes arrive.
            this.scanExisting();
        }

        // Counts the files already in the cache directory in the background
        public final void scanExisting() {
            (new Thread(new Runnable() {
                @Override
                public void run() {
                    File[] files;
                    if ((files = CacheTracker.this.cacheDir.listFiles()) != null) {
                        int size = 0;
                        int count = 0;

                        for (File file : files) {
                            // Files that admitFile added while the scan ran are skipped so they
                            // are not counted twice.
                            if (CacheTracker.this.entryTimes.containsKey(file)) {
                                continue;
                            }
                            size = (int) (size + CacheTracker.this.sizeOf(file));
                            ++count;
                            // Existing files start with their on-disk modification time, so older
                            // files are evicted first.
                            CacheTracker.this.entryTimes.put(file, Long.valueOf(file.lastModified()));
                        }

                        CacheTracker.this.totalSize.addAndGet(size);
                        CacheTracker.this.totalCount.addAndGet(count);
                    }

                }
            })).start();
        }

        public final long sizeOf(File file) {
            return file.length();
        }

        public final File touchFile(String key) {
            File file = this.fileFor(key);
            long now = System.currentTimeMillis();
            Long time = Long.valueOf(now);
            file.setLastModified(now);
            if (this.entryTimes.containsKey(file)) {
                this.entryTimes.put(file, time);
            }
            return file;
        }

        public final File fileFor(String key) {
            // The file name is the decimal hash code, e.g. key a gives file 97; keys with equal
            // hash codes share one file.
            return new File(this.cacheDir, "" + key.hashCode());
        }

        // Evicts old files until the new file fits the count and size limits
        public final void admitFile(File file) {
            // Each pass evicts the oldest file, subtracts its size and lowers the count by one;
            // e.g. with maxCount 3 and 3 files, one eviction leaves 2, then the new file brings it
            // back to 3.
            for (int count = this.totalCount.get(); count + 1 > this.maxCount; count = this.totalCount.addAndGet(-1)) {
                long evicted = this.evictOldest();
                this.totalSize.addAndGet(-evicted);
            }
            this.totalCount.addAndGet(1);
            long fileSize = this.sizeOf(file);
            long freed;
            // Evicts until the new file fits: with maxSize 100, 90 bytes held and a 30-byte file,
            // evicting a 25-byte file leaves 65, and 65 + 30 = 95 ends the loop before 30 is
            // added.
            for (long size = this.totalSize.get(); size + fileSize > this.maxSize; size = this.totalSize.addAndGet(-freed)) {
                freed = this.evictOldest();
            }
            this.totalSize.addAndGet(fileSize);
            long now = System.currentTimeMillis();
            Long time = Long.valueOf(now);
            file.setLastModified(now);
            this.entryTimes.put(file, time);
        }

        public final boolean deleteEntry(String key) {
            File file = this.fileFor(key);
            // Only a tracked file changes the totals, and its size is read here while the file
            // still exists.
            if (this.entryTimes.remove(file) != null) {
                this.totalSize.addAndGet(-this.sizeOf(file));
                this.totalCount.addAndGet(-1);
            }
            return file.delete();
        }

        public final long evictOldest() {
            // An empty map evicts nothing and reports 0 bytes freed.
            if (this.entryTimes.isEmpty()) {
                return 0L;
            } else {
                File oldest = null;
                Long oldestTime = null;
                Set entries = this.entryTimes.entrySet();
                // Iterating a synchronized map's entry set needs a lock on the map itself, so
                // other threads cannot change it mid-scan.
                synchronized (this.entryTimes) {
                    Iterator iterator = entries.iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        if (oldest == null) {
                            oldest = (File) entry.getKey();
                            oldestTime = (Long) entry.getValue();
                        } else {
                            Long time = (Long) entry.getValue();
                            // Only a strictly smaller time replaces the candidate, so among equal
                            // times the first one iterated is evicted.
                            if (time >= oldestTime) {
                                continue;
                            }

                            oldest = (File) entry.getKey();
                            oldestTime = time;
                        }
                    }
                }

                // The size is read before deleting, since a missing file reports length 0.
                long size = this.sizeOf(oldest);
                if (oldest.delete()) {
                    this.entryTimes.remove(oldest);
                }
                return size;
            }
        }
    }

    /** Values may start with a 13-digit save time, '-', a lifetime in seconds and a space. */
    public abstract static class ExpiringValue {
        public static String stripTimestamp(String value) {
            if (value != null && hasHeader(value.getBytes())) {
                // Keeps the text after the first space, e.g. 0000000001000-5 hi gives hi.
                String stripped = value.substring(value.indexOf(32) + 1, value.length());

                return stripped;
            } else {
                return value;
            }
        }

        public static String getValue(String value) {
            value = stripTimestamp(value);

            return value;
        }

        public static boolean isExpired(String value) {
            boolean expired = isExpiredString(value);

            return expired;
        }

        public static byte[] copyRange(byte[] source, int from, int to) {
            int length;
            // Copies from up to to, leaving zeros past the end of source; e.g. 0 to 13 yields the
            // save-time digits.
            if ((length = to - from) < 0) {
                throw new IllegalArgumentException(from + " > " + to);
            } else {
                byte[] copy;
                System.arraycopy(source, from, copy = new byte[length], 0, Math.min(source.length - from, length));

                return copy;
            }
        }

        public static String[] splitHeader(byte[] data) {
            if (hasHeader(data)) {
                // The first part is bytes 0 to 12, the save time in milliseconds; the second is
                // bytes 14 up to the first space, the lifetime in seconds.
                String[] parts = new String[]{new String(copyRange(data, 0, 13)),
                        new String(copyRange(data, 14, indexOfChar(data, ' ')))};
                return parts;
            } else {
                return null;
            }
        }

        public static boolean hasHeader(byte[] data) {
            // Needs more than 15 bytes, a '-' (45) at index 13 and a first space after index 14,
            // so the lifetime has at least one digit.
            return data != null && data.length > 15 && data[13] == 45 && indexOfChar(data, ' ') > 14;
        }

        public static int indexOfChar(byte[] data, char c) {
            for (int i = 0; i < data.length; ++i) {
                if (data[i] == c) {
                    return i;
                }
            }

            return -1;
        }

        public static boolean isExpiredString(String value) {
            return isExpiredBytes(value.getBytes());
        }

        public static boolean isExpiredBytes(byte[] data) {
            String[] parts;
            if ((parts = splitHeader(data)) != null && parts.length == 2) {
                String saveTime = parts[0];

                // Leading zeros are stripped before parsing, e.g. 0000000001000 becomes 1000.
                for (; saveTime.startsWith("0"); saveTime = saveTime.substring(1, saveTime.length())) {
                    ;
                }

                Long number;
                long savedAt = (number = Long.valueOf(saveTime)).longValue();
                long lifetimeSeconds = (number = Long.valueOf(parts[1])).longValue();
                // Expired once now passes save time plus lifetime in milliseconds: saved at 1000
                // with lifetime 5, the value expires after 6000.
                if (System.currentTimeMillis() > savedAt + lifetimeSeconds * 1000L) {
                    return true;
                }
            }

            return false;
        }
    }
}
