/*
 * Hosts a game page in a full-screen WebView, started by an intent that carries "link" and "state"
 * extras. onCreate keeps the screen on, hides the system bars and sets portrait or landscape from
 * the state. It then either loads the link through loadGameUrl or, when the link is empty, posts a
 * delayed runnable that opens an error dialog whose OK finishes the activity. loadGameUrl
 * configures the WebView and installs a client that shows the progress indicator while a page
 * loads and hides it when loading ends. It also exposes GameJsInterface to page script under the
 * name "android". The pending runnable is removed in onPause and onDestroy.
 */
package com.telteto.vgame.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.config.PrefsStore;
import app.binding.GameActivityBinding;
import app.log.Logger;

import com.telteto.vgame.R;
import com.telteto.vgame.base.MvpActivity;

import app.settings.PreferenceStore;
import app.settings.LocaleContextWrapper;

import kotlin.jvm.internal.DefaultConstructorMarker;

import disposable.DisposableBag;

import java.util.Objects;

public final class OpenGameActivity extends MvpActivity<GameActivityBinding> implements View.OnClickListener {

    public final class GameJsInterface {
        private final Context context;

        public GameJsInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        @SuppressLint("LongLogTag")
        public final void closeGame() {
            Log.e("WebViewJavaScriptInterface", "closeGame");
            // JavaScript interface calls arrive on a WebView background thread, so the view and
            // activity work is posted to the WebView's UI thread. The steps run in order: reset to
            // portrait, step back in history, finish, then show imageView.
            binding.webView.post(() -> {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                binding.webView.goBack();
                finish();
                binding.imageView.setVisibility(View.VISIBLE);
            });
        }
    }
    /**
     * Holds no members; the public constructor that takes the Kotlin marker only delegates to the
     * private one.
     */
    public static final Companion Companion = new Companion(null);
    private final String TAG = "OpenGameActivity";
    private PreferenceStore settingsPrefs;
    private String link;
    /**
     * state starts as "1", but onCreate overwrites it with the "state" extra, which is null when
     * the extras lack that key.
     */
    private String extraValue1, extraValue2, extraValue3, state;
    /**
     * Last known Configuration orientation. It is captured on first creation, saved and restored
     * across recreation, and refreshed in onStart.
     */
    private int orientation;


    /**
     * The no-argument Handler binds to the looper of the constructing thread, the main thread for
     * an activity, so the posted runnable runs on the UI thread.
     */
    private final Handler handler = new Handler();
    /**
     * removeCallbacks matches by instance, so this single field is the runnable both posted and
     * removed.
     */
    private final Runnable loadErrorRunnable = () -> showErrorDialogAction(this);

    /**
     * Disposed in onDestroy.
     */
    private final DisposableBag timer;

    /**
     * link defaults to "" so that an intent with no extras at all takes the empty-link branch in
     * onCreate and shows the error dialog.
     */
    public OpenGameActivity() {
        timer = new DisposableBag();
        link = "";
        extraValue1 = "";
        extraValue2 = "";
        extraValue3 = "";
        state = "1";
    }

    /**
     * The client and all settings are applied before loadUrl, so the first navigation already goes
     * through them. The key listener is attached afterwards.
     */
    private final void loadGameUrl(String url) {
        WebViewClient client = new WebViewClient() {
            // Returning false from both shouldOverrideUrlLoading overloads lets the WebView load
            // every navigation itself.
            private boolean handleUrl(String url) {
                // Cho WebView tự xử lý URL
                return false;
            }

            private static void proceedSsl(SslErrorHandler h, android.content.DialogInterface d, int w) {
                Log.d("CHECK", "Button ok pressed");
                h.cancel();
            }

            private static void cancelSsl(SslErrorHandler h, android.content.DialogInterface d, int w) {
                Log.d("CHECK", "Button cancel pressed");
                h.cancel();
            }

            // pauseWebView only hides the progress indicator, and resumeWebView in onPageStarted
            // shows it again.
            @Override
            public void onPageFinished(WebView view, String url) {
                pauseWebView();
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                resumeWebView();
                super.onPageStarted(webView, url, bitmap);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                android.util.Log.e("error_r", request + " " + error);
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }

            // errorResponse is null-checked before its status code is read for the log line.
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                if (errorResponse != null) {
                    android.util.Log.e("error_r2", request + "  " + errorResponse.getStatusCode());
                }
            }

            // Both dialog buttons end in handler.cancel(), so the request is not continued
            // whichever button is pressed.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                android.util.Log.e("TAG", "onReceivedSslError");

                android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(OpenGameActivity.this).create();
                String message = "Certificate error.";
                // Each known primary error gets its own sentence, and any other code keeps the
                // generic text. The suffix is always appended, e.g. SSL_EXPIRED gives "The
                // certificate has expired. The page will not be loaded."
                switch (error.getPrimaryError()) {
                    case android.net.http.SslError.SSL_NOTYETVALID:
                        message = "The certificate is not yet valid.";
                        break;
                    case android.net.http.SslError.SSL_EXPIRED:
                        message = "The certificate has expired.";
                        break;
                    case android.net.http.SslError.SSL_IDMISMATCH:
                        message = "The certificate Hostname mismatch.";
                        break;
                    case android.net.http.SslError.SSL_UNTRUSTED:
                        message = "The certificate authority is not trusted.";
                        break;
                }
                message += " The page will not be loaded.";

                alertDialog.setMessage(message);
                alertDialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, "OK",
                        (dialog, which) -> proceedSsl(handler, dialog, which));
                alertDialog.setButton(android.app.AlertDialog.BUTTON_NEGATIVE, "Cancel",
                        (dialog, which) -> cancelSsl(handler, dialog, which));
                alertDialog.show();
            }

            // The request-based overload and the string overload below both defer to handleUrl;
            // only the string one also logs the URL.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                String url = request.getUrl().toString();
                return handleUrl(url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri.parse(url);
                Logger.requireMessage("url_drect String= " + url);
                return handleUrl(url);
            }
        };

        binding.webView.setWebViewClient(client);
       binding. webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setAllowFileAccess(false);
        binding.webView.getSettings().setBuiltInZoomControls(false);
        // setMixedContentMode exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setDisplayZoomControls(false);
        // Yêu cầu webview có thể nhận sự kiện window.open của javascript
        binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        binding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        binding.webView.getSettings().setSaveFormData(true);
        // Yêu cầu WebView cho phép xác thực thông qua JS API navigator.geolocation.
        binding.webView.getSettings().setGeolocationEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);

        // Không dùng nhiều cửa sổ: liên kết mở cửa sổ mới sẽ được tải ngay trong webview này
        binding.webView.getSettings().setSupportMultipleWindows(false);

        // Page script reaches the interface as window.android, e.g. window.android.closeGame().
        binding.webView.addJavascriptInterface(new GameJsInterface(this), "android");
        binding.webView.setInitialScale(1);
        binding.webView.loadUrl(url);
        // The listener consumes the back key only when the WebView has history to go back to; see
        // handleBackKey.
        binding.webView.setOnKeyListener((view, keyCode, event) -> handleBackKey(this, view, keyCode, event));

    }


    /**
     * The progress indicator is hidden first. The dialog cannot be cancelled, so OK, which
     * finishes the activity, is the only way out.
     */
    private final void showErrorDialog() {
        pauseWebView();
        android.app.AlertDialog errorDiaglog = new android.app.AlertDialog.Builder(this).create();
        errorDiaglog.setTitle(getString(R.string.text_error_game_title));
        errorDiaglog.setMessage(getString(R.string.text_error_game_massage));
        errorDiaglog.setCancelable(false);
        errorDiaglog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, "OK",
                (dialog, which) -> finishOnOk(this, dialog, which));
        errorDiaglog.show();
    }

    @Override
    public GameActivityBinding getViewBinding() {
        return GameActivityBinding.inflate(getLayoutInflater());
    }

    /**
     * Removing the pending runnable keeps the error dialog from being built for an activity that
     * is already destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.webView.destroy();
        binding.webView.removeAllViews();
        timer.dispose();
        handler.removeCallbacks(loadErrorRunnable);
    }

    public final void pauseWebView() {
        binding.progress.hide();
    }

    public final void hideSystemUi() {
        // immersive sticky fullscreen: hides status and navigation bars
        getWindow().getDecorView().setSystemUiVisibility(5894);
    }

    public final void bindClickListeners() {
        binding.imgBack.setOnClickListener(this);
    }

    public final void resumeWebView() {
        binding.progress.show();
    }

    /**
     * The PreferenceStore is built from the raw base context because the activity has no context
     * of its own yet. The same instance is reused in onPause, and the wrapper applies the stored
     * language to resources.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        settingsPrefs = new PreferenceStore(newBase);
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase, settingsPrefs.getLanguageVgame()));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void startLoad() {

    }


    /**
     * imgBack closes the game screen without stepping back through WebView history.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imgBack) {
            finish();
            binding.webView.removeAllViews();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is read only on a fresh start; after recreation onRestoreInstanceState
        // supplies the saved value instead.
        if (savedInstanceState == null) {
            orientation = getResources().getConfiguration().orientation;
        }
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            setContentView(binding.getRoot());
            hideSystemUi();
            // Assigns the shared static PrefsStore.cacheKey, which stays set after this activity
            // finishes.
            PrefsStore.cacheKey = PrefsStore.gamePage;
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                link = extras.getString("link");
                state = extras.getString("state");
                Logger.requireMessage("ActivityGame  " + link);
                Logger.requireMessage("ActivityGame  " + orientation);

            }

                // Set the default orientation
                if (!Objects.equals(state, "1")) {
                    // Only "2" selects landscape. "1", null or any other value gives portrait; for
                    // example, state "3" ends in the inner portrait branch.
                    if (!Objects.equals(state, "2")) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

            bindClickListeners();

            // Three cases: "" schedules the error dialog, a non-empty link is loaded, and a null
            // link (extras without "link") does neither.
            if (Objects.equals(link, "")) {
                // The error dialog appears 1500 ms later unless onPause or onDestroy removes the
                // runnable first.
                handler.postDelayed(loadErrorRunnable, 1500L);
            } else {
                String currentLink = link;
                if (currentLink != null) {
                    loadGameUrl(currentLink);
                }
            }
        }
    }


    /**
     * On back, the WebView's child views are removed before the default handling in super runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            binding.webView.removeAllViews();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Records the pause time in the store and cancels any pending error dialog. Nothing in the
     * shown code posts it again on resume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        settingsPrefs.setTimeoutApp(System.currentTimeMillis());
        handler.removeCallbacks(loadErrorRunnable);


    }

    /**
     * Reads the value written under "orientation" by either onSaveInstanceState overload.
     */
    protected void onRestoreInstanceState(Bundle inState) {
        super.onRestoreInstanceState(inState);
        orientation = inState.getInt("orientation");
    }

    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putInt("orientation", orientation);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("orientation", orientation);
    }

    /**
     * Refreshes orientation from the current configuration each time the activity becomes visible.
     */
    protected void onStart() {
        super.onStart();
        updateOrientation();
    }

    private static final void finishOnOk(OpenGameActivity activity, android.content.DialogInterface dialog, int which) {
        activity.finish();
    }

    private static final void showErrorDialogAction(OpenGameActivity activity) {
        activity.showErrorDialog();
    }

    /**
     * Only the ACTION_UP event can be consumed. ACTION_DOWN always returns false and continues to
     * the activity's onKeyDown.
     */
    private static final boolean handleBackKey(OpenGameActivity activity, View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {

            if (activity.binding.webView.canGoBack()) {
                activity.binding.webView.goBack();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // System bars can reappear while another window, such as a dialog, holds focus, so they
        // are hidden again whenever focus returns.
        if (hasFocus) {
            hideSystemUi();
        }
    }
    /**
     * The comparison does not change the outcome: orientation always ends equal to the current
     * configuration value.
     */
    private void updateOrientation() {
        Configuration config = getResources().getConfiguration();
        int newOrientation = config.orientation;
        if (newOrientation != orientation)
            orientation = newOrientation;
    }
    public <T> void onSuccess(String callApiName, T data) {



    }




    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }


}
