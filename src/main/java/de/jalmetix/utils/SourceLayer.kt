/*
 * A mutable holder pairing a source id and layer id with a colour, distance, icon name and feature
 * collection.
 */
package de.jalmetix.utils

import com.mapbox.geojson.FeatureCollection

class SourceLayer {
    var sourceID: String? = null
    var layerID: String? = null
    var color = 0
    var distance = 0f
    var icon: String? = null
    var collection: FeatureCollection? = null
}
