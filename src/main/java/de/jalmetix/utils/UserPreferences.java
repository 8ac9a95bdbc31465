package de.jalmetix.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import de.jalmetix.scarpedAPI.TrackManagerAPI;

/**
 * The user's settings for the topo map's routing template track, read from the default
 * SharedPreferences of the application on every access, so a changed value counts at once.
 * Without a stored value each getter gives its default.
 */
public class UserPreferences {

    private static final String KeyRoutingTemplateTrack = "ROUTING_TEMPLATE_TRACK";
    private static final String KeyRoutingCurrentTemplateTrackId = "ROUTING_CURRENT_TEMPLATE_TRACK_ID";
    private static final String KeyTrackColor = "TRACK_COLOR";
    private static final String KeyTrackThickness = "TRACK_THICKNESS";

    /**
     * Colour of the template track line (opaque blue).
     */
    private static final int DefaultTrackColor = 0xFF1E88E5;

    /**
     * Line thickness; the map draws the template track at thickness × 1.5 × 4 pixels.
     */
    private static final float DefaultTrackThickness = 2.0f;

    /**
     * Kotlin callers read UserPreferences.instance.
     */
    public static final UserPreferences instance = new UserPreferences();

    private UserPreferences() {
    }

    /**
     * Whether routing starts from a template track.
     */
    public boolean getRoutingTemplateTrack() {
        SharedPreferences prefs = prefs();
        return prefs != null && prefs.getBoolean(KeyRoutingTemplateTrack, false);
    }

    /**
     * The template track's id; the invalid track id when none is stored.
     */
    public int getRoutingCurrentTemplateTrackId() {
        SharedPreferences prefs = prefs();
        int invalid = TrackManagerAPI.getInvalidTrackId();
        return prefs == null ? invalid : prefs.getInt(KeyRoutingCurrentTemplateTrackId, invalid);
    }

    /**
     * ARGB colour of the template track.
     */
    public int getTrackColor() {
        SharedPreferences prefs = prefs();
        return prefs == null ? DefaultTrackColor : prefs.getInt(KeyTrackColor, DefaultTrackColor);
    }

    public float getTrackThickness() {
        SharedPreferences prefs = prefs();
        return prefs == null ? DefaultTrackThickness : prefs.getFloat(KeyTrackThickness, DefaultTrackThickness);
    }

    private static SharedPreferences prefs() {
        Context context = ScarpedApp.getContext();
        return context == null ? null : PreferenceManager.getDefaultSharedPreferences(context);
    }
}
