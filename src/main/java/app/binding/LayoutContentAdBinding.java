/*
 * Holds references to the parts of a native ad layout whose root is a NativeAdView. There are no
 * inflate methods here, so the layout is inflated elsewhere and its root passed to bind. bind
 * finds seven child views by id in order and throws naming the first one absent. The root is
 * stored twice, as rootView and as adView.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.telteto.vgame.R;

public final class LayoutContentAdBinding implements ViewBinding {
  @NonNull
  public final NativeAdView rootView;

  @NonNull
  public final TextView contentadBody;

  @NonNull
  public final TextView contentadCallToAction;

  @NonNull
  public final TextView contentadHeadline;

  @NonNull
  public final ImageView contentadLogo;

  @NonNull
  public final TextView contentadStoreView;

  @NonNull
  public final TextView contentadTextView;

  @NonNull
  public final LinearLayout layoutContentAds;

  /**
   * Same object as rootView, filled from the root view itself rather than from a lookup.
   */
  @NonNull
  public final NativeAdView adView;

  /**
   * Takes the root twice, once for rootView and once for adView; bind passes the same view for
   * both.
   */
  public LayoutContentAdBinding(@NonNull NativeAdView rootView, @NonNull TextView contentadBody,
      @NonNull TextView contentadCallToAction, @NonNull TextView contentadHeadline,
      @NonNull ImageView contentadLogo, @NonNull TextView contentadStoreView,
      @NonNull TextView contentadTextView, @NonNull LinearLayout layoutContentAds,
      @NonNull NativeAdView adView) {
    this.rootView = rootView;
    this.contentadBody = contentadBody;
    this.contentadCallToAction = contentadCallToAction;
    this.contentadHeadline = contentadHeadline;
    this.contentadLogo = contentadLogo;
    this.contentadStoreView = contentadStoreView;
    this.contentadTextView = contentadTextView;
    this.layoutContentAds = layoutContentAds;
    this.adView = adView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  /**
   * The given view must be the NativeAdView root of the ad layout; the seven children are searched
   * beneath it.
   */
  @NonNull
  public static LayoutContentAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup casts to its declared type, so an id placed on a different view class fails
      // with ClassCastException rather than the missing-view error.
      id = R.id.contentad_body;
      TextView contentadBody = ViewBindings.findChildViewById(rootView, id);
      if (contentadBody == null) {
        break missingId;
      }

      id = R.id.contentad_call_to_action;
      TextView contentadCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (contentadCallToAction == null) {
        break missingId;
      }

      id = R.id.contentad_headline;
      TextView contentadHeadline = ViewBindings.findChildViewById(rootView, id);
      if (contentadHeadline == null) {
        break missingId;
      }

      id = R.id.contentad_logo;
      ImageView contentadLogo = ViewBindings.findChildViewById(rootView, id);
      if (contentadLogo == null) {
        break missingId;
      }

      id = R.id.contentad_store_view;
      TextView contentadStoreView = ViewBindings.findChildViewById(rootView, id);
      if (contentadStoreView == null) {
        break missingId;
      }

      id = R.id.contentad_textView;
      TextView contentadTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentadTextView == null) {
        break missingId;
      }

      id = R.id.layout_content_ads;
      LinearLayout layoutContentAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentAds == null) {
        break missingId;
      }

      // This cast runs only after every child was found, so with a missing child the error names
      // that child even if the root is also of the wrong type.
      NativeAdView adView = (NativeAdView) rootView;

      return new LayoutContentAdBinding((NativeAdView) rootView, contentadBody,
          contentadCallToAction, contentadHeadline, contentadLogo, contentadStoreView,
          contentadTextView, layoutContentAds, adView);
    }
    // Reached only after a break, with id set to the child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
