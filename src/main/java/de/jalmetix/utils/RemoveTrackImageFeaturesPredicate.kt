package de.jalmetix.utils

import com.mapbox.geojson.Feature

/** Predicate for removing the relevant feature to return a [com.mapbox.geojson.FeatureCollection] of
 * all current image features. */
internal class RemoveTrackImageFeaturesPredicate(private val trackId: Int) : (Feature) -> Boolean {
    /**
     * Matches a feature whose id is the decimal track id, so 7 matches "7".
     */
    override fun invoke(feature: Feature): Boolean {
        return feature.id() == trackId.toString()
    }
}
