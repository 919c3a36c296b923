/*
 * Binds the activity_play_play layout, a LinearLayout root holding a TitleBar, a RecyclerView for
 * tabs, a SuperRecyclerView, a banner container and two included sub-layouts. bind finds the root
 * of each included layout by ID and delegates to BannerAdsBinding.bind and EmptyStateBinding.bind.
 * The result therefore nests their bindings instead of holding raw views. inflate feeds bind the
 * root it creates.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.telteto.vgame.R;
import com.telteto.vgame.view.SuperRecyclerView;
import com.telteto.vgame.view.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlayPlayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * A nested binding for the view with ID header_banner; that view's own children are reached
   * through this object.
   */
  @NonNull
  public final BannerAdsBinding headerBanner;

  /**
   * Bound from the ID layoutEmpty, although the field is called emptyLayout.
   */
  @NonNull
  public final EmptyStateBinding emptyLayout;

  @NonNull
  public final LinearLayout linearBanner;

  @NonNull
  public final RecyclerView recyclerTab;

  @NonNull
  public final SuperRecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  public PlayPlayBinding(@NonNull LinearLayout root, @NonNull BannerAdsBinding headerBanner,
      @NonNull EmptyStateBinding emptyLayout, @NonNull LinearLayout linearBanner,
      @NonNull RecyclerView recyclerTab, @NonNull SuperRecyclerView recyclerView,
      @NonNull TitleBar titleBar) {
    this.root = root;
    this.headerBanner = headerBanner;
    this.emptyLayout = emptyLayout;
    this.linearBanner = linearBanner;
    this.recyclerTab = recyclerTab;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlayPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns this layout's root; addView then attaches it,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_play_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPlayBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.header_banner;
      View headerBanner = ViewBindings.findChildViewById(rootView, id);
      if (headerBanner == null) {
        break missingId;
      }
      // Delegation happens as soon as the included root is found. Nothing here catches an
      // exception thrown inside BannerAdsBinding.bind, so any such exception reaches the caller
      // unchanged instead of going through the throw below.
      BannerAdsBinding binding_headerBanner = BannerAdsBinding.bind(headerBanner);

      id = R.id.layoutEmpty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // Runs only after the banner binding has been built; a missing layoutEmpty still reaches the
      // common throw below with id set to layoutEmpty.
      EmptyStateBinding binding_layoutEmpty = EmptyStateBinding.bind(layoutEmpty);

      id = R.id.linearBanner;
      LinearLayout linearBanner = ViewBindings.findChildViewById(rootView, id);
      if (linearBanner == null) {
        break missingId;
      }

      id = R.id.recyclerTab;
      RecyclerView recyclerTab = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTab == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SuperRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout, and the nested bindings are passed in place of the
      // included views.
      return new PlayPlayBinding((LinearLayout) rootView, binding_headerBanner, binding_layoutEmpty,
          linearBanner, recyclerTab, recyclerView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
