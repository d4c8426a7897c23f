// Stand-in for Google Play services' location API (com.google.android.gms:play-services-location),
// which needs Google Play services on the device: only the members the app calls.
package com.google.android.gms.location;

/**
 * Whether the provider behind a request can give fixes at the moment.
 */
public class LocationAvailability {

    private final boolean available;

    LocationAvailability(boolean available) {
        this.available = available;
    }

    public boolean isLocationAvailable() {
        return available;
    }
}
