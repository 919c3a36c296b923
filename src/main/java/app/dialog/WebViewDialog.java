/*
 * Non-cancelable dialog that loads the age-restricted page from UrlConfig into a WebView, with
 * agree and exit buttons that report to the listener passed to the constructor and then close the
 * dialog. Every link tap is handled by hand: store links open the Play Store app, links matching
 * the "facebook" or "line" label open externally, and all others reload in the same WebView. A
 * main-frame load error shows an alert whose buttons only log.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.DialogAgeRestrictedBinding;
import app.config.UrlConfig;
import app.util.LinkSpanHelper;

import com.telteto.vgame.R;

public final class WebViewDialog extends Dialog {
    /**
     * The click handlers call it without a null check, so the constructor needs a non-null
     * listener.
     */
    private final WebDialogListener listener;
    private DialogAgeRestrictedBinding binding;
    public WebViewDialog(Context context, WebDialogListener onDialogListener) {

        super(context, R.style.dialog);

        this.listener = onDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogAgeRestrictedBinding.inflate(this.getLayoutInflater());
        ConstraintLayout root = binding != null ? binding.getRoot() : null;
        this.setContentView(root);
        this.setCancelable(false);

        WebView settingsView = binding != null ? binding.webview : null;
        WebSettings webSettings = settingsView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // Wide viewport together with overview mode scales the page to the dialog width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(false);

        WebView webView = binding != null ? binding.webview : null;
        if (webView != null) {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Boolean isPlayStore = url != null ? url.contains("play.google.com") : null;
                    Intent intent;
                    if (!isPlayStore && !url.contains("market://details")) {
                        // hasSchemeOrHostLabel decides whether a link is handed to another app
                        // through ACTION_VIEW. When no app can take it, the exception is only
                        // printed.
                        if (!LinkSpanHelper.hasSchemeOrHostLabel(url, "facebook") && !LinkSpanHelper.hasSchemeOrHostLabel(url, "line")) {
                            if (view != null) {
                                view.loadUrl(url);
                            }
                        } else {
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            try {
                                WebViewDialog.this.getContext().startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        try {
                            Context context = WebViewDialog.this.getContext();
                            // Flag 1 is PackageManager.GET_ACTIVITIES. An absent package raises
                            // NameNotFoundException, which isPackageInstalled reports as false.
                            if (isPackageInstalled(context, "com.android.vending")) {
                                intent = new Intent(Intent.ACTION_VIEW);
                                // The store page opened is the id in the clicked link, or this
                                // app's own package when it has none.
                                String id = Uri.parse(url).getQueryParameter("id");
                                intent.setData(Uri.parse("market://details?id=" + (id != null ? id : WebViewDialog.this.getContext().getPackageName())));
                                // The intent targets the store's own activity. If that activity is
                                // missing, the ActivityNotFoundException branch retries with a
                                // plain ACTION_VIEW of the original url.
                                intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
                                WebViewDialog.this.getContext().startActivity(intent);
                            } else {
                                WebViewDialog.this.getContext()
                                        .startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            }
                        } catch (ActivityNotFoundException e) {
                            try {
                                WebViewDialog.this.getContext()
                                        .startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } catch (ActivityNotFoundException ex) {
                                ex.printStackTrace();
                            }
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    return true;
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // getErrorCode needs API 23. Errors in sub-resources such as images or scripts
                    // are ignored, and only main-frame failures raise the alert.
                    if (Build.VERSION.SDK_INT >= 23 && request.isForMainFrame()) {
                        final AlertDialog dialog = new AlertDialog.Builder(WebViewDialog.this.getContext()).create();
                        int errorCode = error.getErrorCode();
                        String message;
                        switch (errorCode) {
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
                                message = String.valueOf(error.getDescription());
                        }

                        // Example: code 1 gives "The certificate has expired. Do you want to
                        // continue anyway?".
                        message = message + " Do you want to continue anyway?";
                        dialog.setMessage(message);
                        // -1 and -2 are the positive and negative button ids. Both handlers only
                        // log, so neither reloads nor closes anything.
                        dialog.setButton(-1, "OK", (dialogInterface, which) -> onOkClick(dialogInterface, which));
                        dialog.setButton(-2, "Cancel", (dialogInterface, which) -> onCancelDialogClick(dialogInterface, which));
                        dialog.show();
                    }

                }

                private void onOkClick(DialogInterface dialogInterface, int which) {
                    Log.d("CHECK", "Button ok pressed");
                }

                private void onCancelDialogClick(DialogInterface dialogInterface, int which) {
                    Log.d("CHECK", "Button cancel pressed");
                }
            });
        }

        WebView urlView = binding != null ? binding.webview : null;
        if (urlView != null) {
            urlView.loadUrl(UrlConfig.INSTANCE.getAgeRestrictedUrl());
        }

        Button agreeButton = binding != null ? binding.btnAgree : null;
        if (agreeButton != null) {
            // The agree button calls listener.onCancel, and the exit button below calls onCommit;
            // each then dismisses.
            agreeButton.setOnClickListener(view -> onCancelClick(this, view));
        }

        Button exitButton = binding != null ? binding.btnExit : null;
        if (exitButton != null) {
            exitButton.setOnClickListener(view -> onCommitClick(this, view));
        }

    }

    private boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean installed;
        try {
            pm.getPackageInfo(packageName, 1);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }

        return installed;
    }

    private static void onCommitClick(WebViewDialog dialog, View it) {
        dialog.listener.onCommit();
        dialog.dismiss();
    }

    private static void onCancelClick(WebViewDialog dialog, View it) {
        dialog.listener.onCancel();
        dialog.dismiss();
    }

    public interface WebDialogListener {
        void onCommit();

        void onCancel();
    }
}
