/*
 * Gives typed access to the native_banner layout, a FrameLayout root containing two NativeAdView
 * children from the Google Mobile Ads library, one under adContainer and one under
 * nativeContentAdView. inflate builds the tree, and bind confirms both ids resolve before creating
 * the holder, so callers never see a half-filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;

import com.telteto.vgame.R;

public final class NativeBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same class as the type of nativeContentAdView, written with its full package name. The two
   * fields differ only by the id they are looked up under.
   */
  @NonNull
  public final com.google.android.gms.ads.nativead.NativeAdView adContainer;

  @NonNull
  public final NativeAdView nativeContentAdView;

  private NativeBannerBinding(@NonNull FrameLayout rootView,
      @NonNull com.google.android.gms.ads.nativead.NativeAdView adContainer,
      @NonNull NativeAdView nativeContentAdView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.nativeContentAdView = nativeContentAdView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.native_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adContainer;
      // The result type is inferred from the declared variable, so a view under this id that is
      // not a NativeAdView fails at the assignment with ClassCastException.
      com.google.android.gms.ads.nativead.NativeAdView adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.nativeContentAdView;
      NativeAdView nativeContentAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeContentAdView == null) {
        break missingId;
      }

      return new NativeBannerBinding((FrameLayout) rootView, adContainer, nativeContentAdView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
