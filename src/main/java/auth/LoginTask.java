/*
 * Posts a JSON body to a URL on a background thread and reports the reply to a LoginListener on
 * the main thread. doInBackground stores the HTTP status in responseCode and returns the raw reply
 * text. onPostExecute parses that text only for status 200. A code of "1101" with an SKey equal to
 * a double hash of the app key and the returned userid becomes onLoginSuccess with a Result. Other
 * codes, a hash mismatch, parse errors and other statuses become onError.
 */
package auth;

import android.content.Context;
import android.os.AsyncTask;

import kotlin.Unit;

import app.account.LoginHelper;
import app.account.Md5Util;
import app.account.SocialProviderCodes;

import java.io.IOException;

import login2.Result;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import kotlin.text.StringsKt;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class LoginTask extends AsyncTask<String, Unit, String> {
    private final Context context;
    private final String url;
    private final boolean enabled;
    /**
     * Written by doInBackground and read by onPostExecute. It stays 0 when the call throws before
     * a status is set, which sends onPostExecute to its "Connect Error" branch.
     */
    private int responseCode;
    
    private String body;
    private final String codeKey = "code";
    private final String messageKey = "message";
    private final String userIdKey = "userid";
    private final String sKeyKey = "SKey";

    private final String timelineKey = "timeline";

    public LoginTask(Context context, String url, boolean enabled, String body) {
        this.context = context;
        this.url = url;
        this.enabled = enabled;
        this.body = body;
    }

    @Override
    protected String doInBackground(String... urls) {
        MediaType mediatype = MediaType.parse("application/json; charset=utf-8");

        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.readTimeoutMillis();
        okHttpClient.connectTimeoutMillis();
        LoginHelper.log("okHttpClient onResponse : " + url);

        RequestBody requestBody = RequestBody.create(mediatype, this.body);

        try {
            // The POST runs synchronously on the background thread. The status is stored before
            // the body is read, so onPostExecute can pick its branch from the status alone.
            Response response = okHttpClient.newCall(new Request.Builder().url(this.url).post(requestBody).build()).execute();
            this.responseCode = response.code();

            ResponseBody responseBody = response.body();
            Intrinsics.checkNotNull(responseBody);

            return responseBody.string();
        } catch (IOException e) {
            // A failed request returns "", which onPostExecute reports as an error
            return "";
        }
    }

    /**
     * onPostExecute calls this listener without a null check, so set it through attachListener or
     * setListener before the task is executed.
     */
    public LoginListener listener;

    public interface LoginListener {
        void onLoginSuccess(Result result);

        void onError(String error);
    }

    public final LoginListener getListener() {
        return this.listener;
    }

    @Override
    protected void onPostExecute(String result) {
        // Handle the response on the main thread
        LoginHelper.log("okHttpClient onResponse : " + result);
        // Only a 200 status has its body parsed. Any other status, including 0 after a failed
        // call, ignores the body.
        if (this.responseCode == 200) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String jsonCode = jsonObject.getString(this.codeKey);
                // Any code other than "1101" skips the SKey check and passes the reply's message
                // field to onError.
                if (Intrinsics.areEqual(jsonCode, "1101")) {
                    LoginHelper instance = LoginHelper.INSTANCE;
                    // The expected SKey is the hash of the app key, "|" and the returned userid,
                    // hashed a second time. A null first hash throws at the check and ends in the
                    // catch below.
                    String conCat = Md5Util.md5(instance.getAppKey() + "|" + jsonObject.getString(this.userIdKey));
                    Intrinsics.checkNotNull(conCat);
                    String sKeyCheck = Md5Util.md5(conCat);
                    // The received SKey is trimmed first, so surrounding spaces or a trailing
                    // newline in the reply do not break the match.
                    String sKeyValue = StringsKt.trim((CharSequence) jsonObject.getString(this.sKeyKey).toString()).toString();
                    // Every profile field is read with getString, so a reply missing any one of
                    // them throws and gives "Connect Data Failed" rather than a partial Result.
                    if (Intrinsics.areEqual(sKeyCheck, sKeyValue))
                        getListener().onLoginSuccess(new Result(
                                jsonObject.getString(this.codeKey).toString(),
                                jsonObject.getString(this.userIdKey).toString(),
                                jsonObject.getString("name").toString(),
                                jsonObject.getString("image").toString(),
                                jsonObject.getString("email").toString(),
                                jsonObject.getString("coupou").toString(),
                                jsonObject.getString("coin").toString(),
                                SocialProviderCodes.INSTANCE.getScCode()
                        ));
                    else {
                        getListener().onError("Error Code 6191254");
                        return;
                    }
                } else {
                    LoginListener listener = getListener();
                    String string = jsonObject.getString(this.messageKey);

                    listener.onError(string.toString());
                    return;
                }
            } catch (Exception e) {
                // This also catches anything the listener throws from onLoginSuccess, in which
                // case onError follows the success call.
                getListener().onError("Connect Data Failed");
                return;
            }

            super.onPostExecute(result);
        } else {
            getListener().onError("Connect Error");
        }
    }

    public final void attachListener(LoginListener listener) {
        setListener(listener);
    }

    public final void setListener(LoginListener loginListener) {
        this.listener = loginListener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

}
