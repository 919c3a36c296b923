/*
 * View binding for the include_banner_full layout: a RelativeLayout root holding a Banner and a
 * nested loading include. bind looks up the banner first, then the include, and throws for the
 * first one missing; it binds the include through IncludeBannerLoadingBinding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;

import com.telteto.vgame.R;

public final class IncludeBannerFullBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final IncludeBannerLoadingBinding inBannerLoading;

  private IncludeBannerFullBinding(@NonNull RelativeLayout rootView,
      @NonNull Banner banner,
      @NonNull IncludeBannerLoadingBinding inBannerLoading) {
    this.rootView = rootView;
    this.banner = banner;
    this.inBannerLoading = inBannerLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBannerFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBannerFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout's own root is bound; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_banner_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBannerFullBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.inBannerLoading;
      // Found as a plain View, then handed to IncludeBannerLoadingBinding.bind, which can throw
      // for views missing inside it.
      View inBannerLoading = ViewBindings.findChildViewById(rootView, id);
      if (inBannerLoading == null) {
        break missingId;
      }
      IncludeBannerLoadingBinding binding_inBannerLoading = IncludeBannerLoadingBinding.bind(inBannerLoading);

      // Requires a RelativeLayout root, or the cast throws.
      return new IncludeBannerFullBinding((RelativeLayout) rootView, banner, binding_inBannerLoading);
    }
    // id still holds the failed lookup's id, so the message names either the banner or the
    // include.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
