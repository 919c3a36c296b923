/*
 * Holds typed references to the views of the activity_vip_buy layout, whose root is a
 * ConstraintLayout. Callers either inflate the layout through one of the two inflate overloads,
 * which both end in bind, or pass an already inflated root straight to bind. bind looks up all
 * seven child views by resource id and throws a NullPointerException naming the first id it cannot
 * find, so a binding returned by bind has every field non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telteto.vgame.R;
import com.telteto.vgame.view.TitleBar;

/**
 * View binding for {@code activity_vip_buy.xml}.
 * <p>
 * The R field for the pager is {@code call_log_viewpager}; it is exposed here
 * as {@link #callLogViewpager}.
 */
public final class ActivityVipBuyBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final ViewPager callLogViewpager;
    /**
     * contentLayout and frame come from R.id.constraintLayout2 and R.id.frameLayout2, so searching
     * the layout for these field names will not find them.
     */
    public final ConstraintLayout contentLayout;
    public final FrameLayout frame;
    public final ImageView imgCardVip;
    public final TabLayout tabs;
    public final TitleBar titleBar;
    public final TextView tvDay;

    /**
     * Stores the given views as they are, with no checks; bind passes them in the same order it
     * looks them up.
     */
    public ActivityVipBuyBinding(ConstraintLayout root,
            ViewPager callLogViewpager,
            ConstraintLayout contentLayout,
            FrameLayout frame,
            ImageView imgCardVip,
            TabLayout tabs,
            TitleBar titleBar,
            TextView tvDay) {
        this.root = root;
        this.callLogViewpager = callLogViewpager;
        this.contentLayout = contentLayout;
        this.frame = frame;
        this.imgCardVip = imgCardVip;
        this.tabs = tabs;
        this.titleBar = titleBar;
        this.tvDay = tvDay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityVipBuyBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root comes back detached with no
        // container to resolve its layout attributes against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVipBuyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout root rather than the
        // parent, then attaches it by hand. Parent must be non-null when attachToParent is true,
        // or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_vip_buy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVipBuyBinding bind(@NonNull View view) {
        // id always holds the id currently being looked up, so a break out of the missing block
        // leaves the exception naming that view; for example, a missing tabs view leaves id at
        // R.id.tabs.
        int id = R.id.call_log_viewpager;
        missing: {
            ViewPager callLogViewpager = ViewBindings.findChildViewById(view, id);
            if (callLogViewpager == null) break missing;

            id = R.id.constraintLayout2;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
            if (contentLayout == null) break missing;

            id = R.id.frameLayout2;
            FrameLayout frame = ViewBindings.findChildViewById(view, id);
            if (frame == null) break missing;

            id = R.id.img_card_vip;
            ImageView imgCardVip = ViewBindings.findChildViewById(view, id);
            if (imgCardVip == null) break missing;

            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(view, id);
            if (tabs == null) break missing;

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(view, id);
            if (titleBar == null) break missing;

            id = R.id.tv_day;
            TextView tvDay = ViewBindings.findChildViewById(view, id);
            if (tvDay == null) break missing;

            // The root view itself is cast, so bind throws ClassCastException when given a view
            // that is not a ConstraintLayout.
            return new ActivityVipBuyBinding((ConstraintLayout) view, callLogViewpager, contentLayout, frame,
                    imgCardVip, tabs, titleBar, tvDay);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }
}
