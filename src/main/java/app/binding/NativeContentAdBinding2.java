/*
 * Binds an ad layout whose root is a NativeAdView. The layout holds body, headline,
 * call-to-action, store and extra text views, a logo image and a content container. The class
 * offers only bind, so the caller inflates the layout elsewhere and passes its root in. bind looks
 * up each contentad child by id and returns a binding with all fields set, or throws naming the
 * first missing id.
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

/**
 * rootView and adView hold the same NativeAdView. bind casts the root once for each and passes
 * both references.
 */
public final class NativeContentAdBinding2 implements ViewBinding {
  @NonNull
  public final NativeAdView rootView;

  /**
   * The same object as rootView. It is kept as a separate field so callers can use the ad view by
   * this name.
   */
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView callToAction;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView storeView;

  /**
   * Filled from the view with id contentad_textView.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout layoutContentAds;

  /**
   * The parameter order differs from the field order: adView comes last, after layoutContentAds.
   * bind's call must follow this parameter list, not the field list.
   */
  public NativeContentAdBinding2(@NonNull NativeAdView rootView, @NonNull TextView body,
      @NonNull TextView callToAction, @NonNull TextView headline, @NonNull ImageView logo,
      @NonNull TextView storeView, @NonNull TextView textView,
      @NonNull LinearLayout layoutContentAds, @NonNull NativeAdView adView) {
    this.rootView = rootView;
    this.adView = adView;
    this.body = body;
    this.callToAction = callToAction;
    this.headline = headline;
    this.logo = logo;
    this.storeView = storeView;
    this.textView = textView;
    this.layoutContentAds = layoutContentAds;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeContentAdBinding2 bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // A break from any lookup skips the return and reaches the throw, with id set to the first
    // contentad view that was absent.
    missingId: {
      id = R.id.contentad_body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.contentad_call_to_action;
      TextView callToAction = ViewBindings.findChildViewById(rootView, id);
      if (callToAction == null) {
        break missingId;
      }

      id = R.id.contentad_headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.contentad_logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.contentad_store_view;
      TextView storeView = ViewBindings.findChildViewById(rootView, id);
      if (storeView == null) {
        break missingId;
      }

      id = R.id.contentad_textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.layout_content_ads;
      LinearLayout layoutContentAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentAds == null) {
        break missingId;
      }

      // The cast happens only after every child lookup succeeds. A root that is not a NativeAdView
      // fails here with a ClassCastException.
      NativeAdView adView = (NativeAdView) rootView;
      return new NativeContentAdBinding2((NativeAdView) rootView, body, callToAction,
          headline, logo, storeView, textView, layoutContentAds, adView);
    }
    // Converts the failed id into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
