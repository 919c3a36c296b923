/*
 * Shows a full-screen, non-cancelable dialog that loads a web page in a WebView, with OK and
 * Cancel buttons that notify an optional listener and then close it. The page address is the
 * KEY_WEB argument followed by what UrlSigner builds from a user-id query, so the fragment needs
 * arguments, set by Companion.newInstance or create2. The WebViewClient keeps ordinary links
 * inside the view, sends store links to the Play Store app and facebook or line links to other
 * apps, and shows an alert when the main page fails to load. The listener lives only in a
 * constructor field, while the title and address travel in the arguments bundle.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;

import app.binding.DialogWebSelectBinding;
import app.config.SessionPrefs;
import app.log.Logger;
import app.settings.PreferenceStore;
import app.util.UrlSigner;
import app.util.LinkSpanHelper;

import com.telteto.vgame.R;

public final class WebDialog2 extends DialogFragment {
    /**
     * A single static holder for the factory method, called as WebDialog2.Companion.newInstance.
     */
    public static final WebDialog2.Companion Companion = new WebDialog2.Companion();
    /**
     * Final and set only through the constructor, so it is not part of the arguments bundle; both
     * click handlers check it for null.
     */
    private final OnDialogListener onDialogListener;
    /**
     * Valid from onCreateView until onDestroyView, which nulls it; code in between still guards
     * each use.
     */
    private DialogWebSelectBinding binding;

    public WebDialog2() {
        this(null);
    }

    public WebDialog2(OnDialogListener onDialogListener) {
        super();
        this.onDialogListener = onDialogListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        // The dialog uses the dialogFull style with a transparent window background, and the
        // keyboard pans the window instead of resizing it.
        Dialog dialog = new Dialog(this.requireContext(), R.style.dialogFull);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window = dialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding =  DialogWebSelectBinding.inflate(inflater, container, false);
        return binding != null ? binding.getRoot() : null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back presses and outside touches do not close the dialog, so only the two buttons
        // dismiss it.
        this.setCancelable(false);
        // requireArguments throws IllegalStateException when no bundle was set, so the fragment
        // must be built through newInstance or create2.
        Bundle arguments = this.requireArguments();
        arguments.getString("KEY_TITLE", "");
        arguments = this.requireArguments();
        var webNetwork = arguments.getString("KEY_WEB", "");
        new PreferenceStore(this.getActivity());
        // The signed query is appended straight after the base address; with an empty KEY_WEB the
        // address is just what buildWebUrl returns.
        var webUrl = webNetwork + UrlSigner.buildWebUrl("?user_id=" + SessionPrefs.getUserId());
        Logger.requireMessage("WebDialog = " + webUrl);
        if (binding != null) {
            var button = binding.btnOk;
            if (button != null) {
                // onDialogListener is null when the system rebuilt the fragment.
                button.setOnClickListener(v -> onPositiveClick(this, v));
            }
        }

        if (binding != null) {
            var button2 = binding.btnCancel;
            if (button2 != null) {
                button2.setOnClickListener(v -> onNegativeClick(this, v));
            }
        }

        WebSettings webSettings = null;
        if (binding != null) {
            WebView  webview = binding.webview;
            if (webview != null) {
                webSettings = webview.getSettings();
            }
        }

        // A wide viewport with overview mode lays the page out at its own width and zooms out to
        // fit the screen; JavaScript, DOM storage and geolocation are turned on for the page.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // With multiple windows off, links that ask for a new window load in this same view.
        webSettings.setSupportMultipleWindows(false);

        if ( binding != null) {
            WebView webview2 = binding.webview;
            if (webview2 != null) {
                webview2.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Store links are checked first, then facebook/line, and everything else
                        // loads inside this WebView. A line link has the "line" scheme or host
                        // label, so a URL such as ".../online" stays here.
                        if (!url.contains("play.google.com")) {
                            if (!url.contains("market://details")) {
                                if (!url.contains("facebook") && !LinkSpanHelper.hasSchemeOrHostLabel(url, "line")) {
                                    if (view != null) {
                                        view.loadUrl(url);
                                    }
                                    // Returning true after loadUrl keeps the WebView from also
                                    // loading the URL by itself, so each link loads once.
                                    return true;
                                }
                                // Facebook and Line links are handed to an external app.
                                Context context = getContext();
                                try {
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                }
                                return true;
                            }
                        }
                        // Store links open the Play Store app when it is installed.
                        try {
                            // com.android.vending is the Play Store package; when it is present
                            // the intent is pinned to its activity, otherwise any app that handles
                            // the URL is asked.
                            final var install = isPackageInstalled(getActivity(), "com.android.vending");
                            if (install) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                Context context = getContext();
                                // The market link uses the id in the clicked URL, or this app's
                                // own package name when it has none.
                                String id = Uri.parse(url).getQueryParameter("id");
                                intent.setData(Uri.parse("market://details?id=" + (id != null ? id : context.getPackageName())));
                                intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
                                context = getContext();
                                context.startActivity(intent);
                            }
                            else {
                                Context context = getContext();
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            }
                        }
                        catch(ActivityNotFoundException e) {
                            // If the pinned Play Store activity cannot be started, the raw URL is
                            // retried with a plain view intent, and a second failure is only
                            // logged.
                            Context context = getContext();
                            try {
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } catch (ActivityNotFoundException ex) {
                                ex.printStackTrace();
                            }
                            e.printStackTrace();
                        }
                        catch(Exception e) {
                            // Any other exception is only logged, and the method still returns
                            // true, so the WebView never loads a store link itself.
                            e.printStackTrace();
                        }
                        return true;
                    }


                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

                        super.onReceivedError(view, request, error);
                        // Only a failure of the main page shows an alert; failed images, scripts
                        // and other sub-resources are ignored.
                        if(Build.VERSION.SDK_INT >= 23 && request.isForMainFrame()){
                            AlertDialog mAlert = new AlertDialog.Builder(getContext()).create();


                            var errorCode = error.getErrorCode();
                            String errorMessage;
                            switch (errorCode) {
                                // Codes 0 to 3 get fixed certificate texts; any other code shows
                                // the error's own description.
                                case 0:
                                    errorMessage = "The certificate is not yet valid.";
                                    break;
                                case 1:
                                    errorMessage = "The certificate has expired.";
                                    break;
                                case 2:
                                    errorMessage = "The certificate Hostname mismatch.";
                                    break;
                                case 3:
                                    errorMessage = "The certificate authority is not trusted.";
                                    break;
                                default:
                                    errorMessage = String.valueOf(error.getDescription());
                                    break;
                            }

                            mAlert.setMessage(errorMessage);

                            // Both buttons only write a log line before the alert closes.
                            mAlert.setButton(DialogInterface.BUTTON_POSITIVE, "OK", this::onOkPressed);
                            mAlert.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", this::onCancelPressed);
                            mAlert.show();
                        }

                    }

                    private void onOkPressed(DialogInterface dialogInterface, int which) {
                        Log.d("CHECK", "Button ok pressed");
                    }

                    private void onCancelPressed(DialogInterface dialogInterface, int which) {
                        Log.d("CHECK", "Button cancel pressed");
                    }
                });
            }
        }

        if (binding != null) {
            var webview = binding.webview;
            if(webview != null){
            webview.loadUrl(webUrl);
            }

        }
        // The progress view is hidden right after loading starts, not when the page finishes.
        if (binding != null) {
            var loadingView = binding.progressView;
            if(loadingView != null){
                loadingView.setVisibility(View.GONE);
            }
        }


    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before the binding is dropped so it is released with the view;
        // later code then sees a null binding.
        if (binding != null && binding.webview != null) {
            binding.webview.destroy();
        }
        binding = null;
        super.onDestroyView();
    }

    /**
     * The listener, when present, is notified before the dialog is dismissed, so it runs while the
     * fragment is still attached.
     */
    private static final void onPositiveClick(WebDialog2 dialog, View view) {
        if (dialog.onDialogListener != null) {
            dialog.onDialogListener.onConfirm();
        }
        dialog.dismiss();
    }

    /**
     * Same order as the OK handler, but calls onCancel.
     */
    private static final void onNegativeClick(WebDialog2 dialog, View view) {
        if (dialog.onDialogListener != null) {
            dialog.onDialogListener.onCancel();
        }
        dialog.dismiss();
    }

    /**
     * Reports whether targetPackage is installed by asking for its package info;
     * NameNotFoundException means it is not, and any other exception reaches the caller's catch
     * blocks.
     */
    private final boolean isPackageInstalled(Context context, String targetPackage) {
        PackageManager pm = context.getPackageManager();

        boolean installed;
        try {
            pm.getPackageInfo(targetPackage, 1);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }

        return installed;
    }

    /**
     * Shortcut for Companion.newInstance with the same arguments.
     */
    public static final WebDialog2 create2(String title, String webNetwork, OnDialogListener dialogListener) {
        return WebDialog2.Companion.newInstance(title, webNetwork, dialogListener);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Title and address go into the arguments bundle, which the system keeps when it recreates
         * the fragment, while the listener is only passed to the constructor.
         */
        public final WebDialog2 newInstance(String title, String webNetwork, OnDialogListener dialogListener) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_TITLE", title);
            bundle.putString("KEY_WEB", webNetwork);
            WebDialog2 dialog = new WebDialog2(dialogListener);
            dialog.setArguments(bundle);
            return dialog;
        }
    }


    /**
     * onConfirm is called from the OK button and onCancel from the Cancel button, each just before
     * the dialog is dismissed.
     */
    public interface OnDialogListener {
        void onCancel();
        void onConfirm();

    }

}
