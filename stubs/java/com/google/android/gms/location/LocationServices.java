package com.google.android.gms.location;

import android.app.Activity;

/** Stand-in for Play services' location API (play-services-location is not served): hands out a location client. */
public final class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
