/*
 * Binds fourteen child views of the fragment_home_new layout, with a ConstraintLayout root, into
 * final fields. The one-argument inflate delegates to the three-argument one, which inflates
 * detached, optionally attaches, and calls bind. bind looks up each child in a fixed order and
 * only builds the binding when every view is present. Otherwise it throws with the name of the
 * first missing id. Adding a view means extending the field list, the constructor and the lookup
 * sequence in matching order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.telteto.vgame.R;
import com.telteto.vgame.view.TitleBar;

public final class FragmentHomeNewBinding implements ViewBinding {
    /**
     * The object given to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Uses the androidx.viewpager ViewPager class, so the element with id call_log_viewpager must
     * be that class or a subclass.
     */
    @NonNull
    public final ViewPager callLogViewpager;
    @NonNull
    public final ImageView imgAvatar;
    @NonNull
    public final ImageView imgEvenHome;
    @NonNull
    public final ImageView imgLeft;
    @NonNull
    public final ImageView imgPlayPlay;
    @NonNull
    public final ImageView imgRight;
    @NonNull
    public final ImageView imgUi;
    @NonNull
    public final ImageView ivBtnBell;
    @NonNull
    public final LinearLayout llTopBar;
    @NonNull
    public final LinearLayout parentCallLog;
    @NonNull
    public final RecyclerView recyclerTab;
    @NonNull
    public final FrameLayout redPointForBell;
    /**
     * Typed as the app's TitleBar class; the view with id title_bar must be a TitleBar or a
     * subclass, or bind fails with ClassCastException.
     */
    @NonNull
    public final TitleBar titleBar;
    /**
     * Declared, passed and looked up last in each list; a new view added after it must follow the
     * same order in all three places.
     */
    @NonNull
    public final ImageView btnLive;
    /**
     * Stores the fourteen children and the root without checks; bind is the only shown path that
     * guarantees none of them is null.
     */
    public FragmentHomeNewBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager callLogViewpager, @NonNull ImageView imgAvatar, @NonNull ImageView imgEvenHome, @NonNull ImageView imgLeft, @NonNull ImageView imgPlayPlay, @NonNull ImageView imgRight, @NonNull ImageView imgUi, @NonNull ImageView ivBtnBell, @NonNull LinearLayout llTopBar, @NonNull LinearLayout parentCallLog, @NonNull RecyclerView recyclerTab, @NonNull FrameLayout redPointForBell, @NonNull TitleBar titleBar, @NonNull ImageView btnLive) {
        this.rootView = rootView;
        this.callLogViewpager = callLogViewpager;
        this.imgAvatar = imgAvatar;
        this.imgEvenHome = imgEvenHome;
        this.imgLeft = imgLeft;
        this.imgPlayPlay = imgPlayPlay;
        this.imgRight = imgRight;
        this.imgUi = imgUi;
        this.ivBtnBell = ivBtnBell;
        this.llTopBar = llTopBar;
        this.parentCallLog = parentCallLog;
        this.recyclerTab = recyclerTab;
        this.redPointForBell = redPointForBell;
        this.titleBar = titleBar;
        this.btnLive = btnLive;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root's XML layout params are not resolved and the
        // view is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here even when a parent is given, so bind always receives the fragment's
        // own root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_home_new, parent, false);
        // A true flag with a null parent reaches addView on null, so a parent is needed whenever
        // attachment is requested.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeNewBinding bind(@NonNull View rootView) {
        // Tracks the id of the lookup in progress, so after a break it names the child that could
        // not be found.
        int id;
        // A failed lookup breaks out of this block to the throw below, skipping later lookups and
        // the constructor.
        missingId: {
            id = R.id.call_log_viewpager;
            // The generic result is cast to ViewPager on assignment; a view with this id of
            // another class throws ClassCastException instead of giving null.
            ViewPager callLogViewpager = ViewBindings.findChildViewById(rootView, id);
            if (callLogViewpager == null) {
                break missingId;
            }

            id = R.id.imgAvatar;
            ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imgAvatar == null) {
                break missingId;
            }

            id = R.id.imgEvenHome;
            ImageView imgEvenHome = ViewBindings.findChildViewById(rootView, id);
            if (imgEvenHome == null) {
                break missingId;
            }

            id = R.id.imgLeft;
            ImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
            if (imgLeft == null) {
                break missingId;
            }

            id = R.id.imgPlayPlay;
            ImageView imgPlayPlay = ViewBindings.findChildViewById(rootView, id);
            if (imgPlayPlay == null) {
                break missingId;
            }

            id = R.id.imgRight;
            ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
            if (imgRight == null) {
                break missingId;
            }

            id = R.id.imgUi;
            ImageView imgUi = ViewBindings.findChildViewById(rootView, id);
            if (imgUi == null) {
                break missingId;
            }

            id = R.id.ivBtnBell;
            ImageView ivBtnBell = ViewBindings.findChildViewById(rootView, id);
            if (ivBtnBell == null) {
                break missingId;
            }

            id = R.id.llTopBar;
            LinearLayout llTopBar = ViewBindings.findChildViewById(rootView, id);
            if (llTopBar == null) {
                break missingId;
            }

            id = R.id.parent_call_log;
            LinearLayout parentCallLog = ViewBindings.findChildViewById(rootView, id);
            if (parentCallLog == null) {
                break missingId;
            }

            id = R.id.recyclerTab;
            RecyclerView recyclerTab = ViewBindings.findChildViewById(rootView, id);
            if (recyclerTab == null) {
                break missingId;
            }

            id = R.id.redPointForBell;
            FrameLayout redPointForBell = ViewBindings.findChildViewById(rootView, id);
            if (redPointForBell == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.btnLive;
            ImageView btnLive = ViewBindings.findChildViewById(rootView, id);
            if (btnLive == null) {
              // A missing btnLive is reported only when all the views before it were found,
              // because the block stops at the first gap.
              break missingId;
            }

            // The root cast throws ClassCastException when the given view is not a
            // ConstraintLayout.
            return new FragmentHomeNewBinding((ConstraintLayout) rootView, callLogViewpager, imgAvatar, imgEvenHome, imgLeft, imgPlayPlay, imgRight, imgUi, ivBtnBell, llTopBar, parentCallLog, recyclerTab, redPointForBell, titleBar, btnLive);
        }
        // Resolves the failing id to its full resource name, for example one ending in
        // id/title_bar, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
