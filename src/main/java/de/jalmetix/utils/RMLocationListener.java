package de.jalmetix.utils;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.Random;

import de.jalmetix.scarpedAPI.GeodCoordDouble;
import de.jalmetix.scarpedAPI.NavigationAPI;

/**
 * Receives the device's positions from the LocationManager and hands each one to the engine (the
 * user position of the map) and to the app (ScarpedApp.setUserPosition, which tells the registered
 * location listeners). Updates are asked for at most every minimum sample interval.
 *
 * For testing without moving, a random walk can replace the device's positions: while the
 * preference GENERATE_RANDOM_WALK is set, a new position a few metres away from the last one is
 * made every sample interval.
 */
public class RMLocationListener implements LocationListener {

    private static final String TAG = "RMLocationListener";

    /** Length of one random walk step in metres. */
    private static final double RANDOM_WALK_STEP_METERS = 5.0;
    /** Accuracy reported to the engine for a random walk position, in metres. */
    private static final float RANDOM_WALK_ACCURACY_METERS = 5.0f;
    private static final double METERS_PER_DEGREE_LATITUDE = 111320.0;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Random mRandom = new Random();

    private long mMinimumSampleIntervalMillis;
    private boolean mUpdatesRequested = false;
    private boolean mRandomWalkRunning = false;
    private double mRandomWalkBearing;
    private Location mRandomWalkPosition;

    public RMLocationListener(Context context) {
        mContext = context.getApplicationContext();
        mMinimumSampleIntervalMillis = PreferenceKeys.get(PreferenceKeys.MinSampleInterval) * 1000L;
    }

    /**
     * Asks the LocationManager for GPS and network positions.
     *
     * @return false without the location permission or without a location provider
     */
    public boolean startLocationUpdates() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        locationManager.removeUpdates(this);
        boolean requested = false;
        for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
            if (!locationManager.getAllProviders().contains(provider)) {
                continue;
            }
            try {
                locationManager.requestLocationUpdates(provider, mMinimumSampleIntervalMillis, 0, this, Looper.getMainLooper());
                requested = true;
            } catch (SecurityException | IllegalArgumentException e) {
                Log.w(TAG, "no updates from " + provider + ": " + e);
            }
        }
        mUpdatesRequested = requested;
        return requested;
    }

    public void stopLocationUpdates() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        mUpdatesRequested = false;
        mRandomWalkRunning = false;
        mHandler.removeCallbacks(mRandomWalkStep);
    }

    /**
     * Updates are asked for again with the new interval; it is also the period of the random walk.
     */
    public void setMinimumSampleIntervalMilliseconds(long milliseconds) {
        mMinimumSampleIntervalMillis = Math.max(0, milliseconds);
        if (mUpdatesRequested) {
            startLocationUpdates();
        }
    }

    /**
     * Starts the random walk from the last position (or the map's camera position when there is
     * none yet). It runs as long as the preference GENERATE_RANDOM_WALK stays set.
     */
    public void startGenerateRandomWalk() {
        if (mRandomWalkRunning) {
            return;
        }
        Location start = ScarpedApp.getInstance().getUserPosition();
        if (start == null) {
            GeodCoordDouble camera = ScarpedApp.getInstance().getNavigationAPI().getVirtualUserPosition();
            if (camera == null || !camera.isValid()) {
                Log.i(TAG, "random walk needs a start position");
                return;
            }
            start = new Location(LocationManager.GPS_PROVIDER);
            start.setLatitude(camera.getLat());
            start.setLongitude(camera.getLon());
        }
        mRandomWalkPosition = new Location(start);
        mRandomWalkBearing = mRandom.nextDouble() * 2 * Math.PI;
        mRandomWalkRunning = true;
        mHandler.post(mRandomWalkStep);
    }

    private boolean randomWalkEnabled() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        return prefs.getBoolean(PreferenceKeys.GenerateRandomWalk, PreferenceKeys.GenerateRandomWalkDefaultValue);
    }

    private final Runnable mRandomWalkStep = new Runnable() {
        @Override
        public void run() {
            if (!mRandomWalkRunning || !randomWalkEnabled()) {
                mRandomWalkRunning = false;
                return;
            }
            // The direction drifts by up to ±30° per step.
            mRandomWalkBearing += (mRandom.nextDouble() - 0.5) * Math.PI / 3;
            double lat = mRandomWalkPosition.getLatitude();
            double dLat = RANDOM_WALK_STEP_METERS * Math.cos(mRandomWalkBearing) / METERS_PER_DEGREE_LATITUDE;
            double dLon = RANDOM_WALK_STEP_METERS * Math.sin(mRandomWalkBearing)
                    / (METERS_PER_DEGREE_LATITUDE * Math.max(0.01, Math.cos(Math.toRadians(lat))));
            Location next = new Location(LocationManager.GPS_PROVIDER);
            next.setLatitude(lat + dLat);
            next.setLongitude(mRandomWalkPosition.getLongitude() + dLon);
            next.setAltitude(mRandomWalkPosition.getAltitude());
            next.setAccuracy(RANDOM_WALK_ACCURACY_METERS);
            next.setTime(System.currentTimeMillis());
            mRandomWalkPosition = next;
            deliver(next);
            mHandler.postDelayed(this, Math.max(1000L, mMinimumSampleIntervalMillis));
        }
    };

    @Override
    public void onLocationChanged(Location location) {
        // While the random walk runs, it alone decides the position.
        if (location == null || mRandomWalkRunning) {
            return;
        }
        deliver(location);
    }

    private void deliver(final Location location) {
        final double accuracy = location.hasAccuracy() ? location.getAccuracy() : 0;
        ScarpedApp.runOnGLView(new Runnable() {
            @Override
            public void run() {
                NavigationAPI navigationAPI = ScarpedApp.getInstance().getNavigationAPI();
                navigationAPI.setUserPosition(location.getLongitude(), location.getLatitude(), accuracy);
            }
        });
        ScarpedApp.setUserPosition(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
        if (LocationManager.GPS_PROVIDER.equals(provider)) {
            ScarpedApp.getInstance().onGpsStateChanged(true);
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        if (LocationManager.GPS_PROVIDER.equals(provider)) {
            ScarpedApp.getInstance().onGpsStateChanged(false);
        }
    }
}
