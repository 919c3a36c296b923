/*
 * Binds the dialog_list_item layout, a FrameLayout root holding a ConstraintLayout, an ImageView,
 * a LinearLayout, a SuperRecyclerView and three TextViews. Both inflate overloads end in bind,
 * which looks up seven children by id in order and throws a NullPointerException naming the first
 * missing one. The frameLayout field is not looked up: bind fills it with the root itself, so it
 * and getRoot refer to the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;
import com.telteto.vgame.view.SuperRecyclerView;

/**
 * View binding for {@code dialog_list_item.xml} (root {@link FrameLayout}).
 * Bind via {@code DialogListItemBinding.bind(view)} or
 * {@code DialogListItemBinding.inflate(inflater, parent, false)}.
 */
public final class DialogListItemBinding implements ViewBinding {

    public final FrameLayout root;

    public final ConstraintLayout clPreviewParent;
    /**
     * Same instance as root, because bind passes the cast root for both arguments; changes made
     * through either act on the one FrameLayout.
     */
    public final FrameLayout frameLayout;
    public final ImageView ivPreview;
    public final LinearLayout llBtnContainer;
    public final SuperRecyclerView srvView;
    public final TextView tvBtnNo;
    public final TextView tvBtnYes;
    public final TextView tvMenuTitle;

    public DialogListItemBinding(FrameLayout root,
            ConstraintLayout clPreviewParent,
            FrameLayout frameLayout,
            ImageView ivPreview,
            LinearLayout llBtnContainer,
            SuperRecyclerView srvView,
            TextView tvBtnNo,
            TextView tvBtnYes,
            TextView tvMenuTitle) {
        this.root = root;
        this.clPreviewParent = clPreviewParent;
        this.frameLayout = frameLayout;
        this.ivPreview = ivPreview;
        this.llBtnContainer = llBtnContainer;
        this.srvView = srvView;
        this.tvBtnNo = tvBtnNo;
        this.tvBtnYes = tvBtnYes;
        this.tvMenuTitle = tvMenuTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout attributes have no container to resolve
        // against and the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false so the returned View is this layout's root. When
        // attachToParent is true the root is added by hand, and a null parent then throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.dialog_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogListItemBinding bind(@NonNull View view) {
        // The lookups skip frameLayout because it is the root, so seven ids are checked. id tracks
        // the current lookup, so the exception names, for example, R.id.tvBtnYes if that view is
        // absent.
        int id = R.id.clPreviewParent;
        missing: {
            ConstraintLayout clPreviewParent = ViewBindings.findChildViewById(view, id);
            if (clPreviewParent == null) break missing;

            id = R.id.ivPreview;
            ImageView ivPreview = ViewBindings.findChildViewById(view, id);
            if (ivPreview == null) break missing;

            id = R.id.llBtnContainer;
            LinearLayout llBtnContainer = ViewBindings.findChildViewById(view, id);
            if (llBtnContainer == null) break missing;

            id = R.id.srvView;
            SuperRecyclerView srvView = ViewBindings.findChildViewById(view, id);
            if (srvView == null) break missing;

            id = R.id.tvBtnNo;
            TextView tvBtnNo = ViewBindings.findChildViewById(view, id);
            if (tvBtnNo == null) break missing;

            id = R.id.tvBtnYes;
            TextView tvBtnYes = ViewBindings.findChildViewById(view, id);
            if (tvBtnYes == null) break missing;

            id = R.id.tvMenuTitle;
            TextView tvMenuTitle = ViewBindings.findChildViewById(view, id);
            if (tvMenuTitle == null) break missing;

            // One cast serves as both root and frameLayout; a root that is not a FrameLayout makes
            // bind throw ClassCastException.
            FrameLayout frameLayout = (FrameLayout) view;
            return new DialogListItemBinding(frameLayout, clPreviewParent, frameLayout, ivPreview, llBtnContainer,
                    srvView, tvBtnNo, tvBtnYes, tvMenuTitle);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }
}
