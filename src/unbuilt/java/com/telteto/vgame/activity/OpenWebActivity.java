/*
 * Shows a web page in a WebView with a scrolling title and back, undo, home and next buttons.
 * initData reads the "link", "title" and "type" extras. It appends a query string that UrlSigner
 * builds from the session's user uid (for type "game_center") or user id plus a server_type flag,
 * then loads the result with loadPage. loadPage's client loads most navigation inside the WebView
 * but hands Play Store, Facebook and "line" links to external activities. The buttons move through
 * WebView history, and back leaves the activity once no history remains.
 */
package com.telteto.vgame.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.binding.WebNewsBinding;
import app.config.UrlConfig;
import app.config.SessionPrefs;
import app.log.Logger;
import app.util.LinkSpanHelper;
import app.util.UrlSigner;

import com.telteto.vgame.R;
import com.telteto.vgame.base.MvpActivity;

import app.settings.PreferenceStore;
import app.settings.LocaleContextWrapper;

import java.util.Objects;

public final class OpenWebActivity extends MvpActivity<WebNewsBinding> implements View.OnClickListener {
    /**
     * After initData this holds the full signed URL, which the home button reloads.
     */
    private String url = "";
    private String type = "";
    private Animation slideOutLeftAnim;
    private Animation slideOutRightAnim;
    private Animation fadeInAnim;

    /**
     * GET INFO FROM INTENT  (überschrieben)
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        String serverType;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // String.valueOf turns a missing "link" into the text "null", so url never becomes
            // null here.
            url = String.valueOf(bundle.getString("link"));
            setTitle(bundle.getString("title"));
            if (bundle.containsKey("type"))
                type = String.valueOf(bundle.getString("type"));
        }
        // Runs after setTitle so the title view shows the extra's title, or the activity's default
        // title when there are no extras.
        updateTitle();
        // The server flag comes from the API base URL: one containing "test" gives "0", anything
        // else gives "1".
        if (UrlConfig.getApiUrl().contains("test"))
            serverType = "0";
        else
            serverType = "1";
        // For type "game_center" with server flag "1", the string "?user_uid=<uid>&server_type=1"
        // is passed to UrlSigner.buildWebUrl, and its result is appended to the link. Every other
        // type uses user_id instead.
        if (Objects.equals(type, "game_center"))
            url = url + UrlSigner.buildWebUrl("?user_uid=" + SessionPrefs.getUserUid() + "&server_type=" + serverType);

        else
            url = url + UrlSigner.buildWebUrl("?user_id=" + SessionPrefs.getUserId() + "&server_type=" + serverType);

        Logger.requireMessage("OpenWebActivity : " + url);
        loadPage(url);
        // The animations are loaded after loadPage and are used only by onClick.
        slideOutLeftAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
        slideOutRightAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_rigth);
        fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.fadein);


    }

    @Override
    protected void startLoad() {

    }


    /**
     * Each button plays its animation whether or not navigation is possible. imgBack is the only
     * button that can finish the activity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnHome:
                binding.btnHome.startAnimation(fadeInAnim);
                binding.webView.loadUrl(url);
                break;
            case R.id.btnNext:
                binding.btnNext.startAnimation(slideOutRightAnim);
                if (binding.webView.canGoForward()) {
                    binding.webView.goForward();
                }
                break;
            // With no back history, undo does nothing beyond the animation.
            case R.id.btnUndo:
                binding.btnUndo.startAnimation(slideOutLeftAnim);
                if (binding.webView.canGoBack() == true) {
                    binding.webView.goBack();

                } else {
                    break;

                }

                break;

            // Steps back in WebView history while possible and finishes only when the history is
            // exhausted.
            case R.id.imgBack:
                if (binding.webView.canGoBack() == true) {
                    binding.webView.goBack();

                } else {
                    finish();
                    binding.webView.removeAllViews();

                }
                break;


            default:
                break;
        }
    }


    protected void onDestroy() {
        super.onDestroy();
        binding.webView.destroy();
        binding.webView.removeAllViews();
    }

    public final void pauseWebView() {
        binding.progress.hide();
    }

    /**
     * A TextView has to be selected for marquee ellipsizing to scroll, so long titles can move.
     */
    public final void updateTitle() {
        this.binding.title.setText(this.getTitle());
        this.binding.title.setSelected(true);
    }

    public final void resumeWebView() {
        binding.progress.show();
    }


    @Override
    public WebNewsBinding getViewBinding() {
        return WebNewsBinding.inflate(getLayoutInflater());
    }

    /**
     * All settings are applied before loadUrl, so the first load already uses them.
     */
    private final void loadPage(String url) {
        WebViewClient client = new WebViewClient() {

            private static void proceedSsl(SslErrorHandler h, android.content.DialogInterface d, int w) {
                Log.d("CHECK", "Button ok pressed");
                h.cancel();
            }

            private static void cancelSsl(SslErrorHandler h, android.content.DialogInterface d, int w) {
                Log.d("CHECK", "Button cancel pressed");
                h.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                pauseWebView();
                Logger.requireMessage("url_finis onPageFinished " + url);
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
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);

            }

            // Message selection matches the game screen, and both buttons cancel the request.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                android.util.Log.e("TAG", "onReceivedSslError");

                android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(OpenWebActivity.this).create();
                String message = "Certificate error.";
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
                message += " The page cannot be loaded.";


                alertDialog.setMessage(message);
                alertDialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, "OK",
                        (dialog, which) -> proceedSsl(handler, dialog, which));
                alertDialog.setButton(android.app.AlertDialog.BUTTON_NEGATIVE, "Cancel",
                        (dialog, which) -> cancelSsl(handler, dialog, which));
                alertDialog.show();

            }

            // Only the string overload is overridden; the framework's default request-based
            // overload calls it. The method always returns true, so the WebView never loads on its
            // own, and in-app links are loaded explicitly with view.loadUrl.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.requireMessage("url_finis shouldOverrideUrlLoading " + url);
                if (url.contains("play.google.com") || url.contains("market://details")) {

                    try {
                        if (isAppInstalled(OpenWebActivity.this, getActivityContext(OpenWebActivity.this), "com.android.vending")) {
                            String id = Uri.parse(url).getQueryParameter("id");
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("market://details?id=" + (id != null ? id : getActivityContext(OpenWebActivity.this).getPackageName())));
                            intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }
                    } catch (android.content.ActivityNotFoundException anfe) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (android.content.ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        anfe.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Links containing "facebook", or matched by LinkSpanHelper for "line", go to
                    // whatever external activity handles them. Everything else stays in this
                    // WebView.
                    if (url.contains("facebook") || LinkSpanHelper.hasSchemeOrHostLabel(url, "line")) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } else
                        view.loadUrl(url);
                }
                return true;
            }
        };
        binding.webView.setWebViewClient(client);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setAllowFileAccess(false);
        binding.webView.getSettings().setBuiltInZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        binding.webView.getSettings().setDisplayZoomControls(false);

        // Cho phép sửa đổi View khi dàn trang chuyển sang chế độ điện thoại di động
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true); // Cấu hình có cho phép sửa đổi view không
        binding.webView.getSettings().setUseWideViewPort(true); // Cấu hình có cho phép sửa đổi view không

        // Yêu cầu webview có thể nhận sự kiện window.open của javascript
        binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        binding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // Yêu cầu WebView cho phép xác thực thông qua JS API navigator.geolocation.
        binding.webView.getSettings().setGeolocationEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);

        // Không dùng nhiều cửa sổ: liên kết mở cửa sổ mới sẽ được tải ngay trong webview này
        binding.webView.getSettings().setSupportMultipleWindows(false);

        binding.webView.loadUrl(url);

    }

    /**
     * Delegates to hasPackage with the caller-supplied context.
     */
    public static final boolean isAppInstalled(OpenWebActivity activity, Context context, String uri) {

        return activity.hasPackage(context, uri);
    }

    /**
     * Returns the base class's mContext field.
     */
    public static final Context getActivityContext(OpenWebActivity activity) {

        return activity.mContext;
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which maps
     * to false; any successful lookup returns true.
     */
    private final boolean hasPackage(Context context, String uri) {
        android.content.pm.PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(uri, 1);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }


        return true;
    }

    @Override
    public <T> void onSuccess(String callApiName, T response)

    {


    }

    /**
     * Builds the store from the raw base context and wraps it so resources use the stored
     * language.
     */
    @Override
    protected void attachBaseContext(Context newBase) {

        PreferenceStore settingsPrefs = new PreferenceStore(newBase);
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase, settingsPrefs.getLanguageVgame()));
    }

    /**
     * On back, the WebView is destroyed and emptied before super runs the default back handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            binding.webView.destroy();
            binding.webView.removeAllViews();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Registers this activity as the click listener for the four views that onClick handles.
     */
    @Override
    protected void setUpViewButton() {
        super.setUpViewButton();
        this.binding.imgBack.setOnClickListener(this);
        this.binding.btnUndo.setOnClickListener(this);
        this.binding.btnHome.setOnClickListener(this);
        this.binding.btnNext.setOnClickListener(this);
    }


}
