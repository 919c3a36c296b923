/*
 * Binds the activity_rank layout to typed fields. inflate creates the view tree and bind fetches
 * nine required views by id in a fixed order, among them two TabLayouts and a FrameLayout. If any
 * id is not found, bind fails with a NullPointerException naming the first one. The root must be a
 * FrameLayout, and getRoot returns it.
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

import com.google.android.material.tabs.TabLayout;
import com.telteto.vgame.R;

public final class RankBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout billTitle;

    @NonNull
    public final LinearLayout boardParent;

    @NonNull
    public final TextView boardType;

    /**
     * Looked up by R.id.fragment_containter; that id must be used exactly as written when editing
     * bind.
     */
    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final LinearLayout linearLayout17;

    @NonNull
    public final TabLayout switchIndicator;

    /**
     * A second TabLayout, separate from switchIndicator; bind requires both and checks this one
     * after the other.
     */
    @NonNull
    public final TabLayout switchIndicatorDay;

    @NonNull
    public final TextView title;

    /**
     * The constructor is private, so bind is its only caller. Every argument is non-null there
     * because each lookup is null-checked before the call, and the order must match bind's
     * argument list.
     */
    private RankBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout billTitle,
            @NonNull LinearLayout boardParent, @NonNull TextView boardType,
            @NonNull FrameLayout fragmentContainer, @NonNull ImageView imgBack,
            @NonNull LinearLayout linearLayout17, @NonNull TabLayout switchIndicator,
            @NonNull TabLayout switchIndicatorDay, @NonNull TextView title) {
        this.rootView = rootView;
        this.billTitle = billTitle;
        this.boardParent = boardParent;
        this.boardType = boardType;
        this.fragmentContainer = fragmentContainer;
        this.imgBack = imgBack;
        this.linearLayout17 = linearLayout17;
        this.switchIndicator = switchIndicator;
        this.switchIndicatorDay = switchIndicatorDay;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here, so parent only supplies layout params. The addView below
        // attaches the root and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so a break leaves id on the first one missing. For
        // example, if bill_title through switch_indicator are found but switch_indicator_day is
        // not, id ends at R.id.switch_indicator_day and title is never looked up.
        missingId: {
            id = R.id.bill_title;
            ConstraintLayout billTitle = ViewBindings.findChildViewById(rootView, id);
            if (billTitle == null) {
                break missingId;
            }

            id = R.id.board_parent;
            LinearLayout boardParent = ViewBindings.findChildViewById(rootView, id);
            if (boardParent == null) {
                break missingId;
            }

            id = R.id.board_type;
            TextView boardType = ViewBindings.findChildViewById(rootView, id);
            if (boardType == null) {
                break missingId;
            }

            id = R.id.fragment_containter;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.imgBack;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.linearLayout17;
            LinearLayout linearLayout17 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout17 == null) {
                break missingId;
            }

            id = R.id.switch_indicator;
            TabLayout switchIndicator = ViewBindings.findChildViewById(rootView, id);
            if (switchIndicator == null) {
                break missingId;
            }

            id = R.id.switch_indicator_day;
            TabLayout switchIndicatorDay = ViewBindings.findChildViewById(rootView, id);
            if (switchIndicatorDay == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root of the inflated or given view is
            // not a FrameLayout.
            return new RankBinding((FrameLayout) rootView, billTitle, boardParent, boardType,
                    fragmentContainer, imgBack, linearLayout17, switchIndicator,
                    switchIndicatorDay, title);
        }
        // Reached only by a break. getResourceName converts the stored int id into its
        // package:type/entry name, so the message points at the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
