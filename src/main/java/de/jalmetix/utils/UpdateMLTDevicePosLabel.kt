/*
 * Keeps one map marker per device in step with the position reported by the server communication
 * object. A valid position creates a labelled marker the first time, and after that only moves the
 * cached marker. An invalid position removes the marker and drops its cache entry. The manager's
 * mMLTDevicePosLabels map is the state shared across calls for the same device id.
 */
package de.jalmetix.utils

import com.mapbox.mapboxsdk.annotations.IconFactory
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.geometry.LatLng
import de.jalmetix.scarpedAPI.scarpedAPI
import java.math.BigInteger

internal class UpdateMLTDevicePosLabel(private val aDeviceNID: BigInteger, private val manager: RMTopoManager) : () -> Unit {

    override fun invoke() {
        val mapviewMap = RMMapboxManager.mapviewMap
        // The invalid id stands for no device, so the call does nothing for it.
        if (aDeviceNID != scarpedAPI.getInvalidNID()) {
            val lbl =
                    manager.mMLTDevicePosLabels[aDeviceNID]
            // The position is fetched fresh on every call; its isValid flag alone decides between
            // the create-or-move path and the remove path.
            val p = manager.scarpedApp.getMLTServerCommunication().getMLTDevicePosition(aDeviceNID)
            if (p.isValid) {
                if (lbl == null) {
                    val o = MarkerOptions()
                            .position(LatLng(p.lat.toDouble(), p.lon.toDouble()))

                    // The icon's first argument joins the id's decimal text with its map label;
                    // for example, id 42 with label A gives 42A.
                    o.icon(
                         IconFactory.recreate(
                                 aDeviceNID.toString() + manager.scarpedApp.getMLTServerCommunication().getMLTDeviceLabelOnMap(
                                         aDeviceNID
                                 ),
                                 manager.getMLTDeviceLabelIcon(aDeviceNID)
                         )
                    )
                    mapviewMap!!.apply {
                        val m = addMarker(o)
                        // The new marker is cached so that later calls move it instead of adding
                        // duplicates.
                        manager.mMLTDevicePosLabels[aDeviceNID] = m
                    }
                } else {
                    // An existing marker is only moved; its icon keeps the label it was created
                    // with.
                    lbl.position = (LatLng(p.lat.toDouble(), p.lon.toDouble()))
                }
            } else {
                if (lbl != null) {
                    mapviewMap!!.apply {
                        // Removes the marker only if the map still holds it, and the cached entry
                        // in mMLTDevicePosLabels is dropped so a later valid position recreates it.
                        if (annotations.contains(lbl)) {
                            removeMarker(lbl)
                        }
                    }
                    manager.mMLTDevicePosLabels.remove(aDeviceNID)
                }
            }
        }
    }

}
