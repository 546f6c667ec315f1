/*
 * Keeps the newest known device location in static fields, for tagging photos. requestUpdates
 * seeds that location from each enabled provider's cached fix and registers one shared listener.
 * The listener overwrites the location with each new fix until stopLocationUpdates removes it.
 * getLastLocation returns the latest fix, or null if none was ever known.
 */
package com.camera.mi9.function.main.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Follows the device's location while the camera screen wants photos tagged with it (only with
 * the location permission granted); the renderer reads the last one when it saves a photo.
 */
public class LocationHelper {
    /**
     * Holds the manager LISTENER is registered with; it is null while no updates are requested,
     * which stopLocationUpdates checks.
     */
    private static LocationManager locationManager;
    /**
     * Written by requestUpdates and by the listener, and not cleared on stop, so a read after
     * stopping gets the fix from before the stop.
     */
    private static Location lastLocation;
    private static final LocationListener LISTENER = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            lastLocation = location;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    @SuppressLint("MissingPermission")
    public static void requestUpdates(Context context) {
        // Without fine location permission nothing is registered, and lastLocation keeps whatever
        // it held.
        if (context.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        // getProviders(true) lists only enabled providers, so the last one in the list with a
        // cached fix sets lastLocation until LISTENER reports a newer fix.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                lastLocation = location;
            }
            // A minimum time of 1000 ms and a minimum distance of 0 ask for fixes about each
            // second, however little the device moves.
            locationManager.requestLocationUpdates(provider, 1000L, 0f, LISTENER);
        }
    }

    public static void stopLocationUpdates() {
        if (locationManager != null) {
            locationManager.removeUpdates(LISTENER);
            // Setting the manager to null makes a second stop do nothing.
            locationManager = null;
        }
    }

    public static Location getLastLocation() {
        return lastLocation;
    }
}
