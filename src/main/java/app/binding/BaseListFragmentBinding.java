/*
 * Wraps the list screen layout: a title bar, an included banner, an error text, a scroll-to-top
 * image and the custom recycler view. The inflate overloads produce the view tree and hand it to
 * bind. bind resolves each child by id in a fixed order and stops at the first one missing. The
 * banner is kept as its own nested binding rather than as a bare view, so callers reach its
 * children through bannerShow.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telteto.vgame.R;
import com.telteto.vgame.view.SuperRecyclerView;
import com.telteto.vgame.view.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BaseListFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BannerBinding bannerShow;

  @NonNull
  public final ImageView imgToTopScroll;

  @NonNull
  public final TextView mTvError;

  @NonNull
  public final SuperRecyclerView superRecyclerView;

  @NonNull
  public final TitleBar titleBar;

  public BaseListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull BannerBinding bannerShow, @NonNull ImageView imgToTopScroll,
      @NonNull TextView mTvError, @NonNull SuperRecyclerView superRecyclerView,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.bannerShow = bannerShow;
    this.imgToTopScroll = imgToTopScroll;
    this.mTvError = mTvError;
    this.superRecyclerView = superRecyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets the root's layout attributes become real
    // layout params, yet still returns the layout root itself for bind.
    View root = inflater.inflate(R.layout.base_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseListFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The checks run in the same order as the fields. Whichever id was assigned last when a
      // break happens is the one that gets reported.
      id = R.id.banner_show;
      View bannerShow = ViewBindings.findChildViewById(rootView, id);
      if (bannerShow == null) {
        break missingId;
      }
      // The included banner's root view is handed to BannerBinding.bind, and the field stores that
      // binding object, not the raw view, which gives typed access inside the include.
      BannerBinding binding_bannerShow = BannerBinding.bind(bannerShow);

      id = R.id.imgToTopScroll;
      ImageView imgToTopScroll = ViewBindings.findChildViewById(rootView, id);
      if (imgToTopScroll == null) {
        break missingId;
      }

      id = R.id.mTvError;
      TextView mTvError = ViewBindings.findChildViewById(rootView, id);
      if (mTvError == null) {
        break missingId;
      }

      id = R.id.super_recycler_view;
      SuperRecyclerView superRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (superRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. A root of any other type would fail
      // here with a ClassCastException, not with the missing-view error.
      return new BaseListFragmentBinding((LinearLayout) rootView, binding_bannerShow, imgToTopScroll,
          mTvError, superRecyclerView, titleBar);
    }
    // getResourceName turns the numeric id into its full resource name so the message shows which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
