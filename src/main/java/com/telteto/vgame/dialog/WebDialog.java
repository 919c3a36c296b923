/*
 * Dialog that shows a titled WebView for a given address, with a user id query added through
 * ParamsBuilder before loading. The page gets JavaScript, DOM storage and geolocation, is
 * registered with MobileAds and given the WebAppBridge. Every navigation passes through
 * shouldOverrideUrlLoading, which sends deep links, store, Facebook and line links to other apps
 * and loads the rest in place, while the back key walks the page history before falling through to
 * the dialog.
 */
package com.telteto.vgame.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.MobileAds;
import com.telteto.vgame.R;
import com.telteto.vgame.data.UserPreferences;

import app.log.Logger;

import app.util.WebAppBridge;
import app.util.ParamsBuilder;
import app.util.DeepLinkHelper;
import app.util.LinkSpanHelper;

import app.binding.DialogWebBinding;

import app.settings.PreferenceStore;

public class WebDialog extends Dialog {
    public DialogWebBinding binding;
    public String title;
    /**
     * Rewritten in onCreate to include the appended query, so after the dialog is shown it holds
     * the loaded address.
     */
    public String url;
    public PreferenceStore webHelper;
    public Context context;


    public WebDialog(Context context, String title, String url) {
        super(context, R.style.dialog2);
        this.context = context;
        this.title = title;
        this.url = url;
    }

    public final void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Consumes only a back key press while the page has history, stepping back one page; any other
     * key, or back with no history, returns false so the dialog's own back handling runs, which
     * closes it because it stays cancelable.
     */
    public final boolean onBackKey(View view, int keyCode, KeyEvent event) {
        if(event.getAction() == KeyEvent.ACTION_DOWN) {
            if(keyCode == KeyEvent.KEYCODE_BACK) {
                if(binding.webview.canGoBack()) {
                    binding.webview.goBack();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        webHelper = new PreferenceStore(context);

        // Appends the builder's result for a user_id query to the address given in the
        // constructor.
        url += ParamsBuilder.buildSignedUrl("?user_id="+ UserPreferences.getUserId());
        Logger.debug("WebDialog " +url);

        binding.tvTitle.setText(title);
        binding.imgBack.setOnClickListener(this::onCloseClick);

        WebSettings webSettings = binding.webview.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setUseWideViewPort(true);
        // Wide viewport with overview mode fits pages laid out for a wider screen to the WebView
        // width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(false);

        MobileAds.registerWebView(binding.webview);
        WebAppBridge.addBridge(binding.webview, getContext());

        binding.webview.loadUrl(url);

        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The progress view is shown on each page start and hidden on finish.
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

                // Starts from the WebView's description and replaces it with a certificate message
                // when the error code equals one of the SslError constants; the question is
                // appended in every case.
                String message = String.valueOf(error.getDescription());

                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                final android.app.AlertDialog alertDialog = builder.create();

                switch (error.getErrorCode()) {
                    case SslError.SSL_EXPIRED:
                        message = "The certificate has expired.";
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = "The certificate Hostname mismatch.";
                        break;
                    case SslError.SSL_NOTYETVALID:
                        message = "The certificate is not yet valid.";
                        break;
                    case SslError.SSL_UNTRUSTED:
                        message = "The certificate authority is not trusted.";
                        break;
                }
                message += " Do you want to continue anyway?";

                alertDialog.setMessage(message);
                // Both buttons have empty handlers, so either one only closes the alert.
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", (dialog, which) -> { });
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", (dialog, which) -> { });
                alertDialog.show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (DeepLinkHelper.handleLink(view.getContext(), url)) {
                    return true;
                }

                // Substring checks, so any address containing these texts is treated as a store
                // link.
                if (url.contains("play.google.com") || url.contains("market://details")) {
                    try {
                        if(isPackageInstalled(context, "com.android.vending")){
                            String id = Uri.parse(url).getQueryParameter("id");
                            Intent marketDetail = new Intent(Intent.ACTION_VIEW);
                            marketDetail.setData(Uri.parse("market://details?id="+(id != null ? id : context.getPackageName())));

                            // Names the store activity explicitly, so the intent goes straight to
                            // it without a chooser.
                            marketDetail.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");

                            context.startActivity(marketDetail);
                        }else{
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }
                    } catch (ActivityNotFoundException e) {
                        // If the store activity cannot be started, retries with a generic view
                        // intent for the original address.
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException ex) {
                            ex.printStackTrace();
                        }
                        e.printStackTrace();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.contains("facebook") || LinkSpanHelper.hasSchemeOrHostLabel(url, "line")) {
                    Intent marketDetail = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(marketDetail);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });

        // Routes key events to onBackKey so back walks the page history first.
        binding.webview.setOnKeyListener((v, keyCode, event) -> onBackKey(v, keyCode, event));
    }

    /**
     * Reports true unless the package manager throws NameNotFoundException for the name.
     */
    public final boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        boolean found = true;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            found = false;
        }
        return found;
    }
}
