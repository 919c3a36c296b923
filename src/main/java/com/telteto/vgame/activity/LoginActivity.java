/*
 * On creation the screen ends any stored session: if a user id is saved it posts a logout request,
 * then clears the session preferences and the cached user info. It then launches LoginSDK and
 * registers a CallbackRegistry listener. A successful result goes through startOtherLogin into
 * doOtherLogin, which builds the parameter map and posts it to /Login/OtherLoginAccount. onSuccess
 * reads the reply's "ret". With 1001 it stores the account fields and restarts the app after one
 * second, unless a captcha is required, in which case a WebViewDialogFragment hands its result to
 * onCaptchaVerified. Other codes toast the server message and reopen LoginSDK.
 */
package com.telteto.vgame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import app.callback.CallbackRegistry;
import common.AppUtils;
import app.auth.AppConfig;
import app.binding.LoginBinding;
import app.live.AccountLogger;
import app.log.Logger;
import app.account.LoginHelper;
import app.model.Result;
import app.util.ParamsBuilder;
import app.util.StatusBarUtils;
import app.util.UserDisplayUtils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sollemex.loginstar.activity.LoginSDK;
import com.telteto.vgame.R;
import com.telteto.vgame.app.App;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.EventConstants;
import com.telteto.vgame.bean.LoginBean;
import com.telteto.vgame.bean.MessageEvent;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.WebViewDialogFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends MvpActivity<LoginBinding> implements View.OnClickListener {
    public long lastClickTime = 0L;

    public LoginHelper loginHelper;
    /**
     * When non-null, doOtherLogin replaces the SDK-supplied logo parameter with this map's
     * "profile_image_url" entry, or an empty string if that entry is empty.
     */
    public Map profileInfo;

    @Override
    public void fixStatusBar() {
        super.fixStatusBar();
        StatusBarUtils.setDarkStatusBar(this, false);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary), 0); // set màu cho status bar
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // ADJUST_PAN keeps the layout size when the keyboard opens and pans the window so the
        // focused field stays visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // A failed background image load is caught here so it cannot stop the rest of initData
        // from running.
        try {
            Glide.with(binding.imgBgLogin).load(R.drawable.bg_main_login).into(binding.imgBgLogin);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // The logout request is sent only when a user id is stored, and it runs before the
        // clearing below, so the push token is read while the session still exists.
        if (!TextUtils.equals("", UserPreferences.getUserId())) {
            HashMap<String, String> parmMap = ParamsBuilder.getBaseParams();
            parmMap.put("imei", AppConfig.getDeviceUuid(mContext));
            parmMap.put("token", UserPreferences.getTokenPush());
            // If this request fails, onFailed ignores it and the screen stays open.
            mPresenter.loadNetData2(UrlConfig.getLoginUrl() + "/Login/Logout", parmMap);
        }
        // Local session data is cleared whether or not a logout request was sent.
        UserPreferences.clearUserSession();
        AppUtils.clearUserInfo(mContext);
        AppPreferences.setNotifyTimeUpdate("");
        AppPreferences.setNotifyTimeData("");

        refreshCaptcha();

        // When the "login" extra is true, OtherDeviceActivity is shown on top; its confirm button
        // leads back to LoginActivity.
        if (getIntent().getBooleanExtra("login", false)) {
            startActivity(OtherDeviceActivity.class);
        }
        loginHelper = LoginHelper.instance;

        // LoginSDK is started on every creation, and its outcome comes back through the listener
        // registered next.
        startActivity(com.sollemex.loginstar.activity.LoginSDK.class);

        // A success result forwards its fields to doOtherLogin. A failure does nothing. A cancel
        // finishes this activity and every activity below it in the same task affinity.
        CallbackRegistry.setListener(new CallbackRegistry.ResultListener() {
            @Override
            public void onSuccess(Result result) {
                startOtherLogin(LoginActivity.this, result.getUserId(), result.getCouPou(), result.getMyName(), result.getMyImage(), result.getTypeAccount(), result.getRefAccount());
            }

            @Override
            public void onFailed(String failed) {

            }

            @Override
            public void onCancel() {
                Logger.log("LoginActivity LoginListener.onCancel -> finishAffinity() isFinishing=" + isFinishing() + " isDestroyed=" + isDestroyed());
                finishAffinity();
            }
        });
        // Back finishes only this activity, unlike the SDK cancel path, which finishes the whole
        // affinity.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                AppConfig.logDebug("handleOnBackPressed" + "  " + "loginAC");
                Logger.log("LoginActivity handleOnBackPressed -> finish()");
                finish();
            }
        });
    }

    /**
     * This static bridge lets the anonymous listener reach the instance method through
     * LoginActivity.this.
     */
    public static void startOtherLogin(LoginActivity activity, String openId, String couPou, String myName, String myImage, String typeAccount, String refAccount) {
        activity.doOtherLogin(openId, couPou, myName, myImage, typeAccount, refAccount);
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    @Override
    public void startLoad() {

    }

    @Override
    public LoginBinding getViewBinding() {
        return LoginBinding.inflate(getLayoutInflater());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only imageCode and close have branches here; clicks on ll, ivLoginQq and ivLoginWx reach
        // this method but do nothing.
        if (id == R.id.image_code) {
            refreshCaptcha();
        } else if (id == R.id.close) {
            startActivity(new Intent(this, MainActivity.class));
            EventBus.getDefault().post(new MessageEvent(EventConstants.MAIN_HOME, EventConstants.LOGINBACK));
        }
    }

    @Override
    public void onDestroy() {
        Logger.log("LoginActivity onDestroy isFinishing=" + isFinishing() + " isChangingConfigurations=" + isChangingConfigurations());
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFailed(String url, String message, Object obj) {
        // The login base URL is stripped so the switch can match relative paths. A failed
        // /Push/unload or /Login/Logout keeps the screen open. Any other failure shows the base
        // handling and closes it.
        String path = url.replace(UrlConfig.getLoginUrl(), "");
        switch (path) {
            case "/Push/unload":
            case "/Login/Logout":
                // Không cần tắt nếu lỗi /Push/unload
                break;
            default:
                super.onFailed(url, message, obj);
                Logger.log("LoginActivity onFailed -> finish() url=" + url + " msg=" + message);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AppConfig.logDebug("onKeyDown loginAC $keyCode");
        AppConfig.logDebug("onKeyDown loginAC ${KeyEvent.KEYCODE_BACK}");
        AppConfig.logDebug("onKeyDown loginAC ${boolean}");
        // This method only logs; the key event is passed to the superclass unchanged.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSuccess(String url, Object businessData) {
        // The base URL is stripped so the cases can match relative paths; any other path falls
        // through without action.
        url = url.replace(UrlConfig.getLoginUrl(), "");
        try {
            switch (url) {
                case "/Login/OtherLoginAccount":
                    String otherSuccess = (String) businessData;
                    Logger.log("other_login : response received");
                    JSONObject otherObj = new JSONObject(otherSuccess);
                    // Only "1001" continues the login. "1002" and any unknown code show the
                    // server's "code" text and reopen LoginSDK. A missing "ret" throws
                    // JSONException, which is only logged below, so no SDK relaunch happens.
                    switch (otherObj.getString("ret")) {
                        case "1002":
                            toastShow(otherObj.getString("code"));
                            startActivity(LoginSDK.class);
                            break;
                        case "1001":
                            Logger.log("other_login : 1001");
                            // Gson parses the same raw response text into LoginBean.
                            LoginBean info = (LoginBean) new Gson().fromJson(otherSuccess, LoginBean.class);
                            // This flag is stored before the captcha check, so it is saved in both
                            // branches.
                            AppPreferences.setCpGetRecommendFollow(info.getData().getIs_get_recommend_follow());
                            // Any is_show_captcha value other than "1" logs in directly; for
                            // example "0" saves the fields now, while "1" defers to the captcha
                            // dialog.
                            if (!info.getData().getIs_show_captcha().equals("1")) {
                                // This field list matches the one in onCaptchaVerified; keep the
                                // two in step when fields are added.
                                UserPreferences.setUserUid(info.getData().getUser_uid());
                                UserPreferences.setUserId(info.getData().getUser_id());
                                Logger.log("Token received");
                                UserPreferences.setIcon(info.getData().getUser_logo());
                                UserPreferences.setNickname(info.getData().getUser_name());
                                UserPreferences.setIsVj(info.getData().getIsVJ());
                                UserPreferences.setUserLive(info.getData().getUser_auth());
                                UserPreferences.setUserIsVip(info.getData().getIs_vip());
                                UserPreferences.setSessionId(info.getData().getSession_id());
                                UserPreferences.setToken(info.getData().getToken());
                                AppUtils.saveUserId(mContext, info.getData().getUser_id());
                                AppUtils.saveUserUid(mContext, info.getData().getUser_uid());

                                // Event 1100 goes to MAIN_HOME before the restart is scheduled one
                                // second later.
                                EventBus.getDefault().post(new MessageEvent(EventConstants.MAIN_HOME, 1100));
                                delayReOpenApp(1000L, "other_login else");
                            } else {
                                // When a captcha is required but url_captcha is empty, nothing
                                // follows: no dialog, no toast and no SDK relaunch.
                                if (!info.getUrl_captcha().equals("")) {
                                    new WebViewDialogFragment();
                                    WebViewDialogFragment dialog = WebViewDialogFragment.Factory.newInstance(info.getUrl_captcha());
                                    // The dialog's value and code are passed, together with the
                                    // captured LoginBean, to onCaptchaVerified.
                                    dialog.setListener((value, code) -> {
                                        onCaptchaVerified(value, code, info);
                                    });
                                    dialog.show(getSupportFragmentManager(), "");
                                }
                            }
                            break;
                        default:
                            toastShow(otherObj.getString("code"));
                            startActivity(LoginSDK.class);
                            break;
                    }
                    break;
            }
        } catch (JSONException e) {
            Logger.log("JsonEx " + e.toString());
            e.printStackTrace();
        }
    }

    // Restarts the app from its launcher activity after the given delay
    public final void delayReOpenApp(Long timer, String from) {

        Logger.log("activity login - delayReOpenApp - timer=" + timer + " from=" + from);

        // A main-looper Handler makes the restart run on the UI thread; the timer is a delay in
        // milliseconds, and both callers pass 1000.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                Intent intent = mContext.getPackageManager().
                        getLaunchIntentForPackage(mContext.getPackageName());
                // CLEAR_TOP removes any activities above an existing launcher instance, and
                // finishActivities then closes the activities App tracks.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intent);
                App.getInstance().finishActivities();
            }
        }, timer);
    }

    public final void refreshCaptcha() {
    }

    /**
     * Returns "" when the key is absent or unreadable, so doOtherLogin still sends every referral
     * key.
     */
    public final String getStringOrEmpty(JSONObject jsonObject, String key) {
        try {
            return jsonObject.getString(key);
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void setUpViewButton() {
        super.setUpViewButton();
        // This activity handles every listed view's clicks, but onClick acts only on close and
        // imageCode.
        binding.close.setOnClickListener(this);
        binding.ll.setOnClickListener(this);


        binding.ivLoginQq.setOnClickListener(this);
        binding.ivLoginWx.setOnClickListener(this);

        binding.imageCode.setOnClickListener(this);

    }

    /**
     * Because the subscription is sticky, it also receives the last sticky MessageEvent posted
     * before registration; only type 4 with action REFRESH is logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUserLoginout(MessageEvent loginInfoEvent) {
        if (loginInfoEvent.getType() == 4 &&
                loginInfoEvent.getAction() == EventConstants.REFRESH) {
            AccountLogger.log("LoginActivity");
        }

    }

    /**
     * Value "1001" shows a short toast, saves the same fields as onSuccess, posts 1100 and
     * restarts the app. Any other value shows a long toast with the code and leaves the screen
     * open.
     */
    public void onCaptchaVerified(String value, String code, LoginBean info) {
        if (value.equals("1001")) {
            Toast.makeText(mContext, code, Toast.LENGTH_SHORT).show();
            UserPreferences.setUserUid(info.getData().getUser_uid());
            UserPreferences.setUserId(info.getData().getUser_id());
            Logger.log("Token received");
            UserPreferences.setIcon(info.getData().getUser_logo());
            UserPreferences.setNickname(info.getData().getUser_name());
            UserPreferences.setIsVj(info.getData().getIsVJ());
            UserPreferences.setUserLive(info.getData().getUser_auth());
            UserPreferences.setUserIsVip(info.getData().getIs_vip());
            UserPreferences.setSessionId(info.getData().getSession_id());
            UserPreferences.setToken(info.getData().getToken());
            AppUtils.saveUserId(mContext, info.getData().getUser_id());
            AppUtils.saveUserUid(mContext, info.getData().getUser_uid());

            EventBus.getDefault().post(new MessageEvent(EventConstants.MAIN_HOME, 1100));
            delayReOpenApp(1000L, "api_recaptcha_siteverify");

        } else {
            Toast.makeText(mContext, code, Toast.LENGTH_LONG).show();
        }
    }

    public final void doOtherLogin(String openId, String couPou, String myName, String myImage, String typeAccount, String refAccount) {

        Logger.log("otherLogin type : " + couPou);
        Logger.log("otherLogin mOpenid : " + openId);
        Logger.log("otherLogin nickname : " + myName);
        Logger.log("otherLogin combinedPart : " + myName);
        // The ref account is stored before the request, so it stays saved even if the login fails.
        UserPreferences.setCpRefAcc(refAccount);

        final HashMap<String, String> parmMap = ParamsBuilder.getBaseParams();
        parmMap.put("account", openId);
        parmMap.put("style", couPou);
        // The nickname is sent empty; the SDK name goes in my_name instead.
        parmMap.put("nickname", "");
        parmMap.put("type_account", typeAccount);
        parmMap.put("ref_account", refAccount);
        parmMap.put("my_name", myName);
        parmMap.put("logo", myImage);

        parmMap.put("imei", AppConfig.getDeviceUuid(mContext));
        // Province and city both receive the same getLocation value.
        parmMap.put("province", AppUtils.getLocation(mContext));
        parmMap.put("city", AppUtils.getLocation(mContext));

        if (profileInfo != null) {
            parmMap.put("logo", UserDisplayUtils.firstNonEmpty((String) profileInfo.get("profile_image_url"), ""));
        }
        // The tid preference holds JSON. When it is set, its four keys are added, and any missing
        // key is sent as "". For example {"tid":"7"} yields tid "7" and three empty fields. Text
        // that is not JSON is logged, and the request goes out without these keys.
        if (!TextUtils.isEmpty(UserPreferences.getTid())) {
            String tid = UserPreferences.getTid();
            try {
                JSONObject o = new JSONObject(tid);
                String parentUserId = getStringOrEmpty(o, "parent_user_id");
                String labourId = getStringOrEmpty(o, "labor_id");
                String cpTid = getStringOrEmpty(o, "tid");
                String channelId = getStringOrEmpty(o, "channel_id");
                parmMap.put("parent_user_id", parentUserId);
                parmMap.put("labor_id", labourId);
                parmMap.put("tid", cpTid);
                parmMap.put("channel_id", channelId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The reply comes back to onSuccess under /Login/OtherLoginAccount; a failure reaches
        // onFailed, which finishes the screen.
        mPresenter.loadNetData2(UrlConfig.getLoginUrl() + "/Login/OtherLoginAccount", parmMap);
    }

}
