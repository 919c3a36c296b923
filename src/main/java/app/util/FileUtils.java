/*
 * Deletes cached and downloaded folders and reports the size of the cache. The four clear*Cache
 * helpers delete named subfolders of StoragePaths.filesDir through deleteDir. clearCache empties
 * the internal cache directory and, when external storage is mounted, the external cache and a
 * folder named after the package. Three recursive deleters act differently on failure:
 * deleteRecursive stops and returns false, while the other two ignore failed deletes. getCacheSize
 * adds up cache folder sizes with getFolderSize and formats the total with formatSize.
 */
package app.util;

import android.content.Context;
import android.os.Environment;

import app.log.Logger;

import com.telteto.vgame.app.App;
import com.telteto.vgame.data.StoragePaths;

import java.io.File;
import java.math.BigDecimal;

public abstract class FileUtils {
    /**
     * The folder name is appended straight onto filesDir, so filesDir must end with a separator to
     * point at a subfolder.
     */
    public static void clearAngpaoCache(Context context){
        String path = StoragePaths.filesDir + "angpao";
        deleteDir(path);
    }

    public static void clearRankCache(Context context){
        String path = StoragePaths.filesDir + "rank";
        deleteDir(path);
    }

    public static void clearClipCache(Context context){
        String path = StoragePaths.filesDir + "clip";
        deleteDir(path);
    }

    public static void clearThemeCache(Context context){
        String path = StoragePaths.filesDir + "theme";
        deleteDir(path);
    }

    public static void clearCache(Context context) {
        //先删除应用内部
        clearInternalCache(context);
        //判断外部是否挂载了存储卡
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //清除外部缓存
            clearExternalCache(context);
        }

    }

    private static void clearInternalCache(Context context) {
        FileUtils.deleteRecursive(context.getCacheDir());
    }

    private static void clearExternalCache(Context context) {
        FileUtils.deleteRecursive(context.getExternalCacheDir());
        // The folder sits at the root of external storage and is named after the package, for
        // example <external>/com.example.app.
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + App.getInstance().getPackageName());
        FileUtils.deleteFileOrDir(file);
    }

    public static void deleteDir(String path) {
        Logger.log("deleteDir " + path);
        File dir = new File(path);
        deleteDirWithFiles(dir);
    }

    /**
     * Returns false for null. Children are deleted depth first, and the first child that fails
     * stops the walk and returns false, which leaves the rest in place. Otherwise the result is
     * whether this entry itself was deleted.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory == null)
            return false;

        if (fileOrDirectory.isDirectory()) {
            // list returns null when the directory cannot be read. In that case the delete below
            // is tried directly and fails if the directory still has entries.
            String[] children = fileOrDirectory.list();
            if (children != null) {
                int length = children.length;
                if (length > 0) {
                    for (int i = 0; i < children.length; i++) {
                        boolean flag = deleteRecursive(new File(fileOrDirectory, children[i]));
                        if (!flag) {
                            return false;
                        }
                    }
                }
            }
        }
        return fileOrDirectory.delete();
    }

    /**
     * 递归删除文件和文件夹
     *
     * @param file 要删除的根目录
     */
    public static void deleteDirWithFiles(File file) {
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (file == null || !file.exists() || !file.isDirectory()) {
            Logger.log("deleteDirWihtFile dir == null");
            return;
        }

        File[] files = file.listFiles();
        for (File fileValue: files) {
            Logger.log("deleteDirWihtFile isFile " + fileValue.isFile());
            Logger.log("deleteDirWihtFile getName " + fileValue.getName());
            Logger.log("deleteDirWihtFile isDirectory " + fileValue.isDirectory());
            // Results of single deletes are ignored. A file that could not be deleted keeps its
            // directory non-empty, so the later delete of that directory quietly fails.
            if (fileValue.isFile()) {
                fileValue.delete();
            } else if (fileValue.isDirectory()) {
                Logger.log("deleteDirWihtFile dir == null");
                deleteDirWithFiles(fileValue); // 递规的方式删除文件夹
            }
        }
        file.delete(); // 删除目录本身
    }


    /**
     * dir must not be null. Unless a listing throws, it keeps going past entries it cannot delete
     * and reports nothing.
     */
    public static void deleteFileOrDir(File dir) {
        if (dir.exists()) {
            if (dir.isDirectory()) {
                File[] files = dir.listFiles();
                if (files != null) {
                    int length = files.length;
                    if (length > 0) {
                        for (int i = 0; i < files.length; i++) {
                            deleteFileOrDir(files[i]);
                        }
                    }
                }
                dir.delete();
            } else {
                if (dir.exists()) {
                    dir.delete();
                }
            }
        }
    }

    /**
     * Adds the lengths of all files below the folder; directory entries themselves add nothing. A
     * null or unreadable folder adds 0, and any exception returns the total counted so far.
     */
    public static long getFolderSize(File file){
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            if(fileList != null) {
                for (int i = 0; i < fileList.length; i++) {
                    // 如果下面还有文件
                    if (fileList[i].isDirectory()) {
                        size = size + getFolderSize(fileList[i]);
                    } else {
                        size = size + fileList[i].length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Divides by 1024 for each unit and rounds half up to two places. For example, 1536 gives 1.5
     * KB, returned as "1.50KB", and 5242880 gives "5.00MB". Anything under 1024 returns "0K".
     */
    public static String formatSize(double size){
        double kiloByte = size / 1024;
        if(kiloByte < 1) {
            return "0K";
        }

        double megaByte = kiloByte / 1024;
        if(megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if(gigaByte < 1) {
            BigDecimal result2  = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if(teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        // Unlike the smaller units, the terabyte value is built from the double directly, not from
        // its decimal string, before rounding.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "TB";
    }

    /**
     * The external cache is counted only while storage is mounted. The long total is widened to
     * double for formatting.
     */
    public static String getCacheSize(Context context) {
        long value = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            value += getFolderSize(context.getExternalCacheDir());
        }
        return formatSize(value);
    }
}
