/*
 * Gives typed access to the five child views of the dialog_web_select layout, whose root is a
 * LinearLayout. inflate creates the tree and passes it to bind, which looks up each view by id and
 * builds the binding only when all five are found. Only the three-argument inflate is declared
 * here, so callers must always give a parent and say whether to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.wang.avi.AVLoadingIndicatorView;

import com.telteto.vgame.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogWebSelectBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; the cast in bind guarantees it is a LinearLayout.
     */
    private final LinearLayout rootView;

    public final Button btnCancel;

    public final Button btnOk;

    public final CardView cardView;

    public final AVLoadingIndicatorView progressView;

    public final WebView webview;

    private DialogWebSelectBinding(LinearLayout rootView, Button btnCancel, Button btnOk,
                                   CardView cardView, AVLoadingIndicatorView progressView,
                                   WebView webview) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.cardView = cardView;
        this.progressView = progressView;
        this.webview = webview;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogWebSelectBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflates without attaching so that attaching happens exactly once, through addView
        // below; with attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_web_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogWebSelectBinding bind(View rootView) {
        int id;
        // Leaves the block with the id of the first required view that is missing.
        missingId: {
        // Views are checked in the order btn_cancel, btn_ok, cardView, progressView, webview; the
        // first one absent leaves the block and is the only one reported.
        id = R.id.btn_cancel;
        Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnCancel == null) {
            break missingId;
        }

        // This fully qualified R is the same class as the imported R, so these ids come from the
        // same resource table as btn_cancel.
        id = com.telteto.vgame.R.id.btn_ok;
        Button btnOk = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnOk == null) {
            break missingId;
        }

        id = com.telteto.vgame.R.id.cardView;
        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (cardView == null) {
            break missingId;
        }

        id = com.telteto.vgame.R.id.progressView;
        AVLoadingIndicatorView progressView = (AVLoadingIndicatorView) ViewBindings.findChildViewById(rootView, id);
        if (progressView == null) {
            break missingId;
        }

        id = com.telteto.vgame.R.id.webview;
        WebView webview = (WebView) ViewBindings.findChildViewById(rootView, id);
        if (webview == null) {
            break missingId;
        }

        return new DialogWebSelectBinding((LinearLayout) rootView, btnCancel, btnOk, cardView,
                progressView, webview);
        }
        // Converts the id left by the failed check into its resource name and throws. A layout
        // lacking webview, for example, fails here rather than at the first use of the field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
