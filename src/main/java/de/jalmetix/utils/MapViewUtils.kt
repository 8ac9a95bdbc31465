package de.jalmetix.utils

import android.os.Handler
import android.os.HandlerThread

import com.mapbox.mapboxsdk.geometry.LatLng

import kotlin.math.abs

object MapViewUtils {

    private val handlerThread = HandlerThread("MapviewUtilsBackgroundOperations")
    private var backgroundHandler: Handler

    // Epsilon used for float compares
    var EPS = 0.00001

    init {
        handlerThread.start()
        backgroundHandler = Handler(handlerThread.getLooper())
    }

    // Checks whether the segments p1p2 and p3p4 intersect
    fun doIntersect(p1: LatLng, p2: LatLng, p3: LatLng, p4: LatLng): Boolean {
        // Find the four orientations needed for general and 
        // special cases 
        val o1 = orientation(p1, p2, p3)
        val o2 = orientation(p1, p2, p4)
        val o3 = orientation(p3, p4, p1)
        val o4 = orientation(p3, p4, p2)

        // General case 
        return if (o1 != o2 && o3 != o4)
            true

        // Special Cases 
        // p1, p2 and p3 are colinear and p3 lies on segment p1p2 
        else if (o1 == 0 && pointOnLine(p1, p2, p3)) true else if (o2 == 0 && pointOnLine(p1, p2, p4)) true else if (o3 == 0 && pointOnLine(p3, p4, p1)) true else o4 == 0 && pointOnLine(p3, p4, p2)
    }

    // To find orientation of ordered triplet (a, b, c). 
    // Values below EPS relative to the segment lengths are treated as colinear to prevent errors due to low decimal precision
    // The function returns following values 
    // 0 --> a, b and c are colinear 
    // 1 --> Clockwise 
    // 2 --> Counterclockwise 
    fun orientation(a: LatLng, b: LatLng, c: LatLng): Int {
        // Cross product of ab and bc, with latitude as x and longitude as y. Example: a (0,0), b
        // (1,0), c (1,1) gives d = 1, so the result is 1.
        val d = (b.latitude - a.latitude) * (c.longitude - b.longitude) - (b.longitude - a.longitude) * (c.latitude - b.latitude)

        // Collinear
        if (abs(d) <= EPS * Math.hypot(b.latitude - a.latitude, b.longitude - a.longitude) * Math.hypot(c.latitude - b.latitude, c.longitude - b.longitude)) {
            return 0
        } else {

            // Clock or counterclock wise
            return if (d > 0) 1 else 2
        }
    }

    // Checks if point c is colinear with a and b and 
    // lies on line segment 'ab' 
    fun pointOnLine(a: LatLng, b: LatLng, c: LatLng): Boolean {
        // Bounds are inclusive, so an endpoint of ab counts as lying on the line.
        if (orientation(a, b, c) == 0 
                && Math.min(a.longitude, b.longitude) <= c.longitude && c.longitude <= Math.max(a.longitude, b.longitude) 
                && Math.min(a.latitude, b.latitude) <= c.latitude && c.latitude <= Math.max(a.latitude, b.latitude))
            return true

        return false
    }

    // check if both points are equal within low precision
    fun ptsAreEqual(pt1: LatLng?, pt2: LatLng?): Boolean {
        // Both points must be non-null; the !! throws otherwise.
        return abs(pt1!!.longitude - pt2!!.longitude) < EPS && abs(pt1.latitude - pt2.latitude) < EPS
    }

    // Method to verify if over or contained lines share a point
    // The function returns an integer to indicate if and how the lines are connected
    // 0 --> No shared / common endpoints
    // 1 --> One outer endpoint
    // 2 --> Both outer endpoints == common
    // 3 --> All four points identical
    fun segmentCommonEndpoints(p1: LatLng, p2: LatLng, p3: LatLng, p4: LatLng, pt1: LatLng?, pt2: LatLng?): Int {
        // check if all points identical
        if (ptsAreEqual(p1, p2) && ptsAreEqual(p2, p3) && ptsAreEqual(p3, p4)) {
            return 3
        }

        if (ptsAreEqual(p1, p3)) {
            if (ptsAreEqual(p2, p4)) {
                return 2
            }
        } else if (ptsAreEqual(p1, p4)) {
            if (ptsAreEqual(p2, p3)) {
                return 2
            }
        } else if (ptsAreEqual(p2, p3)) {
            if (ptsAreEqual(p1, p4)) {
                return 2
            }
        } else if (ptsAreEqual(p2, p4)) {
            if (ptsAreEqual(p1, p3)) {
                return 2
            }
        } else {
            return 0
        }

        // Reached when exactly one endpoint pairing matched but its partner did not.
        return 1

    }

    // Returns 1 if the lines intersect, otherwise 0. In addition, if the lines  
    // intersect in a single computed point, that point is written to cog 
    // 0 --> No intersecton at all
    // 1 --> Intersect in one point
    // 2 --> Multiple shared points         
    fun segment_segment_intersection(p1: LatLng, p2: LatLng, p3: LatLng, p4: LatLng, cog: LatLng?, lng: LatLng?): Int {
        // Check if two segments have any point in common
        val sharedPoints = doIntersect(p1, p2, p3, p4)
        if (sharedPoints) {
            val pt1 = LatLng()
            val pt2 = LatLng()
            // Check shared points in detail
            val points = segmentCommonEndpoints(p1, p2, p3, p4, pt1, pt2)

            // True when either segment has collapsed to a single point.
            val matchpt1 = ptsAreEqual(p1, p2) || ptsAreEqual(p3, p4)

            if (points == 3) {
                return 1
            } else if (points == 2) {
                // Both endpoints shared
                return 2
            } else if (points == 1 && matchpt1) {
                // Fine, two segments share one point
                return 1
            } else {
                // No common point
                // Shared point on line, but not on both lines

                if (orientation(p1, p2, p3) == 0 && orientation(p1, p2, p4) == 0) {
                    var _p1 = p1
                    var _p2 = p2
                    // First line contains other line
                    if (pointOnLine(p1, p2, p3) && pointOnLine(p1, p2, p4)) {
                        _p1 = p3
                        _p2 = p4
                    } else if (pointOnLine(p3, p4, p1) && pointOnLine(p3, p4, p2)) {
                        _p1 = p1
                        _p2 = p2
                    } else {
                        // In case only one point of line contained
                        var contp1: LatLng? = null
                        var contp2: LatLng? = null

                        contp1 = if (pointOnLine(p1, p2, p3)) p3 else p4

                        contp2 = if (pointOnLine(p3, p4, p1)) p1 else p2

                        _p1 = contp1
                        _p2 = contp2
                    }

                    // Equal ends mean the segments touch at only one point.
                    return if (!ptsAreEqual(_p1, _p2)) {
                        2
                    } else {
                        1
                    }
                }
            }

            // Line p1p2 is vertical 
            if (abs(p2.longitude - p1.longitude) < EPS) {
                // Find line equation for line 2
                val m2 = (p4.latitude - p3.latitude) / (p4.longitude - p3.longitude)
                val c2 = p3.latitude - m2 * p3.longitude

                cog!!.longitude = p1.longitude
                cog.latitude = m2 * p1.longitude + c2
                return 1;

            }
            // Line p3p4 is vertical 
            else if (abs(p4.longitude - p3.longitude) < EPS) {
                // Find line equation for line 1
                val m1 = (p2.latitude - p1.latitude) / (p2.longitude - p1.longitude)
                val c1 = p1.latitude - m1 * p1.longitude

                cog!!.longitude = p3.longitude
                cog.latitude = m1 * p3.longitude + c1
                return 1;
            } else {
                // Lines in the form latitude = m * longitude + c. Example: m1 = 1, c1 = 0 and m2 =
                // -1, c2 = 2 give longitude 1, latitude 1.
                val m1 = (p2.latitude - p1.latitude) / (p2.longitude - p1.longitude)
                val m2 = (p4.latitude - p3.latitude) / (p4.longitude - p3.longitude)

                val c1 = p1.latitude - m1 * p1.longitude
                val c2 = p3.latitude - m2 * p3.longitude

                val x = (c2 - c1) / (m1 - m2)
                val y = (m1 * c2 - m2 * c1) / (m1 - m2)

                cog!!.longitude = x
                cog.latitude = y
                return 1
            }
        } else {
            return 0 // No intersection 
        }
    }
}
