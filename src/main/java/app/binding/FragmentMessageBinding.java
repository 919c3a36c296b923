/*
 * Binds the fragment_message layout, whose root is a LinearLayout, to typed fields. Two of those
 * fields are nested bindings of type BannerAdBinding and EmptyStateBinding rather than views.
 * inflate builds the view tree and hands its root to bind. bind finds seven child views by id in
 * order, wraps two of them with their own bind methods, and throws on the first missing id, so a
 * returned object has all fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;
import com.telteto.vgame.view.SuperRecyclerView;
import com.telteto.vgame.view.TitleBar;

public final class FragmentMessageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Holds a BannerAdBinding built from the child with id banner_show, not the View itself.
     */
    @NonNull
    public final BannerAdBinding bannerShow;

    @NonNull
    public final ImageView ivBtnCancel;

    @NonNull
    public final ImageView ivBtnMore;

    @NonNull
    public final EmptyStateBinding layoutEmpty;

    @NonNull
    public final LinearLayout llHeaderMenu;

    @NonNull
    public final SuperRecyclerView superRecyclerView;

    @NonNull
    public final TitleBar titleBar;

    public FragmentMessageBinding(@NonNull LinearLayout rootView,
            @NonNull BannerAdBinding bannerShow, @NonNull ImageView ivBtnCancel,
            @NonNull ImageView ivBtnMore, @NonNull EmptyStateBinding layoutEmpty,
            @NonNull LinearLayout llHeaderMenu, @NonNull SuperRecyclerView superRecyclerView,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.bannerShow = bannerShow;
        this.ivBtnCancel = ivBtnCancel;
        this.ivBtnMore = ivBtnMore;
        this.layoutEmpty = layoutEmpty;
        this.llHeaderMenu = llHeaderMenu;
        this.superRecyclerView = superRecyclerView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMessageBinding bind(@NonNull View rootView) {

        int id;
        missingId: {
            id = R.id.banner_show;
            // Looked up as a plain View because only the nested binding keeps a type.
            // BannerAdBinding.bind is called at once, before the remaining ids are checked, so
            // whatever it does happens even if a later view turns out to be missing.
            View bannerShow = ViewBindings.findChildViewById(rootView, id);
            if (bannerShow == null) {
                break missingId;
            }
            BannerAdBinding binding_bannerShow = BannerAdBinding.bind(bannerShow);

            id = R.id.ivBtnCancel;
            ImageView ivBtnCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivBtnCancel == null) {
                break missingId;
            }

            id = R.id.ivBtnMore;
            ImageView ivBtnMore = ViewBindings.findChildViewById(rootView, id);
            if (ivBtnMore == null) {
                break missingId;
            }

            id = R.id.layoutEmpty;
            // Same pattern as banner_show: the view found under layoutEmpty is wrapped by
            // EmptyStateBinding.bind right away.
            View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }
            EmptyStateBinding binding_layoutEmpty = EmptyStateBinding.bind(layoutEmpty);

            id = R.id.llHeaderMenu;
            LinearLayout llHeaderMenu = ViewBindings.findChildViewById(rootView, id);
            if (llHeaderMenu == null) {
                break missingId;
            }

            id = R.id.superRecyclerView;
            SuperRecyclerView superRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (superRecyclerView == null) {
                break missingId;
            }

            // The id is title_bar while the field is titleBar; this is the last lookup, so its
            // absence is reported only when the six earlier views exist.
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout here, after every lookup, so a root of another
            // class throws ClassCastException instead of the missing-view error.
            return new FragmentMessageBinding((LinearLayout) rootView, binding_bannerShow,
                    ivBtnCancel, ivBtnMore, binding_layoutEmpty, llHeaderMenu, superRecyclerView,
                    titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
