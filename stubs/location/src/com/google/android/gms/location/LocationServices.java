// Stand-in for Google Play services' location API (com.google.android.gms:play-services-location),
// which needs Google Play services on the device: only the members the app calls. The fused client
// hands on to android.location.LocationManager.
package com.google.android.gms.location;

import android.content.Context;

/**
 * Entry point of the location API.
 */
public class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
