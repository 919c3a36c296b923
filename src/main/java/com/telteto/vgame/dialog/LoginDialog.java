/*
 * Clears any stored session and then drives a third-party login through LoginSDK, ending by
 * storing the new session and restarting the app. When login is enabled, onCreate launches the
 * LoginSDK activity and registers a CallbackRegistry listener, and postOtherLogin posts its
 * success result to /Login/OtherLoginAccount. The presenter, attached to this dialog, delivers the
 * response to onSuccess, which branches on the server's ret code. Depending on that code it stores
 * the session directly, runs a captcha page feeding handleLoginResult, offers a restore step
 * through a ConfirmDialog, or relaunches LoginSDK. Until loggedIn is true, a tap or back press
 * replaces the dialog with a fresh one that repeats the whole onCreate sequence.
 */
package com.telteto.vgame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import app.callback.CallbackRegistry;
import app.auth.AppConfig;
import org.json.JSONException;
import org.json.JSONObject;
import app.log.Logger;
import app.model.Result;
import app.live.AccountLogger;
import app.util.AppState;
import app.util.ParamsBuilder;

import com.google.gson.Gson;
import com.sollemex.loginstar.activity.LoginSDK;
import com.telteto.vgame.R;
import com.telteto.vgame.activity.MainActivity;
import com.telteto.vgame.app.App;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.BaseView;
import com.telteto.vgame.bean.EventConstants;
import com.telteto.vgame.bean.LoginBean;
import com.telteto.vgame.bean.MessageEvent;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.data.UserPreferences;

import app.account.LoginHelper;

import java.util.HashMap;

import common.AppUtils;
import org.greenrobot.eventbus.EventBus;
import androidx.appcompat.app.AppCompatActivity;

public class LoginDialog extends Dialog implements BaseView {


    /**
     * Used for toasts, activity launches and the preference helpers. The captcha path casts it to
     * AppCompatActivity, so it must be one there.
     */
    public Context context;
    public BasePresenter presenter;
    /**
     * Set to the LoginHelper singleton only when login is enabled; otherwise it stays null.
     */
    public LoginHelper loader;
    /**
     * Set to true by handleLoginResult on ret "1001" and by the non-captcha success path in
     * onSuccess.
     */
    public Boolean loggedIn = false;


    public LoginDialog(Context contex) {
        super(contex);
        this.context = contex;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        presenter = new BasePresenter();
        presenter.attachView(this);

        // Log out any previous session before the login SDK is shown
        if (!TextUtils.equals("", UserPreferences.getUserId())) {
            // Sends the device UUID and push token with the logout. onFailed ignores a failure on
            // this URL, so the login goes on either way.
            HashMap map = ParamsBuilder.getBaseParams();
            map.put("imei", AppConfig.getDeviceUuid(context));
            map.put("token", UserPreferences.getTokenPush());
            presenter.loadNetData2(UrlConfig.getLoginUrl() + "/Login/Logout", map);
        }


        if(UserPreferences.getUserId() != null && !TextUtils.equals(UserPreferences.getUserId(), "")) {
            AccountLogger.log("LoginActivity");
        }

        // Local state is cleared only after the logout params have read the stored push token.
        UserPreferences.clearUserSession();
        AppUtils.clearCache(context);
        AppPreferences.setUrlConfig("");
        AppPreferences.setNotifyTimeUpdate("");
        AppPreferences.setNotifyTimeData("");

        // With login disabled, the dialog just closes and nothing else is started.
        if (AppState.loginEnabled) {
            loader = LoginHelper.INSTANCE;

            // Five seconds after onCreate, the app's kill countdown is cancelled.
            getWindow().getDecorView().postDelayed(() -> App.getInstance().cancelKillAppCountDown(), 5000);

            context.startActivity(new Intent(context, LoginSDK.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

            // onFailed is left empty, so a failed SDK login leaves this dialog open with nothing
            // more started.
            CallbackRegistry.setListener(new CallbackRegistry.ResultListener() {
                @Override
                public void onSuccess(Result result) {
                    postOtherLogin(result.getUserId(), result.getCouPou(), result.getMyName(), result.getMyImage(), result.getTypeAccount(), result.getRefAccount());

                }

                @Override
                public void onFailed(String errorMsg) {

                }

                @Override
                public void onCancel() {
                    // Cancelling returns to MainActivity, posts LOGINBACK to the home screen and
                    // closes the dialog.
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                    EventBus.getDefault().post(new MessageEvent(EventConstants.MAIN_HOME, EventConstants.LOGINBACK));
                    dismiss();
                }
            });
        } else {
            dismiss();
        }

    }

    /**
     * couPou is sent as style and nickName as my_name, while nickname is sent empty. province and
     * city both get the same getLocation value.
     */
    private void postOtherLogin(String userId, String couPou, String nickName, String userLogo, String typeAccount, String refAccount) {
        HashMap map = ParamsBuilder.getBaseParams();
        map.put("account", userId);
        map.put("style", couPou);
        map.put("nickname", "");
        map.put("type_account", typeAccount);
        map.put("ref_account", refAccount);
        map.put("my_name", nickName);
        map.put("logo", userLogo);
        map.put("imei", AppConfig.getDeviceUuid(context));
        map.put("province", AppUtils.getLocation(context));
        map.put("city", AppUtils.getLocation(context));

        // The stored tid is a JSON string whose four fields are copied into the request, with any
        // missing key sent as "". If the string is not valid JSON, the stack trace is printed and
        // the request goes out without those fields.
        UserPreferences.setCpRefAcc(refAccount);
        if (!TextUtils.isEmpty(UserPreferences.getTid())) {
            String tid = UserPreferences.getTid();
            try {
                JSONObject tidjson = new JSONObject(tid);
                final String parent_user_id = optStringSafe(tidjson, "parent_user_id");
                final String tid_new = optStringSafe(tidjson, "tid");
                final String labor_id = optStringSafe(tidjson, "labor_id");
                final String channel_id = optStringSafe(tidjson, "channel_id");

                map.put("parent_user_id", parent_user_id);
                map.put("labor_id", labor_id);
                map.put("tid", tid_new);
                map.put("channel_id", channel_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        presenter.loadNetData2(UrlConfig.getLoginUrl() + "/Login/OtherLoginAccount", map);
    }

    /**
     * Returns the value for the key, or "" when getString throws, for example for a missing key.
     */
    private String optStringSafe(JSONObject json, String key) {
        try {
            return json.getString(key);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Empty because this dialog shows no loading state of its own.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onFailed(String url, String msg, Object data) {

        // The login base URL is stripped before matching. Failures on "/Push/unload" and
        // "/Login/Logout" are ignored; any other failure shows the message and closes the dialog.
        switch (url.replace(UrlConfig.getLoginUrl(), "")) {
            case "/Push/unload":
            case "/Login/Logout":
                break;
            default:
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                dismiss();
                break;
        }
    }

    @Override
    public void onSuccess(String url, Object data) {

        // Both URLs share one handler that reads the raw ret and code strings first. A missing
        // field throws JSONException, which is caught below, so nothing else runs.
        try {
            switch (url.replace(UrlConfig.getLoginUrl(), "")) {
                // /Userinfo/suspend_cancel is requested without the login base URL, so replace
                // leaves it unchanged and it still matches here.
                case "/Userinfo/suspend_cancel":
                case "/Login/OtherLoginAccount":
                    String str = (String) data;
                    Logger.log("other_login :" + str);
                    JSONObject object = new JSONObject(str);
                    String status = object.getString("ret");
                    String msg = object.getString("code");

                    switch (status) {
                        case "1001":
                            // For ret 1001, the full response is parsed into LoginBean. The
                            // recommend-follow flag and the fallback URL are stored before either
                            // branch below runs.
                            LoginBean infoToken = new Gson().fromJson(str, LoginBean.class);

                            AppPreferences.setCpGetRecommendFollow(infoToken.getData().getIs_get_recommend_follow());
                            AppPreferences.setUrlConfig(UrlConfig.getFallbackUrl());

                            String is_show_captcha = infoToken.getData().getIs_show_captcha();
                            // When is_show_captcha is "1", saving the session waits for the
                            // captcha page. Its code and message go to handleLoginResult, which
                            // stores the session only for code "1001". An empty captcha URL leaves
                            // this branch with nothing shown.
                            if (is_show_captcha.equals("1")) {

                                if (!infoToken.getUrl_captcha().equals("")) {
                                    new WebViewDialogFragment();
                                    WebViewDialogFragment dialogInstance = WebViewDialogFragment.Factory.newInstance(infoToken.getUrl_captcha());
                                    dialogInstance.setListener(new WebViewDialogFragment.UrlCallback() {
                                        @Override
                                        public void onUrlResult(String code, String msg) {
                                            handleLoginResult(code, msg, infoToken);
                                        }
                                    });
                                    // The cast requires context to be an AppCompatActivity for
                                    // getSupportFragmentManager.
                                    dialogInstance.show(((AppCompatActivity) context).getSupportFragmentManager(), "");
                                }
                            } else {
                                // Without a captcha, the session is saved at once. These writes
                                // match the 1001 case in handleLoginResult, so any change to the
                                // stored fields belongs in both places.
                                loggedIn = true;
                                UserPreferences.setUserUid(infoToken.getData().getUser_uid());
                                UserPreferences.setUserId(infoToken.getData().getUser_id());
                                Logger.log("Token" + infoToken.getData().getToken());
                                UserPreferences.setIcon(infoToken.getData().getUser_logo());
                                UserPreferences.setNickname(infoToken.getData().getUser_name());
                                UserPreferences.setIsVj(infoToken.getData().getIsVJ());
                                UserPreferences.setUserLive(infoToken.getData().getUser_auth());
                                UserPreferences.setUserIsVip(infoToken.getData().getIs_vip());
                                UserPreferences.setSessionId(infoToken.getData().getSession_id());
                                UserPreferences.setToken(infoToken.getData().getToken());
                                AppUtils.saveUserId(context, infoToken.getData().getUser_id());
                                AppUtils.saveUserUid(context, infoToken.getData().getUser_uid());
                                Logger.log("Recaptcha recaptchaTasksClient : else");
                                // Event 1100 goes to the home screen first, and the app restarts
                                // one second later through delayReOpenApp.
                                EventBus.getDefault().post(new MessageEvent(EventConstants.MAIN_HOME, 1100));
                                delayReOpenApp(1000L, "other_login else");
                            }
                            break;

                        case "1007":
                            // For ret 1007, this dialog closes and a ConfirmDialog takes over,
                            // built from data.user_uid with the server's code as its description.
                            dismiss();
                            final String userUid= object.getJSONObject("data").getString("user_uid");

                            ConfirmDialog comfimdialog = new ConfirmDialog(context);
                            comfimdialog.show();
                            comfimdialog.setListener(new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onCommit() {
                                    // Switches the ConfirmDialog to its loading view and posts
                                    // suspend_cancel. The response returns to this dialog's
                                    // onSuccess through the shared presenter and is handled like
                                    // an OtherLoginAccount response. ConfirmDialog dismisses
                                    // itself after this callback returns.
                                    comfimdialog.showContent();
                                    HashMap map = ParamsBuilder.getBaseParams();
                                    map.put("user_uid",userUid);
                                    presenter.loadNetData2("/Userinfo/suspend_cancel",map);
                                }

                                @Override
                                public void onCancel() {
                                    comfimdialog.dismiss();
                                    context.startActivity(new Intent(context, LoginSDK.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                }
                            });
                            // These setters run after show(), when ConfirmDialog's binding exists.
                            // setCancelText labels the commit button, which is the one that
                            // triggers onCommit and the restore request.
                            comfimdialog.setCancelText(context.getString(R.string.text_restore));
                            comfimdialog.setDescription(msg);
                            break;

                        // Ret 1002 and any other ret show the server's code text and return to
                        // LoginSDK, while this dialog stays open.
                        case "1002":
                            Toast.makeText(this.context, msg, Toast.LENGTH_SHORT).show();
                            context.startActivity(new Intent(this.context, LoginSDK.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

                            break;
                        default:

                            Toast.makeText(this.context, msg, Toast.LENGTH_SHORT).show();
                            context.startActivity(new Intent(this.context, LoginSDK.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            break;
                    }
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Called with the captcha page's result. Only ret "1001" logs in, storing the same fields as
     * the non-captcha path and also showing msg as a toast. Any other ret keeps loggedIn false, so
     * a tap or back press still reopens the dialog.
     */
    public void handleLoginResult(final String ret, String msg, LoginBean infoToken) {
        switch (ret) {
            case "1001":
                loggedIn = true;
                Toast.makeText(this.context, msg, Toast.LENGTH_SHORT).show();
                UserPreferences.setUserUid(infoToken.getData().getUser_uid());
                UserPreferences.setUserId(infoToken.getData().getUser_id());
                Logger.log("Token" + infoToken.getData().getToken());
                UserPreferences.setIcon(infoToken.getData().getUser_logo());
                UserPreferences.setNickname(infoToken.getData().getUser_name());
                UserPreferences.setIsVj(infoToken.getData().getIsVJ());
                UserPreferences.setUserLive(infoToken.getData().getUser_auth());
                UserPreferences.setUserIsVip(infoToken.getData().getIs_vip());
                UserPreferences.setSessionId(infoToken.getData().getSession_id());
                UserPreferences.setToken(infoToken.getData().getToken());
                AppUtils.saveUserId(context, infoToken.getData().getUser_id());
                AppUtils.saveUserUid(context, infoToken.getData().getUser_uid());

                EventBus.getDefault().post(new MessageEvent(EventConstants.MAIN_HOME, 1100));
                // The from string only labels the log line.
                delayReOpenApp(1000L, "api_recaptcha_siteverify");
                break;
            default:
                loggedIn = false;

                Toast.makeText(this.context, msg, Toast.LENGTH_LONG).show();
                break;
        }
    }

    // Reopens the dialog until a login has succeeded
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Logger.log("onTouchEvent :" + event.getAction());
        int action = event.getAction();
        // A new instance is shown rather than reusing this one, so its onCreate runs again:
        // another logout, cleared state and a fresh LoginSDK launch.
        if (action == MotionEvent.ACTION_UP && !loggedIn) {
            this.dismiss();
            new LoginDialog(context).show();
        }

        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.log("onKeyDown keyCode : onSuccess " + keyCode);
        // A back press works the same way as a tap: it dismisses and reopens while loggedIn is
        // false, and passes the event on in either case.
        if (keyCode == KeyEvent.KEYCODE_BACK && !loggedIn) {
            this.dismiss();
            new LoginDialog(context).show();
        }
        return super.onKeyDown(keyCode, event);
    }

    // Restarts the app from its launch intent after the given delay
    private void delayReOpenApp(Long timer, final String from) {
        Logger.log("dialog login - delayReOpenApp - timer=" + timer + " from=" + from);
        // Posts on the main looper, so the restart runs on the UI thread whatever thread calls
        // this method.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.log("dialog login - delayReOpenApp - start ReOpenApp from=" + from);
                // Starts the package's launch activity with CLEAR_TOP, then calls exitApp on the
                // App instance.
                Intent i = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
                App.getInstance().exitApp();
            }
        }, timer);
    }

}
