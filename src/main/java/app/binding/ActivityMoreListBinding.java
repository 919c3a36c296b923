/*
 * Turns the activity_more_list layout into one object that holds direct references to its
 * AVLoadingIndicatorView, two image views, a status-bar LinearLayout, a table row, an error text,
 * a title text, an ObservableRecyclerView and a CustomSwipeToRefresh container. Either inflate
 * overload creates the view tree and hands its root to bind. bind resolves each required child by
 * id in a fixed order and builds the instance only when every one is found. Callers then read the
 * public fields and use getRoot as the content view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;
import com.telteto.vgame.listener.CustomSwipeToRefresh;
import com.telteto.vgame.listener.ObservableRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

/** ViewBinding for activity_more_list. */
public final class ActivityMoreListBinding implements ViewBinding {
    /**
     * Holds the view passed to bind, cast to ConstraintLayout; getRoot is its only reader.
     */
    private final ConstraintLayout rootView;
    public final AVLoadingIndicatorView avi;
    public final ImageView imageView3, imgBack;
    public final LinearLayout liStatusBar;
    public final TableRow trTop;
    public final TextView mTvError, tvTitle;
    public final ObservableRecyclerView rvMenuMoreList;
    public final CustomSwipeToRefresh swipeRefreshLayout;

    /**
     * Private, so instances come only from bind, after every argument has been checked non-null.
     * The parameters are not in field-declaration order, so any call must follow this signature
     * and not the field list.
     */
    private ActivityMoreListBinding(ConstraintLayout rootView, AVLoadingIndicatorView avi, ImageView imageView3, ImageView imgBack,
                                    LinearLayout liStatusBar, TextView mTvError, ObservableRecyclerView rvMenuMoreList,
                                    CustomSwipeToRefresh swipeRefreshLayout, TableRow trTop, TextView tvTitle) {
        this.rootView = rootView;
        this.avi = avi; this.imageView3 = imageView3; this.imgBack = imgBack; this.liStatusBar = liStatusBar;
        this.mTvError = mTvError; this.rvMenuMoreList = rvMenuMoreList; this.swipeRefreshLayout = swipeRefreshLayout;
        this.trTop = trTop; this.tvTitle = tvTitle;
    }

    /**
     * No-parent form: the root's layout parameters are not generated for any container, and
     * nothing is attached.
     */
    public static ActivityMoreListBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }
    public static ActivityMoreListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent is passed only so the root gets layout parameters suited to it; attaching is done
        // separately by addView. When attachToParent is true, parent must be non-null or addView
        // throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_more_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
    public static ActivityMoreListBinding bind(View view) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Breaking out of this labeled block is the single failure exit: any null lookup skips the
        // constructor call and reaches the throw below, with id still naming the view that was
        // missing.
        missingId: {
            id = R.id.avi;
            AVLoadingIndicatorView avi = ViewBindings.findChildViewById(view, id);
            if (avi == null) break missingId;
            id = R.id.imageView3;
            ImageView imageView3 = ViewBindings.findChildViewById(view, id);
            if (imageView3 == null) break missingId;
            id = R.id.imgBack;
            ImageView imgBack = ViewBindings.findChildViewById(view, id);
            if (imgBack == null) break missingId;
            id = R.id.liStatusBar;
            LinearLayout liStatusBar = ViewBindings.findChildViewById(view, id);
            if (liStatusBar == null) break missingId;
            id = R.id.mTvError;
            TextView mTvError = ViewBindings.findChildViewById(view, id);
            if (mTvError == null) break missingId;
            id = R.id.rv_menu_more_list;
            ObservableRecyclerView rvMenuMoreList = ViewBindings.findChildViewById(view, id);
            if (rvMenuMoreList == null) break missingId;
            id = R.id.swipe_refresh_layout;
            CustomSwipeToRefresh swipeRefreshLayout = ViewBindings.findChildViewById(view, id);
            if (swipeRefreshLayout == null) break missingId;
            id = R.id.trTop;
            TableRow trTop = ViewBindings.findChildViewById(view, id);
            if (trTop == null) break missingId;
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) break missingId;
            // The cast throws a ClassCastException if bind was given a view that is not a
            // ConstraintLayout, for example a child view instead of this layout's root.
            return new ActivityMoreListBinding((ConstraintLayout) view,
                    avi, imageView3, imgBack,
                    liStatusBar, mTvError, rvMenuMoreList,
                    swipeRefreshLayout, trTop, tvTitle);
        }
        // Only the first missing view in lookup order is reported. For example, if imgBack and
        // tvTitle are both absent, avi and imageView3 are found, id is set to R.id.imgBack, the
        // block breaks there, and the message names imgBack alone.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
     */
    @Override public ConstraintLayout getRoot() { return rootView; }
}
