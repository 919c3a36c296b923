/*
 * Appends timestamped lines to a text file under a fixed external-storage directory, with one file
 * per day and user id, and creates the directory and file when they are missing. When the file is
 * new, writeLog calls itself once to write a user and device header, so the header always comes
 * before the caller's message. It returns true after a successful append and false when an
 * IOException occurs.
 */
package app.auth;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class LogWriter {

    final static public SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd", Locale.US);
    final static public SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.US);
    final static public String TAG = LogWriter.class.getName();
    final static public String LOG_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.example.app/logfile/";

    public static boolean writeLog(Context context, String message) {
        String date = DATE_FORMAT.format(new Date());
        String time = TIME_FORMAT.format(new Date());
        // The file name uses the "yyyyMMdd" date and the user id, so a new day or a different user
        // id starts a separate file.
        String fileName = "Log_" + date + "_" + common.AppUtils.getUserId(context) + ".txt";
        try {

            File file = new File(LOG_DIR);
            file.mkdirs();
            File logFile = new File(LOG_DIR + fileName);
            // The recursive call below finds this file already created and skips this branch, so
            // the recursion goes only one level deep.
            if (!logFile.exists()) {
                logFile.createNewFile();
                // A new file starts with a header describing the user and device
                writeLog(context, "id_user =" + common.AppUtils.getUserId(context) + "\nos = android\nversion = " + Build.VERSION.RELEASE
                        + "\n version_os = " + Build.VERSION.RELEASE + "\nmodel = " + Build.MODEL
                        + "\n\n --------------------------------------------------------------------------------------------------------");
            }
            // Opening with true appends, which keeps earlier lines, and try-with-resources closes
            // the stream even if write throws.
            try (FileOutputStream fos = new FileOutputStream(logFile, true)) {
                fos.write(("[" + time + "] " + message + System.getProperty("line.separator")).getBytes());
            }
            return true;
        } catch (FileNotFoundException e) {
            e.getMessage();
        } catch (IOException e) {
            e.getMessage();
        }
        // Reached only after an IOException, which includes FileNotFoundException; the exception
        // is not rethrown.
        return false;
    }
}
