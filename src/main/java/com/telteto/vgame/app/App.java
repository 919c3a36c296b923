/*
 * Holds process-wide state for the app: a newest-first list of open activities, screen metrics,
 * and a countdown that ends the whole process after the app has stayed in the background. onCreate
 * sets things up in order. It registers with the process lifecycle, publishes the singleton,
 * measures the screen and starts libraries, with the game manager and push only in the main
 * process. It then connects the IM client when a token is stored, settles the language and
 * subscribes to EventBus. Activities report themselves through addActivity and removeActivity.
 * ON_STOP starts the kill countdown based on topActivityClass, and ON_START cancels it.
 * Chat-socket events clear stored notification ids when the call or message they point to has
 * ended.
 */
package com.telteto.vgame.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.telteto.vgame.R;
import com.telteto.vgame.activity.LiveStreamPlaySlideActivity;
import com.telteto.vgame.activity.VideoServiceActivity;
import com.telteto.vgame.bean.ChatSocketCallEndEvent;
import com.telteto.vgame.bean.ChatSocketDeleteMessageEvent;
import com.telteto.vgame.bean.ChatSocketForceLogoutEvent;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.rong.RongIMUtils;
import io.rong.imlib.RongIMClient;

import app.log.ConstantsHolder;
import app.log.Logger;

import app.auth.AppConfig;

import app.camera.GameManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.settings.PreferenceStore;

import tracker.ActivityTracker;

import app.util.AppState;
import app.util.AppUtils;
import app.util.CallEndRecommend;
import app.util.CrashHandler;
import app.util.Prefs;
import utils.PushInitializer;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public class App   extends Application implements LifecycleObserver {

    /**
     * Open activities with the newest at index 0, because addActivity inserts at the front;
     * isTopActivity relies on that order. Created lazily, so it stays null until the first
     * activity registers.
     */
    public ArrayList activityStack;
    public String tag = "APP";
    /**
     * Current kill countdown, if any; each startKillAppCountDown replaces it, and
     * cancelKillAppCountDown cancels it but keeps the reference.
     */
    public CountDownTimer killAppTimer;
    public Context appContext;



    /**
     * Filled by initScreenMetrics during onCreate; -1 means not yet measured. Width and height are
     * stored portrait-oriented, with width always the shorter side.
     */
    public static float density = -1;
    public static int densityDpi = -1;
    public static int screenWidth = -1;
    public static int screenHeight = -1;

    public Handler mainHandler;

    /**
     * Set in onCreate, so getInstance returns null before the application has been created.
     */
    @SuppressLint("StaticFieldLeak")
    public static App instance;


    /**
     * Read by onAppBackgrounded; while it is null, going to the background starts no countdown.
     */
    public Class topActivityClass;

    public synchronized static App getInstance() {
        return instance;
    }

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                ClassicsHeader header = new ClassicsHeader(context);
                layout.setPrimaryColorsId(R.color.white, android.R.color.black);//全局设置主题颜色
                return header;
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                ClassicsFooter footerView = new ClassicsFooter(context);
                footerView.setSpinnerStyle(SpinnerStyle.FixedFront);
                // The footer labels are static fields, so each footer creation rewrites them for
                // every footer from the current context's strings; the release label reuses the
                // refreshing text.
                ClassicsFooter.REFRESH_FOOTER_PULLING = context.getString(R.string.REFRESH_FOOTER_PULLUP);
                ClassicsFooter.REFRESH_FOOTER_REFRESHING = context.getString(R.string.REFRESH_FOOTER_REFRESHING);
                ClassicsFooter.REFRESH_FOOTER_LOADING = context.getString(R.string.REFRESH_FOOTER_LOADING);
                ClassicsFooter.REFRESH_FOOTER_RELEASE = context.getString(R.string.REFRESH_FOOTER_REFRESHING);
                ClassicsFooter.REFRESH_FOOTER_FINISH = context.getString(R.string.REFRESH_FOOTER_FINISH);
                ClassicsFooter.REFRESH_FOOTER_FAILED = context.getString(R.string.REFRESH_FOOTER_FAILED);
                ClassicsFooter.REFRESH_FOOTER_NOTHING = context.getString(R.string.REFRESH_FOOTER_ALLLOADED);
                layout.setPrimaryColorsId(R.color.white, android.R.color.black);//全局设置主题颜色
                return footerView;
            }
        });
    }

    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new ArrayList();
        }
        // Inserting at 0 keeps the list newest-first; adding the same activity twice stores it
        // twice.
        activityStack.add(0, activity);

    }

    /**
     * Starts the countdown only when the given class is the newest tracked activity or
     * AppState.forceKillCountDown is set, and never for LiveStreamPlaySlideActivity or
     * VideoServiceActivity. Classes are compared by simple name, so same-named classes from
     * different packages count as equal.
     */
    public void startKillAppCountDown(Class<?> topActivityClassStart) {
        if (getInstance().isTopActivity(topActivityClassStart) || AppState.forceKillCountDown) {
            if (!TextUtils.equals(topActivityClassStart.getSimpleName(), LiveStreamPlaySlideActivity.class.getSimpleName())) {
                if (TextUtils.equals(topActivityClassStart.getSimpleName(), VideoServiceActivity.class.getSimpleName())) {
                } else {
                    // Cancelling first keeps at most one countdown running when the app goes to
                    // the background repeatedly.
                    cancelKillAppCountDown();
                    // The duration is AppPreferences.getCpBackgroundConnect() seconds in
                    // milliseconds, ticking once a second; for example, 30 gives 30000 ms. A value
                    // of 0 or less makes CountDownTimer finish right after start.
                    killAppTimer =
                            new CountDownTimer(AppPreferences.getCpBackgroundConnect() * 1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {


                                }

                                @Override
                                public void onFinish() {
                                    // When the countdown expires, every activity is finished and
                                    // the process is killed.
                                    App.getInstance().exitApp();
                                }
                            }.start();

                    Logger.log("test lifteCycle mainActivity countDownKillApp Start");
                }

            }

        }
    }

    public void cancelKillAppCountDown() {
        // Only logs when no timer exists; the stored timer is not cleared after cancelling.
        Logger.log("test lifteCycle mainActivity closeKillApp");
        if (killAppTimer != null) {
            killAppTimer.cancel();
            Logger.log("mainActivity countDownKillApp cancel");
        }
    }

    /**
     * 识别activityClass是否在activityStack中
     */
    public boolean hasActivity(Class<?> activityClass) {
        // Scans the whole list by simple class name; returns false when the list is null or empty.
        if (activityStack != null) {
            if (activityStack.size() > 0) {
                for (int i = 0; i < activityStack.size(); i++) {
                    if (TextUtils.equals(((Activity) activityStack.get(i)).getClass().getSimpleName(), activityClass.getSimpleName())) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Finishes every tracked activity while holding the list's monitor, clearing the running and
     * foreground flags for each one. It closes the LP config when present, then kills its own
     * process, so nothing after this method runs.
     */
    public void exitApp() {
        Logger.log("CallPlay exitApp");

        if (activityStack != null) {
            synchronized (activityStack) {
                for (Object item : activityStack) {
                    ((Activity) item).finish();
                    AppState.isAppRunning = false;
                    AppState.isAppForeground = false;
                }
            }
        }
        if (AppUtils.getLpConfig()!=null){
            AppUtils.getLpConfig().close();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /** Finishes every tracked activity; the process stays. */
    public void finishActivities() {
        if (activityStack != null) {
            // Iterates a copy, so removals from activityStack while activities finish do not
            // disturb the loop.
            for (Object item : new ArrayList(activityStack)) {
                ((Activity) item).finish();
            }
        }
    }

    public void initScreenMetrics() {
        // Reads the default display's metrics once; later rotation does not update these statics.
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        App.density = displayMetrics.density / 1.0f;
        App.densityDpi = displayMetrics.densityDpi;
        App.screenWidth = displayMetrics.widthPixels;
        App.screenHeight = displayMetrics.heightPixels;
        // Swaps the values so width is the shorter side: a landscape reading of 2400x1080 is
        // stored as width 1080, height 2400.
        if (App.screenWidth > App.screenHeight) {
            int temp = App.screenHeight;
            App.screenHeight = App.screenWidth;
            App.screenWidth = temp;
        }
    }

    /**
     * 根据进程 ID 来判断当前 app 是否处于主进程
     */
    public final boolean isMainProcess() {
        // Looks up this pid among running app processes and returns true only if that process is
        // named after the package, the default process. It falls back to true when the
        // ActivityManager is missing, the list is null, the pid is absent, or an exception is
        // thrown.
        try {
            int pid = android.os.Process.myPid();
            ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
            if (am == null) {
                return true;
            }
            List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
            if (processInfos != null) {
                for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                    if (info.pid == pid) {
                        return getPackageName().equals(info.processName);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }

    /**
     * Compares only element 0, the most recently added activity, by simple name; returns false for
     * an empty list.
     */
    public boolean isTopActivity(Class<?> topActivityClass) {
        Logger.log("test lifteCycle mainActivity " + activityStack.size());
        if (activityStack != null) {
            if (activityStack.size() > 0) {
                Logger.log("test lifteCycle mainActivity == " + ((Activity) activityStack.get(0)).getClass().getSimpleName() + " : " + topActivityClass.getSimpleName());
                if (TextUtils.equals(((Activity) activityStack.get(0)).getClass().getSimpleName(), topActivityClass.getSimpleName())) {
                    Logger.log("test lifteCycle mainActivity == true");
                    return true;
                } else {
                    Logger.log("test lifteCycle mainActivity == false");
                    return false;
                }
            }
        }
        Logger.log("test lifteCycle mainActivity == 0");
        return false;
    }

    /**
     * Removes the first entry equal to the activity; does nothing before any activity has been
     * added.
     */
    public void removeActivity(Activity activity) {
        if (activityStack != null) {
            activityStack.remove(activity);
            Logger.log("mainActivity == remove " + activity.getClass().getSimpleName() + " size " + activityStack.size());
        }
    }

    /**
     * On first run, when no language is stored, stores "th" if the device locale's language is th
     * and "en" otherwise; the stored value is then copied into ConstantsHolder.value. A device set
     * to French with nothing stored ends up with "en". Uses appContext, so it must run after
     * onCreate assigns it.
     */
    public final void initLanguage() {
        PreferenceStore preferenceStore = new PreferenceStore(appContext);
        if (preferenceStore.getLanguageVgame().equals("")) {
            if (Locale.getDefault().getLanguage().equals("th"))
                preferenceStore.setLanguageVgame("th");
            else
                preferenceStore.setLanguageVgame("en");


        }

        ConstantsHolder.value = preferenceStore.getLanguageVgame();
    }

    /**
     * Stops at once when the stored disable flag is "1". The app-key check only logs. A connect
     * attempt happens only with a non-empty stored token, runs asynchronously, and both callbacks
     * only log.
     */
    public void initRongCloud() {
        if (TextUtils.equals("1", UserPreferences.getDisableConnectRc())) {
            Logger.log("setRcKey : is_disable_connect_rc=1 -> skip RC init");
            return;
        }
        if (RongIMUtils.getAppKey() != null&&!TextUtils.equals("", RongIMUtils.getAppKey())) {
            Logger.log("AppKey : Update -> " + RongIMUtils.getAppKey());
        } else {
            Logger.log("AppKey : Not Update -> YOUR_RONG_APP_KEY");
        }
        // The IM login of the signed-in user, with the session's token.
        if (!TextUtils.isEmpty(UserPreferences.getToken())) {
            RongIMClient.getInstance().connect(UserPreferences.getToken(), new RongIMClient.ConnectCallback() {
                @Override
                public void onSuccess(String userId) {
                    Logger.log("RC connect : " + userId);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Logger.log("RC connect error : " + errorCode.getMessage());
                }
            });
        }
    }

    /**
     * The process lifecycle sends ON_START when the first activity becomes visible, which cancels
     * any pending kill countdown.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        AppState.isAppForeground = true;
        Logger.log("test lifteCycle onAppForegrounded " + AppState.forceKillCountDown);
        Logger.log("test lifteCycle onAppForegrounded " + topActivityClass);
        cancelKillAppCountDown();
    }

    // App in background
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {

        // ON_STOP arrives after the last activity has stopped, which marks the app as
        // backgrounded; the countdown is attempted only when topActivityClass is set, subject to
        // the checks in startKillAppCountDown.
        Logger.log("test lifteCycle onAppBackgrounded " + this.getClass());
        Logger.log("test lifteCycle onAppBackgrounded " + AppState.forceKillCountDown);
        AppState.isAppForeground = false;
        if (topActivityClass != null) {
            Logger.log("test lifteCycle onAppBackgrounded " + topActivityClass);
            startKillAppCountDown(topActivityClass);
        }

    }


    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.setDebugEnabled(false);
        Logger.log("APP OPEN");
        // This registration is what makes the ON_START and ON_STOP methods below run.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        appContext = this;
        // Application.onCreate runs before any activity is created, so activities calling
        // getInstance see this value.
        instance = this;

        mainHandler = new Handler();

        initScreenMetrics();
        ActivityTracker.track(this);
        // The game manager and push start only in the main process; other processes of the app
        // skip them.
        if (isMainProcess()) {
            GameManager.getInstance().init(this);
        }
        // A thread policy that permits everything lets disk and network work run on the calling
        // thread without StrictMode penalties.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // PRDownloader is set up with resumable downloads enabled.
        PRDownloader.initialize(this, PRDownloaderConfig.newBuilder().setResumable(true).build());
        // Forces the light theme whatever the system night mode is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        CrashHandler.getInstance().init(this);
        if (isMainProcess()) {
            PushInitializer.start(this);
        }
        initRongCloud();

        initLanguage();
        // Enables the three @Subscribe handlers below, which are delivered on the main thread.
        EventBus.getDefault().register(this);
        CallEndRecommend.INSTANCE.register(this);

        // Installs CrashHandler as the default handler for uncaught exceptions on every thread.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance());
    }

    /**
     * Cancels the stored incoming-call notification when the ended call's group_id equals the
     * saved one. "data" may arrive as an object or as a JSON string, so a string is parsed as a
     * fallback, with "{}" when it is absent. For example, saved "g1" with id 7 and ended "g1"
     * cancels 7, while ended "g2" cancels nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatSocketCallEnd(ChatSocketCallEndEvent event) {
        try {
            org.json.JSONObject json = event.getResponse().optJSONObject("data");
            if (json == null)
                json = new org.json.JSONObject(event.getResponse().optString("data", "{}"));
            String endedGroupId = json.optString("group_id");
            String savedGroupId = (String) Prefs.get("incoming_call_group_id", "");
            int savedNotiId = (int) Prefs.get("incoming_call_noti_number", -1);
            Logger.log("App onChatSocketCallEnd endedGroupId=" + endedGroupId + " savedGroupId=" + savedGroupId + " savedNotiNumber=" + savedNotiId);
            // An empty group_id never matches, and -1 means no notification is stored.
            if (savedNotiId != -1 && !endedGroupId.isEmpty() && endedGroupId.equals(savedGroupId)) {
                NotificationManagerCompat.from(this).cancel(savedNotiId);
            }
        } catch (Exception e) {
            Logger.log("App onChatSocketCallEnd Exception " + e);
        } finally {
            // Resetting in finally clears the stored call even when the ids differ or parsing
            // throws.
            Prefs.put("incoming_call_group_id", "");
            Prefs.put("incoming_call_noti_number", -1);
        }
    }

    /** The chat socket's force_logout (signed in on another device) ends the session as OnlineService's 8001 does. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatSocketForceLogout(ChatSocketForceLogoutEvent event) {
        // Hands the whole logout to LogoutHelper with the application as context.
        session.LogoutHelper.handleForceLogout(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatSocketDeleteMessage(ChatSocketDeleteMessageEvent event) {
        try {
            org.json.JSONObject json = event.getResponse().optJSONObject("data");
            if (json != null) {
                String deletedMessageId = json.optString("message_id");
                String savedMessageId = (String) Prefs.get("chat_push_message_id", "");
                int savedNotiId = (int) Prefs.get("chat_push_noti_number", -1);
                Logger.log("App onChatSocketDeleteMessage deletedMessageId=" + deletedMessageId + " savedMessageId=" + savedMessageId + " savedNotiNumber=" + savedNotiId);
                if (savedNotiId != -1 && !deletedMessageId.isEmpty() && deletedMessageId.equals(savedMessageId)) {
                    NotificationManagerCompat.from(this).cancel(savedNotiId);
                    Prefs.put("chat_push_message_id", "");
                    Prefs.put("chat_push_noti_number", -1);
                }
            }
        } catch (Exception e) {
            Logger.log("App onChatSocketDeleteMessage Exception " + e);
        }
    }
}
