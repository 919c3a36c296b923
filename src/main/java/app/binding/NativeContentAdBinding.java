/*
 * Binds an already-inflated native ad layout whose root is a NativeAdView. There is no inflate
 * method, so the caller inflates the layout and then passes its root to bind. bind resolves seven
 * required children by id and stops at the first one absent. The root is then stored twice, as
 * rootView and as adView.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.telteto.vgame.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every view field is final and set once from bind's results; getRoot returns the same
 * NativeAdView as adView.
 */
public final class NativeContentAdBinding implements ViewBinding {
  @NonNull
  public final NativeAdView rootView;

  @NonNull
  public final TextView contentAdBody;

  @NonNull
  public final TextView contentAdCallToAction;

  @NonNull
  public final TextView contentAdHeadline;

  @NonNull
  public final ImageView contentAdLogo;

  @NonNull
  public final TextView contentAdStoreView;

  @NonNull
  public final TextView contentAdTextView;

  @NonNull
  public final LinearLayout layoutContentAds;

  // Same view as rootView.
  @NonNull
  public final NativeAdView adView;

  /**
   * Takes the root first and the same root again as the last argument; bind passes one object for
   * both.
   */
  public NativeContentAdBinding(@NonNull NativeAdView rootView, @NonNull TextView contentAdBody,
      @NonNull TextView contentAdCallToAction, @NonNull TextView contentAdHeadline,
      @NonNull ImageView contentAdLogo, @NonNull TextView contentAdStoreView,
      @NonNull TextView contentAdTextView, @NonNull LinearLayout layoutContentAds,
      @NonNull NativeAdView adView) {
    this.rootView = rootView;
    this.contentAdBody = contentAdBody;
    this.contentAdCallToAction = contentAdCallToAction;
    this.contentAdHeadline = contentAdHeadline;
    this.contentAdLogo = contentAdLogo;
    this.contentAdStoreView = contentAdStoreView;
    this.contentAdTextView = contentAdTextView;
    this.layoutContentAds = layoutContentAds;
    this.adView = adView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  /**
   * The only way to build this binding from a layout: rootView must already be inflated and must
   * be a NativeAdView, or the casts below throw ClassCastException.
   */
  @NonNull
  public static NativeContentAdBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its id for the error message.
    int id;
    // Each lookup sets id first, so a null result breaks out with id naming that child. Example:
    // if contentad_logo is absent, the earlier three are found and the error names contentad_logo.
    missingId: {
      id = R.id.contentad_body;
      TextView contentAdBody = ViewBindings.findChildViewById(rootView, id);
      if (contentAdBody == null) {
        break missingId;
      }

      id = R.id.contentad_call_to_action;
      TextView contentAdCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (contentAdCallToAction == null) {
        break missingId;
      }

      id = R.id.contentad_headline;
      TextView contentAdHeadline = ViewBindings.findChildViewById(rootView, id);
      if (contentAdHeadline == null) {
        break missingId;
      }

      id = R.id.contentad_logo;
      ImageView contentAdLogo = ViewBindings.findChildViewById(rootView, id);
      if (contentAdLogo == null) {
        break missingId;
      }

      id = R.id.contentad_store_view;
      TextView contentAdStoreView = ViewBindings.findChildViewById(rootView, id);
      if (contentAdStoreView == null) {
        break missingId;
      }

      id = R.id.contentad_textView;
      TextView contentAdTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentAdTextView == null) {
        break missingId;
      }

      // layout_content_ads is the last child checked, so it is reported only when all six before
      // it were found.
      id = R.id.layout_content_ads;
      LinearLayout layoutContentAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentAds == null) {
        break missingId;
      }

      // The root itself takes the place of a separate child lookup; it is cast here and passed as
      // adView.
      NativeAdView adView = (NativeAdView) rootView;

      return new NativeContentAdBinding((NativeAdView) rootView, contentAdBody, contentAdCallToAction,
          contentAdHeadline, contentAdLogo, contentAdStoreView, contentAdTextView, layoutContentAds,
          adView);
    }
    // Reached only through a break out of the block above, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
