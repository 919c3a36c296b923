/*
 * Runs one social sign-in chosen by the "type" extra and sends the outcome to the server named by
 * the "loginUrl" extra. onCreate compares the type with the SocialProviderCodes values and starts
 * the Google or Facebook flow; the tw code only shows a toast. Each flow ends in handleLoginResult
 * with a Social record. A non-empty account name starts a LoginTask, whose success stores user id,
 * coupon and coin in shared preferences and, two seconds later, reports to the CallbackRegistry
 * callback and finishes with RESULT_OK. An empty account name skips the server and reports
 * onFailure to that callback instead.
 */
package com.sollemex.loginstar.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import app.account.LoginHelper;
import app.account.Md5Util;
import app.account.PrefsHelper;
import app.account.RequestJsonBuilder;
import app.account.SocialProviderCodes;

import callbacks.CallbackRegistry;

import common.AppUtils;
import com.telteto.vgame.R;

import g4.f0_2;
import g4.j0_2;
import g4.n_2;
import g4.o0_2;
import g4.p_2;
import g4.s_2;

import g5.d0_2;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

import app.login.LoadingDialog;

import login2.Result;
import login2.Social;

import org.json.JSONObject;

import auth.LoginTask;
import kotlin.jvm.internal.Intrinsics;

public final class LoginSocial extends AppCompatActivity {
    /**
     * Set to the activity itself in onCreate; getMContext throws if it is read before that.
     */
    public Context mContext;

    /**
     * Holds the "type" extra and decides, in both onCreate and onActivityResult, which provider
     * branch runs.
     */
    private String loginType = "";
    /**
     * Passed unchanged to the LoginTask built in handleLoginResult.
     */
    private String loginUrl = "";
    public GoogleSignInOptions gso;
    /**
     * Request code for the Google sign-in intent; on the Google branch of onActivityResult any
     * other code counts as failure.
     */
    private final int RC_SIGN_IN = 9001;
    public LoadingDialog loadingSDK;
    public LoginTask callLoginTask;
    /**
     * Created by loginWithFacebook; onActivityResult forwards RESULT_OK results to it, and on the
     * Google path it stays null.
     */
    private n_2 callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMContext(this);
        Intent intent = getIntent();
        // Appending "" turns a missing extra into the string "null" rather than null, so the later
        // areEqual checks always compare two strings.
        this.loginType = intent.getStringExtra("type") + "";
        this.loginUrl = intent.getStringExtra("loginUrl") + "";
        // Must exist before handleLoginResult runs, because that method calls
        // getLoadingSDK().show() and the getter throws while the field is unset.
        setLoadingSDK(new LoadingDialog(getMContext()));
        String str = this.loginType;
        SocialProviderCodes socialProviderCodes = SocialProviderCodes.INSTANCE;
        // At most one branch runs; a type matching none of the codes starts no flow and leaves the
        // activity open.
        if (Intrinsics.areEqual(str, socialProviderCodes.getGgCode())) {
            loginWithGoogle();
        } else if (Intrinsics.areEqual(this.loginType, socialProviderCodes.getFbCode())) {
            loginWithFacebook();
        } else if (Intrinsics.areEqual(this.loginType, socialProviderCodes.getTwCode())) {
            showComingSoon();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        LoginHelper.logDebug("onActivityResult : requestCode=" + requestCode + " resultCode=" + resultCode + " requestCode=" + requestCode);
        String str = this.loginType;
        SocialProviderCodes socialProviderCodes = SocialProviderCodes.INSTANCE;
        // The Google branch handles every request code: RC_SIGN_IN is parsed into a sign-in task,
        // and any other code shows a failure toast and finishes.
        if (Intrinsics.areEqual(str, socialProviderCodes.getGgCode())) {
            if (requestCode == this.RC_SIGN_IN) {
                Task<GoogleSignInAccount> signInTask = GoogleSignIn.getSignedInAccountFromIntent(intent);
                Intrinsics.checkNotNullExpressionValue(signInTask, "getSignedInAccountFromIntent(data)");
                handleGoogleSignInResult(signInTask);
                return;
            } else {
                Toast.makeText(getMContext(), "Login with Google+ failed", 1).show();
                finish();
                return;
            }
        }
        // Any type other than the fb code returns here without action, including the tw code.
        if (!Intrinsics.areEqual(this.loginType, socialProviderCodes.getFbCode())) {
            if (Intrinsics.areEqual(this.loginType, socialProviderCodes.getTwCode())) {
                return;
            }
            return;
        }
        // -1 is RESULT_OK: only then is the result passed to callbackManager, which leads to the
        // onSuccess, onCancel or a callbacks registered in loginWithFacebook. 0 (RESULT_CANCELED)
        // finishes the activity, and any other code is ignored.
        if (resultCode == -1) {
            n_2 callbackManager = this.callbackManager;
            if (callbackManager != null) {
                callbackManager.onActivityResult(requestCode, resultCode, intent);
                return;
            }
            return;
        }
        if (resultCode != 0) {
            return;
        }
        finish();
    }

    /**
     * On success the Social's account name is "gp@" followed by the account's Q() value, so
     * handleLoginResult gets a non-empty name and contacts the server. If the account itself is
     * null, string concatenation yields "gp@null". On failure an all-empty Social is passed first,
     * so the registry callback hears onFailure before the toast and finish().
     */
    private final void handleGoogleSignInResult(Task<GoogleSignInAccount> taskResult) {
        if (taskResult.isSuccessful()) {
            GoogleSignInAccount googleSignInAccount = taskResult.getResult();
            if ((googleSignInAccount != null ? googleSignInAccount.S() : null) != null) {
                handleLoginResult(new Social("gp@" + googleSignInAccount.Q(), String.valueOf(googleSignInAccount.R()), SocialProviderCodes.INSTANCE.getGgCode(), String.valueOf(googleSignInAccount.M()), String.valueOf(googleSignInAccount.L()), ""));
                return;
            } else {
                handleLoginResult(new Social("gp@" + (googleSignInAccount != null ? googleSignInAccount.Q() : null), String.valueOf(googleSignInAccount != null ? googleSignInAccount.R() : null), SocialProviderCodes.INSTANCE.getGgCode(), String.valueOf(googleSignInAccount != null ? googleSignInAccount.M() : null), String.valueOf(googleSignInAccount != null ? googleSignInAccount.L() : null), ""));
                return;
            }
        }
        handleLoginResult(new Social("", "", SocialProviderCodes.INSTANCE.getGgCode(), "", "", ""));
        Toast.makeText(getMContext(), "Login with Google+ failed", 1).show();
        finish();
    }

    private final void loginWithGoogle() {
        // The same webClientId string goes to both builder calls g and d. The options are stored
        // in gso because startGoogleSignIn reads them through getGso, which throws if the field is
        // unset.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.x).g(getString(R.string.webClientId)).d(getString(R.string.webClientId)).b().build();
        Intrinsics.checkNotNullExpressionValue(options, "Builder(GoogleSignInOpti\u2026\n                .build()");
        setGso(options);
        startGoogleSignIn();
    }

    /**
     * Calls f0_2.M with the application context only when F() returns false, then calls
     * logOutFacebook. It creates callbackManager, calls k on this activity with a list holding
     * only "public_profile", and registers the result callbacks through p against that same
     * manager.
     */
    private final void loginWithFacebook() {
        if (!f0_2.F()) {
            Context applicationContext = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "this.applicationContext");
            f0_2.M(applicationContext);
        }
        logOutFacebook();
        this.callbackManager = n_2.a_2.a();
        final ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("public_profile");
        d0_2.b_2 companion = d0_2.j;
        companion.c().k(this, arrayList);
        companion.c().p(this.callbackManager, new p_2<g5.f0_2>() {
            @Override
            public void onSuccess(g5.f0_2 loginResult) {
                Intrinsics.checkNotNullParameter(loginResult, "loginResult");
                // The id gets the "fb@" prefix, parallel to "gp@" on the Google path; strToken is
                // the H() value of the same loginResult.a() object.
                final String str = "fb@" + loginResult.a().L();
                final String strToken = loginResult.a().H();
                Log.e("fb", "Facebook onSuccess. " + str);
                j0_2.c_2 requestFactory = j0_2.n;
                g4.a_2 accessToken = loginResult.a();
                final LoginSocial loginSocial = LoginSocial.this;
                // The lambda captures the prefixed id and the token so handleFacebookProfile can
                // build the Social once the response arrives; l() is called only after G(bundle)
                // has attached the fields list.
                j0_2 graphRequest = requestFactory.y(accessToken, (json, response) -> LoginSocial.handleFacebookProfile(loginSocial, str, strToken, json, response));
                Bundle bundle = new Bundle();
                bundle.putString("fields", "id, name, email, picture.type(large)");
                graphRequest.G(bundle);
                graphRequest.l();
            }

            @Override
            public void onCancel() {
                // Cancel and error both send an all-empty Social, so handleLoginResult reports
                // onFailure to the registry callback; unlike the Google failure path, neither
                // calls finish().
                Log.e("fb", "Facebook onCancel.");
                Toast.makeText(LoginSocial.this.getMContext(), "Cancel", 0).show();
                LoginSocial.this.handleLoginResult(new Social("", "", SocialProviderCodes.INSTANCE.getFbCode(), "", "", ""));
            }

            @Override
            public void a(s_2 error) {
                Intrinsics.checkNotNullParameter(error, "error");
                Log.e("fb", "Facebook onError.");
                Toast.makeText(LoginSocial.this.getMContext(), "Error : " + error.getMessage(), 0).show();
                LoginSocial.this.handleLoginResult(new Social("", "", SocialProviderCodes.INSTANCE.getFbCode(), "", "", ""));
            }
        });
    }

    /**
     * Each field lookup has its own try block, so a missing "email" still lets "name" be read. A
     * lookup that throws leaves the value as "", while a null json gives the string "null" through
     * String.valueOf.
     */
    private static final void handleFacebookProfile(LoginSocial loginSocial, String strFbUserId, String strFbToken, JSONObject json, o0_2 response) {
        Intrinsics.checkNotNullParameter(loginSocial, "this$0");
        Intrinsics.checkNotNullParameter(strFbUserId, "$strFbUserId");
        Intrinsics.checkNotNullParameter(strFbToken, "$strFbToken");
        Log.v("Facebook GraphRequest", String.valueOf(json));
        String email = "";
        try {
            email = String.valueOf(json != null ? json.getString("email") : null);
        } catch (Exception ignored) {
        }
        String nameFB = "";
        try {
            nameFB = String.valueOf(json != null ? json.getString("name") : null);
        } catch (Exception ignored) {
        }
        loginSocial.handleLoginResult(new Social(strFbUserId, strFbToken, SocialProviderCodes.INSTANCE.getFbCode(), email, nameFB, ""));
    }

    private final void showComingSoon() {
        Toast.makeText(getMContext(), "Coming Soon", 0).show();
    }

    /**
     * Any exception is caught and printed, so loginWithFacebook continues even when the logout
     * step fails.
     */
    public final void logOutFacebook() {
        try {
            d0_2.b_2 companion = d0_2.j;
            if (companion.c() != null) {
                companion.c().l();
            } else {
                companion.c().l();
            }
            f0_2.j();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs gso to be set first; the sign-in intent's result comes back through onActivityResult
     * with RC_SIGN_IN.
     */
    private final void startGoogleSignIn() {
        GoogleSignInClient client = GoogleSignIn.getClient(this, getGso());
        Intrinsics.checkNotNullExpressionValue(client, "getClient(this, gso)");
        Intent intent = client.getSignInIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "mGoogleSignInClient.signInIntent");
        startActivityForResult(intent, this.RC_SIGN_IN);
    }

    /**
     * The account name is the only gate. An empty name means failure: the registered
     * CallbackRegistry callback, if any, receives the Social's profile name, which is "" for every
     * empty Social built in this class.
     */
    public final void handleLoginResult(final Social social) {
        Intrinsics.checkNotNullParameter(social, "social");
        if (!Intrinsics.areEqual(social.getAccountName(), "")) {
            getLoadingSDK().show();
            // The value is in seconds since the epoch. It is hashed after the account name and
            // also sent as a string; for example, account "fb@42" at 1000 s hashes "fb@421000".
            final Long jCurrentTimeMillis = Long.valueOf(System.currentTimeMillis() / 1000);
            String ipAddress = LoginHelper.instance.getIpAddress2(getMContext());
            // checkNotNull throws if the IP helper returns null, which stops the login before any
            // task is built; the same holds for the hash below.
            Intrinsics.checkNotNull(ipAddress);
            String hash = Md5Util.md5(social.getAccountName() + jCurrentTimeMillis.longValue());
            Intrinsics.checkNotNull(hash);
            String strBuildSocialLoginJson = RequestJsonBuilder.INSTANCE.buildSocialLoginJson(social.getAccountName(), social.getToken(), social.getProfileName(), social.getProfileImage(), social.getProfileEmail(), LoginHelper.getDeviceUuid(getMContext()), LoginHelper.instance.getDeviceName(), ipAddress, LoginHelper.getAndroidVersionInfo(), social.getAccountType(), hash, String.valueOf(jCurrentTimeMillis.longValue()), AppUtils.getDeviceInfo(getMContext()));
            // A new LoginTask is built on every call and replaces any earlier one in
            // callLoginTask; the listener and execute below act on this same instance.
            setCallLoginTask(new LoginTask(getMContext(), this.loginUrl, true, strBuildSocialLoginJson));
            getCallLoginTask().attachListener(new LoginTask.LoginListener() {
                @Override
                public void onLoginSuccess(final Result result) {
                    Intrinsics.checkNotNullParameter(result, "result");
                    LoginHelper.logDebug("Facebook : Success=" + result);
                    PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
                    SharedPreferences preferences = prefsHelper.getPreferences(LoginSocial.this.getMContext());
                    LoginHelper loginHelper = LoginHelper.instance;
                    prefsHelper.putValue(preferences, loginHelper.getUserIdLoginKey(), result.getUserId());
                    prefsHelper.putValue(preferences, loginHelper.getCouponLoginKey(), result.getCouPou());
                    prefsHelper.putValue(preferences, loginHelper.getCoinLoginKey(), result.getCoin());
                    // Handler() binds to the calling thread's looper. finishLoginSuccess runs 2000
                    // ms later, and the loading dialog stays visible until then.
                    Handler handler = new Handler();
                    final Social social2 = social;
                    final LoginSocial loginSocial = LoginSocial.this;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            LoginSocial.finishLoginSuccess(result, social2, loginSocial);
                        }
                    }, 2000L);
                }

                @Override
                public void onError(String str) {
                    Intrinsics.checkNotNullParameter(str, "error");
                    LoginHelper.logDebug("Facebook : onFailed=" + str);
                    Intent intent = new Intent();
                    LoginSocial.this.setResult(0, intent);
                    LoginSocial.this.finish();
                    LoginSocial.this.getLoadingSDK().dismiss();
                }
            });
            // The request body was already given to the constructor, so execute gets an empty
            // argument array.
            getCallLoginTask().execute(new String[0]);
            return;
        }
        CallbackRegistry.LoginCallback callback = CallbackRegistry.INSTANCE.getCallback();
        if (callback != null) {
            callback.onFailure(social.getProfileName());
        }
    }

    /**
     * Rebuilds the Result from the server's fields plus the Social's account type, so the callback
     * learns which provider was used. It then sets RESULT_OK (-1), finishes and dismisses the
     * dialog.
     */
    private static final void finishLoginSuccess(Result result, Social social, LoginSocial loginSocial) {
        Intrinsics.checkNotNullParameter(result, "$result");
        Intrinsics.checkNotNullParameter(social, "$social");
        Intrinsics.checkNotNullParameter(loginSocial, "this$0");
        CallbackRegistry.LoginCallback callback = CallbackRegistry.INSTANCE.getCallback();
        if (callback != null) {
            callback.onSuccess(new Result(result.getMessageCode(), result.getUserId(), result.getProfileName(), result.getProfileImage(), result.getProfileEmail(), result.getCouPou(), result.getCoin(), social.getAccountType()));
        }
        loginSocial.setResult(-1, new Intent());
        loginSocial.finish();
        loginSocial.getLoadingSDK().dismiss();
    }

    /**
     * Each getter here throws an uninitialised-property exception while its field is null, so the
     * trailing return null is never reached.
     */
    public final Context getMContext() {
        Context context = this.mContext;
        if (context != null) {
            return context;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mContext");
        return null;
    }

    /**
     * Each setter rejects null through checkNotNullParameter, so once a field is set it cannot go
     * back to null through its setter.
     */
    public final void setMContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.mContext = context;
    }

    public final GoogleSignInOptions getGso() {
        GoogleSignInOptions googleSignInOptions = this.gso;
        if (googleSignInOptions != null) {
            return googleSignInOptions;
        }
        Intrinsics.throwUninitializedPropertyAccessException("gso");
        return null;
    }

    public final void setGso(GoogleSignInOptions googleSignInOptions) {
        Intrinsics.checkNotNullParameter(googleSignInOptions, "<set-?>");
        this.gso = googleSignInOptions;
    }

    public final LoadingDialog getLoadingSDK() {
        LoadingDialog loadingDialog = this.loadingSDK;
        if (loadingDialog != null) {
            return loadingDialog;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loadingSDK");
        return null;
    }

    public final void setLoadingSDK(LoadingDialog loadingDialog) {
        Intrinsics.checkNotNullParameter(loadingDialog, "<set-?>");
        this.loadingSDK = loadingDialog;
    }

    public final LoginTask getCallLoginTask() {
        LoginTask loginTask = this.callLoginTask;
        if (loginTask != null) {
            return loginTask;
        }
        Intrinsics.throwUninitializedPropertyAccessException("callLoginTask");
        return null;
    }

    public final void setCallLoginTask(LoginTask loginTask) {
        Intrinsics.checkNotNullParameter(loginTask, "<set-?>");
        this.callLoginTask = loginTask;
    }
}
