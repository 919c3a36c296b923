/*
 * Holds typed references to the parts of a native ad layout whose root is a NativeAdView from the
 * Google Mobile Ads library. Only bind is provided, so the caller must inflate the layout first
 * and hand its root in. bind looks up thirteen children by id in a fixed order and builds the
 * binding only when all are found. It then exposes the root twice, as rootView and as adView. A
 * missing child ends binding with an exception naming the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.telteto.vgame.R;

public final class NativeAdBinding implements ViewBinding {
  @NonNull
  public final NativeAdView rootView;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final MediaView adMedia;

  /**
   * Always the same object as rootView, since bind passes one cast reference into both constructor
   * slots.
   */
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final TextView advertiser;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView callToAction;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView store;

  @NonNull
  public final TextView storeRating;

  @NonNull
  public final TextView storeView;

  @NonNull
  public final TextView textView;

  /**
   * The parameter order differs from the field order: adLayout and adView come last here, so a
   * direct call must follow this signature, not the field list.
   */
  public NativeAdBinding(@NonNull NativeAdView rootView, @NonNull MediaView adMedia,
      @NonNull TextView advertiser, @NonNull TextView body, @NonNull TextView callToAction,
      @NonNull TextView headline, @NonNull ImageView image, @NonNull ImageView logo,
      @NonNull TextView price, @NonNull TextView store, @NonNull TextView storeRating,
      @NonNull TextView storeView, @NonNull TextView textView, @NonNull LinearLayout adLayout,
      @NonNull NativeAdView adView) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.adMedia = adMedia;
    this.adView = adView;
    this.advertiser = advertiser;
    this.body = body;
    this.callToAction = callToAction;
    this.headline = headline;
    this.image = image;
    this.logo = logo;
    this.price = price;
    this.store = store;
    this.storeRating = storeRating;
    this.storeView = storeView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, and a failed one breaks out of this block to the throw, so the
    // message names the first missing child.
    missingId: {
      id = R.id.ad_media;
      // Cast to MediaView on assignment; a view with this id of another class throws
      // ClassCastException rather than giving null.
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.contentad_advertiser;
      TextView advertiser = ViewBindings.findChildViewById(rootView, id);
      if (advertiser == null) {
        break missingId;
      }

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

      id = R.id.contentad_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.contentad_logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.contentad_price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.contentad_store;
      TextView store = ViewBindings.findChildViewById(rootView, id);
      if (store == null) {
        break missingId;
      }

      id = R.id.contentad_storeRating;
      TextView storeRating = ViewBindings.findChildViewById(rootView, id);
      if (storeRating == null) {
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

      // The container is found last, after every text and image child, and is passed near the end
      // of the argument list to match the constructor.
      id = R.id.layout_content_ads;
      LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      // Cast only after all thirteen children are found; a root that is not a NativeAdView throws
      // ClassCastException here.
      NativeAdView adView = (NativeAdView) rootView;

      // The same adView reference fills both the first and the last slot, which makes rootView and
      // adView identical.
      return new NativeAdBinding(adView, adMedia, advertiser, body, callToAction, headline,
          image, logo, price, store, storeRating, storeView, textView, adLayout, adView);
    }
    // Converts the failed id into its full package:type/entry name, for example one ending in
    // id/contentad_headline, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
