/*
 * Ends a map rotation: whether it finishes or is cancelled, follow-user mode is restored from the
 * manager's temporary flag, and that flag is reset to false.
 */
package de.jalmetix.utils

import com.mapbox.mapboxsdk.maps.MapboxMap

/** Callback after rotating the map */
class RotateMapCallback(private val manager: RMTopoManager) : MapboxMap.CancelableCallback {
    override fun onFinish() {
        // reset follow user mode
        RMMapboxManager.followUserMode = manager.isFollowUserModeTemporarilyDisabled
        manager.isFollowUserModeTemporarilyDisabled = false
    }

    override fun onCancel() {
        RMMapboxManager.followUserMode = manager.isFollowUserModeTemporarilyDisabled
        manager.isFollowUserModeTemporarilyDisabled = false
    }

}
