/*
 * Builds a typed view holder for the fragment_post layout under a ConstraintLayout root. inflate
 * builds the tree and calls bind. bind finds five required children by id and converts the
 * item_banner_ads child through BannerAdBinding.bind, and any absent child stops the process with
 * a NullPointerException naming it. The final fields are set once, tying each holder to the tree
 * it came from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;
import com.telteto.vgame.view.SuperRecyclerView;

public final class PostFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgToTopScroll;

  @NonNull
  public final BannerAdBinding bannerAds;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final SuperRecyclerView recyclerView;

  public PostFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgToTopScroll, @NonNull BannerAdBinding bannerAds,
      @NonNull LinearLayout contentLayout, @NonNull FrameLayout emptyContainer,
      @NonNull SuperRecyclerView recyclerView) {
    this.rootView = rootView;
    this.imgToTopScroll = imgToTopScroll;
    this.bannerAds = bannerAds;
    this.contentLayout = contentLayout;
    this.emptyContainer = emptyContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. A non-null parent contributes layout params and, when
    // attachToParent is true, receives the root through addView, so that flag requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every step records its id before searching. Breaking out therefore leaves id naming the
    // first missing child for the message built after the block.
    missingId: {
      id = R.id.imgToTopScroll;
      ImageView imgToTopScroll = ViewBindings.findChildViewById(rootView, id);
      if (imgToTopScroll == null) {
        break missingId;
      }

      id = R.id.item_banner_ads;
      // Fetched as a plain View because only the holder built from it by BannerAdBinding.bind is
      // kept.
      View itemBannerAds = ViewBindings.findChildViewById(rootView, id);
      if (itemBannerAds == null) {
        break missingId;
      }
      BannerAdBinding binding_bannerAds = BannerAdBinding.bind(itemBannerAds);

      id = R.id.linearLayout6;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.no_empty;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.super_recycler_view;
      // If a view with this id is not a SuperRecyclerView, the assignment cast throws
      // ClassCastException instead of the missing-view exception.
      SuperRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only if all five lookups found their views. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new PostFragmentBinding((ConstraintLayout) rootView, imgToTopScroll,
          binding_bannerAds, contentLayout, emptyContainer, recyclerView);
    }
    // The message carries the resource name in package:type/entry form, not the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
