/*
 * Holds typed references to the views of a native ad layout whose root is a NativeAdView. The
 * class offers only bind, so callers inflate the layout themselves and pass its root in. bind
 * looks up eight children by ID and stops at the first one that is absent, throwing with that ID's
 * resource name. When all are present it builds an instance in which root and nativeAdView are the
 * same object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.telteto.vgame.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** The view binding class for a native content ad layout. */
public final class NativeContentAdBinding3 implements ViewBinding {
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

  /**
   * Bound to the view with ID fl.
   */
  @NonNull
  public final LinearLayout flContainer;

  @NonNull
  public final LinearLayout layoutContentAds;

  /**
   * Same object as root, because bind casts rootView for both instead of looking the ad view up by
   * ID.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  /**
   * Takes root and nativeAdView as separate arguments, although bind passes the same view for
   * both.
   */
  public NativeContentAdBinding3(@NonNull NativeAdView root, @NonNull TextView contentadBody,
      @NonNull TextView contentadCallToAction, @NonNull TextView contentadHeadline,
      @NonNull ImageView contentadLogo, @NonNull TextView contentadStoreView,
      @NonNull TextView contentadTextView, @NonNull LinearLayout flContainer,
      @NonNull LinearLayout layoutContentAds, @NonNull NativeAdView nativeAdView) {
    this.root = root;
    this.contentadBody = contentadBody;
    this.contentadCallToAction = contentadCallToAction;
    this.contentadHeadline = contentadHeadline;
    this.contentadLogo = contentadLogo;
    this.contentadStoreView = contentadStoreView;
    this.contentadTextView = contentadTextView;
    this.flContainer = flContainer;
    this.layoutContentAds = layoutContentAds;
    this.nativeAdView = nativeAdView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return root;
  }

  /** Binds the given {@code View} to a new instance of {@link NativeContentAdBinding3}. */
  @NonNull
  public static NativeContentAdBinding3 bind(@NonNull View rootView) {
    // As in each lookup below, id is assigned before the search so the break path can report which
    // ID was missing.
    int id;
    missingId: {
      // Children are checked in field order, so if contentad_logo and fl are both absent, the
      // error names contentad_logo.
      id = R.id.contentad_body;
      TextView contentadBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentadBody == null) {
        break missingId;
      }

      id = R.id.contentad_call_to_action;
      TextView contentadCallToAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentadCallToAction == null) {
        break missingId;
      }

      id = R.id.contentad_headline;
      TextView contentadHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentadHeadline == null) {
        break missingId;
      }

      id = R.id.contentad_logo;
      ImageView contentadLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (contentadLogo == null) {
        break missingId;
      }

      id = R.id.contentad_store_view;
      TextView contentadStoreView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentadStoreView == null) {
        break missingId;
      }

      id = R.id.contentad_textView;
      TextView contentadTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentadTextView == null) {
        break missingId;
      }

      id = R.id.fl;
      LinearLayout flContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.layout_content_ads;
      LinearLayout layoutContentAds = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContentAds == null) {
        break missingId;
      }

      // The root itself is taken as the ad view; a root of any other type throws
      // ClassCastException here, before the constructor runs.
      NativeAdView nativeAdView = (NativeAdView) rootView;

      return new NativeContentAdBinding3((NativeAdView) rootView, contentadBody,
          contentadCallToAction, contentadHeadline, contentadLogo, contentadStoreView,
          contentadTextView, flContainer, layoutContentAds, nativeAdView);
    }
    // The readable resource name goes into the message, such as com.telteto.vgame:id/fl, so the
    // failing view is easy to spot.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partly filled binding keeps every @NonNull field true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
