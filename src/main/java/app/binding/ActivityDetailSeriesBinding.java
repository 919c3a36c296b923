/*
 * Holds typed references to the views of the activity_detail_series layout, so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree from the layout and
 * passes its root to bind. bind looks up each required child by id in a fixed order and either
 * returns a new instance or throws, naming the first id it could not find. An instance only keeps
 * the references it was given and has no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;
import com.telteto.vgame.view.TitleBar;

public final class ActivityDetailSeriesBinding implements ViewBinding {
    /**
     * Outermost view of the layout. bind casts the view it receives to ConstraintLayout, so a
     * layout whose root has another type fails with ClassCastException.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout root;

    @androidx.annotation.NonNull
    public final ImageView imgLogo;

    @androidx.annotation.NonNull
    public final LinearLayout linearCaption;

    @androidx.annotation.NonNull
    public final LinearLayout linearImageName;

    @androidx.annotation.NonNull
    public final RecyclerView rvTag;

    @androidx.annotation.NonNull
    public final TitleBar titleBar;

    @androidx.annotation.NonNull
    public final TextView tvCaption;

    @androidx.annotation.NonNull
    public final TextView tvCaptionBottom;

    /**
     * Stores each view exactly as passed, with no checks. The NonNull annotations are lint hints
     * rather than runtime checks, so a direct caller must pass real views in this argument order.
     */
    public ActivityDetailSeriesBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ImageView imgLogo,
            @androidx.annotation.NonNull LinearLayout linearCaption,
            @androidx.annotation.NonNull LinearLayout linearImageName,
            @androidx.annotation.NonNull RecyclerView rvTag,
            @androidx.annotation.NonNull TitleBar titleBar,
            @androidx.annotation.NonNull TextView tvCaption,
            @androidx.annotation.NonNull TextView tvCaptionBottom) {
        this.root = rootView;
        this.imgLogo = imgLogo;
        this.linearCaption = linearCaption;
        this.linearImageName = linearImageName;
        this.rvTag = rvTag;
        this.titleBar = titleBar;
        this.tvCaption = tvCaption;
        this.tvCaptionBottom = tvCaptionBottom;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * With no parent, LayoutInflater has no container to turn the root's layout_* attributes into
     * layout parameters, and the root is left unattached.
     */
    @androidx.annotation.NonNull
    public static ActivityDetailSeriesBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityDetailSeriesBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the parent build layout parameters for
        // the root without adding it. Attaching is done by hand below, so bind always gets the
        // layout's own root, never the parent.
        View root = inflater.inflate(R.layout.activity_detail_series, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityDetailSeriesBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Each step writes its id into id before searching, so a break leaves id naming the first
        // missing view. For example, if imgLogo is found but linearCaption is not, the exception
        // names linearCaption, and rvTag and the later ids are never checked.
        missingId: {
            id = R.id.imgLogo;
            ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.linearCaption;
            LinearLayout linearCaption = ViewBindings.findChildViewById(rootView, id);
            if (linearCaption == null) {
                break missingId;
            }

            id = R.id.linearImageName;
            LinearLayout linearImageName = ViewBindings.findChildViewById(rootView, id);
            if (linearImageName == null) {
                break missingId;
            }

            id = R.id.rvTag;
            RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
            if (rvTag == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvCaption;
            TextView tvCaption = ViewBindings.findChildViewById(rootView, id);
            if (tvCaption == null) {
                break missingId;
            }

            id = R.id.tvCaptionBottom;
            TextView tvCaptionBottom = ViewBindings.findChildViewById(rootView, id);
            if (tvCaptionBottom == null) {
                break missingId;
            }

            return new ActivityDetailSeriesBinding((ConstraintLayout) rootView, imgLogo, linearCaption,
                    linearImageName, rvTag, titleBar, tvCaption, tvCaptionBottom);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
