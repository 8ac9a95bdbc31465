/*
 * Registers the pin bitmap for trackType under iconId in the current style, but only when that
 * image is missing; it does nothing without a style or when loading fails.
 */
package de.jalmetix.utils

internal class AddTrackIconFeatureAction(private val iconId: String, private val trackType: String) :
    () -> Unit {
    override fun invoke() {
        val style = RMMapboxManager.mapviewMap?.style ?: return
        if (style.getImage(iconId) == null) {
            val drawable = Utils.loadBitmap("icon_pin_tracktype_$trackType.png")
            drawable?.let { style.addImage(iconId, it); }
        }
    }
}
