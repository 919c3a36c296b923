/*
 * Gives typed access to the views of the layout_dialog_follow_recommend layout, whose file name
 * differs from the class name. inflate creates the tree and forwards the root to bind. bind
 * collects six children by id and also stores the root a second time as contentRoot. Lookups run
 * in a fixed order; the first missing id aborts binding with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class DialogFollowRecommendBinding implements ViewBinding {
    /**
     * Same object as contentRoot, because bind passes the cast root view for both.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout root;

    @androidx.annotation.NonNull
    public final AppCompatButton btnFollowAll;

    @androidx.annotation.NonNull
    public final CardView cardMain;

    @androidx.annotation.NonNull
    public final FrameLayout frameClose;

    /**
     * Not a child found by id: bind assigns the outermost view itself, so it refers to exactly the
     * same ConstraintLayout as root.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout contentRoot;

    @androidx.annotation.NonNull
    public final RecyclerView rvFollowList;

    @androidx.annotation.NonNull
    public final TextView tvMoreFollow;

    @androidx.annotation.NonNull
    public final TextView tvName;

    /**
     * contentRoot sits between frameClose and rvFollowList in the argument list. Callers other
     * than bind must pass the root view there again.
     */
    public DialogFollowRecommendBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull AppCompatButton btnFollowAll,
            @androidx.annotation.NonNull CardView cardMain,
            @androidx.annotation.NonNull FrameLayout frameClose,
            @androidx.annotation.NonNull ConstraintLayout contentRoot,
            @androidx.annotation.NonNull RecyclerView rvFollowList,
            @androidx.annotation.NonNull TextView tvMoreFollow,
            @androidx.annotation.NonNull TextView tvName) {
        this.root = rootView;
        this.btnFollowAll = btnFollowAll;
        this.cardMain = cardMain;
        this.frameClose = frameClose;
        this.contentRoot = contentRoot;
        this.rvFollowList = rvFollowList;
        this.tvMoreFollow = tvMoreFollow;
        this.tvName = tvName;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static DialogFollowRecommendBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DialogFollowRecommendBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters. attachToRoot stays false so that the
        // returned view is this layout's root and not the parent.
        View root = inflater.inflate(R.layout.layout_dialog_follow_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static DialogFollowRecommendBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Each id assignment precedes its lookup, so the error path below always reports the id of
        // the lookup that failed.
        missingId: {
            id = R.id.btnFollowAll;
            AppCompatButton btnFollowAll = ViewBindings.findChildViewById(rootView, id);
            if (btnFollowAll == null) {
                break missingId;
            }

            id = R.id.cardMain;
            CardView cardMain = ViewBindings.findChildViewById(rootView, id);
            if (cardMain == null) {
                break missingId;
            }

            id = R.id.frameClose;
            FrameLayout frameClose = ViewBindings.findChildViewById(rootView, id);
            if (frameClose == null) {
                break missingId;
            }

            // This cast runs before the remaining lookups. A root that is not a ConstraintLayout
            // throws ClassCastException here, even if rvFollowList, tvMoreFollow or tvName is also
            // missing.
            ConstraintLayout contentRoot = (ConstraintLayout) rootView;

            id = R.id.rvFollowList;
            RecyclerView rvFollowList = ViewBindings.findChildViewById(rootView, id);
            if (rvFollowList == null) {
                break missingId;
            }

            id = R.id.tvMoreFollow;
            TextView tvMoreFollow = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreFollow == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root is cast again here; by this point the cast at contentRoot has already
            // proved it is a ConstraintLayout.
            return new DialogFollowRecommendBinding((ConstraintLayout) rootView, btnFollowAll, cardMain, frameClose,
                    contentRoot, rvFollowList, tvMoreFollow, tvName);
        }
        // getResourceName supplies a readable name such as package:id/tvName for the message,
        // instead of the bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
