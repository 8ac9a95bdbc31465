package de.jalmetix.utils

import com.mapbox.geojson.Feature

/** Predicate for removing the relevant track feature to return
 * [com.mapbox.geojson.FeatureCollection] of all current track icons */
internal class RemoveTrackIconFeaturePredicate(private val trackId: Int) : (Feature) -> Boolean {
    /**
     * Matches a feature whose id is the decimal track id, so 42 matches "42".
     */
    override fun invoke(feature: Feature): Boolean {
        return feature.id() == trackId.toString()
    }
}
