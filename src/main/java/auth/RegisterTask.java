/*
 * Posts a registration JSON body on a background thread and reports the parsed reply to a
 * RegisterListener on the main thread. doInBackground stores the HTTP status in responseCode and
 * returns the raw reply text. onPostExecute parses that text only for status 200. A code of "1101"
 * with an SKey matching the double hash of the app key and the returned userid yields a Result
 * whose profile fields depend on skipProfile. Other codes, a mismatch, parse errors and other
 * statuses go to onError.
 */
package auth;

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

public final class RegisterTask extends AsyncTask<String, Unit, String> {
    /**
     * When true, the Result is built from code and userid only and its profile fields are empty
     * strings, so the reply need not contain name, image, email, coupou or coin.
     */
    private final boolean skipProfile;
    private final String url;
    private final String userId;
    private String password;

    private String body;
    /**
     * Stays 0 if the call throws before a status arrives, which onPostExecute treats like any
     * non-200 status.
     */
    private int responseCode;

    private final String codeKey = "code";
    private final String messageKey = "message";
    private final String userIdKey = "userid";
    private final String sKeyKey = "SKey";

    public RegisterTask(String strUrl, boolean skipProfile, String strUserIdRegis, String strPasswordRegis, String postBody) {
        this.url = strUrl;
        this.skipProfile = skipProfile;
        this.userId = strUserIdRegis;
        this.password = strPasswordRegis;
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
            // The status is saved before reading the body, so a non-JSON error body still reaches
            // onPostExecute with the right code.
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
     * Read without a null check in onPostExecute, so attach it before executing the task.
     */
    public RegisterListener listener;

    public interface RegisterListener {
        void onRegistered(Result success);

        void onError(String errorMessage);
    }

    public final RegisterListener getListener() {
        return this.listener;
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(String result) {
        // Only status 200 is parsed. Everything else falls through to the "Connect Error" call at
        // the end.
        if (this.responseCode == 200) {
            try {
                if (result != null) {
                    LoginHelper.log(result);
                }
                JSONObject jsonObject = new JSONObject(result);
                String jsonCode = jsonObject.getString(this.codeKey);

                // Only code "1101" goes on to the SKey check. Any other code forwards the reply's
                // message to onError.
                if (Intrinsics.areEqual(jsonCode, "1101")) {
                    LoginHelper instance = LoginHelper.INSTANCE;
                    // The hash input is the app key, "|" and the userid field from the reply, and
                    // its hash is hashed again. A null first hash throws at the check and is
                    // reported by the catch.
                    String conCat = Md5Util.md5(instance.getAppKey() + "|" + jsonObject.getString(this.userIdKey));
                    Intrinsics.checkNotNull(conCat);
                    String sKeyCheck = Md5Util.md5(conCat);
                    // The received SKey is trimmed so whitespace around it in the reply does not
                    // cause a mismatch.
                    String sKeyValue = StringsKt.trim((CharSequence) jsonObject.getString(this.sKeyKey).toString()).toString();
                    if (Intrinsics.areEqual(sKeyCheck, sKeyValue)) {
                        // With skipProfile true, a reply of code "1101" and userid "42" gives a
                        // Result of "1101", "42", five empty strings and the provider code.
                        if (this.skipProfile) {
                            RegisterListener listener = getListener();
                            String string = jsonObject.getString(this.codeKey).toString();
                            String string2 = jsonObject.getString(this.userIdKey).toString();

                            listener.onRegistered(new Result(
                                    string.toString(),
                                    string2,
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    SocialProviderCodes.INSTANCE.getScCode()
                            ));
                        } else {
                            // All seven fields are read before the Result is built. If any is
                            // missing, getString throws and onRegistered is never called.
                            RegisterListener listener2 = getListener();
                            String string3 = jsonObject.getString(this.codeKey).toString();
                            String string4 = jsonObject.getString(this.userIdKey).toString();
                            String string5 = jsonObject.getString("name").toString();
                            String string6 = jsonObject.getString("image").toString();
                            String string7 = jsonObject.getString("email").toString();
                            String string8 = jsonObject.getString("coupou").toString();
                            String string9 = jsonObject.getString("coin").toString();
                            listener2.onRegistered(new Result(
                                    string3.toString(),
                                    string4.toString(),
                                    string5.toString(),
                                    string6.toString(),
                                    string7.toString(),
                                    string8.toString(),
                                    string9.toString(),
                                    SocialProviderCodes.INSTANCE.getScCode()
                            ));
                        }
                    } else {
                        // A hash mismatch is reported with this fixed text instead of the server
                        // message, and the method returns before the superclass call.
                        getListener().onError("Error Code 6191254");
                        return;
                    }
                } else {
                    // A missing message field throws here too and is reported as "Connect Data
                    // Failed".
                    RegisterListener listener3 = getListener();
                    String mess = jsonObject.getString(this.messageKey);
                    listener3.onError(mess.toString());
                    return;
                }

            } catch (Exception e) {
                // This also catches exceptions thrown by the listener inside onRegistered, so a
                // failing callback is followed by onError.
                getListener().onError("Connect Data Failed");
                return;
            }
            super.onPostExecute(result);
            return;
        }
        // Covers every status other than 200, including 0 after a failed request.
        getListener().onError("Connect Error");
    }

    public final void attachListener(RegisterListener listener) {
        setListener(listener);
    }

    public final void setListener(RegisterListener p) {
        this.listener = p;
    }

    @Override // android.os.AsyncTask
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
