package de.jalmetix.utils;

/**
 * One recorded position of a track, as handed to ITrackChangeCallback.onTrackSampleAdded.
 */
public class TrackSample {
    public float lat;
    public float lon;

    public TrackSample() {
    }

    public TrackSample(float lat, float lon) {
        this.lat = lat;
        this.lon = lon;
    }
}
