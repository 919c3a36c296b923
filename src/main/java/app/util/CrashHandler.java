/*
 * Installs itself as the default handler for uncaught exceptions and keeps the handler that was
 * set before it. For each uncaught throwable, handleException writes the stack trace through
 * LogFiles and fills deviceInfos with the app version and Build fields. If that succeeds, the app
 * is closed through App.exitApp. If it fails and a previous handler exists, that handler receives
 * the throwable instead. Call init before any crash, because handling depends on the context and
 * previous handler it stores.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import app.log.LogFiles;

import com.telteto.vgame.app.App;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Created lazily by the first getInstance call and reused after that.
     */
    public static CrashHandler instance;
    public Context context;
    /** 系统默认的UncaughtException处理类 */
    public Thread.UncaughtExceptionHandler defaultHandler;
    /** 用来存储设备信息 */
    public Map deviceInfos = new HashMap();
    public DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    /** 保证只有一个CrashHandler实例 */
    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     *
     * 初始化
     *
     *
     */
    public void init(Context context) {
        // The old default must be read before this object replaces it. Otherwise defaultHandler
        // would point back at this object and a failed handling would call itself.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.context = context;
    }


    /**
     *
     * 当UncaughtException发生时会转入该函数来处理
     *
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Control passes on only when handling fails and a previous handler exists. A failure with
        // no previous handler still reaches exitApp.
        if (!handleException(ex) && defaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                StringWriter sw = new StringWriter();
                ex.printStackTrace(new PrintWriter(sw));
                sw.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            //exit the app
            App.getInstance().exitApp();
        }

    }

    /**
     *
     * 自定义错误处理,收集错误信息
     *
     * @return true:如果处理了该异常信息;否则返回false
     */
    public final boolean handleException(Throwable ex) {
        // A null throwable returns false, so the caller falls back to the previous handler.
        if (ex == null) {
            return false;
        }
        try {
            final StringWriter sw = new StringWriter();
            ex.printStackTrace(new PrintWriter(sw));
            LogFiles.writeLog(sw.toString());
            // If init was never called, context is null and this call throws. The method then
            // returns false even though the log was already written.
            collectDeviceInfo(context);
            return true;
        } catch (Exception e1) {
            e1.toString();
        }
        return false;
    }

    /**
     *
     * 收集设备参数信息
     */
    public final void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null"
                        : pi.versionName;
                // The numeric version code is turned into a decimal string, for example 42 becomes
                // "42".
                String versionCode = pi.versionCode + "";
                deviceInfos.put("versionName", versionName);
                deviceInfos.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Static fields are read by reflection with a null receiver. Any field whose value is
        // null, or whose read throws, is skipped by the empty catch.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfos.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
            }
        }
    }

}
