/*
 * Gives three API container types an iterator operator so for-loops can walk them; each call wraps
 * the container in a fresh ArrayIterator that reads size() and get(i), starting at index zero.
 */
package de.jalmetix.kotlin

import de.jalmetix.scarpedAPI.FlightPlanPoints
import de.jalmetix.scarpedAPI.FlightPlannerAPI
import de.jalmetix.scarpedAPI.FloatArray
import de.jalmetix.scarpedAPI.SizeTypeArray

operator fun FlightPlanPoints.iterator():ArrayIterator<FlightPlanPoints, FlightPlannerAPI.FlightPlan.Point>
    = ArrayIterator(this, {it.size()}, {obj: FlightPlanPoints, i: Int -> obj.get(i)} )

/**
 * This FloatArray is the imported API type, which shadows Kotlin's built-in FloatArray in this
 * file.
 */
operator fun FloatArray.iterator():ArrayIterator<FloatArray, Float>
        = ArrayIterator(this, {it.size()}, {obj: FloatArray, i: Int -> obj.get(i)} )

operator fun SizeTypeArray.iterator():ArrayIterator<SizeTypeArray, Long>
        = ArrayIterator(this, {it.size()}, {obj: SizeTypeArray, i: Int -> obj.get(i)} )
