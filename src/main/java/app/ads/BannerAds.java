package app.ads;

import android.view.View;

import com.google.android.gms.ads.AdView;

/** A screen's banner under its ads setting: 1 loads the banner, anything else keeps it hidden. */
public final class BannerAds {
    public static void updateBannerVisibility(AdView adView, View container, int show) {
        if (show == 1) AdBannerHelper.load(adView, container);
        else container.setVisibility(View.GONE);
    }
}
