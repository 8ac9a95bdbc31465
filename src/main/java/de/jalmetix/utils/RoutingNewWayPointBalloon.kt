/*
 * A full-size FrameLayout overlay that shows a balloon with start, via and destination buttons at
 * a map point and turns a tap into a routing way point. The init block inflates the layout into an
 * inner LinearLayout and wires the buttons. init(LatLng) then stores the point, converts it to
 * screen pixels through the Mapbox projection and places the balloon by setting this view's
 * padding. Each button ends in addNewWayPoint, which hides the balloon, gives the stored point to
 * RoutingOverlayHelper and asks the routing overlay to recompute. coords and position keep the
 * bounds and anchor from the last placement.
 */
package de.jalmetix.utils

import android.content.Context
import android.graphics.Point
import android.graphics.PointF
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.mapbox.mapboxsdk.geometry.LatLng

import de.jalmetix.main.RMTopoMap
import de.jalmetix.package_placeholder.R

class RoutingNewWayPointBalloon(
    private val mTopoMapActivity: RMTopoMap,
    // Descendent of FrameLayout //
    private val mOffset: Int
) : FrameLayout(mTopoMapActivity) {

    private var grpStartButton: View? = null
    private var grpDestButton: View? = null

    private var mBalloon: View? = null

    /**
     * Left, top, right and bottom pixels of the balloon after the last updatePosition; four zeros
     * until then.
     */
    var coords: IntArray? = IntArray(4)

    private var mBalloonContainer: LinearLayout? = null

    private val res = ScarpedApp.getInstance().resources
    /**
     * @return the position
     */
    var position: PointF? = null
        private set
    private var screen_height: Int = 0
    private var screen_width: Int = 0
    private var wayPointCoords: LatLng? = null

    /**
     * Hiding comes first, so the balloon closes even when no point was stored.
     */
    protected fun addNewWayPoint(
        pos: RoutingOverlayHelper.NEW_WAY_POINT_POSITION,
        isFinalTarget: Boolean = false
    ) {
        visibility = View.GONE
        val tPosition = wayPointCoords
        if (tPosition != null) {

            if (isFinalTarget) {
                // Only the destination button sets this flag, and the via button then inserts at
                // the closest via instead of appending at the end.
                RoutingOverlayHelper.targetHasBeenSet = true
            }

            RoutingOverlayHelper.addWayPoint(wayPointCoords!!, pos)

            // The route is recomputed only when the activity has a routing overlay; otherwise the
            // way point is only recorded in the helper.
            if (mTopoMapActivity != null) {
                val tRoutingOverlay = mTopoMapActivity.graphHopperRoutingOverlay
                if (tRoutingOverlay != null) {
                    tRoutingOverlay.updateRoute()
                }
            }
        }
    }

    /**
     * Call this after construction and before the buttons are tapped; it requires
     * RMMapboxManager.mapviewMap to be non-null, or the !! below throws.
     */
    fun init(pPosition: LatLng) {

        this.wayPointCoords = pPosition

        setPadding(0, 0, 0, 0)


        val wm = ScarpedApp.getInstance().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        val width = size.x
        val height = size.y

        // AT_MOST with the display size lets the balloon wrap its content but never grow past the
        // screen.
        val widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST)
        val heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
        measure(widthMeasureSpec, heightMeasureSpec)

        //edit the button based on what needs to be created
        if (grpStartButton != null) {
            // The start button is hidden on every init, so this path offers only the via and
            // destination buttons.
            grpStartButton!!.visibility = View.GONE
        }

        var w = mBalloon!!.measuredWidth
        var h = mBalloon!!.measuredHeight

        val mapboxMap = RMMapboxManager.mapviewMap
        val proj = mapboxMap!!.projection

        // The projection gives the pixel point of the geographic position inside the map view.
        val result = proj.toScreenLocation(pPosition)

        updatePosition(result)

        visibility = View.VISIBLE
    }

    fun setScreenDim(width: Int, height: Int) {
        screen_width = width
        screen_height = height
    }

    protected fun setupView(context: Context, parent: ViewGroup) {

        val view = RMLayoutInflater.from(context).inflate(R.layout.routing_new_way_point_balloon, parent)
        mBalloon = view
        mBalloonContainer = view.findViewById<View>(R.id.balloon_main_layout) as LinearLayout

        grpStartButton = view.findViewById(R.id.grpStartButton)
        grpDestButton = view.findViewById(R.id.grpDestButton)

        view.findViewById<View>(R.id.grpStartButton).setOnClickListener { addNewWayPoint(RoutingOverlayHelper.NEW_WAY_POINT_POSITION.AT_START) }

        view.findViewById<View>(R.id.grpViaButton).setOnClickListener {
            // Add waypoint as via if destination is set //
            // Otherwise add as new destination //

            if (RoutingOverlayHelper.targetHasBeenSet) {
                addNewWayPoint(RoutingOverlayHelper.NEW_WAY_POINT_POSITION.CLOSEST_VIA)
            } else {
                addNewWayPoint(RoutingOverlayHelper.NEW_WAY_POINT_POSITION.AT_END)
            }
        }

        // Passing true marks the route as having a final target.
        view.findViewById<View>(R.id.grpDestButton).setOnClickListener { addNewWayPoint(RoutingOverlayHelper.NEW_WAY_POINT_POSITION.AT_END, true) }

    }

    /**
     * Updates the position of this balloon overlay.

     * @param pos the new position to set. relative to parent container.
     */
    fun updatePosition(pos: PointF) {

        // Padding is reset before measuring because a FrameLayout counts its padding in its
        // measured size, and the previous offset would otherwise enlarge it.
        setPadding(0, 0, 0, 0)


        // Measure size of layout //
        val wm = ScarpedApp.getInstance().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        val width = size.x
        val height = size.y

        val widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST)
        val heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
        measure(widthMeasureSpec, heightMeasureSpec)

        Log.d("GLRenderer", "Used balloon coords: " + pos.x + " / " + pos.y)
        // Centres the balloon on the point: for pos (500, 300) and a 200 by 100 measure, x is 400
        // and y is 250.
        val x = pos.x - measuredWidth * 0.5f
        val y = pos.y - measuredHeight * 0.5f

        // min keeps the right and bottom edges within the display; with a width of 1080 and a
        // balloon 200 wide, x is capped at 880.
        setPadding(
            Math.min(x, (width - measuredWidth).toFloat()).toInt(),
            Math.min(y, (height - measuredHeight).toFloat()).toInt(),
            0,
            0
        )


        // The bounds use the inflated balloon's measured size, not this frame's size.
        val run = IntArray(4)
        run[0] = paddingLeft
        run[1] = paddingTop
        run[2] = paddingLeft + mBalloon!!.measuredWidth
        run[3] = paddingTop + mBalloon!!.measuredHeight

        coords = run
        // position keeps the unshifted anchor point, not the padded corner.
        position = pos

    }

    init {

        // The inner LinearLayout fills the frame, so the padding set in updatePosition alone
        // decides where the balloon content appears.
        val viewLayout = LinearLayout(mTopoMapActivity)
        viewLayout.visibility = View.VISIBLE

        val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        lp.gravity = 0
        addView(viewLayout, lp)
        setupView(mTopoMapActivity, viewLayout)
    }

    companion object {
        private val TAG = "RoutingNewWayPointBalloon"
    }

}
