/*
 * Base activity that attaches a BasePresenter to itself before onCreate and turns request failures
 * into toasts, dialogs or log lines. Lifecycle hooks store the pause time in appPrefs and restart
 * OnlineService on start when the user is logged in. They also keep App's topActivityClass
 * pointing at this class on restart, resume and stop. onDestroy detaches the presenter and closes
 * any toast or progress dialog. onFailed sorts a failure first by its message string, then by the
 * "ret" field of the error body.
 */
package com.telteto.vgame.base;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.List;

import app.log.Logger;

import com.google.gson.Gson;
import com.telteto.vgame.R;
import com.telteto.vgame.activity.LoginActivity;
import com.telteto.vgame.app.App;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.dialog.ConfirmDialog;
import com.telteto.vgame.dialog.LoginDialog;
import com.telteto.vgame.service.OnlineService;

import app.util.AppState;
import org.json.JSONObject;
import timer.TimerState;
import androidx.viewbinding.ViewBinding;

/**
 * Des:带mvp的基类activity
 */
public abstract class MvpActivity<A extends ViewBinding> extends BaseActivity<A>
        implements BaseView {
    /**
     * Created and attached in beforeOncreate, detached in onDestroy; subclasses reach the
     * presenter through this field between those two points.
     */
    protected BasePresenter mPresenter;//presenter
    protected boolean isRegistered = false;
    /**
     * Built lazily by showLoading and reused on later calls; onDestroy dismisses it if still
     * showing so it does not outlive the window.
     */
    protected ProgressDialog mProgressDialog;

    /**
     * 记录进入后台的时间
     */
    private void startTimer() {
        // Every onPause overwrites this with the current epoch milliseconds, so the stored value
        // is always the most recent time the activity left the foreground.
        appPrefs.setTimeoutApp(System.currentTimeMillis());
        Logger.log("timerOut : setTimeOut");
    }

    private void stopTimer() {
    }

    @Override
    public void beforeOncreate() {
        super.beforeOncreate();//父类
        //mvp
        mPresenter = new BasePresenter();
        // Binding the presenter to this view here pairs with detachView in onDestroy.
        mPresenter.attachView(this);
    }

    public abstract void startLoad();

    @Override
    public void onStart() {
        Logger.log("timerOut : onStart" + this.getClass().getSimpleName());
        super.onStart();
        // Only a logged-in user gets the service, and only when no running service matches its
        // class name; a failing startService is printed and swallowed so onStart still completes.
        if (!checkServiceRunning(OnlineService.class) && isLogin()) {
            try {
                startService(new Intent(getBaseContext(),
                        OnlineService.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取当前服务是否在后台运行
     */
    public boolean checkServiceRunning(Class<?> serviceName) {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for the whole list, and entries are matched on the fully
        // qualified class name of the service.
        List<ActivityManager.RunningServiceInfo> runningServiceInfos = manager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo runningServiceInfo : runningServiceInfos) {
            if (serviceName.getName().equals(runningServiceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.detachView();
        if (mToast != null)
            mToast.cancel();
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
        // The kill-app countdown is cancelled here as well as in onResume, so a destroyed activity
        // leaves none pending.
        App.getInstance().cancelKillAppCountDown();
    }

    @Override
    public <B> void onFailed(String url, String s, B errorBody) {
        // A null message skips every branch below and only shows "Unknown exception"; the error
        // body is then not read.
        if (s != null) {
            // Example: "USER_ID_HAS_BEEN_BANNED" is toasted as "USER ID HAS BEEN BANNED" and
            // LoginActivity is started on top; this activity is not finished.
            if (s.equals("USER_ID_HAS_BEEN_BANNED")) {
                Toast.makeText(this, s.replace("_", " "), Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, LoginActivity.class));
            } else if (s.contains("PERMISSION_TO_ERR")) {
                // The dialog is shown first and configured afterwards, made non-cancelable, and
                // its only button ends every activity in the task through finishAffinity.
                ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
                confirmDialog.show();
                confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onCommit() {
                        finishAffinity();
                    }
                });
                confirmDialog.setDescription(s);
                confirmDialog.setCancelText(mContext.getString(R.string.text_ok));
                confirmDialog.setAuxButtonVisible(false);
                confirmDialog.setCancelable(false);
            } else if (url.contains("/CallNew/accept") || url.contains(UrlConfig.getUserToken()) ||
                    url.contains("/CallNew/end_call") ||
                    url.contains("/Userinfo/setUserState") ||
                    url.contains("/Userinfo/editDescribe") ||
                    url.contains("/Userinfo/edit_detail_describe")
            ) {
                // Failures from call accept/end, user-state and description edits, or any URL
                // containing the user token, are logged only, with no toast.
                Logger.log("fail : Alert = " + s + " | " + url + " | " + UrlConfig.getUserToken());
            } else {
                Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
                Logger.log("fail : Alert = " + s + " | " + url + " | " + UrlConfig.getUserToken());

            }

            // The error body is read even when a branch above already showed a toast or dialog, so
            // one failure can produce two prompts.
            if (errorBody != null) {
                try {
                    // A String body is parsed as-is; any other object is first turned into JSON
                    // text with Gson.
                    String strJson = errorBody instanceof String ? (String) errorBody
                            : new Gson().toJson(errorBody);
                    Logger.log("fail : strJson = " + strJson);
                    // An empty body is skipped; a missing "ret" makes getString throw
                    // JSONException, caught below, while a missing "code" just yields "".
                    if (!TextUtils.equals("", strJson)) {
                        JSONObject jsonObject = new JSONObject(strJson);
                        String ret = jsonObject.getString("ret");
                        String code = jsonObject.optString("code");

                        // "8001" toasts the code and opens the login dialog, "8004" shows a
                        // confirm dialog that closes the task on commit, and any other ret is
                        // ignored. The 8004 dialog is left cancelable, unlike the permission one.
                        switch (ret) {
                            case "8001":
                                toastShow(code);
                                LoginDialog loginPromptDialog = new LoginDialog(mContext);
                                loginPromptDialog.show();
                                break;
                            case "8004":
                                ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
                                confirmDialog.show();
                                confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {

                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onCommit() {
                                        finishAffinity();
                                    }
                                });
                                confirmDialog.setDescription(code);
                                confirmDialog.setCancelText(mContext.getString(R.string.text_ok));
                                confirmDialog.setAuxButtonVisible(false);
                                break;
                        }


                    }
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            Toast.makeText(this, "Unknown exception", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoading() {
        // The "Loading..." message is set only once, when the dialog is first created.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("Loading...");
        }
        mProgressDialog.show();
    }

    @Override
    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onPause() {

        Logger.log("timerOut : onPause" + this.getClass().getSimpleName());
        // The background time is saved before super.onPause runs.
        startTimer();
        super.onPause();

    }

    @Override
    public void onRestart() {
        Logger.log("timerOut : onRestart " + this.getClass().getSimpleName());

        super.onRestart();
        App.getInstance().topActivityClass = getClass();
    }

    @Override
    public void onResume() {
        Logger.log("timerOut : onResume" + this.getClass().getSimpleName());

        // keepTimer is a one-shot flag: whatever its value, it is cleared on every resume.
        if (!TimerState.keepTimer) {
            stopTimer();
        }
        TimerState.keepTimer = false;
        App.getInstance().cancelKillAppCountDown();
        // Set on resume, restart and stop, so the field holds the class of whichever activity last
        // went through one of these hooks.
        App.getInstance().topActivityClass = getClass();
        super.onResume();
    }

    @Override
    public void onStop() {
        Logger.log("timerOut : onStop " + this.getClass().getSimpleName());
        // Only logs the foreground state; nothing here depends on it.
        Logger.log("timerOut : isAppForeGround " + AppState.isAppForeground);

        App.getInstance().topActivityClass = getClass();

        super.onStop();
    }

}
