// Stand-in for Google Play services' location API (com.google.android.gms:play-services-location),
// which needs Google Play services on the device: only the members the app calls.
package com.google.android.gms.location;

/**
 * Receives the fixes of a request made with FusedLocationProviderClient.requestLocationUpdates;
 * both methods do nothing unless overridden.
 */
public class LocationCallback {

    public void onLocationResult(LocationResult locationResult) {
    }

    public void onLocationAvailability(LocationAvailability locationAvailability) {
    }
}
