/*
 * Binds a native ad layout whose root is a Google Mobile Ads NativeAdView, exposing the headline,
 * body, call-to-action, store and contentad_textView TextViews, the logo ImageView and a content
 * LinearLayout. Only bind is offered, so callers must inflate the layout themselves and pass in
 * its root. bind resolves the seven children by ID and fails on the first one that is missing.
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

public final class ContentAdBinding implements ViewBinding {
  @NonNull
  public final NativeAdView root;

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
   * Same object as root, because bind takes it from the root view rather than looking it up by ID.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  public ContentAdBinding(@NonNull NativeAdView root, @NonNull TextView contentadBody,
      @NonNull TextView contentadCallToAction, @NonNull TextView contentadHeadline,
      @NonNull ImageView contentadLogo, @NonNull TextView contentadStoreView,
      @NonNull TextView contentadTextView, @NonNull LinearLayout layoutContentAds,
      @NonNull NativeAdView nativeAdView) {
    this.root = root;
    this.contentadBody = contentadBody;
    this.contentadCallToAction = contentadCallToAction;
    this.contentadHeadline = contentadHeadline;
    this.contentadLogo = contentadLogo;
    this.contentadStoreView = contentadStoreView;
    this.contentadTextView = contentadTextView;
    this.layoutContentAds = layoutContentAds;
    this.nativeAdView = nativeAdView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return root;
  }

  /**
   * With no inflate overloads, rootView must already be the inflated ad root. Passing a view whose
   * type is not NativeAdView fails at the cast after the lookups.
   */
  @NonNull
  public static ContentAdBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before every lookup, so a break leaves the ID of the absent view there for
    // the message below.
    missingId: {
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

      // The root cast happens only after all seven lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      NativeAdView nativeAdView = (NativeAdView) rootView;

      return new ContentAdBinding((NativeAdView) rootView, contentadBody, contentadCallToAction,
          contentadHeadline, contentadLogo, contentadStoreView, contentadTextView, layoutContentAds,
          nativeAdView);
    }
    // For example, with contentad_logo missing, the lookups stop after the body, call-to-action
    // and headline views, and the message ends in id/contentad_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
