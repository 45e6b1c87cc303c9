package com.TalviTro.Extra;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.TalviTro.R;

/**
 * Follows the device location through the GPS provider, or the network one when GPS is off, and
 * reports each new fix to the GPSTrackerInterface.
 */
public class GPSTracker implements LocationListener {
    /**
     * With the 10 m distance below, this caps how often onLocationChanged fires: at most every
     * 10000 ms, i.e. 10 s.
     */
    private static final long MIN_TIME_MS = 10000;
    private static final float MIN_DISTANCE_M = 10;

    private Context context;
    private GPSTrackerInterface gpsTrackerInterface;
    private LocationManager locationManager;
    private Location location;

    public interface GPSTrackerInterface {
        void onUserLocationChanged(Location location);
    }

    public GPSTracker(Context context, GPSTrackerInterface gpsTrackerInterface) {
        this.context = context;
        this.gpsTrackerInterface = gpsTrackerInterface;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Starts the updates when the location permission is granted and a provider is on, and
     * returns the last known location, or null when none is known yet.
     */
    @SuppressLint("MissingPermission")
    public Location getLocation() {
        String provider = null;
        // GPS is preferred; the network provider is used only when GPS is off. With both off,
        // provider stays null and nothing starts.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        }
        // Only the fine location permission is checked; coarse alone does not start updates.
        if (provider != null && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this);
            // This may be null until a first fix arrives through onLocationChanged.
            location = locationManager.getLastKnownLocation(provider);
        }
        // The field is returned, so a fix stored earlier still comes back when the permission or
        // providers are now off.
        return location;
    }

    /**
     * True once a location is known, so callers may read it.
     */
    public boolean canGetLocation() {
        // Stays true after the first fix, even if the providers are later turned off.
        return location != null;
    }

    public void showSettingsAlert() {
        // context must be an Activity for the dialog to show.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(R.string.gps_settings);
        alertDialog.setMessage(R.string.gps_not_enabled);
        alertDialog.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        alertDialog.setNegativeButton(R.string.cancel, null);
        alertDialog.show();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Stored first so canGetLocation is already true when the callback runs.
        this.location = location;
        gpsTrackerInterface.onUserLocationChanged(location);
    }

    // Abstract before API 30, so they are needed on older devices.
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
