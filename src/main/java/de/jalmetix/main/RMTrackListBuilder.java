package de.jalmetix.main;

import de.jalmetix.scarpedAPI.IntArray;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.TrackStatistics;
import de.jalmetix.utils.ScarpedApp;

import java.util.ArrayList;
import java.util.List;

/**
 * this class builds a list of tracks, given by track IDs.
 */
public class RMTrackListBuilder {

    private TrackManagerAPI trackManagerAPI;
    private RMTourFilters tourFilters;

    public RMTrackListBuilder(RMTourFilters tourFilters) {
        this.tourFilters = tourFilters;
        this.trackManagerAPI = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
    }

    public List<Integer> build() {
        // all available tracks
        IntArray allTrackIds = trackManagerAPI.getTrackIds(TrackManagerAPI.getOriginGroupOwn());
        // validated tracks
        List<Integer> trackIds = new ArrayList<>();

        // iterate over all available tracks, validating them against the given tour filters
        for (int i = 0; i < allTrackIds.size(); i++) {
            int trackId = allTrackIds.get(i);
            TrackStatistics stats = trackManagerAPI.getTrackStatistics(trackId);
            String type = trackManagerAPI.getType(trackId);
            // Scaled by 0.001, e.g. 12500 becomes 12.5 km.
            float length_km = 0.001f * stats.getLength();
            // Divided by 3600, e.g. 5400 becomes 1.5 h.
            float duration_h = (float) stats.getDuration() / 3600.0f;
            // The altitude filters test only the track's highest point, not its lowest.
            float maxElevation_m = stats.getElevationMax();
            float ascent_m = stats.getElevationUp();

            // check if track fits into the filters, if one filter fails, do not insert it
            if (
                    // do not show currently recording track
                    trackId != trackManagerAPI.getCurrentlyRecordingTrack()
                            // do not show invalid tracks
                            && trackId != TrackManagerAPI.getInvalidTrackId()
                            // search for string
                            && !(tourFilters.isSearchFilterEnabled() && !tourFilters.stringContainsSearchFilter(trackManagerAPI.getName(trackId)))
                            // activity type filter
                            && !(tourFilters.isActivityTypeFilterEnabled() && !tourFilters.getActivityTypeFilter().contains(type))
                            // min / max filters for length, duration, altitude and ascent
                            && !(tourFilters.isMinDistanceFilterEnabled() && (length_km < tourFilters.getMinDistanceFilter()))
                            && !(tourFilters.isMaxDistanceFilterEnabled() && (length_km > tourFilters.getMaxDistanceFilter()))
                            && !(tourFilters.isMinDurationFilterEnabled() && (duration_h < tourFilters.getMinDurationFilter()))
                            && !(tourFilters.isMaxDurationFilterEnabled() && (duration_h > tourFilters.getMaxDurationFilter()))
                            && !(tourFilters.isMinAltitudeFilterEnabled() && (maxElevation_m < tourFilters.getMinAltitudeFilter()))
                            && !(tourFilters.isMaxAltitudeFilterEnabled() && (maxElevation_m > tourFilters.getMaxAltitudeFilter()))
                            && !(tourFilters.isMinAscentFilterEnabled() && (ascent_m < tourFilters.getMinAscentFilter()))
                            && !(tourFilters.isMaxAscentFilterEnabled() && (ascent_m > tourFilters.getMaxAscentFilter()))
                            // favourites only
                            && !(tourFilters.isFavouritesFilterEnabled() && !trackManagerAPI.isFavourite(trackId))
                    ) {
                // Order follows the order returned by getTrackIds.
                trackIds.add(trackId);
            }
        }

        return trackIds;
    }
}
