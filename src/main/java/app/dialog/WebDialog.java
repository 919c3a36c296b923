/*
 * Shows a web page in a dialog with a title, a progress indicator and back-key handling. In
 * onCreate the url passed in gets user query parameters appended, plus room and live ids when
 * roomId is not empty. The WebView is then set up and loaded, and a WebViewClient routes every
 * tapped link and raises an alert on main-frame load errors. The extended url also serves as the
 * home page that the back key returns to. destroyWebView uses the binding made in onCreate, so it
 * only works once the dialog has been shown.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.binding.DialogBannerLiveWebBinding;
import app.config.SessionPrefs;
import app.log.Logger;
import app.settings.PreferenceStore;
import app.util.ParamsBuilder;
import app.util.LinkSpanHelper;

import com.telteto.vgame.R;

public class WebDialog extends Dialog {
    private DialogBannerLiveWebBinding binding;
    private String url = "";
    private String title = "";
    private String roomId = "";
    private String liveId = "";
    private Context context;
    private PreferenceStore helper;

    public WebDialog(Context context, String title, String url, String roomId, String liveId) {
        super(context, R.style.dialog2);
        this.context = context;
        this.title = title;
        this.url = url;
        this.roomId = roomId;
        this.liveId = liveId;
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * Gets every key event the focused WebView sees, but acts only on back-key down. Returning
     * false lets the key continue to the dialog, which then closes when the start page is showing.
     */
    private boolean onBackKey(View view, int i, KeyEvent keyEvent) {
        if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (i == KeyEvent.KEYCODE_BACK)) {
            // Go back to the start page if the user navigated away from it
            if (!url.equals(binding.webview.getOriginalUrl())) {
                binding.webview.loadUrl(url);
                return true;
            }
        }
        return false;
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * Releases the WebView; the dialog cannot load pages after this.
     */
    public void destroyWebView() {
        this.binding.webview.destroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DialogBannerLiveWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        helper = new PreferenceStore(context);

        // Dialog calls onCreate once per instance, so the query is appended once. With roomId "7"
        // and liveId "3" the text handed to buildWebUrl is "?user_id=" plus the session id plus
        // "&room_id=7&user_live_id=3", and whatever it returns is added to url.
        if (roomId.equals("")) {
            url += ParamsBuilder.buildWebUrl("?user_id=" + SessionPrefs.getUserId());
        } else {
            url += ParamsBuilder.buildWebUrl("?user_id=" + SessionPrefs.getUserId() + "&room_id=" + roomId + "&user_live_id=" + liveId);
        }
        Logger.requireMessage("WebDialog " + url);

        binding.tvTitle.setText(title);
        binding.imgBack.setOnClickListener(this::onCancelClick);

        WebSettings webSettings = this.binding.webview.getSettings();
        // Wide viewport with overview mode scales the page to the dialog width; JavaScript and DOM
        // storage let scripted pages run and keep local state.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);

        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // With multiple windows off, links that ask for a new window load in this same WebView.
        webSettings.setSupportMultipleWindows(false);
        this.binding.webview.loadUrl(url);
        this.binding.webview.setWebViewClient(new WebViewClient() {
            // The indicator is hidden when a page finishes and shown again at each page start, so
            // every navigation inside the dialog shows it.
            public void onPageFinished(WebView view, String url) {
                binding.progressView.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                binding.progressView.setVisibility(View.VISIBLE);
            }

            // Always returns true, so every navigation is decided here. Store links open the
            // store, URLs containing "facebook" and "line" links open externally, and the rest
            // reload in this WebView.
            public boolean shouldOverrideUrlLoading(WebView webview, String url) {
                if (!(url.contains("play.google.com") || url.contains("market://details"))) {
                    if (url.contains("facebook") || LinkSpanHelper.hasSchemeOrHostLabel(url, "line")) {
                        try {
                            // If no app takes the link, the error is only logged and the WebView
                            // stays on its current page.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException anfe) {
                            anfe.printStackTrace();
                        }
                    } else {
                        // Pages loaded here change getOriginalUrl, so the back key then returns to
                        // the start page instead of closing the dialog.
                        webview.loadUrl(url);
                    }
                } else {
                    try {
                        // With the store app installed, this opens the store page of the id in the
                        // tapped URL, or this app's own page when it has none.
                        if (checkPackageInstalled(context, "com.android.vending")) {
                            String id = Uri.parse(url).getQueryParameter("id");
                            Intent launchIntent = new Intent(Intent.ACTION_VIEW);
                            launchIntent.setData(Uri.parse("market://details?id=" + (id != null ? id : context.getPackageName())));
                            // Pins the intent to the store app's activity rather than letting the
                            // system choose a handler.
                            launchIntent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
                            context.startActivity(launchIntent);
                        } else {
                            // Without the store app, the link goes to any app that can view it.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }
                    } catch (ActivityNotFoundException anfe) {
                        // Reached when the pinned store activity cannot be started; retries with a
                        // plain view intent and logs both failures.
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        anfe.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Returning true even for store links means the WebView never loads them itself,
                // whichever intent succeeded.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The alert appears only on API 23 and up, where this three-argument callback is
                // delivered, and only for main-frame errors.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request.isForMainFrame()) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    final AlertDialog ad = builder.create();
                    // Each case prepends a reason to this suffix; for a description of
                    // "net::ERR_TIMED_OUT" the default case gives "The page could not be loaded:
                    // net::ERR_TIMED_OUT. Do you want to continue anyway?".
                    String message = " Do you want to continue anyway?";
                    switch (error.getErrorCode()) {
                        case SslError.SSL_EXPIRED:
                            message = "The certificate has expired." + message;
                            break;
                        case SslError.SSL_IDMISMATCH:
                            message = "The certificate Hostname mismatch." + message;
                            break;
                        case SslError.SSL_NOTYETVALID:
                            message = "The certificate is not yet valid." + message;
                            break;
                        case SslError.SSL_UNTRUSTED:
                            message = "The certificate authority is not trusted." + message;
                            break;
                        default:
                            message = "The page could not be loaded: " + error.getDescription() + "." + message;
                            break;
                    }
                    ad.setMessage(message);
                    // Both buttons only write a log line; the alert closes on either press and
                    // nothing else changes.
                    ad.setButton(DialogInterface.BUTTON_POSITIVE, "OK", (di, i) -> {
                        Log.d("CHECK", "Button ok pressed");
                    });
                    ad.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", ((di, i) -> {
                        Log.d("CHECK", "Button cancel pressed");
                    }));
                    ad.show();
                }
            }
        });

        binding.webview.setOnKeyListener(this::onBackKey);
        // The top area and imgBack both just dismiss, so either closes the dialog without stepping
        // back through pages.
        binding.layoutUp.setOnClickListener(this::onCloseClick);
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is not found as installed,
     * which maps to false; the GET_ACTIVITIES flag only adds detail to a result that is discarded.
     */
    private boolean checkPackageInstalled(Context context, String packagename) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
