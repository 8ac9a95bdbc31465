package de.jalmetix.utils;

/**
 * Property names and id prefixes of the track icon and track image features on the topo map.
 */
public final class MainConfig {
    /** Feature property holding the track id of a track icon. */
    public static final String ICON_PROPERTY_TRACK_ID_TEXT = "ICON_TRACK_ID";
    /** Prefix of that property's value, followed by the track id. */
    public static final String ICON_PREFIX_TRACK_ID = "TRACK_ICON_";
    /** Feature property holding the track id of a track image. */
    public static final String IMAGE_PROPERTY_TRACK_ID_TEXT = "IMAGE_TRACK_ID";
    /** Prefix of that property's value, followed by the track id. */
    public static final String IMAGE_PATH_PREFIX_TRACK_ID = "TRACK_IMAGE_";

    private MainConfig() {
    }
}
