package com.pridelix.StreamPusher.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This util can collect log in file.
 */
public final class FileLogUtil {
    /**
     * rotateLog clears this when free space is low; it stays false until setWriteToFile(true).
     */
    private boolean writeToFile = true;
    /**
     * the context for get file path.
     */
    private Context context;
    /**
     * Resolved lazily on the first open or rotation. If storage is unavailable it stays null and
     * is retried on the next call.
     */
    private String logDir;/*
     * the single file size for log(default value: 10M)
     */
    private int singleFileSize = 10 * 1024 * 1024;
    /**
     * the total file size for log(default value: 300M)
     */
    private int totalFileSize = 30 * singleFileSize;
    /**
     * the output stream to write a log
     */
    private FileOutputStream outputStream;
    /**
     * the format for log time
     */
    private SimpleDateFormat dateFormat;
    /**
     * the StringBuilder for building a log
     */
    private StringBuilder logBuilder;
    /**
     * current file name.
     */
    private String currentFileName;
    /**
     * The current file for write
     */
    private File currentFile;

    /**
     * @param c the context used to get the log directory
     */
    public FileLogUtil(Context c) {
        context = c;
    }

    /**
     * build the header of log file.
     *
     * @returns the header String
     */
    private String buildHeader() {
        StringBuilder builder = new StringBuilder();
        // The header is written only into files created by rotateLog, not into a file reopened by
        // openCurrentLog.
        builder.append("PHONE MODEL:" + android.os.Build.MODEL + "\r\n");
        builder.append("ANDROID SDK:" + android.os.Build.VERSION.SDK + "\r\n");
        builder.append("ANDROID RELEASE:" + android.os.Build.VERSION.RELEASE + "\r\n");
        builder.append("STREAMPUSH SDK VERSION:" + "V2.1.0.20200629" + "\r\n");

        return builder.toString();
    }

    /**
     * Open the current log file and return its FileOutputStream.
     * <p/>
     * Notice that create a new log file if no log file exist.
     *
     * @return the FileOutputStream to dump log data
     * @throws java.io.FileNotFoundException
     */
    private FileOutputStream openCurrentLog() throws FileNotFoundException {
        if (null == logDir) {
            logDir = getLogDir();
            if (null == logDir) {
                return null;
            }
        }

        // Sorted oldest first by modification time, so the last entry is the newest file.
        File[] fileList = StorageUtil.listFilesSorted(logDir);
        if (fileList.length <= 0) {
            return rotateLog();
        }

        File file = fileList[fileList.length - 1];
        // A name like "yyMMdd-3.txt" splits into the date prefix and index 3.
        String[] filePath = file.getAbsolutePath().split("/");
        String fileName = filePath[filePath.length - 1];

        // for old log file name.
        String logFileName = null;
        int index = 0;
        if (null != fileName) {
            String[] nameSplit = fileName.split("\\.");
            if (nameSplit.length > 0) {
                String[] dateSplit = nameSplit[0].split("-");
                if (dateSplit.length >= 2) {
                    logFileName = dateSplit[0];
                    index = Integer.valueOf(dateSplit[1]);
                }
            }
        }

        String currentDate =
                (new SimpleDateFormat("yyMMdd")).format(new Date());

        // An older day's file is not appended to; today's log starts at index 0. For the same day,
        // the newest file is reopened with its own index.
        if (!currentDate.equals(logFileName)) {
            // need a new file.
            index = 0;
        }

        currentFileName = currentDate + "-" + index + ".txt";

        if (null == currentFileName) {
            return null;
        }

        currentFile = new File(logDir, currentFileName);

        // make sure the file path exists.
        File pathFile = currentFile.getParentFile();
        if (null != pathFile && !pathFile.exists()) {
            if (!pathFile.mkdirs()) {
                return null;
            }
        }

        // Opened in append mode, so a restart continues today's file. The caller stores the
        // stream.
        return new FileOutputStream(currentFile, true);
    }

    /**
     * Get the log file path.
     *
     * @return the path of Log file.
     */
    private String getLogDir() {
        // get root path.
        String dirPathString = null;
        File result = StorageUtil.getAppLogDir(context);

        if (null != result) {
            // create the Log sub directory.
            File logFile = new File(result, "Log");
            if (!logFile.exists()) {
                logFile.mkdir();
            }
            dirPathString = logFile.getAbsolutePath();
        }

        return dirPathString;
    }

    /**
     * Create a new log file.
     *
     * @return the stream for the new log file.
     * @throws java.io.FileNotFoundException
     */
    private FileOutputStream rotateLog() throws FileNotFoundException {
        if (null == logDir) {
            logDir = getLogDir();
            if (null == logDir) {
                return null;
            }
        }

        // check the free space of the data directory.
        if (StorageUtil.getDataFreeSpace() <= 100L * 1024) {
            // Writing stops for good when the data partition has 100 KB (102400 bytes) or less
            // free, even if logs go to external storage.
            writeToFile = false;
            return null;
        }
        if (null == logDir) {
            logDir = getLogDir();
            if (null == logDir) {
                return null;
            }
        }

        // With the defaults (10 MiB single, 300 MiB total), pruning starts once the directory
        // holds 290 MiB. Only one oldest file is removed per rotation, and a failed delete means
        // no new file.
        if (StorageUtil.getDirectorySize(logDir) + (long) singleFileSize >= totalFileSize) {
            // need to delete the oldest log file.
            if (!deleteOldestLog()) {
                return null;
            }
        }

        String logFileName = null;
        int index = 0;
        // for old log file name.
        if (null != currentFileName) {
            String[] nameSplit = currentFileName.split("\\.");
            if (nameSplit.length > 0) {
                String[] dateSplit = nameSplit[0].split("-");
                if (dateSplit.length >= 2) {
                    logFileName = dateSplit[0];
                    // Same day: index + 1, e.g. "-2.txt" becomes "-3.txt". A new day resets it to
                    // 0.
                    index = Integer.valueOf(dateSplit[1]);
                }
            }
        }

        String currentDate =
                (new SimpleDateFormat("yyMMdd")).format(new Date());

        if (currentDate.equals(logFileName)) {
            // need a new file.
            index++;
        } else {
            index = 0;
        }

        currentFileName = currentDate + "-" + index + ".txt";

        if (null == currentFileName) {
            return null;
        }

        currentFile = new File(logDir, currentFileName);

        // make sure the file path exists.
        File pathFile = currentFile.getParentFile();
        if (null != pathFile && !pathFile.exists()) {
            if (!pathFile.mkdirs()) {
                return null;
            }
        }

        outputStream = new FileOutputStream(currentFile, true);

        // The header goes in before anything else, so it is the first content of each new file.
        write(buildHeader());

        return outputStream;
    }

    /**
     * @param fileSize 最大文件大小 单位为byte
     * 设置log文件夹的最大文件大小，默认为300M，小于100M时不生效
     * 当log文件夹大小 + 单个文件大小 >= fileSize时删除最旧日志
     */
    public void setTotalFileSize(int fileSize) {
        // Values below 100 MiB (104857600 bytes) are ignored.
        if (fileSize < 100 * 1024 * 1024) {
            return;
        }

        this.totalFileSize = fileSize;
    }

    /**
     * @param fileSize 最大文件大小 单位为byte
     * 设置单个log文件的最大文件大小，默认为10M，小于10M时不生效
     */
    public void setSingleFileSize(int fileSize) {
        // Values below 10 MiB (10485760 bytes) are ignored.
        if (fileSize < 10 * 1024 * 1024) {
            return;
        }

        this.singleFileSize = fileSize;
    }


    /**
     * @param tag The tag of log
     * @param log The log contents
     */
    public void log(String tag, String log) {
        log(tag, log, null);
    }

    /**
     * 写文件，可从Alog中自动调用
     *
     * @param tag Log tag
     * @param log log contents
     * @param tr  Throwable
     */
    public synchronized void log(String tag, String log, Throwable tr) {

        // Synchronized because dateFormat and logBuilder are shared, reused and not thread-safe,
        // and lines from different threads must not interleave.
        if (!writeToFile) {
            return;
        }

        if (null == tag || null == log) {
            return;
        }

        if (null == dateFormat) {
            dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");
        }

        if (null == logBuilder) {
            logBuilder = new StringBuilder(0);
        }

        /*
         * get formated date
		 */

        String timeStamp =
                dateFormat.format(new java.sql.Date(System.currentTimeMillis()));

        String threadInfo = String.valueOf(Thread.currentThread());

        // append log information
        logBuilder.setLength(0);
        // Line format: time, thread, tag and message separated by tabs, ending in CRLF, with any
        // stack trace after it.
        logBuilder.append(timeStamp + "\t");
        logBuilder.append(threadInfo + "\t");
        logBuilder.append(tag + "\t");
        logBuilder.append(log + "\r\n");

        if (tr != null) {
            logBuilder.append(Log.getStackTraceString(tr));
        }

        String sb = logBuilder.toString();

        // check current log file.
        if (null == outputStream) {
            // Opened lazily on the first line. On failure outputStream stays null, write skips the
            // line, and the open is retried on the next call.
            try {
                outputStream = openCurrentLog();
            } catch (FileNotFoundException e) {
                // quietly fail
            }
        }

        // Rotates before a line would bring the file to singleFileSize. The size is counted in
        // chars of sb.
        if (null != currentFile && currentFile.length() + (long) sb.length() >= singleFileSize) {
            // current log file is too large, open a new log file.
            if (null != outputStream) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    // quietly fail
                }
                outputStream = null;
            }
            try {
                outputStream = rotateLog();
            } catch (FileNotFoundException e) {
                // quietly fail
            }
        }

        write(sb);
    }

    /**
     * dump the log to file
     *
     * @param logInfo the log tag + log
     */
    private void write(String logInfo) {
        if (null != outputStream) {
            try {

                // Flushed per line so logged content is on disk if the process dies.
                outputStream.write(logInfo.getBytes());
                outputStream.flush();

            } catch (IOException e) {
                // write fail, close the file
                if (null != outputStream) {
                    try {
                        outputStream.close();
                    } catch (IOException e1) {
                        // quietly fail
                    }
                    // Nulling the stream makes the next log call reopen the file through
                    // openCurrentLog.
                    outputStream = null;
                }
            }
        }
    }

    /**
     * 是否写入文件
     *
     * @param writeToFile true为写到文件
     */
    public void setWriteToFile(boolean writeToFile) {
        this.writeToFile = writeToFile;
    }

    /**
     * Delete the oldest log file.
     *
     * @return whether delete oldest log file success.
     */
    private boolean deleteOldestLog() {
        if (null == logDir) {
            logDir = getLogDir();
            if (null == logDir) {
                return false;
            }
        }
        File logFile = new File(logDir);
        if (logFile.isDirectory()) {
            File[] fileArr = StorageUtil.listFilesSorted(logDir);
            if (fileArr.length > 0) {
                // Index 0 is the oldest file by modification time; only that one file is deleted.
                return fileArr[0].delete();
            }
        }
        return false;
    }
}
