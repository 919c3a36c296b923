/*
 * Binds the dialog_series_confirm_watching_ad layout: a FrameLayout root holding a Button, an
 * ImageView, two LinearLayouts, a ProgressBar and three TextViews. Both inflate overloads inflate
 * the layout detached, optionally add it to a parent and finish in bind. bind looks up all eight
 * children by id, in the same order as the constructor arguments. It throws a NullPointerException
 * naming the first id it cannot resolve.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

/**
 * View binding for {@code dialog_series_confirm_watching_ad.xml}. Root is a
 * {@link FrameLayout}; bind via {@code bind(view)}.
 */
public final class DialogSeriesConfirmAdBinding implements ViewBinding {

    public final FrameLayout root;

    public final Button btnClose;
    public final ImageView ivIcon;
    public final LinearLayout llBtnCommit;
    public final LinearLayout llParent;
    public final ProgressBar pbAboveBtnCommit;
    public final TextView tvBtnCommit;
    public final TextView tvContent;
    public final TextView tvTitle;

    /**
     * Assigns without checks; only instances produced by bind are known to have all eight views
     * non-null.
     */
    public DialogSeriesConfirmAdBinding(FrameLayout root,
            Button btnClose,
            ImageView ivIcon,
            LinearLayout llBtnCommit,
            LinearLayout llParent,
            ProgressBar pbAboveBtnCommit,
            TextView tvBtnCommit,
            TextView tvContent,
            TextView tvTitle) {
        this.root = root;
        this.btnClose = btnClose;
        this.ivIcon = ivIcon;
        this.llBtnCommit = llBtnCommit;
        this.llParent = llParent;
        this.pbAboveBtnCommit = pbAboveBtnCommit;
        this.tvBtnCommit = tvBtnCommit;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogSeriesConfirmAdBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the caller gets a detached root to
        // place itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSeriesConfirmAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the returned view is the dialog root rather than the parent.
        // addView then attaches it when asked, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_series_confirm_watching_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSeriesConfirmAdBinding bind(@NonNull View view) {
        // Each id is assigned before its lookup, so on a null result the break leaves id on the
        // missing view. With only tvContent absent, the first six lookups succeed and the message
        // names R.id.tvContent.
        int id = R.id.btnClose;
        missing: {
            Button btnClose = ViewBindings.findChildViewById(view, id);
            if (btnClose == null) break missing;

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(view, id);
            if (ivIcon == null) break missing;

            id = R.id.llBtnCommit;
            LinearLayout llBtnCommit = ViewBindings.findChildViewById(view, id);
            if (llBtnCommit == null) break missing;

            id = R.id.llParent;
            LinearLayout llParent = ViewBindings.findChildViewById(view, id);
            if (llParent == null) break missing;

            id = R.id.pbAboveBtnCommit;
            ProgressBar pbAboveBtnCommit = ViewBindings.findChildViewById(view, id);
            if (pbAboveBtnCommit == null) break missing;

            id = R.id.tvBtnCommit;
            TextView tvBtnCommit = ViewBindings.findChildViewById(view, id);
            if (tvBtnCommit == null) break missing;

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(view, id);
            if (tvContent == null) break missing;

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) break missing;

            // The root cast throws ClassCastException if the bound view is not a FrameLayout.
            return new DialogSeriesConfirmAdBinding((FrameLayout) view, btnClose, ivIcon, llBtnCommit, llParent,
                    pbAboveBtnCommit, tvBtnCommit, tvContent, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }
}
