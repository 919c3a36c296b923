/*
 * Binds a layout whose LinearLayout root holds a Banner and three other views found by id; two of
 * those are wrapped in their own binding types before the constructor runs, and the third inside
 * the constructor call. Only bind is offered, so the root must already be inflated elsewhere. bind
 * finds each child by id and throws, naming the first id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;
import databinding.IncludeBannerLoadingBinding;
import com.youth.banner.Banner;

public final class BannerAdsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AdsContentSquareBinding adsContent;

  @NonNull
  public final Banner banner;

  @NonNull
  public final IncludeBannerLoadingBinding loading;

  @NonNull
  public final BannerDefaultBinding layoutDefault;

  public BannerAdsBinding(@NonNull LinearLayout rootView,
      @NonNull AdsContentSquareBinding adsContent, @NonNull Banner banner,
      @NonNull IncludeBannerLoadingBinding loading, @NonNull BannerDefaultBinding layoutDefault) {
    this.rootView = rootView;
    this.adsContent = adsContent;
    this.banner = banner;
    this.loading = loading;
    this.layoutDefault = layoutDefault;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerAdsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.adsContent;
      // The adsContent view is looked up as a plain View and wrapped right away, before the later
      // ids are checked.
      View adsContent = ViewBindings.findChildViewById(rootView, id);
      if (adsContent == null) {
        break missingId;
      }
      AdsContentSquareBinding binding_adsContent = AdsContentSquareBinding.bind(adsContent);

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      IncludeBannerLoadingBinding binding_loading = IncludeBannerLoadingBinding.bind(loading);

      id = R.id.layoutDefault;
      View layoutDefault = ViewBindings.findChildViewById(rootView, id);
      if (layoutDefault == null) {
        break missingId;
      }

      // layoutDefault is wrapped only after all four ids are found, while adsContent and loading
      // are wrapped as soon as each is found. The cast requires a LinearLayout root.
      return new BannerAdsBinding((LinearLayout) rootView, binding_adsContent, banner, binding_loading,
          BannerDefaultBinding.bind(layoutDefault));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
