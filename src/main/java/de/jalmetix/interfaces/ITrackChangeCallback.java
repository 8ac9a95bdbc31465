package de.jalmetix.interfaces;

import de.jalmetix.scarpedAPI.TrackSamplesArray;
import de.jalmetix.utils.TrackSample;

/**
 * Receives changes of the track store (tracks added, removed, changed, samples recorded). Listeners
 * register with ScarpedApp.registerTrackChangeListener.
 */
public interface ITrackChangeCallback {
    void onTrackAdded(int trackId);

    void onTrackRemoved(int trackId);

    void onTrackMetaDataChanged(int trackId);

    void onTrackSampleAdded(int trackId, TrackSample sample);

    void onTrackSamplesAdded(int trackId, TrackSamplesArray samples);

    void onTracksChanged();

    void onTracksImageRenderingChanged();
}
