/*
 * Hides the banner's container, then installs a listener that shows the container when an ad
 * loads. On failure the listener logs the error and hides the container again. Only after that is
 * an ad requested. The listener replaces any earlier one on the ad view.
 */
package app.ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.log.Logger;

/** Loads a banner into its ad view; the banner's container shows only once an ad has come. */
public final class AdBannerHelper {
    private AdBannerHelper() {
    }

    public static void load(AdView adView, View container) {
        // Hidden first so the empty slot stays out of the layout while the request is pending.
        container.setVisibility(View.GONE);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Logger.log("banner ad failed: " + error);
                container.setVisibility(View.GONE);
            }
        });
        // The request is sent only after the listener is in place, so a fast callback is not
        // missed.
        adView.loadAd(new AdRequest.Builder().build());
    }
}
