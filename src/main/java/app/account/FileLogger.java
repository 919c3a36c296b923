/*
 * Appends timestamped lines to a text file kept per day and per user in a log folder on external
 * storage. The static block sets the date formats and the folder path once. writeLog creates the
 * folder and the file as needed, seeds a new file with a device header through a recursive call,
 * and then appends the caller's line. A failure is logged at debug level and returned as false.
 */
package app.account;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import common.AppUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class FileLogger {
    public static final SimpleDateFormat fileDateFormat;
    public static final SimpleDateFormat lineTimeFormat;
    public static final String logDirPath;
    static final String TAG;

    static {
        Locale locale;
        // Locale.US keeps the digits in timestamps and file names the same whatever the device
        // locale is.
        fileDateFormat = new SimpleDateFormat("yyyyMMdd", locale = Locale.US);
        lineTimeFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss", locale);
        logDirPath =
                Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.telteto.vgame/logfile/";
        TAG = FileLogger.class.getName();
    }

    public static boolean writeLog(Context context, String logText) {
        String dateStr = fileDateFormat.format(new Date());
        String timeStr = lineTimeFormat.format(new Date());
        // The name holds only the date and the user id, so later calls on the same day with the
        // same user append to the same file.
        String fileName = "Log_" + dateStr + "_" + AppUtils.getUserId(context) + ".txt";
        String tag;
        String message;
        try {
            String dirPath;
            new File(dirPath = logDirPath).mkdirs();
            File logFile = new File(dirPath + fileName);
            if (!logFile.exists()) {
                logFile.createNewFile();
                // The recursive call below finds the file already present, so it only appends the
                // header, stamped like any other line, before this call appends logText.
                String userId = AppUtils.getUserId(context);
                String releaseVersion = Build.VERSION.RELEASE;
                // A new file starts with a header describing the user and device
                writeLog(context,
                        "id_user =" + userId + "\nos = android\nversion = " + releaseVersion + "\n version_os = " + releaseVersion + "\nmodel = "
                        + Build.MODEL
                        + "\n\n --------------------------------------------------------------------------------------------------------");
            }
            try (FileOutputStream out = new FileOutputStream(logFile, true)) {
                out.write(("[" + timeStr + "] " + logText + System.getProperty("line.separator")).getBytes());
            }
            return true;
        } catch (FileNotFoundException e) {
            tag = FileLogger.TAG;
            message = e.getMessage();
        } catch (IOException e) {
            tag = FileLogger.TAG;
            message = e.getMessage();
        }
        Log.d(tag, message);
        return false;
    }
}
