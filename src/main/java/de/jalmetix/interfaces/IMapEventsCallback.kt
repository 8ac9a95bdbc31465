/*
 * Lists what a map component reports to its host: touches, taps on shapes, tracks, features and
 * markers, clicks and long clicks on locations, follow-mode changes and finished style loading; it
 * also lets the map request shape colors, balloon display and activity launches.
 */
package de.jalmetix.interfaces

import android.content.Intent
import android.graphics.PointF
import android.graphics.Rect
import android.view.MotionEvent

import com.mapbox.geojson.Feature

import de.jalmetix.scarpedAPI.ShapeObject

import java.io.File
import java.math.BigInteger

/**
 * Receives map events such as touches, clicks and marker taps.
 */
interface IMapEventsCallback {
    fun onMapTouch(event: MotionEvent)
    fun onShapeClick(shapeID: BigInteger, suggestMarkerLonLat: PointF): Unit
    /**
     * Unlike most members, this one returns data to the map; focused is nullable, so implementers
     * must accept null as well as true and false.
     */
    fun getColorForShape(shapeId: BigInteger, focused: Boolean?): Int
    fun onMLTFeatureClick(feature: Feature, position: PointF)
    fun onFollowUserModeChanged()
    fun initBalloonInfoWindowWithShape(shapeObject: ShapeObject, pointF: PointF, mapviewRect: Rect)
    fun showTrackBalloon(trackId: Int, position: PointF)
    fun onClickLocation(lonLat: PointF): Boolean
    fun onLongClickLocation(lonLat: PointF): Boolean
    fun setBalloonInfoWindowVisibility(visibility: Boolean)
    fun startActivity(intent: Intent)
    fun onDidFinishLoadingStyle()
    fun onTapMarkerRegion(regionIndex: Long)
    fun onTapMarkerFile(file: File)
    fun onTrackClick(trackId: Int, position: PointF)
}
