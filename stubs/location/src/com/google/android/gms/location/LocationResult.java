// Stand-in for Google Play services' location API (com.google.android.gms:play-services-location),
// which needs Google Play services on the device: only the members the app calls.
package com.google.android.gms.location;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One delivery of fixes, oldest first. A PendingIntent request gets them as the extras that
 * LocationManager puts on the intent it sends (KEY_LOCATIONS, or KEY_LOCATION_CHANGED alone).
 */
public class LocationResult {

    private final List<Location> locations;

    private LocationResult(List<Location> locations) {
        this.locations = Collections.unmodifiableList(new ArrayList<>(locations));
    }

    public static LocationResult create(List<Location> locations) {
        return new LocationResult(locations);
    }

    public static boolean hasResult(Intent intent) {
        return intent != null && (intent.hasExtra(LocationManager.KEY_LOCATIONS)
                || intent.hasExtra(LocationManager.KEY_LOCATION_CHANGED));
    }

    /** The fixes an update intent carries, or null when it carries none. */
    public static LocationResult extractResult(Intent intent) {
        if (!hasResult(intent)) return null;
        List<Location> list = new ArrayList<>();
        Parcelable[] batch = intent.getParcelableArrayExtra(LocationManager.KEY_LOCATIONS);
        if (batch != null) {
            for (Parcelable p : batch) {
                if (p instanceof Location) list.add((Location) p);
            }
        }
        if (list.isEmpty()) {
            Location one = intent.getParcelableExtra(LocationManager.KEY_LOCATION_CHANGED);
            if (one != null) list.add(one);
        }
        return list.isEmpty() ? null : new LocationResult(list);
    }

    public List<Location> getLocations() {
        return locations;
    }

    /** The newest fix, or null when there is none. */
    public Location getLastLocation() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }
}
