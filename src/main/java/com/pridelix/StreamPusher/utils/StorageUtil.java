package com.pridelix.StreamPusher.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class StorageUtil {

    public static class ModifiedTimeComparator implements Comparator<File> {
        @Override
        public int compare(File arg0, File arg1) {
            // Returns only the sign of the long difference, so no cast to int can overflow. The
            // result is ascending by lastModified.
            long com = arg0.lastModified() - arg1.lastModified();
            if (com > 0) {
                return 1;
            } else if (com == 0) {
                return 0;
            } else {
                return -1;
            }
        }

        @Override
        public boolean equals(Object obj) {
            return true;
        }

    }

    /**
     * Get the data free size space.
     *
     * @return the free size in byte.
     */
    public static long getDataFreeSpace() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Computed in long: e.g. 1000 available blocks × 4096 bytes = 4,096,000 bytes.
        return (availableBlocks * blockSize);
    }

    /**
     * Returns the total size of dir in byte.
     *
     * @param dir the directory.
     * @return the size of directory.
     */
    public static long getDirectorySize(String dir) {
        long size = 0;
        File file = new File(dir);
        if (file.isDirectory()) {
            // Subdirectories are summed recursively; a path that is not a directory gives 0.
            File list[] = file.listFiles();
            for (int i = 0; list != null && i < list.length; i++) {
                size = size
                        + (list[i].isDirectory()
                        ? getDirectorySize(list[i].getPath())
                        : list[i].length());
            }
        }
        return size;
    }

    /**
     * List files in directory and sort them with modify time. File with earlier
     * modify time will be the first file.
     *
     * @param dir the directory for sort.
     * @return the sorted file list(earlier modified file will be the first
     * file).
     */
    public static File[] listFilesSorted(String dir) {
        // the dir may be not a directory.
        File file = new File(dir);
        // Returns null, not an empty array, when dir is not a directory.
        if (!file.isDirectory()) {
            return null;
        }
        File[] fileArr = file.listFiles();
        if (fileArr == null) {
            return new File[0];
        }
        // Ascending order puts the oldest file first.
        Arrays.sort(fileArr, new ModifiedTimeComparator());
        return fileArr;
    }

    /**
     * Get the free size space for the directory.
     *
     * @param path the directory path.
     * @return the free size in byte.
     */
    public synchronized static long getFreeSpace(String path) {
        // The directory is created first because StatFs needs an existing path.
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        StatFs stat = new StatFs(path);
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return (availableBlocks * blockSize);
    }

    /**
     * Get application root path directory for application logs.
     *
     * @param context
     * @return null while no storage can be used.
     */
    public static File getAppLogDir(Context context) {

        if (null == context) {
            return null;
        }

        String path = null;
        File result = null;
        // Uses the external files dir when media is mounted or storage is not removable. If that
        // dir is null, the app's private data dir is used instead.
        if (Environment.MEDIA_MOUNTED
                .equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            result = context.getExternalFilesDir(null);
            if (null != result) {
                path = result.getPath();
            }
        }
        if (null == path) {
            path = context.getApplicationInfo().dataDir;
        }
        if (null == path) {
            return null;
        }

        result = new File(path);

        return result;

    }
}
