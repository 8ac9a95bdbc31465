/*
 * Shows a floating balloon for one map region and lets the user load that region. The view is a
 * full-size FrameLayout, and its left and top padding push the inflated balloon so that the
 * balloon's bottom-centre sits on a screen point. The constructor inflates the layout and looks up
 * the title, icon and button. init then fills these from the regions API, wires the button,
 * projects the map position to a screen point and hands it to updatePosition. init needs
 * RMMapboxManager.mapviewMap to be set, because it reads the map projection.
 */
package de.jalmetix.utils

import android.content.Context
import android.graphics.Point
import android.graphics.PointF
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.mapbox.mapboxsdk.geometry.LatLng

import de.jalmetix.main.RMTopoMap
import de.jalmetix.package_placeholder.R
import de.jalmetix.scarpedAPI.DynamicRegionsAPI

class MapRegionSelectionRegionBalloon(private val mTopoMapActivity: RMTopoMap, private val mOffset: Int) : FrameLayout(mTopoMapActivity) {

    private var mBalloon: View? = null
    private var btnLoadRegion: View? = null
    private var ivIcon: ImageView? = null
    var position: PointF? = null
        private set

    private var screen_width: Int = 0
    private var screen_height: Int = 0
    private var tvTitle: TextView? = null

    val scarpedApp: ScarpedApp by lazy {
        ScarpedApp.getInstance()
    }

    val dynamicRegionsAPI: DynamicRegionsAPI by lazy {
        scarpedApp.scarpedApp.dynamicRegionsAPI
    }
    /**
     * Left, top, right and bottom of the balloon in this view's pixels. It is all zero until
     * updatePosition replaces it.
     */
    var coords = IntArray(4)

    init {
        // Setup balloon view
        val l = LinearLayout(mTopoMapActivity)
        l.visibility = View.VISIBLE
        // The inner layout fills the whole frame, so the frame's padding alone decides where the
        // inflated balloon appears.
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        params.gravity = Gravity.NO_GRAVITY
        addView(l, params)

        setupView(mTopoMapActivity, l)

    }

    fun init(regionName: String, pPosition: LatLng){

        // The index from the region name drives the display name, the style check and the later
        // selectRegion call.
        val id = dynamicRegionsAPI.getRegionIndex(regionName)
        val title = dynamicRegionsAPI.getRegionDisplayName(id)


        tvTitle?.setText(title)


        // Any style other than "winter" gets the summer pin.
        val isWinter: Boolean = dynamicRegionsAPI.getRegionStyle(id) == "winter"
        Utils.loadImage(ivIcon, "icon_region_selection_pin_${if (isWinter) "winter.png" else "summer.png"}")

        // set on click listener to button
        btnLoadRegion?.setOnClickListener {
            scarpedApp.TrackEvent("RegionSelectionFromOverview", regionName, null)

            // The callback acts only if the requested region really became active. It then either
            // closes this activity or opens the map, depending on the intent extra.
            mTopoMapActivity.selectRegion(id, true, false, TaskCompletionDelegate<Void> { _ ->
                if (dynamicRegionsAPI.activeRegion == id) {

                    // Check if we need to go back to previous activity or start map regularly
                    if (mTopoMapActivity.getIntent().getBooleanExtra("INTENT_EXTRA_GO_BACK_TO_PREVIOUS_ACTIVITY", false)) {
                        // go back
                        mTopoMapActivity.finish()
                    } else {
                        // start map
                        QuickLinkFactory.startActivity(mTopoMapActivity, QuickLinkFactory.IntentActionGLMap)
                    }
                }
            } )
            // The balloon hides as soon as it is tapped, before selectRegion reports completion.
            visibility = View.GONE
        }

        setPadding(0, 0, 0, 0)
        val wm = ScarpedApp.getInstance().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val d = wm.defaultDisplay
        val size = Point()


        d.getSize(size)
        val w = size.x
        val h = size.y
        val widthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST)
        val heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST)
        // Measuring with the screen size as an upper bound gives the balloon its natural size
        // before it is placed.
        this.measure(widthMeasureSpec, heightMeasureSpec)

        val determinedWidth = mBalloon!!.measuredWidth
        val determinedHeight = mBalloon!!.measuredHeight

        val mapviewMap = RMMapboxManager.mapviewMap
        val projection = mapviewMap!!.getProjection()

        // Converts the geographic position into the screen pixel the balloon should point at.
        val screenPoint = projection.toScreenLocation(pPosition)

        updatePosition(screenPoint)
        visibility = View.VISIBLE
    }

    fun setScreenDim(width: Int, height: Int) {
        screen_width = width
        screen_height = height
    }

    protected fun setupView(context: Context, parent: ViewGroup) {
        // INIT balloon views
        mBalloon = RMLayoutInflater.from(context).inflate(R.layout.map_region_selection_region_balloon, parent)
        tvTitle = mBalloon?.findViewById(R.id.balloon_item_title)
        btnLoadRegion = mBalloon?.findViewById(R.id.btnLoadRegion)
        ivIcon = mBalloon?.findViewById(R.id.balloon_icon)
    }

    fun updatePosition(pos: PointF) {

        // FrameLayout counts padding in its measured size, so the old offset is cleared first.
        // Otherwise an earlier placement would enlarge the size used below.
        setPadding(0, 0, 0, 0)
        val wm = ScarpedApp.getInstance().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val d = wm.defaultDisplay
        val size = Point()


        d.getSize(size)
        val w = size.x
        val h = size.y
        val widthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST)
        val heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST)
        this.measure(widthMeasureSpec, heightMeasureSpec)


        Log.d("GLRenderer", "Used balloon coords: " + pos.x.toString() + " / " + pos.y.toString())

        // The balloon is centred horizontally on the point and its bottom sits on it. For example,
        // pos (300, 500) with a measured size of 200×120 gives left 200 and top 380.
        this.setPadding(
          /* left   = */ (pos.x - (this.measuredWidth * 0.5f)).toInt(),

            /* top   = */ (pos.y - this.measuredHeight).toInt(),
            /* right  = */ 0,
            /* bottom = */ 0
        )

        val newCoords = IntArray(4)
        newCoords[0] = this.getPaddingLeft()
        newCoords[1] = this.getPaddingTop()
        // Right and bottom add the inflated balloon's measured size, not this frame's size, to the
        // padding origin.
        newCoords[2] = this.getPaddingLeft() + mBalloon!!.measuredWidth
        newCoords[3] = this.getPaddingTop() + mBalloon!!.measuredHeight
        this.coords = newCoords


        // Keeps the last screen point so callers can read where the balloon is anchored.
        this.position = pos
    }
}
