package com.pridelix.StreamPusher.utils;

import android.content.Context;

/**
 * 日志工具类，日志内容通过FileLogUtil写入文件
 */
public class ALog {

    /** 打印日志开关，为了范便编译之前，可修改调试开关，默认为开启调试状态 */
    public static final boolean DEBUG = true;

    /** The tag. */
    private static final String TAG = "ALog";

    /**
     * Levels run from most verbose (0) to none (5); setLogLevel accepts only values in this range.
     */
    public static final int LOG_LEVEL_VERBOSE = 0;

    public static final int LOG_LEVEL_DEBUG = 1;

    public static final int LOG_LEVEL_INFO = 2;

    public static final int LOG_LEVEL_WARN = 3;

    public static final int LOG_LEVEL_ERROR = 4;

    public static final int LOG_LEVEL_NONE = 5;

    /** 默认设置成调试等级 */
    private static int LOG_LEVEL = LOG_LEVEL_DEBUG;

    /**
     * 写文件的日志工具
     */
    private static FileLogUtil mFileLog = null;

    /**
     * 私有构造函数
     */
    private ALog() {
    }

    /**
     * 初始化以方便ALog.v,ALog.e等方法
     * 
     * @param c context
     */
    public static void init(Context c) {
        // Creates the file logger once; a null context is ignored, and later calls with another
        // context keep the first logger.
        if (null != c && null == mFileLog) {
            mFileLog = new FileLogUtil(c);
        }
    }

    /**
     * 设置是否写文件
     * 
     * @param isWriteToFile true为写到文件，false为不写到文件
     */
    public static void setIsWriteToFile(boolean isWriteToFile) {
        // Before init this has no effect, and the setting is not remembered for later.
        if (null != mFileLog) {
            mFileLog.setWriteToFile(isWriteToFile);
        }
    }

    /**
     * 设置Log等级,SDK默认LOG_LEVEL_DEBUG
     * 
     * @param level LOG_LEVEL
     */
    public static void setLogLevel(int level) {
        // Out-of-range values are ignored and the current level is kept.
        if (level >= LOG_LEVEL_VERBOSE && level <= LOG_LEVEL_NONE) {
            LOG_LEVEL = level;
        }
    }

    /**
     * debug等级日志
     * 
     * @param tag 日志标识符
     * @param log 日志内容
     */
    public static void d(String tag, String log) {
        // All log methods return silently until init has run with a non-null context. The
        // one-letter prefix and tab mark the level inside the file line.
        if (null == mFileLog || LOG_LEVEL > LOG_LEVEL_DEBUG) {
            return;
        }
        mFileLog.log(tag, "D\t" + log);
    }

    /**
     * debug等级日志
     * 
     * @param tag 日志标识符
     * @param log 日志内容
     * @param tr 异常信息
     */
    public static void d(String tag, String log, Throwable tr) {
        if (null == mFileLog || LOG_LEVEL > LOG_LEVEL_DEBUG) {
            return;
        }
        mFileLog.log(tag, "D\t" + log, tr);
    }

    /**
     * error等级日志
     * 
     * @param tag 日志标识符
     * @param log 日志内容
     */
    public static void e(String tag, String log) {
        if (null == mFileLog || LOG_LEVEL > LOG_LEVEL_ERROR) {
            return;
        }
        mFileLog.log(tag, "E\t" + log);
    }

    /**
     * error等级日志
     * 
     * @param tag 日志标识符
     * @param log 日志内容
     * @param tr 异常信息
     */
    public static void e(String tag, String log, Throwable tr) {
        if (null == mFileLog || LOG_LEVEL > LOG_LEVEL_ERROR) {
            return;
        }
        mFileLog.log(tag, "E\t" + log, tr);
    }

    /**
     * info等级日志
     * 
     * @param tag 日志标识符
     * @param log 日志内容
     */
    public static void i(String tag, String log) {
        if (null == mFileLog || LOG_LEVEL > LOG_LEVEL_INFO) {
            return;
        }
        mFileLog.log(tag, "I\t" + log);
    }

    /**
     * info等级日志
     * 
     * @param tag 日志标识符
     * @param log 日志内容
     * @param tr 异常信息
     */
    public static void i(String tag, String log, Throwable tr) {
        if (null == mFileLog || LOG_LEVEL > LOG_LEVEL_INFO) {
            return;
        }
        mFileLog.log(tag, "I\t" + log, tr);
    }

    /**
     * verbose等级日志
     * 
     * @param tag 日志标识符
     * @param log 日志内容
     */
    public static void v(String tag, String log) {
        if (null == mFileLog || LOG_LEVEL > LOG_LEVEL_VERBOSE) {
            return;
        }
        mFileLog.log(tag, "V\t" + log);
    }

    /**
     * verbose等级日志
     * 
     * @param tag 日志标识符
     * @param log 日志内容
     * @param tr 异常信息
     */
    public static void v(String tag, String log, Throwable tr) {
        if (null == mFileLog || LOG_LEVEL > LOG_LEVEL_VERBOSE) {
            return;
        }
        mFileLog.log(tag, "V\t" + log, tr);
    }

    /**
     * warn等级日志
     * 
     * @param tag 日志标识符
     * @param log 日志内容
     */
    public static void w(String tag, String log) {
        if (null == mFileLog || LOG_LEVEL > LOG_LEVEL_WARN) {
            return;
        }
        mFileLog.log(tag, "W\t" + log);
    }

    /**
     * warn等级日志
     * 
     * @param tag 日志标识符
     * @param log 日志内容
     * @param tr 异常信息
     */
    public static void w(String tag, String log, Throwable tr) {
        if (null == mFileLog || LOG_LEVEL > LOG_LEVEL_WARN) {
            return;
        }
        mFileLog.log(tag, "W\t" + log, tr);
    }

    /**
     * 设置log文件夹的最大文件大小，默认为300M，最小为100M
     * 当log文件夹大小 + 单个文件大小 >= fileSize时删除最旧日志
     * 
     * @param fileSize 最大文件大小 单位为byte
     */
    public static void setTotalFileSize(int fileSize) {
        // Negative sizes stop here; FileLogUtil then ignores anything below 100 MiB. Before init
        // the value is dropped.
        if (fileSize < 0) {
            return;
        }
        if (null != mFileLog) {
            mFileLog.setTotalFileSize(fileSize);
        }
    }

    /**
     * 设置单个log文件的最大文件大小，默认为10M，最小为10M
     * 
     * @param fileSize 最大文件大小 单位为byte
     */
    public static void setSingleFileSize(int fileSize) {
        // Negative sizes stop here; FileLogUtil then ignores anything below 10 MiB. Before init
        // the value is dropped.
        if (fileSize < 0) {
            return;
        }
        if (null != mFileLog) {
            mFileLog.setSingleFileSize(fileSize);
        }
    }
}
