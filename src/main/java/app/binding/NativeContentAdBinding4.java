/*
 * Holds typed references to the views of a native ad layout whose root is a NativeAdView from the
 * Google Mobile Ads library. bind requires eight child views (six TextViews, one ImageView and one
 * LinearLayout) and throws naming the first that is absent. When built by bind, root and adRoot
 * refer to the same object. The binding stores only these references.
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
 * Use the static factory methods to create a new instance of
 * this class.
 */
public final class NativeContentAdBinding4 implements ViewBinding {
    /**
     * The root of this view.
     */
    @NonNull
    public final NativeAdView root;

    /**
     * Stores each argument without checks; when called from bind, root and adRoot receive the same
     * NativeAdView.
     */
    public NativeContentAdBinding4(@NonNull NativeAdView root,
            @NonNull TextView contentAdAdvertiser, @NonNull TextView contentAdBody,
            @NonNull TextView contentAdCallToAction, @NonNull TextView contentAdHeadline,
            @NonNull ImageView contentAdLogo, @NonNull TextView contentAdStoreView,
            @NonNull TextView contentAdTextView, @NonNull LinearLayout layoutContentAds,
            @NonNull NativeAdView adRoot) {
        this.root = root;
        this.contentAdAdvertiser = contentAdAdvertiser;
        this.contentAdBody = contentAdBody;
        this.contentAdCallToAction = contentAdCallToAction;
        this.contentAdHeadline = contentAdHeadline;
        this.contentAdLogo = contentAdLogo;
        this.contentAdStoreView = contentAdStoreView;
        this.contentAdTextView = contentAdTextView;
        this.layoutContentAds = layoutContentAds;
        this.adRoot = adRoot;
    }

    /**
     * Returns the NativeAdView itself, so whatever a caller attaches to a parent is the ad view
     * and not a wrapper around it.
     */
    @Override
    @NonNull
    public NativeAdView getRoot() {
        return root;
    }

    @NonNull
    public final TextView contentAdAdvertiser;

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

    @NonNull
    public final NativeAdView adRoot;

    /**
     * Looks up the eight required ids under rootView in declaration order. There is no inflate
     * method, so the caller inflates the layout and passes its root, which must be a NativeAdView
     * or the cast below throws ClassCastException.
     */
    @NonNull
    public static NativeContentAdBinding4 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.contentad_advertiser;
            TextView contentAdAdvertiser = ViewBindings.findChildViewById(rootView, R.id.contentad_advertiser);
            if (contentAdAdvertiser == null) {
                break missingId;
            }

            id = R.id.contentad_body;
            TextView contentAdBody = ViewBindings.findChildViewById(rootView, R.id.contentad_body);
            if (contentAdBody == null) {
                break missingId;
            }

            id = R.id.contentad_call_to_action;
            TextView contentAdCallToAction = ViewBindings.findChildViewById(rootView, R.id.contentad_call_to_action);
            if (contentAdCallToAction == null) {
                break missingId;
            }

            id = R.id.contentad_headline;
            TextView contentAdHeadline = ViewBindings.findChildViewById(rootView, R.id.contentad_headline);
            if (contentAdHeadline == null) {
                break missingId;
            }

            id = R.id.contentad_logo;
            ImageView contentAdLogo = ViewBindings.findChildViewById(rootView, R.id.contentad_logo);
            if (contentAdLogo == null) {
                break missingId;
            }

            id = R.id.contentad_store_view;
            TextView contentAdStoreView = ViewBindings.findChildViewById(rootView, R.id.contentad_store_view);
            if (contentAdStoreView == null) {
                break missingId;
            }

            id = R.id.contentad_textView;
            TextView contentAdTextView = ViewBindings.findChildViewById(rootView, R.id.contentad_textView);
            if (contentAdTextView == null) {
                break missingId;
            }

            id = R.id.layout_content_ads;
            LinearLayout layoutContentAds = ViewBindings.findChildViewById(rootView, R.id.layout_content_ads);
            if (layoutContentAds == null) {
                break missingId;
            }

            // adRoot is the root cast again rather than a child lookup, so it needs no null check
            // and always equals root.
            NativeAdView adRoot = (NativeAdView) rootView;

            return new NativeContentAdBinding4((NativeAdView) rootView, contentAdAdvertiser, contentAdBody,
                    contentAdCallToAction, contentAdHeadline, contentAdLogo, contentAdStoreView,
                    contentAdTextView, layoutContentAds, adRoot);
        }
        // Example: if contentad_logo is absent, the first four text views were already found, id
        // still holds R.id.contentad_logo, and the message ends with its resource name in
        // package:id/contentad_logo form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
