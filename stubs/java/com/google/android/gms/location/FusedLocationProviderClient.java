package com.google.android.gms.location;

import android.app.Activity;

/** Stand-in for Play services' fused location client (play-services-location is not served); nothing asks it for a location. */
public class FusedLocationProviderClient {
    final Activity activity;

    FusedLocationProviderClient(Activity activity) {
        this.activity = activity;
    }
}
