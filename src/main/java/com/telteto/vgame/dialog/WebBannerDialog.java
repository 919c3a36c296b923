/*
 * Shows a web page in a bottom sheet that fills the screen and starts collapsed at 70% of the
 * screen height, optionally with a floating banner. onCreate sizes the sheet, adds the banner, and
 * appends signed user (and room) query parameters to launchUrl. It then configures the WebView and
 * loads that url. A WebViewClient sends deep links, store links and facebook or line links to
 * other apps. A WebChromeClient loads new-window requests in the main view. show does nothing when
 * the url is empty.
 */
package com.telteto.vgame.dialog;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.telteto.vgame.R;
import com.telteto.vgame.app.App;
import com.telteto.vgame.bean.BannerDetailBean;
import com.telteto.vgame.data.UserPreferences;

import app.binding.WebDialogBinding;
import app.log.Logger;
import app.settings.PreferenceStore;
import app.util.AppUtils;
import app.util.BannerClickHandler;
import app.util.DeepLinkHelper;
import app.util.LinkSpanHelper;
import app.util.ParamsBuilder;
import app.util.WebAppBridge;
import app.live.announce.DraggableItemView;

public class WebBannerDialog extends BottomSheetDialog {
    public WebDialogBinding binding;
    /**
     * launchUrl is never null after the constructor. onCreate appends the signed query to it, so
     * afterwards it holds the full url that handleBackKey compares against.
     */
    public String launchUrl = "", title, roomId = "", userLiveId = "";
    public Context context;
    /**
     * Assigned in setupBottomSheet and read by the drag handle's click listener.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * Optional. setBanner must be called before the dialog is first shown, because only onCreate
     * reads it.
     */
    public BannerDetailBean.Inner banner;

    public PreferenceStore webTracker;

    public WebBannerDialog(Context context, String title, String launchUrl, String roomId, String userLiveId) {
        super(context, R.style.BottomSheetDialogTheme2);
        this.context = context;
        this.title = title;
        this.launchUrl = launchUrl == null ? "" : launchUrl;
        // roomId must not be null, because onCreate calls roomId.equals. An empty roomId selects
        // the query with the user only.
        this.roomId = roomId;
        this.userLiveId = userLiveId;
    }

    /**
     * These static accessors give the anonymous listeners below a way to read this dialog's fields
     * by passing WebBannerDialog.this.
     */
    public static WebDialogBinding getBinding(WebBannerDialog dialog) {
        return dialog.binding;
    }

    public static Context getHostContext(WebBannerDialog dialog) {
        return dialog.context;
    }

    public static String getUserLiveId(WebBannerDialog dialog) {
        return dialog.userLiveId;
    }

    public static String getRoomId(WebBannerDialog dialog) {
        return dialog.roomId;
    }

    public static String getUrl(WebBannerDialog dialog) {
        return dialog.launchUrl;
    }

    public static boolean isPackageInstalled(WebBannerDialog dialog, Context context, String packageName) {
        return dialog.checkPackageExists(context, packageName);
    }

    private void setupBanner() {
        // The listener captures this local copy, so a later setBanner does not change what a tap
        // on the floating view opens.
        BannerDetailBean.Inner banner = this.banner;
        // The banner is added only when it has both an id and an image. Otherwise the page shows
        // without it.
        if (banner != null && !TextUtils.isEmpty(banner.getId())
                && !TextUtils.isEmpty(banner.getImg())) {
            // Used as both width and height, so the view is a square 58 dp on each side. It is
            // pinned to the top end corner, 28 dp from the top and 8 dp from the end.
            int height = AppUtils.dpToPx(58, context);
            DraggableItemView mDraggableItemView = new DraggableItemView(context);
            mDraggableItemView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            mDraggableItemView.setContentDescription(banner.getName());
            Glide.with(context).load(banner.getImg()).into(mDraggableItemView);

            // 2. จัดตำแหน่งลอยอยู่ขวาบน
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(height, height);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            params.topMargin = AppUtils.dpToPx(28, context);
            params.setMarginEnd(AppUtils.dpToPx(8, context));

            // 3. ตั้งค่าระบบ Drag & Click
            mDraggableItemView.setOnDragMoveListener(new DraggableItemView.DragListener() {

                @Override
                public void onDragStart(View view) {  }

                @Override
                public void onItemClick(View view) {
                    // The banner opens with this dialog's room and live ids, so it can act within
                    // the current room. The drag start and end callbacks do nothing.
                    BannerClickHandler.openInnerBanner(getHostContext(WebBannerDialog.this), banner, getRoomId(WebBannerDialog.this), getUserLiveId(WebBannerDialog.this));
                }

                @Override
                public void onDragEnd(View view) {  }
            });

            // layoutWebRoot must be a RelativeLayout for the alignment rules in params to apply.
            binding.layoutWebRoot.addView(mDraggableItemView, params);
        }
    }

    /**
     * Must run after setContentView. design_bottom_sheet belongs to the BottomSheetDialog
     * container, and the binding views are used below. If that container is missing, only the
     * window size is applied.
     */
    private void setupBottomSheet() {
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        FrameLayout bottomSheet = (FrameLayout) findViewById(R.id.design_bottom_sheet);
        if (bottomSheet == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        bottomSheet.setLayoutParams(layoutParams);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        // The collapsed height is 70% of App.screenHeight. For example, a 2000 px screen gives a
        // 1400 px peek, and expanding uses the full match-parent height.
        behavior.setPeekHeight((int) (App.screenHeight * 0.7f));
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetBehavior = behavior;
        View view = binding.viewDragHandle;
        view.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) binding.webview.getLayoutParams();
        // 24 dp converted to pixels. For example, density 3 gives 72 px, which keeps the WebView
        // below the now-visible drag handle.
        marginParams.topMargin = (int) (context.getResources().getDisplayMetrics().density * 24.0f);
        binding.webview.setLayoutParams(marginParams);
        // แตะแถบจับเพื่อสลับระหว่างขยายเต็มกับย่อ
        view.setOnClickListener(v -> {
            BottomSheetBehavior sheetBehavior = bottomSheetBehavior;
            // Any state other than expanded, such as collapsed or settling, goes to expanded. Only
            // expanded goes back to collapsed.
            sheetBehavior.setState(sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED);
        });
    }

    /**
     * The package counts as installed when getPackageInfo returns. Only NameNotFoundException is
     * treated as not installed.
     */
    private boolean checkPackageExists(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // Back key returns to the launch url when another page is showing
    public final boolean handleBackKey(View view, int keyCode, KeyEvent keyEvent) {
        // launchUrl here includes the signed query from onCreate. On any other page, back reloads
        // the start page instead of stepping through history. Returning true consumes the key.
        // Key-up events and other keys return false and get the default handling.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK &&
                !launchUrl.equals(binding.webview.getOriginalUrl())) {
            binding.webview.loadUrl(launchUrl);
            return true;
        }
        return false;
    }

    public void setBanner(BannerDetailBean.Inner inner) {
        this.banner = inner;
    }

    public void destroyWebView() {
        // After this the WebView must not be used, so call it only when the dialog is finished
        // with the page.
        binding.webview.destroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before setupBottomSheet and setupBanner, because both read
        // views that exist only after it.
        binding = WebDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupBottomSheet();
        setupBanner();

        webTracker = new PreferenceStore(context);

        String signedParams;
        String mergeHeaders = "";
        // An empty roomId gives only user_id. Otherwise room_id, user_live_id and server_type=0
        // are added too. For example, user id 7, room "12" and live id "34" give
        // "?user_id=7&room_id=12&user_live_id=34&server_type=0" before signing.
        if (roomId.equals("")) {
            mergeHeaders = "?user_id=" + UserPreferences.getUserId();
            signedParams = ParamsBuilder.buildSignedUrl(mergeHeaders);
        }
        else {
            mergeHeaders = "?user_id=" + UserPreferences.getUserId() + "&room_id=" + roomId + "&user_live_id=" + userLiveId + "&server_type=" + "0";
            signedParams = ParamsBuilder.buildSignedUrl(mergeHeaders);
        }

        // สลับ ? → & เฉพาะตอนที่ url มี ? อยู่แล้ว
        if (launchUrl.contains("?") && signedParams.startsWith("?")) {
            mergeHeaders = "&" + signedParams.substring(1);
        } else {
            mergeHeaders = signedParams;
        }

        // The signed query is appended once per onCreate, so if the dialog is created again the
        // parameters are added a second time.
        launchUrl += mergeHeaders;

        // This button steps back in WebView history, unlike the back key. onPageFinished shows it
        // only when there is history to go back to.
        binding.imgBack.setOnClickListener(v -> {
            if (binding.webview.canGoBack()) {
                binding.webview.goBack();
            }
        });

        Logger.log("WebDialog " + launchUrl);
        binding.tvTitle.setText(title);
        WebSettings webSettings = binding.webview.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Multiple-window support makes the WebView call onCreateWindow below for new-window
        // requests instead of loading them in place.
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        Logger.log("Webview url " + launchUrl);
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                // The progress view is shown in onPageStarted and hidden here. The back button's
                // visibility is refreshed on every finished page.
                binding.progressView.setVisibility(View.GONE);
                if (webView.canGoBack()) {
                    binding.imgBack.setVisibility(View.VISIBLE);
                } else {
                    binding.imgBack.setVisibility(View.GONE);
                }
                super.onPageFinished(webView, url);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                binding.progressView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // WebView calls this for any failed resource, not only the main page, and an alert
                // is built each time. It is shown only when a message was chosen. Authentication
                // and unknown errors, host-lookup failures without a network, and unlisted codes
                // show nothing.
                AlertDialog errorDialog = new AlertDialog.Builder(getHostContext(WebBannerDialog.this)).create();
                Logger.log("onReceivedError : " + webResourceError.getErrorCode());
                String message = "";
                switch (webResourceError.getErrorCode()) {
                    case WebViewClient.ERROR_AUTHENTICATION:
                    case WebViewClient.ERROR_UNKNOWN:
                        message = "";
                        break;
                    case WebViewClient.ERROR_HOST_LOOKUP:
                        // A lookup failure while a network is available gets the "not stable"
                        // text. With no network, no alert is shown.
                        if (AppUtils.hasNetworkAvailable(getContext())) {
                            message = "Network is not stable..please try again";
                            break;
                        } else {
                            message = "";
                            break;
                        }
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
                }
                if (!TextUtils.equals(message, "")) {
                    errorDialog.setMessage(message + " Do you want to continue anyway?");
                    // Both buttons have empty handlers, so either one only closes the alert and
                    // the page is left as it is.
                    errorDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", (dialog, which) -> {
                            });
                    errorDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", (dialog, which) -> {
                            });
                    // Showing can throw when the host window is no longer usable, and in that case
                    // the exception is only logged.
                    try {
                        errorDialog.show();
                    } catch (Exception e) {
                        Logger.log("Exception webbannerLivedialog " + e);
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // 1. ดักเช็ค Deep Link ก่อนเป็นอันดับแรก
                if (webResourceRequest.getUrl() != null) {
                    String targetUrl = webResourceRequest.getUrl().toString();
                    // DeepLinkHelper is tried before every other rule. Returning true stops the
                    // WebView from loading the url itself.
                    if (DeepLinkHelper.handleLink(webView.getContext(), targetUrl)) {
                        return true; // จัดการแอปเรียบร้อยแล้ว หยุดการทำงานทันที
                    }
                }

                Logger.log("should override " + webView.getUrl());
                Logger.log("should override " + webResourceRequest.getUrl());

                String reqUrl = String.valueOf(webResourceRequest.getUrl());
                if (reqUrl.contains("play.google.com") || reqUrl.contains("market://details")) {
                    try {
                        if (isPackageInstalled(WebBannerDialog.this, getHostContext(WebBannerDialog.this), "com.android.vending")) {
                            // Build the intent
                            String id = Uri.parse(reqUrl).getQueryParameter("id");
                            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                            marketIntent.setData(Uri.parse("market://details?id=" + (id != null ? id : getHostContext(WebBannerDialog.this).getPackageName())));
                            marketIntent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
                            // Start the Intent
                            getHostContext(WebBannerDialog.this).startActivity(marketIntent);
                        } else {
                            getHostContext(WebBannerDialog.this).startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(reqUrl)));
                        }
                    } catch (ActivityNotFoundException anfe) {
                        try {
                            getHostContext(WebBannerDialog.this).startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(reqUrl)));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        anfe.printStackTrace();
                    } catch (Exception e) {
                        Logger.log("should override Exception " + e);
                        e.printStackTrace();
                    }
                    return true;
                } else if (reqUrl.contains("facebook") || LinkSpanHelper.hasSchemeOrHostLabel(reqUrl, "line")) {
                    getHostContext(WebBannerDialog.this).startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(reqUrl)));
                    return true;
                }
                // All other urls load in this WebView as normal.
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }
        });
        binding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // The message is read and dropped. Returning true marks it as handled, so the
                // WebView does not log it itself.
                consoleMessage.message();
                return true;
            }

            @Override
            public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
                Logger.log("onCreateWindow ");
                // Returning false tells the WebView that no window was created, so the request is
                // dropped.
                if (webView.getContext() == null) {
                    return false;
                }
                if (message == null) {
                    return false;
                }
                // The popup is never attached to the layout. It only catches the new window's
                // first navigation, which is checked for deep links and otherwise loaded into the
                // main WebView.
                WebView popupWebView = new WebView(webView.getContext());
                MobileAds.registerWebView(popupWebView);
                popupWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        // The destroy is posted so it runs after this callback returns rather than
                        // inside the popup's own call.
                        binding.webview.post(view::destroy);
                        if (request.getUrl() == null) return true;

                        // 2. ดักเช็ค Deep Link ในหน้าต่าง Popup ด้วยอีกที
                        String targetUrl = request.getUrl().toString();
                        if (DeepLinkHelper.handleLink(view.getContext(), targetUrl)) {
                            return true;
                        }

                        Logger.log("onCreateWindow request " + request.getUrl().toString());
                        binding.webview.loadUrl(request.getUrl().toString());

                        return true;
                    }
                });
                // The transport hands the popup to the requesting page, and sendToTarget must
                // follow setWebView for the new window to start loading.
                WebView.WebViewTransport webViewTransport = (WebView.WebViewTransport) message.obj;
                webViewTransport.setWebView(popupWebView);
                message.sendToTarget();
                return true;
            }

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
                Logger.log("onJsAlert " + webView.getOriginalUrl());
                Logger.log("onJsAlert " + webView.getUrl());
                Logger.log("onJsAlert " + message);
                Logger.log("onJsAlert " + jsResult.toString());
                Logger.log("onJsAlert " + url);
                // Alerts are logged and then passed to the default handling.
                return super.onJsAlert(webView, url, message, jsResult);
            }
        });

        // Routes every key on the WebView through handleBackKey. Only the back key on a page other
        // than the start page is consumed.
        binding.webview.setOnKeyListener((view, keyCode, keyEvent) -> handleBackKey(view, keyCode, keyEvent));
        MobileAds.registerWebView(binding.webview);
        // The bridge is added before loadUrl so that it is available on the first page.
        WebAppBridge.addBridge(binding.webview, getContext());
        binding.webview.loadUrl(launchUrl);
    }

    @Override
    public void show() {
        // The check runs on the raw url before onCreate appends parameters. An empty url,
        // including a null constructor argument, skips super.show, so show does not create the
        // dialog.
        if (launchUrl.isEmpty()) {
            // ข้ามเลย ไม่แสดง dialog
            Logger.log("WebBannerLiveDialog show ข้าม: ไม่มี url (link ว่าง/null)");
            return;
        }
        super.show();
    }
}
