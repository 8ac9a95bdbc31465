package de.jalmetix.tracker;

/**
 * The track recording service as handed out by its binder (RMTrackingService.LocalBinder).
 */
public interface ITrackingService {
    boolean startStopTracking();

    boolean pauseResumeTracking();

    boolean abortTracking();

    boolean registerForUpdates(TrackingListener listener);

    boolean unregisterForUpdates(TrackingListener listener);

    float getCurrSpeed();

    float getCurrDist();

    float getCurrHeight();

    float getCurrTrackedTime();

    long getCurrStoppedTime();
}
