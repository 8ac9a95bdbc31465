package de.jalmetix.tracker;

/**
 * A screen that shows the state of the track recording of RMTrackingService.
 */
public interface TrackingListener {
    void showPendingDialog();

    void hidePendingDialog(boolean isError);

    void goToDetailActivity(int trackId);

    void gotoListActivity();

    /**
     * The recording state (started, paused, stopped) has changed. Not every screen reacts, so this
     * does nothing unless overridden.
     */
    default void onStateChanged() {
    }

    /**
     * The current recording values, in the order RMTrackingService sends them: times in seconds,
     * distance and altitudes in metres, then heart rate, energy, step count and whether GPS is
     * available. Does nothing unless overridden; RMTrackDetailsV2 forwards it to its fragments.
     */
    default void updateUiValues(float recordTime, float duration, float durationInMotion, float distanceInM,
                                float currentSpeed, float averageSpeed, float maxSpeed, float altitudeInM,
                                float minAltitudeInM, float maxAltitudeInM, float ascentInM, float descentInM,
                                float averageHeartRate, float maxHeartRate, float energyExpenditure,
                                long stepCount, boolean gpsAvailable) {
    }

    /**
     * The variant with 16 GPS values that RMTrackDetailsV2 also forwards to its fragments;
     * RMTrackingService never calls it. Does nothing unless overridden.
     */
    default void updateUiValues(float gpsLatitude, float gpsLongitude, float gpsHeight, float gpsSpeedKmh,
                                float gpsAbsoluteAccuracyPercent, float gpsCompoundAccuracyPercent,
                                float altitude, float altitudeSpeedKmh, float heading, float transversalSpeedKmh,
                                float verticalSpeedKmh, float compassDeviation, float compassPitch, float compassRoll,
                                long localTime, boolean foreground) {
    }
}
