/*
 * Holds typed references to six views of the item_wheel_history_gacha layout, rooted in a
 * ConstraintLayout: one ImageView, one LinearLayout and four TextViews. inflate builds the layout
 * and forwards its root to bind. bind finds each view in a fixed order and throws naming the first
 * absent id; otherwise the constructor stores them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

/**
 * Use the static factory methods to create a new instance of
 * this class.
 */
public final class WheelHistoryItemBinding implements ViewBinding {
    /**
     * The root of this view.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Assigns the root and the six views without checks; bind is the path that guarantees they are
     * non-null.
     */
    public WheelHistoryItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView imgReward,
            @NonNull LinearLayout linearTop, @NonNull TextView tvAmount, @NonNull TextView tvName,
            @NonNull TextView tvReceived, @NonNull TextView tvReward) {
        this.root = root;
        this.imgReward = imgReward;
        this.linearTop = linearTop;
        this.tvAmount = tvAmount;
        this.tvName = tvName;
        this.tvReceived = tvReceived;
        this.tvReward = tvReward;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public final ImageView imgReward;

    @NonNull
    public final LinearLayout linearTop;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvReceived;

    @NonNull
    public final TextView tvReward;

    /**
     * Follows the same pattern as the other inflating bindings. parent supplies layout parameters,
     * attachToRoot stays false, and addView runs only when attachToParent is true, which requires
     * parent to be non-null.
     */
    @NonNull
    public static WheelHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_wheel_history_gacha, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks imgReward, linearTop, tvAmount, tvName, tvReceived and tvReward in that order. The
     * root passed in must be a ConstraintLayout for the final cast to succeed.
     */
    @NonNull
    public static WheelHistoryItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imgReward;
            ImageView imgReward = ViewBindings.findChildViewById(rootView, R.id.imgReward);
            if (imgReward == null) {
                break missingId;
            }

            id = R.id.linearTop;
            LinearLayout linearTop = ViewBindings.findChildViewById(rootView, R.id.linearTop);
            if (linearTop == null) {
                break missingId;
            }

            id = R.id.tvAmount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, R.id.tvAmount);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tvName);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvReceived;
            TextView tvReceived = ViewBindings.findChildViewById(rootView, R.id.tvReceived);
            if (tvReceived == null) {
                break missingId;
            }

            id = R.id.tvReward;
            TextView tvReward = ViewBindings.findChildViewById(rootView, R.id.tvReward);
            if (tvReward == null) {
                break missingId;
            }

            // All six lookups succeeded here, so the binding is built; a wrong root type throws
            // ClassCastException at this cast.
            return new WheelHistoryItemBinding((ConstraintLayout) rootView, imgReward, linearTop,
                    tvAmount, tvName, tvReceived, tvReward);
        }
        // For instance, if tvReceived is missing, id was last set to R.id.tvReceived, and the
        // thrown message ends with id/tvReceived.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
