/*
 * Shows a web page full-screen with a title and two buttons, and reports whether the user agreed
 * or cancelled. Callers set the title, url and listener before the view is created, because
 * onViewCreated reads them once. The first button calls onCancel and the second calls onAgree,
 * each only if a listener is set, and both then dismiss the fragment.
 */
package app.login;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.ui.binding.WebPayBinding;

import kotlin.jvm.internal.Intrinsics;

public final class PolicyDialogFragment extends DialogFragment {
    private WebPayBinding binding;
    private PolicyListener listener;

    public interface PolicyListener {
        void onAgree();

        void onCancel();
    }
    /**
     * Both values default to empty and are read only in onViewCreated, so changing them after the
     * view exists does not update the screen.
     */
    private String title = "";
    private String url = "";

    /**
     * Notifies the listener, if any, before dismissing, so the listener runs while the fragment is
     * still attached.
     */
    private static final void onAgreeClick(PolicyDialogFragment policyDialogFragment, View view) {
        Intrinsics.checkNotNullParameter(policyDialogFragment, "this$0");
        PolicyListener policyListener = policyDialogFragment.listener;
        if (policyListener != null) {
            policyListener.onAgree();
        }
        policyDialogFragment.dismiss();
    }

    /**
     * Same order as the agree path, but calls onCancel.
     */
    private static final void onCancelClick(PolicyDialogFragment policyDialogFragment, View view) {
        Intrinsics.checkNotNullParameter(policyDialogFragment, "this$0");
        PolicyListener policyListener = policyDialogFragment.listener;
        if (policyListener != null) {
            policyListener.onCancel();
        }
        policyDialogFragment.dismiss();
    }

    public final void setTitle(String string) {
        Intrinsics.checkNotNullParameter(string, "string");
        this.title = string;
    }

    public final void setUrl(String string) {
        Intrinsics.checkNotNullParameter(string, "string");
        this.url = string;
    }

    /**
     * Unlike the setters above, this accepts null, which turns off both callbacks.
     */
    public final void setListener(PolicyListener policyListener) {
        this.listener = policyListener;
    }
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // The dialog built by super is only null-checked and then discarded. The dialog returned
        // below replaces it.
        Intrinsics.checkNotNullExpressionValue(super.onCreateDialog(bundle), "super.onCreateDialog(savedInstanceState)");
        Context context = getContext();
        // getContext is null when the fragment is not attached, and this check throws in that
        // case.
        Intrinsics.checkNotNull(context);
        // The translucent full-screen theme with no title bar lets the page cover the whole
        // screen.
        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        // A transparent window background leaves only the inflated layout's own background visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Window window2 = dialog.getWindow();
        Intrinsics.checkNotNull(window2);
        // The window pans so the focused field stays visible when the keyboard opens.
        window2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return dialog;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because DialogFragment adds the returned view to its dialog
        // itself.
        WebPayBinding inflated = WebPayBinding.inflate(inflater, container, false);
        this.binding = inflated;
        if (inflated != null) {
            return inflated.getRoot();
        }
        return null;
    }
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        WebPayBinding webPayBinding = this.binding;
        // Shows the title in the statusText view of the binding.
        TextView textView = webPayBinding != null ? webPayBinding.statusText : null;
        if (textView != null) {
            textView.setText(this.title);
        }
        WebPayBinding webPayBinding2 = this.binding;
        Button button2;
        // The first button is wired to the cancel path.
        if (!(webPayBinding2 == null || (button2 = webPayBinding2.firstButton) == null)) {
            button2.setOnClickListener(
                    view2 -> onCancelClick(this, view2)
            );
        }
        WebPayBinding webPayBinding3 = this.binding;
        Button button;
        // The second button is wired to the agree path.
        if (!(webPayBinding3 == null || (button = webPayBinding3.secondButton) == null)) {
            button.setOnClickListener(
                    view2 -> onAgreeClick(this, view2)
            );
        }
        WebPayBinding webPayBinding4 = this.binding;
        WebView webView2;
        WebSettings settings = (webPayBinding4 == null || (webView2 = webPayBinding4.webView) == null) ? null : webView2.getSettings();
        if (settings != null) {
            // Lets the loaded page run its scripts.
            settings.setJavaScriptEnabled(true);
        }
        WebPayBinding webPayBinding5 = this.binding;
        WebView webView;
        WebSettings settings2 = (webPayBinding5 == null || (webView = webPayBinding5.webView) == null) ? null : webView.getSettings();
        if (settings2 != null) {
            // Built-in zoom is turned on here, and setDisplayZoomControls(false) below hides the
            // on-screen zoom buttons. Together they allow pinch zoom without visible controls.
            settings2.setBuiltInZoomControls(true);
        }
        WebPayBinding webPayBinding6 = this.binding;
        WebView webView3 = webPayBinding6 != null ? webPayBinding6.webView : null;
        WebSettings settings4;
        if (webView3 != null && (settings4 = webView3.getSettings()) != null) {
            settings4.setSupportZoom(true);
        }
        WebPayBinding webPayBinding7 = this.binding;
        WebView webView6;
        WebSettings settings3 = (webPayBinding7 == null || (webView6 = webPayBinding7.webView) == null) ? null : webView6.getSettings();
        if (settings3 != null) {
            settings3.setDisplayZoomControls(false);
        }
        WebPayBinding webPayBinding8 = this.binding;
        WebView webView5;
        WebSettings settings5 = (webPayBinding8 == null || (webView5 = webPayBinding8.webView) == null) ? null : webView5.getSettings();
        if (settings5 != null) {
            // Makes the WebView honour a page's viewport meta tag instead of laying the page out
            // at the screen width.
            settings5.setUseWideViewPort(true);
        }
        // Logs the URL under the PolicyDialog tag at error level just before it is loaded.
        Log.e("PolicyDialog", this.url);
        WebPayBinding webPayBinding9 = this.binding;
        WebView webView4;
        if (!(webPayBinding9 == null || (webView4 = webPayBinding9.webView) == null)) {
            // Loads whatever setUrl stored. If setUrl was never called, the empty default is
            // passed.
            webView4.loadUrl(this.url);
        }
    }
}
