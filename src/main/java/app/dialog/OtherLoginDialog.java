/*
 * Ends the current session and starts a third-party login. Creating the dialog sends a server
 * logout, closes the chat services and wipes stored session data. When AppState.loginEnabled is
 * set, it then opens LoginSDK and registers a result listener whose success posts the account to
 * /Login/OtherLoginAccount through the BasePresenter. The presenter reports back to this dialog as
 * its BaseView, and onSuccess branches on the reply's "ret" code. The dialog sets no content view;
 * it only drives this flow.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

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

import common.AppUtils;

import io.rong.imkit.RongIM;

import java.util.HashMap;

import app.callback.CallbackRegistry;

import app.model.Result;

import app.account.LoginHelper;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppState;
import app.util.UrlSigner;

import websocket.ChatWebSocket;

import app.log.Logger;

import app.config.PrefsStore;
import app.config.SessionPrefs;
import com.telteto.vgame.data.UrlConfig;

public class OtherLoginDialog extends Dialog implements BaseView {

    private Context context;
    /**
     * Created and attached in onCreate; every request and its replies go through it.
     */
    protected BasePresenter presenter;

    public OtherLoginDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Returns "" instead of throwing when a key is absent, so a missing field blanks only that
     * parameter. For {"tid":"7"}, parent_user_id, labor_id and channel_id are all sent as empty
     * strings.
     */
    private String getStringOrEmpty(JSONObject jsonObject, String key) {
        try {
            return jsonObject.getString(key);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Builds the UrlSigner base parameters plus the SDK's account data and posts them; the reply
     * arrives in onSuccess under "/Login/OtherLoginAccount".
     */
    private void requestOtherLogin(String userId, String style, String userName, String userLogo) {

        // The device country code is lowercased and stored first, then read back so both province
        // and city carry that same value.
        SessionPrefs.setUserCountry(AppUtils.getCountryCode(context).toLowerCase());
        HashMap<String, String> params = UrlSigner.buildBaseParams();
        params.put("account", userId);
        params.put("style", style);
        params.put("nickname", userName);
        params.put("logo", userLogo);
        params.put("imei", LoginHelper.getDeviceUuid(context));
        params.put("province", SessionPrefs.getUserCountry());
        params.put("city", SessionPrefs.getUserCountry());

        // The stored tid is JSON text. When it is malformed, the four keys below are left out
        // entirely, but the login request is still sent.
        if (!TextUtils.isEmpty(SessionPrefs.getTid())) {
            String tid = SessionPrefs.getTid();
            try {
                JSONObject jsonObject = new JSONObject(tid);
                String parentId = getStringOrEmpty(jsonObject, "parent_user_id");
                String tidVal = getStringOrEmpty(jsonObject, "tid");
                String laborId = getStringOrEmpty(jsonObject, "labor_id");
                String channelId = getStringOrEmpty(jsonObject, "channel_id");

                params.put("parent_user_id", parentId);
                params.put("labor_id", laborId);
                params.put("tid", tidVal);
                params.put("channel_id", channelId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        presenter.loadNetData2(UrlConfig.getLoginUrl() + "/Login/OtherLoginAccount", params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new BasePresenter();
        presenter.attachView(this);

        // Logout is sent only while a user id is stored. Its reply matches no case in onSuccess or
        // onFailed, so a failure leaves the dialog open.
        if (!TextUtils.equals("", SessionPrefs.getUserId())) {
            // These values are read before clearSession runs further down.
            HashMap<String, String> params = UrlSigner.buildBaseParams();
            params.put("imei", LoginHelper.getDeviceUuid(context));
            params.put("token", SessionPrefs.getTokenPush());
            presenter.loadNetData2(UrlConfig.getLoginUrl() + "/Login/Logout", params);
        }

        // Chat logout and disconnect are wrapped separately, so a failure in logout still lets
        // disconnect and the websocket close run.
        if (SessionPrefs.getUserId() != null) {
            String uid = SessionPrefs.getUserId();
            if (!TextUtils.equals(uid, "")) {
                try {
                    RongIM.getInstance().logout();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    RongIM.getInstance().disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //关闭websocket
                ChatWebSocket.closeWebSocket("LoginActivity");
            }
        }

        // Clearing comes after the logout request has taken its parameters and after the chat
        // services are closed, since both checks above read the stored user id.
        SessionPrefs.clearSession();
        AppUtils.clearUserInfo(context);

        PrefsStore.setUrlConfig("");
        PrefsStore.setNotifyTimeUpdate("");
        PrefsStore.setNotifyTimeData("");

        if (AppState.loginEnabled) {
            // After 5000 ms the decor view runs resetApp on the UI thread, cancelling the App's
            // kill countdown.
            getWindow().getDecorView().postDelayed(() -> {
                resetApp();
            }, 5000);

            // CLEAR_TOP closes activities above an existing LoginSDK instance in the task instead
            // of stacking a second one.
            context.startActivity(new Intent(context, LoginSDK.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            // Only onSuccess continues the login. onFailed just logs and leaves this dialog open,
            // and onCancel returns to MainActivity and posts LOGINBACK.
            CallbackRegistry.setListener(new CallbackRegistry.ResultListener() {
                @Override
                public void onSuccess(Result s) {
                    Log.e("LoginListener", "onSuccess");
                    loginWith(OtherLoginDialog.this, s.getUserId(), s.getType(), s.getMyName(), s.getMyImage());
                }

                @Override
                public void onFailed(String code) {
                    Log.e("LoginListener", "onFailed");
                }

                @Override
                public void onCancel() {
                    Log.e("LoginListener", "onCancel");
                    Intent mainIntent = new Intent(getContext(OtherLoginDialog.this), MainActivity.class);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    getContext(OtherLoginDialog.this).startActivity(mainIntent);
                    EventBus.getDefault().post(new MessageEvent(EventConstants.MAIN_HOME, EventConstants.LOGINBACK));
                    dismiss();
                }
            });
        } else {
            // With login disabled, the dialog only performs the logout and cleanup above, then
            // closes at once.
            dismiss();
        }
    }

    static Context getContext(OtherLoginDialog dialog) {
        return dialog.context;
    }

    static void loginWith(OtherLoginDialog dialog, String userId, String style, String userName, String userLogo) {
        dialog.requestOtherLogin(userId, style, userName, userLogo);
    }

    private static void resetApp() {
        App.getInstance().cancelKillAppCountDown();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public <B> void onSuccess(String url, B obj) {
        // Stripping the login base leaves just the path, e.g. base + "/Login/OtherLoginAccount"
        // becomes "/Login/OtherLoginAccount". An url with no base, as sent for suspend_cancel,
        // passes through unchanged. Replies from other paths, such as the logout, are ignored.
        String methodName = url.replace(UrlConfig.getLoginUrl(), "");
        switch (methodName) {
            case "/Login/OtherLoginAccount":
            case "/Userinfo/suspend_cancel":
                // Both paths share this handling, so the suspend_cancel reply is judged by the
                // same ret codes as a login reply. A missing "ret" or "code" throws JSONException,
                // which is only printed, leaving the dialog open.
                String response = (String) obj;
                Logger.requireMessage("other_login :" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    String ret = object.getString("ret");
                    String code = object.getString("code");
                    switch (ret) {
                        case "1001":
                            // This replaces the empty URL config set during onCreate.
                            PrefsStore.setUrlConfig(com.telteto.vgame.data.UrlConfig.getFallbackUrl());

                            // The same reply text is parsed again with Gson to fill the session
                            // fields below.
                            LoginBean loginBean = new Gson().fromJson(response, LoginBean.class);
                            SessionPrefs.setUserUid(loginBean.getData().getUser_uid());
                            SessionPrefs.setUserId(loginBean.getData().getUser_id());
                            SessionPrefs.setIcon(loginBean.getData().getUser_logo());
                            SessionPrefs.setNickname(loginBean.getData().getUser_name());
                            SessionPrefs.setIsVj(loginBean.getData().getIsVJ());
                            SessionPrefs.setUserLive(loginBean.getData().getUser_auth());
                            SessionPrefs.setUserIsVip(loginBean.getData().getIs_vip());
                            SessionPrefs.setIsNewUser(loginBean.getData().getIs_new_user());
                            SessionPrefs.setSessionId(loginBean.getData().getSession_id());
                            SessionPrefs.setToken(loginBean.getData().getToken());

                            AppUtils.saveUserId(context, loginBean.getData().getUser_id());
                            AppUtils.saveUserUid(context, loginBean.getData().getUser_uid());

                            EventBus.getDefault().post(new MessageEvent(EventConstants.MAIN_HOME, 1100));
                            // The launcher intent is started before exitApp, so the new activity
                            // is already requested when the app's exit handling runs.
                            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                            App.getInstance().exitApp();
                            break;
                        case "1002":
                            // For 1002 and any unmatched ret, the "code" field becomes the toast
                            // text and the SDK login opens again.
                            Toast.makeText(context, code, Toast.LENGTH_SHORT).show();
                            context.startActivity(new Intent(context, LoginSDK.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            break;
                        case "1007":
                            // The dialog is dismissed first, yet its presenter stays attached, so
                            // the restore request sent from the confirm dialog still reports to
                            // onSuccess here.
                            dismiss();

                            JSONObject dataJson = object.getJSONObject("data");
                            // A reply without data.user_uid throws JSONException before the
                            // confirm dialog appears.
                            String userUid = dataJson.getString("user_uid");

                            // The confirm dialog is shown before its listener and texts are set.
                            // Its detail text is the server's "code" field, and its commit button
                            // reads the restore string.
                            ConfirmDialog dialog = new ConfirmDialog(context);
                            dialog.show();
                            dialog.setListener(new ConfirmDialog.ConfirmDialogListener2() {
                                @Override
                                public void onCommit() {
                                    // The request carries only the base parameters and the
                                    // suspended user_uid.
                                    dialog.showResult();
                                    HashMap<String, String> params = UrlSigner.buildBaseParams();
                                    params.put("user_uid", userUid);
                                    presenter.loadNetData2("/Userinfo/suspend_cancel", params);
                                }


                                @Override
                                public void onCancel() {
                                    dialog.dismiss();
                                    getContext(OtherLoginDialog.this).startActivity(new Intent(getContext(OtherLoginDialog.this), LoginSDK.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                }
                            });
                            dialog.setCommitText(context.getString(R.string.text_restore));
                            dialog.setDetailText(code);
                            break;
                        default:
                            Toast.makeText(context, code, Toast.LENGTH_SHORT).show();
                            context.startActivity(new Intent(context, LoginSDK.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public <B> void onFailed(String url, String msg, B obj) {
        // "/Push/unload" and logout failures are silent. Any other failure shows the message and
        // closes the dialog.
        String methodName = url.replace(UrlConfig.getLoginUrl(), "");
        switch (methodName) {
            case "/Push/unload":
            case "/Login/Logout":

                break;
            default:
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                dismiss();
                break;
        }
    }
}
