// Stand-in for Google Play services' location API (com.google.android.gms:play-services-location),
// which needs Google Play services on the device: only the members the app calls. It hands each
// request on to android.location.LocationManager (GPS for high accuracy, else the network provider).
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;

/**
 * Location updates through the platform LocationManager. A request that cannot be made (no
 * permission, no such provider) gives a failed Task, as the real client reports it.
 */
public class FusedLocationProviderClient {

    private final LocationManager manager;

    FusedLocationProviderClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Delivers fixes to callback on looper (the calling thread's looper when null) until the
     * request's number of updates is reached.
     */
    public Task<Void> requestLocationUpdates(final LocationRequest request, final LocationCallback callback, Looper looper) {
        LocationListener listener = new LocationListener() {
            private int delivered = 0;

            @Override
            public void onLocationChanged(Location location) {
                if (delivered >= request.getNumUpdates()) return;
                delivered++;
                if (delivered >= request.getNumUpdates()) manager.removeUpdates(this);
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
                callback.onLocationAvailability(new LocationAvailability(true));
            }

            @Override
            public void onProviderDisabled(String provider) {
                callback.onLocationAvailability(new LocationAvailability(false));
            }
        };
        try {
            // The request goes to a single platform provider, chosen by priority alone, rather
            // than fused from several sources as Google Play services does.
            manager.requestLocationUpdates(request.provider(), request.getInterval(), request.getSmallestDisplacement(),
                    listener, looper != null ? looper : Looper.myLooper());
            return Tasks.forResult(null);
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Has LocationManager send callbackIntent with each fix (extras KEY_LOCATION_CHANGED /
     * KEY_LOCATIONS, read back by LocationResult.extractResult) until removed.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent callbackIntent) {
        try {
            manager.requestLocationUpdates(request.provider(), request.getInterval(), request.getSmallestDisplacement(),
                    callbackIntent);
            return Tasks.forResult(null);
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> removeLocationUpdates(PendingIntent callbackIntent) {
        manager.removeUpdates(callbackIntent);
        return Tasks.forResult(null);
    }
}
