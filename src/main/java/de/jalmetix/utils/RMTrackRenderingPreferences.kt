/*
 * Keeps track rendering flags in step between the track manager API and stored boolean
 * preferences. Getters read only the API. Each setter updates the API first, then the preference
 * under a prefix plus the track id or origin group, then notifies listeners. initAPISettings
 * copies the stored values into the API, and every missing key counts as true. The per-track and
 * per-group setters delete the key when enabling, so for those flags only a disabled state is
 * stored.
 */
package de.jalmetix.utils

import de.jalmetix.main.ListSettingsFragment
import de.jalmetix.scarpedAPI.TrackManagerAPI

object RMTrackRenderingPreferences
{
    @JvmStatic
    fun ensureTrackRenderingEnabled(trackId: Int) {
        // The API returns a group for the track, and true is stored for both the track and that
        // group, so initAPISettings restores both as enabled.
        val originGroup = trackManagerAPI.ensureTrackRenderingEnabled(trackId)
        PreferenceKeys.putBooleanPreference(TrackRendering + trackId.toString(), true)
        PreferenceKeys.putBooleanPreference(OriginGroupRendering + originGroup, true)
    }

    @JvmStatic
    fun getOriginGroupRenderingActive(originGroup: String): Boolean {
        return trackManagerAPI.getOriginGroupRenderingActive(originGroup)
    }

    @JvmStatic
    fun getRenderingTrackImages(): Boolean {
        return trackManagerAPI.getRenderingTrackImages()
    }

    @JvmStatic
    fun getTrackRenderingActive(trackId: Int): Boolean {
        return trackManagerAPI.getTrackRenderingActive(trackId)
    }

    @JvmStatic
    fun initAPISettings() {
        val initOriginGroups = listOf<String>(
            TrackManagerAPI.getOriginGroupOwn(),
            TrackManagerAPI.getOriginGroupShared(),
            TrackManagerAPI.getOriginGroupImported(),
            TrackManagerAPI.getOriginGroupRouting(),
            TrackManagerAPI.getOriginGroupMLT()
        )

        // Each of the five fixed groups defaults to active when it has no stored key.
        for (originGroup in initOriginGroups) {
            val active = PreferenceKeys.getBooleanPreference(OriginGroupRendering + originGroup, true)
            trackManagerAPI.setOriginGroupRenderingActive(originGroup, active)
        }
        // Only ids the API reports now are restored; stored keys for other ids stay as they are.
        // For example, a size of 3 visits indexes 0, 1 and 2.
        val trackIds = trackManagerAPI.trackIds
        var i = 0
        val s = trackIds.size().toInt()
        while (i < s) {
            val trackId = trackIds.get(i)
            val active = PreferenceKeys.getBooleanPreference(TrackRendering + trackId.toString(), true)
            trackManagerAPI.setTrackRenderingActive(trackId, active)
            i++
        }
        val renderingTrackImages = PreferenceKeys.getBooleanPreference(TrackImagesRendering, true)
        trackManagerAPI.setRenderingTrackImages(renderingTrackImages)
    }

    @JvmStatic
    fun setOriginGroupRenderingActive(originGroup: String?, active: Boolean) {
        trackManagerAPI.setOriginGroupRenderingActive(originGroup, active)
        // originGroup may be null, and Kotlin string concatenation then builds the key with the
        // text "null".
        val key = OriginGroupRendering + originGroup
        // Deleting the key on enable gives the same result as storing true, because every read
        // defaults to true.
        if (active) {
            PreferenceKeys.remove(key)
        } else {
            PreferenceKeys.putBooleanPreference(key, false)
        }
        // Any group change switches the track list to the custom-filter visibility mode before the
        // app refreshes the tracks.
        ListSettingsFragment.setCurrentVisibilityOfTracks(ListSettingsFragment.VisibilityOfTracks.CUSTOM_FILTER)
        scarpedApp.onTracksChanged()
    }

    @JvmStatic
    fun setRenderingTrackImages(active: Boolean) {
        trackManagerAPI.setRenderingTrackImages(active)
        PreferenceKeys.putBooleanPreference(TrackImagesRendering, active)
        scarpedApp.onTracksImageRenderingChanged()
    }

    @JvmStatic
    fun setTrackRenderingActive(trackId: Int, active: Boolean) {
        trackManagerAPI.setTrackRenderingActive(trackId, active)
        val key = TrackRendering + trackId.toString()
        if (active) {
            PreferenceKeys.remove(key)
        } else {
            PreferenceKeys.putBooleanPreference(key, false)
        }
        // The list screen is told about the single track before the app-wide refresh.
        ListSettingsFragment.onTrackActiveChanged(trackId, active)
        scarpedApp.onTracksChanged()
    }

    @JvmStatic
    fun toggleOriginGroupRenderingActive(originGroup: String) {
        // The current state comes from the API, not from preferences, so this relies on
        // initAPISettings having run first.
        setOriginGroupRenderingActive(originGroup, !getOriginGroupRenderingActive(originGroup))
    }

    @JvmStatic
    fun toggleRenderingTrackImages() {
        setRenderingTrackImages(!getRenderingTrackImages())
    }

    private val TAG = RMTrackRenderingPreferences::class.java.name
    private const val OriginGroupRendering = "OriginGroupRendering_"
    private const val TrackImagesRendering = "TrackImagesRendering"
    private const val TrackRendering = "TrackRendering_"

    // Resolved on first use, so the app instance must exist before any method here is called.
    val scarpedApp: ScarpedApp by lazy {
        ScarpedApp.getInstance()
    }

    val trackManagerAPI: TrackManagerAPI by lazy {
        scarpedApp.scarpedApp.trackManagerAPI
    }

}
