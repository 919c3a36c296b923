/*
 * Binds the activity_anchor_agreement layout to typed fields. inflate builds the view tree and
 * hands its root to bind, which finds a Button, a WebView and a TitleBar by id. The binding is
 * built only when all three exist, and the root must be a LinearLayout, which getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;
import com.telteto.vgame.view.TitleBar;

public final class AnchorAgreementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button agreementBtn;

    @NonNull
    public final WebView agreementWeb;

    @NonNull
    public final TitleBar titleBar;

    private AnchorAgreementBinding(@NonNull LinearLayout rootView, @NonNull Button agreementBtn,
            @NonNull WebView agreementWeb, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.agreementBtn = agreementBtn;
        this.agreementWeb = agreementWeb;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AnchorAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AnchorAgreementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is done separately below, so attachToParent set to true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_anchor_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AnchorAgreementBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so a break leaves id naming the first view not
        // found. For example, with the button and web view present but no title_bar, id holds
        // R.id.title_bar.
        missingId: {
            id = R.id.agreement_btn;
            Button agreementBtn = ViewBindings.findChildViewById(rootView, id);
            if (agreementBtn == null) {
                break missingId;
            }

            id = R.id.agreement_web;
            WebView agreementWeb = ViewBindings.findChildViewById(rootView, id);
            if (agreementWeb == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a LinearLayout.
            return new AnchorAgreementBinding((LinearLayout) rootView, agreementBtn, agreementWeb,
                    titleBar);
        }
        // getResourceName turns the int id into its package:type/entry name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
