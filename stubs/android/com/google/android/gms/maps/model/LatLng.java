package com.google.android.gms.maps.model;

import java.io.Serializable;

/** Stand-in for Google Maps' LatLng (not served here): a point in degrees. */
public final class LatLng implements Serializable {
    public final double latitude, longitude;

    /**
     * Stores both values as given, unlike Maps' LatLng, which clamps latitude to -90..90 and wraps
     * longitude into -180..180.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
