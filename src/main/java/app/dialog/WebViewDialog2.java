/*
 * Dialog that shows a titled in-app web page for the given URL, with the current user's id
 * appended. onCreate builds the final URL and sets up the WebView. It also installs a client that
 * toggles the progress view and reports main-frame load errors in an alert. The client sends store
 * links and links matched by the "facebook" or "line" checks to other apps, while every other link
 * stays in the WebView. The key listener lets Back step through the page history, and the close
 * image dismisses the dialog.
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

import app.binding.WebDialogBinding;
import app.config.SessionPrefs;
import app.log.Logger;
import app.settings.PreferenceStore;
import app.util.UrlSigner;
import app.util.LinkSpanHelper;

import com.telteto.vgame.R;

public class WebViewDialog2 extends Dialog {
    private Context context;
    private String url = "";
    private String title = "";
    private PreferenceStore webHelper;
    private WebDialogBinding binding;

    public WebViewDialog2(Context context, String title, String url) {
        super(context, R.style.dialog2);
        this.context = context;
        this.title = title;
        this.url = url;
    }

    /**
     * Reports whether a package is installed by asking PackageManager for its info;
     * NameNotFoundException means it is absent.
     */
    private boolean hasPackage(Context context, String targetPackage) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(targetPackage, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private boolean onWebKey(View v, int key, KeyEvent event) {
        // Consumes only the key-down of Back, and only when the page has history, so one press
        // goes back one page. Otherwise it returns false and the event goes on to normal handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((key == KeyEvent.KEYCODE_BACK) && binding.webview.canGoBack()) {
                binding.webview.goBack();
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        webHelper = new PreferenceStore(context);
        // Appends what UrlSigner.buildWebUrl returns for the user_id query to the given url; the
        // result is what gets logged and loaded.
        url += UrlSigner.buildWebUrl("?user_id=" + SessionPrefs.getUserId());
        Logger.requireMessage("WebDialog " + url);
        binding.tvTitle.setText(title);
        binding.imgBack.setOnClickListener(v -> onCloseClick(v));
        WebSettings webSettings = binding.webview.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSaveFormData(true);
        // JavaScript, DOM storage and geolocation are on for loaded pages. Multiple windows are
        // off, so links that ask for a new window open in this same view.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(false);
        binding.webview.loadUrl(url);
        binding.webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Progress shows from onPageStarted to onPageFinished for every page, including
                // later navigations.
                binding.progressView.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                binding.progressView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures on API 23 or later raise the alert; failed subresources
                // such as images are ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request.isForMainFrame()) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    AlertDialog alertDialog = builder.create();
                    String message = "";

                    // Four common error codes get their own text and all others a generic one. The
                    // WebView's description is appended in brackets; e.g. a timeout gives "The
                    // connection timed out." followed by that description.
                    switch (error.getErrorCode()) {
                        case WebViewClient.ERROR_HOST_LOOKUP:
                            message = "The server could not be found.";
                            break;
                        case WebViewClient.ERROR_TIMEOUT:
                            message = "The connection timed out.";
                            break;
                        case WebViewClient.ERROR_CONNECT:
                            message = "Could not connect to the server.";
                            break;
                        case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE:
                            message = "The secure connection failed.";
                            break;
                        default:
                            message = "The page could not be loaded.";
                            break;
                    }
                    message += " (" + error.getDescription() + ")";
                    alertDialog.setMessage(message);
                    // Both buttons only log. The alert closes on either press, as AlertDialog
                    // buttons dismiss by default, and the dialog stays on the failed page.
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", (dialog, which) -> onOkPressed(dialog, which));
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", (dialog, which) -> onCancelPressed(dialog, which));
                    alertDialog.show();
                }
            }

            void onOkPressed(DialogInterface dialog, int which) {
                Log.d("CHECK", "Button ok pressed");
            }

            void onCancelPressed(DialogInterface dialog, int which) {
                Log.d("CHECK", "Button cancel pressed");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Opens the store app on the tapped link's id, or this app's own listing when it
                // has none. Without the store app, or if its activity is not found, the link opens
                // in a browser.
                if (url.contains("play.google.com") || url.contains("market://details")) {
                    try {
                        if (hasPackage(context, "com.android.vending")) {
                            String id = Uri.parse(url).getQueryParameter("id");
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("market://details?id=" + (id != null ? id : context.getPackageName())));
                            intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
                            context.startActivity(intent);
                        } else {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            context.startActivity(browserIntent);
                        }
                    } catch (ActivityNotFoundException exception) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            context.startActivity(browserIntent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        exception.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.contains("facebook") || LinkSpanHelper.hasSchemeOrHostLabel(url, "line")) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        context.startActivity(browserIntent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    // All other links load in this WebView. Returning true below stops the WebView
                    // from loading the URL a second time on its own.
                    view.loadUrl(url);
                }
                return true;
            }
        });

        // Back presses reach onWebKey through this listener while the WebView has focus.
        binding.webview.setOnKeyListener((v, key, event) -> onWebKey(v, key, event));
    }
}
