/*
 * View binding for the include_banner_loading layout, whose root is a RelativeLayout: inflate
 * builds the view tree and hands it to bind, which wraps the root in an instance, and getRoot
 * returns that root.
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

import com.telteto.vgame.R;

public final class IncludeBannerLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlBannerLoading;

  private IncludeBannerLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlBannerLoading) {
    this.rootView = rootView;
    this.rlBannerLoading = rlBannerLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBannerLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBannerLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so the parent only supplies layout params; when
    // attachToParent is true the root is added next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.include_banner_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBannerLoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's only bound view is the root itself, so rlBannerLoading and rootView refer to
    // the same RelativeLayout.
    RelativeLayout rlBannerLoading = (RelativeLayout) rootView;

    return new IncludeBannerLoadingBinding((RelativeLayout) rootView, rlBannerLoading);
  }
}
