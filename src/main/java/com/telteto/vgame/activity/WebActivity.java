/*
 * Hosts an in-app web page named by the "link" extra, with JavaScript, DOM storage and geolocation
 * on and a bridge object attached. shouldOverrideUrlLoading sends deep links, store links and
 * social links to other apps, parses share links and loads the rest in place. A page's file input
 * goes from WebChromeHandler.onShowFileChooser through checkStoragePermission, the permission
 * result and launchPicker, to onActivityResult with code 10000, which hands the picked URIs back
 * to the stored callback. The back key walks the web history before the activity handles it.
 */
package com.telteto.vgame.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.MobileAds;
import com.telteto.vgame.R;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.ShareBean;

import app.binding.WebActivityBinding;
import app.util.DeepLinkHelper;
import app.util.LinkSpanHelper;
import app.util.StatusBarUtils;
import app.util.WebAppBridge;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

public class WebActivity extends MvpActivity<WebActivityBinding> {

    /**
     * Holds the title, summary, image and webpage link parsed from the last android_share: URL.
     */
    public ShareBean.DataBean mShareBean;
    /**
     * Last non-empty page title, so an empty title from the page re-applies the previous one.
     */
    public String pageTitle;
    /**
     * Last URL that reached the routing logic in shouldOverrideUrlLoading without being claimed by
     * DeepLinkHelper.
     */
    public String currentUrl;
    /**
     * Request code for the image-read permission; it is kept apart from 10000, which the picker
     * result uses.
     */
    public final int permissionRequestCode = 10001;
    /**
     * Kept so onActivityResult and onRequestPermissionsResult can reach the page's pending file
     * callback.
     */
    private WebChromeHandler chromeHandler;

    /**
     * Reports an installed package by whether getPackageInfo succeeds; NameNotFoundException means
     * false. Flag 1 is GET_ACTIVITIES and only affects what info is fetched.
     */
    private boolean isPackageInstalled(Context c, String targetPackage) {
        PackageManager pm = c.getPackageManager();
        PackageInfo info = null;
        try {
            info = pm.getPackageInfo(targetPackage, 1);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return info != null;
    }

    @Override
    public WebActivityBinding getViewBinding() {
        return WebActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String title;
        // A non-empty "title" extra sets the bar title; onReceivedTitle may replace it once the
        // page loads.
        if (!TextUtils.isEmpty((title = getIntent().getStringExtra("title")))) {
            setTitle(title);
        }
        String link;
        // The "share" tag switches the title bar and status bar to the share colour scheme.
        if (TextUtils.equals(getIntent().getStringExtra("tag"), "share")) {
            mTitleBar.setThemColor(Color.WHITE);
            mTitleBar.setTitleBackGround(R.color.AC51E9);
            StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.AC51E9), 1);
        }

        WebSettings mWebSettings = binding.webView.getSettings();
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setSaveFormData(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setGeolocationEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setSupportMultipleWindows(false);

        link = getIntent().getStringExtra("link");
        MobileAds.registerWebView(binding.webView);

        WebAppBridge.addBridge(binding.webView, this);
        binding.webView.loadUrl(link);

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                AlertDialog mDialog = new AlertDialog.Builder(mContext).create();
                String message = String.valueOf(error.getDescription());
                switch (error.getErrorCode()) {
                    case 0:
                        message = "The certificate is not yet valid.";
                        break;
                    case 1:
                        message = "The certificate has expired.";
                        break;
                    case 2:
                        message = "The certificate Hostname mismatch.";
                        break;
                    case 3:
                        message = "The certificate authority is not trusted.";
                        break;
                    default:
                        break;
                }
                // Every message gets this suffix, so code 1 reads "The certificate has expired. Do
                // you want to continue anyway?"
                message += " Do you want to continue anyway?";

                mDialog.setMessage(message);
                // Both buttons have empty handlers, so either one only closes the dialog; the page
                // is neither reloaded nor stopped.
                mDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                mDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
                mDialog.show();
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When DeepLinkHelper claims the URL, currentUrl and the title stay unchanged.
                if (DeepLinkHelper.handleLink(view.getContext(), url)) return true;

                currentUrl = url;
                // The invite and award pages get fixed titles based on their file names.
                if (url.contains("invite.html")) {
                    setTitle("累计邀请");
                } else if (url.contains("award_details.html")) {
                    setTitle("累计奖励");
                }

                if (url.contains("play.google.com") || url.contains("market://details")) {
                    try {
                        if (isPackageInstalled(mContext, "com.android.vending")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            String id = Uri.parse(url).getQueryParameter("id");
                            intent.setData(Uri.parse("market://details?id=" + (id != null ? id : mContext.getPackageName())));
                            // Pinning the store activity can throw ActivityNotFoundException; the
                            // handler below retries with the raw URL in any viewer.
                            intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
                            mContext.startActivity(intent);
                        } else {
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }
                    } catch (ActivityNotFoundException anfe) {
                        try {
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        anfe.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.contains("android_share:")) {
                    String shareString = url
                            .replace("http://share.media.example/share/android_share://?", "");
                    mShareBean = new ShareBean.DataBean();
                    mShareBean.setLink(shareString
                            .substring(shareString.indexOf("&webpageUrl=") + 12, shareString.length()));
                    String[] shares = shareString.split("&");
                    for (int i = 0; i < shares.length; i++) {
                        if (shares[i].contains("title=")) {
                            mShareBean.setTitel(shares[i].replace("title=", ""));
                        } else if (shares[i].contains("descr=")) {
                            mShareBean.setSummary(shares[i].replace("descr=", ""));
                        } else if (shares[i].contains("thumImage=")) {
                            mShareBean.setImg(shares[i].replace("thumImage=", ""));
                        }
                    }
                } else if (url.contains("facebook") || LinkSpanHelper.hasSchemeOrHostLabel(url, "line")) {
                    mContext.startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        chromeHandler = new WebChromeHandler();
        binding.webView.setWebChromeClient(chromeHandler);
        binding.webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes only the key-down of back, and only when there is web history;
                // returning false lets the activity handle back and close.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()) {
                        binding.webView.goBack();
                        return true;
                    } else {
                        return false;
                    }

                } else {
                    return false;
                }
            }
        });

        // The share tag also calls startLoad, which has an empty body here.
        if (TextUtils.equals(getIntent().getStringExtra("tag"), "share")) {
            startLoad();
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    public class WebChromeHandler extends WebChromeClient {

        /**
         * The page's pending file-input callback; it is set to null after each delivery.
         */
        public ValueCallback<Uri[]> fileChooserCallback;

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        /**
         * An empty title keeps the previous pageTitle, but setTitle is still called with it.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (!TextUtils.isEmpty(title)) {
                pageTitle = title;
            }
            setTitle(pageTitle);
        }

        /**
         * Any still-pending callback first gets null, because WebView expects every chooser
         * callback to be answered. The new one is stored, and the default result goes to
         * checkStoragePermission, which returns true to signal a later answer.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            boolean b = super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            if (this.fileChooserCallback != null) {
                this.fileChooserCallback.onReceiveValue(null);
            }
            this.fileChooserCallback = filePathCallback;

            return checkStoragePermission(b);
        }
    }

    /**
     * Uses READ_MEDIA_IMAGES on API 33 and above, READ_EXTERNAL_STORAGE below. If granted, it
     * opens the image picker at once; if not, it asks with permissionRequestCode. It returns true
     * in both cases whatever value came in.
     */
    public final boolean checkStoragePermission(boolean b) {
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        int permissionCheck = ContextCompat.checkSelfPermission(this, permission);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            b = true;
            launchPicker(0);
        } else {
            b = true;
            ActivityCompat.requestPermissions(this, new String[]{permission}, permissionRequestCode);
        }
        return b;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseResult turns the result code and intent into a URI array, or null when the pick was
        // not OK; the callback is then cleared.
        if (requestCode == 10000 && chromeHandler != null && chromeHandler.fileChooserCallback != null) {
            chromeHandler.fileChooserCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            chromeHandler.fileChooserCallback = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            // An empty grantResults, as from an interrupted request, counts as denial. The page
            // then receives null, releasing its file input.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchPicker(0);
            } else if (chromeHandler != null && chromeHandler.fileChooserCallback != null) {
                chromeHandler.fileChooserCallback.onReceiveValue(null);
                chromeHandler.fileChooserCallback = null;
            }
        }
    }

    /**
     * Mode 0 picks images, 1 picks videos, 2 picks any openable file, and other modes start
     * nothing. Every picker reports under code 10000, which onActivityResult matches; this class
     * only calls mode 0.
     */
    public final void launchPicker(int mode) {
        Intent mediaChooser = null;
        switch (mode) {
            case 1:
                mediaChooser = new Intent(Intent.ACTION_PICK);
                mediaChooser.setData(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                break;
            case 2:
                mediaChooser = new Intent(Intent.ACTION_GET_CONTENT);
                mediaChooser.setType("*/*");
                mediaChooser.addCategory(Intent.CATEGORY_OPENABLE);
                break;
            case 0:
                mediaChooser = new Intent(Intent.ACTION_PICK);
                mediaChooser.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                break;
            default:
                break;
        }

        if (null != mediaChooser) {
            startActivityForResult(mediaChooser, 10000);
        }
    }

    @Override
    public void startLoad() {
    }

    @Override
    public void onSuccess(String tag, Object object) {
    }
}
