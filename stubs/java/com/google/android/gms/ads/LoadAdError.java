package com.google.android.gms.ads;

/** Stand-in for the AdMob API (play-services-ads-api is not served): why an ad could not load. No ad network can be reached here, so every load ends with "no fill". */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad network is reachable: no fill.", "com.google.android.gms.ads");
    }

    /** Reports "no fill" to a load callback on the main thread, as the SDK reports load results. */
    public static void failLater(java.util.function.Consumer<LoadAdError> callback) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> callback.accept(noFill()));
    }
}
