/*
 * Posts a JSON body on a background thread and reports the outcome to an OtpListener on the main
 * thread. doInBackground stores the HTTP status and returns the raw reply text. onPostExecute
 * parses that text only for status 200. Success needs code "1101" and an SKey equal to the double
 * hash of the app key and the phone passed to the constructor. It delivers the reply's message
 * text.
 */
package auth;

import android.os.AsyncTask;

import kotlin.Unit;

import app.account.LoginHelper;
import app.account.Md5Util;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import kotlin.text.StringsKt;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class OtpRequestTask extends AsyncTask<String, Unit, String> {
    private final String url;
    /**
     * This class does not send the phone. It is used only when checking the reply, as part of the
     * expected SKey's hash input.
     */
    private final String phone;
    private String body;
    private int responseCode;

    private final String codeKey = "code";
    private final String messageKey = "message";
    private final String sKeyKey = "SKey";

    public OtpRequestTask(String strUrl, String strPhone, String postBody) {
        this.url = strUrl;
        this.phone = strPhone;
        this.body = postBody;

    }

    @Override // android.os.AsyncTask
    protected String doInBackground(String... urls) {
        MediaType mediatype = MediaType.parse("application/json; charset=utf-8");

        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.readTimeoutMillis();
        okHttpClient.connectTimeoutMillis();
        LoginHelper.log("" + this.url + "\n" + this.body);

        RequestBody requestBody = RequestBody.create(mediatype, this.body);

        try {
            Response response = okHttpClient.newCall(new Request.Builder().url(url).post(requestBody).build()).execute();
            // The status is stored before the body is read, because onPostExecute decides
            // everything from it first.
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
     * Must be set before execute, since every branch of onPostExecute calls it directly.
     */
    public OtpListener listener;

    public interface OtpListener {
        void onSuccess(String successMessage);

        void onError(String errorMessage);
    }

    public final OtpListener getListener() {
        return this.listener;
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(String result) {
        if (this.responseCode == 200) {
            try {
                if (result != null) {
                    LoginHelper.log(result);
                }
                JSONObject jsonObject = new JSONObject(result);
                String jsonCode = jsonObject.getString(this.codeKey);

                if (Intrinsics.areEqual(jsonCode, "1101")) {
                    LoginHelper instance = LoginHelper.INSTANCE;
                    // The hash input here comes from the constructor's phone, not from a field of
                    // the reply. So the SKey only matches for the number this task was built with.
                    String conCat = Md5Util.md5(instance.getAppKey() + "|" + this.phone);
                    Intrinsics.checkNotNull(conCat);
                    String sKeyCheck = Md5Util.md5(conCat);
                    String sKeyValue = StringsKt.trim((CharSequence) jsonObject.getString(this.sKeyKey).toString()).toString();
                    if (Intrinsics.areEqual(sKeyCheck, sKeyValue)) {
                        // The message is read after the SKey matched. If the field is missing,
                        // getString throws and the caller gets "Connect Data Failed" instead of
                        // onSuccess.
                        getListener().onSuccess(jsonObject.getString(this.messageKey).toString());
                    } else {
                        getListener().onError("Error Code 6191254");
                        return;
                    }
                } else {
                    OtpListener listener = getListener();
                    // Failure codes pass the server's own message through. A reply without a
                    // message field also ends in the catch.
                    String string = jsonObject.getString(this.messageKey).toString();
                    listener.onError(string.toString());
                    return;
                }

            } catch (Exception e) {
                getListener().onError("Connect Data Failed");
                return;
            }
            super.onPostExecute(result);
            return;
        }
        // Reached for any status other than 200, including 0 when the request threw.
        getListener().onError("Connect Error");
    }

    public final void attachListener(OtpListener listener) {
        setListener(listener);
    }

    public final void setListener(OtpListener otpListener) {
        this.listener = otpListener;
    }

    @Override // android.os.AsyncTask
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
