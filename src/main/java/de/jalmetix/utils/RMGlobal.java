package de.jalmetix.utils;

/**
 * App-wide constants.
 */
public final class RMGlobal {
    /**
     * Base of the Mapbox source (and layer) id of a track being recorded; the id is this, an
     * underscore and the track id.
     */
    public static final String MAPBOX_TRACK_SOURCE_BASE_ID = "SOURCE_TRACK_DYN";

    private RMGlobal() {
    }
}
