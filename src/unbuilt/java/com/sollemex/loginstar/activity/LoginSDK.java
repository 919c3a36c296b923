/*
 * Shows a login screen with a looping background video, or a static logo and background image when
 * no video URI can be built, above a horizontal list of login options. onCreate calls
 * loadLoginOptions, which seeds loginItems with types from a cached server config or, when nothing
 * is cached, from an asynchronous HTTP fetch. Either way, populateLoginList then merges names and
 * URLs from the bundled raw config into those items on the UI thread and binds the adapter. A
 * tapped row plays the shared click animation, after which openLoginPage saves the chosen type and
 * starts the matching screen for a result. onActivityResult marks success and finishes, while the
 * back key reports a cancel through CallbackRegistry unless a login already succeeded.
 */
package com.sollemex.loginstar.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;

import common.AnimResources;
import common.AppUtils;
import common.DrawableResources;
import common.RawResources;
import com.telteto.vgame.R;

import login.LoginAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Objects;

import app.account.LoginHelper;
import app.account.PrefsHelper;
import app.account.SocialProviderCodes;

import app.login.PolicyDialogFragment;

import app.ui.binding.ActivityLoginBinding;

import app.settings.PreferenceStore;
import app.settings.LocaleContextWrapper;

import callback.CallbackRegistry;

import login2.LoginInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Call;
import kotlin.text.Charsets;

public final class LoginSDK extends AppCompatActivity {
    /**
     * These codes must stay distinct, since onActivityResult tells the launched screens apart only
     * by them.
     */
    private final int SOCIAL_REQUEST = 8236;
    private final int PAGE_REQUEST = 8288;
    private final int USER_REQUEST = 8256;
    /**
     * Set to this activity in onCreate and null before it; populateLoginList, openLoginPage and
     * the network callbacks check it or pass it on as their Context.
     */
    private Context context;
    private String policyUrl = "";
    /**
     * Set only in onActivityResult on a successful result, and read by onKeyDown to decide whether
     * leaving with back counts as a cancel.
     */
    private boolean loginSucceeded = false;
    private ActivityLoginBinding binding;

    // Video position saved in onPause and restored in onResume
    private int saveCurrentPosition;
    public Animation clickAnimation;
    /**
     * Shared by the seeding code in loadLoginOptions and by populateLoginList; the adapter is
     * built over this same list, so its order is the order of rows on screen.
     */
    private ArrayList<LoginInfo> loginItems = new ArrayList<>();
    public LoginAdapter loginAdapter;

    /**
     * These four URLs stay empty until populateLoginList parses the bundled config without error,
     * and openLoginPage passes them as extras.
     */
    private String regisUrl = "";
    private String forgetUrl = "";
    private String forgetOTPUrl = "";
    private String otpUrl = "";
    public TextView docText;
    public ImageView logoImage;


    public VideoView videoView;

    /**
     * The PreferenceStore is built on the raw base because the activity's own context is not
     * attached yet; wrapping the base before super makes this activity's resources resolve in the
     * stored language.
     */
    @Override
    protected void attachBaseContext(Context base) {
        PreferenceStore prefs = new PreferenceStore(base);
        super.attachBaseContext(LocaleContextWrapper.wrap(base, prefs.getLanguageVgame()));
    }

    /**
     * Only an explicit non-OK result from the social screen shows a toast; a non-OK result from
     * the page or user screen leaves this activity open without any message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == SOCIAL_REQUEST) {
            if (resultCode != Activity.RESULT_OK) {
                Toast.makeText(context, "Login failed", Toast.LENGTH_SHORT).show();
            } else {
                loginSucceeded = true;
                finish();
            }
        } else if (requestCode == PAGE_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                loginSucceeded = true;
                finish();
            }
        } else if (requestCode == USER_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                loginSucceeded = true;
                finish();
            }
        } else {
            Toast.makeText(context, "Login failed", Toast.LENGTH_SHORT).show();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The content view must be set before the findViewById calls below, and context must be set
     * before loadLoginOptions, which uses it to read the cached config.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = LoginSDK.this;

        // Logs the hash of each signing certificate of this package
        try {
            // GET_SIGNATURES lists the signing certificates; a missing package or digest algorithm
            // is swallowed and only skips the logging.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // The "SHA" algorithm name selects SHA-1, and each certificate's digest is logged
                // Base64-encoded under the tag "KeyHash:".
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NoSuchAlgorithmException e) {
        }
        // The translucent status flag is applied only on API 19 and above.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        logoImage = findViewById(R.id.imgLogo);
        videoView = findViewById(R.id.videoView);
        String uriPath;
        try {
            // The URI names a raw resource inside this package, built from the package name and
            // the resource id.
            uriPath = "android.resource://" + getPackageName() + "/" + RawResources.introVideo;

        } catch (Exception ex) {
            // "0" marks a failure to build the URI, and the check below treats it like an empty
            // path: the video is hidden and the static images are used.
            uriPath = "0";
        }
        if (uriPath.equals("0") || uriPath.equals("")) {
            videoView.setVisibility(View.GONE);
            logoImage.setImageResource(DrawableResources.placeholderImage);

            int image_id = 0;
            try {
                image_id = DrawableResources.fallbackImage;
            } catch (Exception ex) {

            }
            // The background image is loaded only when a nonzero resource id was read.
            if (image_id != 0) {
                Glide
                        .with(binding.background)
                        .load(DrawableResources.fallbackImage)
                        .into(binding.background);
            }

        } else {
            logoImage.setImageResource(DrawableResources.placeholderVideo);
            // Restarting on completion loops the background video.
            videoView.setOnCompletionListener((mediaPlayer) -> {
                videoView.start();
            });
            videoView.setVideoURI(Uri.parse(uriPath));
            videoView.setFocusableInTouchMode(true);
            videoView.requestFocus();
            int videoWidth = videoView.getWidth();
            int videoHeight = videoView.getHeight();
            videoView.start();
            // Consumes every touch on the background video
            videoView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }

        // Loaded before the list is bound, because every row's click handler starts this one
        // Animation instance.
        clickAnimation = AnimationUtils.loadAnimation(this, AnimResources.filpOut);
        loadLoginOptions();
        docText = findViewById(R.id.mTvDoc);
        // The listener is set after loadLoginOptions, which may already have built the whole list
        // synchronously from the cached config.
        docText.setOnClickListener((v) -> showPolicy(this, v));
    }

    /**
     * Both network callbacks populate through here, so the adapter and RecyclerView are only
     * touched on the UI thread.
     */
    private void populateOnUiThread(String strURL) {
        // Activity.runOnUiThread runs the action at once when called on the UI thread, so on the
        // cached path populateLoginList finishes inside onCreate; from an OkHttp callback the
        // action is posted instead.
        runOnUiThread(() -> populateLoginList(strURL, this));
    }

    // Fills in (or adds) the login options from the bundled config and binds them to the list
    private static void populateLoginList(@NonNull String strURL, @NonNull LoginSDK sdk) {
        try {
            // strURL holds the bundled config text, not a URL; an empty string from a failed read
            // throws here and skips straight to binding the adapter with whatever items were
            // seeded.
            JSONObject jObj = new JSONObject(strURL);
            JSONArray jArrRowsLogin = jObj.getJSONArray("Login");
            String selectedType = null;

            // selectedType is the last type saved by openLoginPage; it becomes "" when none is
            // stored, so no row is preselected.
            if (sdk.context != null)
                selectedType = AppUtils.getLastLoginType(sdk.context);
            if (selectedType == null)
                selectedType = "";
            // With nothing seeded, only rows whose type equals the fb or gg code are added, in
            // bundled order. With seeded items, each keeps its place and is replaced by the first
            // bundled row of its type, so a seeded type with no bundled row keeps its empty name,
            // and a bundled type that was not seeded is left out.
            if (sdk.loginItems.size() == 0) {
                for (int i = 0; i < jArrRowsLogin.length(); i++) {
                    JSONObject jRowLogin = jArrRowsLogin.getJSONObject(i);
                    String loginType = jRowLogin.getString("type");

                    if (loginType.equals(SocialProviderCodes.INSTANCE.getFbCode()) || loginType.equals(SocialProviderCodes.INSTANCE.getGgCode())) {
                        boolean isSelected = loginType.equals(selectedType);
                        sdk.loginItems.add(new LoginInfo(
                                jRowLogin.getString("name"),
                                jRowLogin.getString("type"),
                                sdk.resolveUrl(jRowLogin.getString("type")),
                                jRowLogin.getString("account_is"),
                                jRowLogin.getBoolean("social"),
                                LoginHelper.getResourceId(sdk.context, "ic_login_" + loginType, "drawable"),
                                isSelected
                        ));
                    }
                }
            } else {
                // Example: seeded types ml and fb against bundled rows fb, gg and ml give the
                // items ml and fb, both filled from their bundled rows, while gg is dropped.
                for (int i = 0; i < sdk.loginItems.size(); i++) {
                    for (int j = 0; j < jArrRowsLogin.length(); j++) {
                        JSONObject jRowLogin = jArrRowsLogin.getJSONObject(j);
                        String loginType = jRowLogin.getString("type");
                        if (sdk.loginItems.get(i).getType().equals(loginType)) {
                            boolean isSelected = loginType.equals(selectedType);
                            sdk.loginItems.set(i, new LoginInfo(
                                    jRowLogin.getString("name"),
                                    jRowLogin.getString("type"),
                                    sdk.resolveUrl(jRowLogin.getString("type")),
                                    jRowLogin.getString("account_is"),
                                    jRowLogin.getBoolean("social"),
                                    LoginHelper.getResourceId(sdk.context, "ic_login_" + loginType, "drawable"),
                                    isSelected
                            ));
                            // Stopping at the first match means a later bundled row of the same
                            // type is ignored.
                            break;
                        }
                    }
                }
            }
            // Reached only when every row parsed; a missing key such as "account_is" throws first,
            // leaving these fields as they were while keeping any replacements already made.
            sdk.regisUrl = LoginHelper.getRegisterUrl();
            sdk.forgetUrl = LoginHelper.getForgotPassUrl();
            sdk.forgetOTPUrl = LoginHelper.getOtpForgotPassUrl();
            sdk.otpUrl = LoginHelper.getOtpUrl();
            sdk.policyUrl = LoginHelper.getTermPolicyUrl();

        } catch (Exception e) {
        }
        // The layout manager and adapter are set even after a parse failure, so the list is always
        // bound, possibly showing seeded items with empty names.
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(
                sdk, LinearLayoutManager.HORIZONTAL, false);
        sdk.binding.recyclerView.setLayoutManager(horizontalLayoutManagaer);
        // Each call creates a new adapter over the same loginItems list and sets it on the
        // RecyclerView.
        sdk.loginAdapter = new LoginAdapter(sdk.loginItems, sdk);
        sdk.loginAdapter.setListener(new LoginAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // One Animation instance is shared by all rows, and its listener is replaced on
                // every click. Only the row clicked last opens when the animation ends.
                sdk.clickAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        sdk.openLoginPage(position);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // openLoginPage runs only from onAnimationEnd, so a login screen starts after the
                // animation finishes rather than on the tap itself.
                view.startAnimation(sdk.clickAnimation);
            }
        });
        sdk.binding.recyclerView.setAdapter(sdk.loginAdapter);
    }

    /**
     * The terms page is opened in the stored language by appending it as a query parameter.
     */
    private static void showPolicy(@NonNull LoginSDK sdk, View v) {
        // The language is the same stored preference used in attachBaseContext; the URL comes from
        // LoginHelper directly, not from the policyUrl field.
        PreferenceStore prefs = new PreferenceStore(sdk.context);
        PolicyDialogFragment fragment = new PolicyDialogFragment();
        fragment.setTitle(sdk.getString(R.string.textPolicy));
        fragment.setUrl(LoginHelper.getTermPolicyUrl() + "?language=" + prefs.getLanguageVgame());
        fragment.show(sdk.getSupportFragmentManager(), "policy");
    }

    /**
     * Any type not listed maps to "", so the item's login URL is empty.
     */
    private String resolveUrl(String type) {
        // Example: "ml" yields getMlLoginUrl(), while a type such as "tw" matches no case and
        // stays "". Every call logs its result, empty ones included.
        String resolvedUrl = "";
        switch (type) {
            case "fb":
                resolvedUrl = LoginHelper.getFacebookLoginUrl();
                break;
            case "gg":
                resolvedUrl = LoginHelper.getGoogleLoginUrl();
                break;
            case "ap":
                resolvedUrl = LoginHelper.getAppleLoginUrl();
                break;
            case "ml":
                resolvedUrl = LoginHelper.getMlLoginUrl();
                break;
            case "sc":
                resolvedUrl = LoginHelper.getScLoginUrl();
                break;
            case "wp":
                resolvedUrl = LoginHelper.getWpLoginUrl();
                break;
        }
        LoginHelper.logMessage("LoginUrl : " + resolvedUrl);
        return resolvedUrl;
    }

    /**
     * The chosen type is saved before any screen is launched, even for a type that then returns
     * without launching. It is read back as the preselected item the next time the list is built.
     */
    private void openLoginPage(int position) {
        // Saving is skipped while context is null; position must be a valid index into loginItems,
        // or get throws.
        if (context != null) {
            AppUtils.saveLastLoginType(context, loginItems.get(position).getType());
        }
        String type = loginItems.get(position).getType();
        Intent intent;
        int requestCode;
        // The fb, tw and gg codes share the social screen, which receives only the type and the
        // login URL.
        if (type.equals(SocialProviderCodes.INSTANCE.getFbCode()) || type.equals(SocialProviderCodes.INSTANCE.getTwCode()) || type.equals(SocialProviderCodes.INSTANCE.getGgCode())) {
            intent = new Intent(context, LoginSocial.class);
            intent.putExtra("type", loginItems.get(position).getType());
            intent.putExtra("loginUrl", loginItems.get(position).getLoginUrl());
            requestCode = SOCIAL_REQUEST;
        } else if (type.equals(SocialProviderCodes.INSTANCE.getScCode())) {
            intent = new Intent(context, LoginPage.class);
            intent.putExtra("type", loginItems.get(position).getType());
            intent.putExtra("name", loginItems.get(position).getName());
            intent.putExtra("loginUrl", loginItems.get(position).getLoginUrl());
            intent.putExtra("otpUrl", otpUrl);
            intent.putExtra("regisUrl", regisUrl);
            intent.putExtra("forgetUrl", forgetUrl);
            intent.putExtra("forgetOtpUrl", forgetOTPUrl);
            requestCode = PAGE_REQUEST;
        } else if (type.equals(SocialProviderCodes.INSTANCE.getMlCode())) {
            intent = new Intent(context, LoginPageUser.class);
            intent.putExtra("type", loginItems.get(position).getType());
            intent.putExtra("name", loginItems.get(position).getName());
            intent.putExtra("loginUrl", loginItems.get(position).getLoginUrl());
            intent.putExtra("otpUrl", otpUrl);
            intent.putExtra("regisUrl", regisUrl);
            intent.putExtra("forgetUrl", forgetUrl);
            intent.putExtra("forgetOtpUrl", forgetOTPUrl);
            startActivityForResult(intent, USER_REQUEST);
            return;
        } else if (type.equals(SocialProviderCodes.INSTANCE.getWpCode())) {
            intent = new Intent(context, LoginPageUser.class);
            intent.putExtra("type", loginItems.get(position).getType());
            intent.putExtra("name", loginItems.get(position).getName());
            intent.putExtra("loginUrl", loginItems.get(position).getLoginUrl());
            intent.putExtra("otpUrl", otpUrl);
            // wp uses its own register and forgot-password URLs instead of the ones loaded from
            // LoginHelper.
            intent.putExtra("regisUrl", LoginHelper.getWpRegisterUrl());
            intent.putExtra("forgetUrl", LoginHelper.getWpForgotPwdUrl());
            intent.putExtra("forgetOtpUrl", forgetOTPUrl);
            startActivityForResult(intent, USER_REQUEST);
            return;
        } else {
            return; // Unsupported type
        }
        // Reached only from the social and sc branches, and each of these set both intent and
        // requestCode.
        startActivityForResult(intent, requestCode);
    }

    // Takes the login types from the cached config, or else fetches them from the server
    public void loadLoginOptions() {
        // The bundled config is read first, on the calling thread, and every populate call below
        // captures it; a failed read yields "" and finishes the activity.
        String strConfig = readConfigJson();

        // A non-empty cached config means no request is made at all.
        String cachedConfig = AppUtils.getCachedConfig(context);
        if (!Objects.equals(cachedConfig, "")) {
            LoginHelper.logMessage("okHttpClient onResponse : " + cachedConfig);
            try {
                // Cached items carry only their type; names and URLs come later from the bundled
                // config in populateLoginList. On a JSONException, the items added before the bad
                // row are kept and the list is still populated.
                JSONObject jsonObject = new JSONObject(cachedConfig);
                JSONArray jArrRowsLogin = jsonObject.getJSONArray("array_login_android");
                for (int i = 0; i < jArrRowsLogin.length(); i++) {
                    JSONObject jRowLogin = jArrRowsLogin.getJSONObject(i);
                    loginItems.add(new LoginInfo(
                            "",
                            jRowLogin.getString("type"),
                            "",
                            "",
                            false,
                            0,
                            false
                    ));
                }
                populateOnUiThread(strConfig);
            } catch (JSONException e) {
                populateOnUiThread(strConfig);
            }
        } else {
            // Without a cached config, the country endpoint is fetched; the callbacks run on an
            // OkHttp worker thread, which is why they populate through populateFromCallback and so
            // through runOnUiThread.
            OkHttpClient okHttpClient = new OkHttpClient();
            okHttpClient.H();
            okHttpClient.f();
            Request request = new Request.Builder().url(LoginHelper.getCountryUrl()).build();
            Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) {
                    try {
                        // On an unsuccessful response nothing is stored or seeded, but the list is
                        // still populated from the bundled config alone.
                        if (response.isSuccessful()) {
                            ResponseBody body = response.body();
                            // A null body is passed on as null to the JSONObject constructor; the
                            // catch below takes any exception from parsing or storing and still
                            // populates the list.
                            String jsonData = body != null ? body.string() : null;
                            JSONObject finalJsonObject = new JSONObject(jsonData);
                            LoginHelper.logMessage("okHttpClient onResponse : " + jsonData);

                            // Both the country code and the whole response are stored. A missing
                            // "codeCountry" throws before the login data is saved.
                            SharedPreferences preferences = PrefsHelper.INSTANCE.getPreferences(getActivityContext());
                            PrefsHelper.INSTANCE.putValue(preferences, LoginHelper.INSTANCE.getCountryLoginKey(), finalJsonObject.getString("codeCountry"));
                            PrefsHelper.INSTANCE.putValue(preferences, LoginHelper.INSTANCE.getLoginDataKey(), jsonData);

                            // Items from the response get resolved URLs at once, unlike the cached
                            // path, and they are added to loginItems from the worker thread before
                            // the UI-thread populate runs.
                            JSONArray jArrRowsLogin = finalJsonObject.getJSONArray("array_login_android");
                            for (int i = 0; i < jArrRowsLogin.length(); i++) {
                                JSONObject jRowLogin = jArrRowsLogin.getJSONObject(i);
                                getLoginItems().add(new LoginInfo(
                                        "",
                                        jRowLogin.getString("type"),
                                        getUrlForType(LoginSDK.this, jRowLogin.getString("type")),
                                        "",
                                        false,
                                        0,
                                        false
                                ));
                            }
                        }
                        populateFromCallback(LoginSDK.this, strConfig);
                    } catch (Exception e) {
                        populateFromCallback(LoginSDK.this, strConfig);
                    } finally {
                        // Closing in finally releases the response on success, on an unsuccessful
                        // status and after any exception.
                        response.close();
                    }
                }

                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    // Falls back to the cached config, which was empty when this request was
                    // started. Unless it was written in the meantime, only the bundled config
                    // fills the list.
                    String jsonData;
                    try {
                        jsonData = AppUtils.getCachedConfig(getActivityContext());
                        LoginHelper.logMessage("okHttpClient onFailure : " + jsonData);
                        if (!Objects.equals(jsonData, "")) {
                            // As on the cached path, items seeded here carry only a type.
                            JSONObject jsonObject = new JSONObject(jsonData);
                            JSONArray jArrRowsLogin = jsonObject.getJSONArray("array_login_android");
                            for (int i = 0; i < jArrRowsLogin.length(); i++) {
                                JSONObject jRowLogin = jArrRowsLogin.getJSONObject(i);
                                getLoginItems().add(new LoginInfo(
                                        "",
                                        jRowLogin.getString("type"),
                                        "",
                                        "",
                                        false,
                                        0,
                                        false
                                ));
                            }
                        }

                        populateFromCallback(LoginSDK.this, strConfig);
                    } catch (JSONException ex) {
                        // A malformed cached config is rethrown unchecked on the callback thread,
                        // so populateFromCallback is not reached in that case and the list is not
                        // bound.
                        throw new RuntimeException(ex);
                    }
                }
            });
        }
    }

    /**
     * A static forwarder to resolveUrl, called from the anonymous network callback.
     */
    static private String getUrlForType(LoginSDK loginSDK, String type) {
        return loginSDK.resolveUrl(type);
    }

    /**
     * A static forwarder to populateOnUiThread, called from both network callbacks.
     */
    static private void populateFromCallback(@NonNull LoginSDK loginSDK, String strConfig) {
        loginSDK.populateOnUiThread(strConfig);
    }

    public final Animation getClickAnimation() {
        return clickAnimation;
    }

    public final ImageView getLogoImage() {
        return logoImage;
    }

    public final ArrayList<LoginInfo> getLoginItems() {
        return loginItems;
    }

    public final LoginAdapter getLoginAdapter() {
        return loginAdapter;
    }

    /**
     * Returns null until onCreate has run; the network callbacks read the context through this
     * getter.
     */
    public final Context getActivityContext() {
        return context;
    }

    public final TextView getDocText() {
        return docText;
    }

    public final VideoView getVideoView() {
        return videoView;
    }

    /**
     * These setters only replace fields. A new adapter is not attached to the RecyclerView, while
     * a new animation takes effect on the next click, since the row listener reads
     * sdk.clickAnimation each time.
     */
    public final void setClickAnimation(Animation clickAnimation) {
        this.clickAnimation = clickAnimation;
    }

    public final void setLogoImage(ImageView logoImage) {
        this.logoImage = logoImage;
    }

    public final void setLoginAdapter(LoginAdapter loginAdapter) {
        this.loginAdapter = loginAdapter;
    }

    public final void setDocText(TextView docText) {
        this.docText = docText;
    }

    public final void setVideoView(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and never reaches super. A registered callback is told of the
        // cancel only when no login has succeeded, and the activity finishes either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!loginSucceeded) {
                CallbackRegistry.LoginCallback callback = CallbackRegistry.INSTANCE.getCallback();
                if (callback != null) {
                    callback.onCancel();
                }
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {

        // The position is read before pausing, so that onResume can seek back to it.
        if (videoView != null) {
            saveCurrentPosition = videoView.getCurrentPosition();

            videoView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {

        // Seeking and restarting happen only when the video is not already playing, so a running
        // video isn't rewound.
        if (!videoView.isPlaying()) {
            // saveCurrentPosition is 0 until the first onPause, so the first resume seeks to the
            // start.
            videoView.seekTo(saveCurrentPosition);

            videoView.start();
        }
        super.onResume();
    }

    /**
     * Reads the bundled config in a single read sized by available(). On any failure the activity
     * is finished and "" is returned, which populateLoginList then fails to parse.
     */
    private String readConfigJson() {
        String strConfig;
        // try-with-resources closes the raw stream whether the read succeeds or throws.
        try (InputStream is = getResources().openRawResource(RawResources.configStar)) {
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            // The bytes are decoded as UTF-8 into the JSON text that populateLoginList parses.
            strConfig = new String(buffer, Charsets.UTF_8);
        } catch (Exception e) {
            Log.e("configUrl", "CAN'T NOT SET URL.");
            // finish() does not end this method: the empty string is still returned and
            // loadLoginOptions goes on with it.
            finish();
            e.printStackTrace();
            strConfig = "";
        }
        return strConfig;
    }

}
