/*
 * Binds the dialog_call_end_recommend layout, whose root is a FrameLayout holding two ImageViews,
 * a LinearLayout, a ViewPager2 and a TextView. The single inflate overload inflates the layout
 * detached, optionally adds it to the parent and then calls bind. bind looks up the five children
 * by id and throws a NullPointerException naming the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telteto.vgame.R;

/**
 * View binding for {@code dialog_call_end_recommend.xml}.
 * <p>
 * {@link #root} is the root {@link FrameLayout}.
 */
public final class DialogCallEndRecommendBinding implements ViewBinding {

    public final FrameLayout root;

    public final ImageView btnCall;
    public final ImageView btnCancel;
    public final LinearLayout layoutDots;
    public final ViewPager2 pager;
    public final TextView tvCount;

    /**
     * Assigns the views unchecked; bind is the path that makes sure none of them is null.
     */
    public DialogCallEndRecommendBinding(FrameLayout root,
            ImageView btnCall,
            ImageView btnCancel,
            LinearLayout layoutDots,
            ViewPager2 pager,
            TextView tvCount) {
        this.root = root;
        this.btnCall = btnCall;
        this.btnCancel = btnCancel;
        this.layoutDots = layoutDots;
        this.pager = pager;
        this.tvCount = tvCount;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogCallEndRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root itself. Attaching is done
        // afterwards with addView, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_call_end_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCallEndRecommendBinding bind(@NonNull View view) {
        // Starting with btnCall, each step updates id before the lookup, so a break out of missing
        // leaves id on the absent view; for example, it ends at R.id.pager if only the pager is
        // missing.
        int id = R.id.btnCall;
        missing: {
            ImageView btnCall = ViewBindings.findChildViewById(view, id);
            if (btnCall == null) break missing;

            id = R.id.btnCancel;
            ImageView btnCancel = ViewBindings.findChildViewById(view, id);
            if (btnCancel == null) break missing;

            id = R.id.layoutDots;
            LinearLayout layoutDots = ViewBindings.findChildViewById(view, id);
            if (layoutDots == null) break missing;

            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(view, id);
            if (pager == null) break missing;

            id = R.id.tvCount;
            TextView tvCount = ViewBindings.findChildViewById(view, id);
            if (tvCount == null) break missing;

            // Casting the root to FrameLayout throws ClassCastException for any other root type.
            return new DialogCallEndRecommendBinding((FrameLayout) view, btnCall, btnCancel, layoutDots, pager,
                    tvCount);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }
}
