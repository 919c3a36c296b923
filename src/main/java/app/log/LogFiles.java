/*
 * Keeps a per-user, per-day plain text log on external storage. writeLog appends timestamped lines
 * to Log_<day>_<user id>.txt and starts each newly created file with a device header. trimOldLogs
 * cuts the folder back to seven files by deleting the ones that sort first, and deleteLog removes
 * one file by name. Nothing is written while the stored user id is null or empty.
 */
package app.log;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;

import com.telteto.vgame.data.UserPreferences;

public abstract class LogFiles
{
	public static final String LOG_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ "/Android/data/com.telteto.vgame/logfile/";
	public static final String TAG = LogFiles.class.getName();
	
	public static void trimOldLogs()
	{
		File directory = new File(LOG_DIR);
		File[] files = directory.listFiles();
		if (files != null)
		{
			// File sorts by path name. Names written by writeLog share the "Log_" prefix and then
			// the yyyyMMdd day, so earlier days come first and are deleted first. With 10 files,
			// trimCount is 3 and files[0] to files[2] are removed.
			Arrays.sort(files);
			int max = 7;
			int count = files.length;
			if (count > max)
			{
				int trimCount = (count - max);
				Logger.log("countFile - files in folder is EXCESS (max=" + max + " , now=" + count + " , remove=" + trimCount + ")");
				for (int i=0; i<trimCount; i++)
				{
					boolean isRemove = deleteLog(files[i].getName());
					Logger.log("countFile - [" + i + "] file #" + (i + 1) + " name=" + files[i].getName() + " isRemoved=" + isRemove);
				}
			}
		}
	}
	
	public static boolean deleteLog(String path)
	{
		// Takes a name relative to LOG_DIR and returns false if no file was deleted.
		File logFile = new File(LOG_DIR, path);
		return logFile.delete();
	}
	
	public static boolean writeLog(String log)
	{
		String textLog = "";
		if (!TextUtils.isEmpty(UserPreferences.getUserId()))
		{
			String date   = UiTextUtils.DATE_FORMAT_DAY.format(new Date());
			String dateTime = UiTextUtils.DATE_FORMAT_TIME.format(new Date());
			String fileName = "Log_" + date + "_" + UserPreferences.getUserId() + ".txt";
			try
			{
				// 2. create file directory
				new File(LOG_DIR).mkdirs();
				
				// 3. create log file
				File logFile = new File(LOG_DIR + fileName);
				if (!logFile.exists()) {
					logFile.createNewFile();
					String topLog = "id_user =" + UserPreferences.getUserId() + "\n" +
									"os = android\n" +
									"version = 6.1.0\n" +
									"version_os = " + Build.VERSION.RELEASE + "\n" +
									"model = " + Build.MODEL + "\n\n --------------------------------------------------------------------------------------------------------";
					// The recursive call finds that the file now exists, so it appends the header
					// as a timestamped line ahead of the caller's own line.
					writeLog(topLog);
				}
				
				// 4. write log to file
				FileOutputStream fileOutputStream = new FileOutputStream(logFile, true);
				try
				{
					textLog = "[" + dateTime + "] " + log + System.getProperty("line.separator");
					fileOutputStream.write(textLog.getBytes());
				}
				finally
				{
					fileOutputStream.close();
				}
				return true;
			}
			catch (FileNotFoundException fnfe)
			{
				fnfe.getMessage();
				return false;
			}
			catch (IOException ioe)
			{
				ioe.getMessage();
				return false;
			}
		}
		else
		{
			return false;
		}
	}
}
