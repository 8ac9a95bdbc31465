/*
 * Builds and fills a map-marker info balloon, a FrameLayout holding an inflated layout with title,
 * category, description, icon, title-icon row, track statistics and a "more" button. Content comes
 * from one of three sources: a track id (or a renderable id that resolves to one), a set of plain
 * texts with an icon path and a Runnable, or a ShapeObject. Each entry point starts with reset(),
 * so nothing from the previous marker carries over. Each then measures the view to derive an
 * anchor position. updatePosition later places the balloon through padding and records its screen
 * rectangle in coords for hit testing, and taps on the container or the more button go to onClick,
 * which passes this view to the application object.
 */
package de.jalmetix.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import de.jalmetix.package_placeholder.R
import de.jalmetix.scarpedAPI.GeodCoordFloat
import de.jalmetix.scarpedAPI.PathConditionStatus
import de.jalmetix.scarpedAPI.ShapeObject
import de.jalmetix.scarpedAPI.TrackManagerAPI
import de.jalmetix.tracker.RMTrackLog

import java.math.BigInteger

/**
 * A view representing a MapView marker information balloon.
 */
class BalloonOverlayView(
        private val mContext: Context, private val mOffset: Int)
    : FrameLayout(mContext), View.OnClickListener {
    /**
     * These view references are looked up once by setupView during construction; most setters
     * dereference them with !!, so the inflated layout must contain them before any init overload
     * runs.
     */
    private var mBalloon: View? = null
    private var mBalloonContainer: LinearLayout? = null
    private var mVgTitleIcons: LinearLayout? = null
    private var mMultipleIconsSeparator: View? = null
    private var mTitleView: TextView? = null
    private var mCatView: TextView? = null
    private var mDescriptionView: TextView? = null
    private var mIcon: ImageView? = null
    private var mMoreButton: View? = null
    private var mGrpTrackStats: ViewGroup? = null
    /**
     * reset() sets this to null, so a non-null intent in the track path is what makes the balloon
     * tappable; setupButtonFunctionality assigns a fresh empty Intent for webcam, html_info and
     * link shapes.
     */
    var intent: Intent? = Intent()
        private set
    /**
     * Set only by the Runnable overload of init; a null action leaves that balloon untappable.
     */
    var action: Runnable? = null
        private set

    var shape: ShapeObject? = null
        private set
    /**
     * The invalid track id means "no track"; reset() restores it before each fill.
     */
    var trackId: Int = TrackManagerAPI.getInvalidTrackId()
    /**
     * Left, top, right and bottom of the balloon in this view's coordinates, written by
     * updatePosition; all zero until then.
     */
    var coords: IntArray
    /**
     * Uri.EMPTY means the shape has no audio; setupButtonFunctionality compares against it to
     * decide whether audio alone justifies the more button.
     */
    var audioUri = Uri.EMPTY
        private set
    private val trackManagerAPI = ScarpedApplicationSingletonWrapper.trackManagerAPI()
    private val shapeDatabaseAPI = ScarpedApplicationSingletonWrapper.shapeDatabaseAPI()
    private val res = ScarpedApp.getInstance().resources
    private val imagesDir = "file://" + ScarpedApplicationSingletonWrapper.scarpedApplication().persistentsPath + "images/"
    val startPos: GeodCoordFloat? = null
    val endPos: GeodCoordFloat? = null
    /**
     * Anchor offset from init(): half the capped balloon width plus 10 horizontally, balloon
     * height plus mOffset vertically; updatePosition replaces it with the actual screen point.
     */
    var position: Point? = null
        private set
    /**
     * Both dimensions are rounded to whole pixels and used only for the title-icon row: margin
     * between icons, iconSize for each square icon.
     */
    private val margin = Math.round(res.getDimension(R.dimen.rm_5sdp))
    private val iconSize = Math.round(res.getDimension(R.dimen.rm_35sdp))

    private var screen_width = 0
    private var screen_height = 0

    init {
        // Container layout which hosts the inflated balloon
        val layout = LinearLayout(mContext)
        layout.visibility = View.VISIBLE
        val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        // NO_GRAVITY keeps the container at the top-left, so the padding set in updatePosition
        // alone decides where the balloon appears on screen.
        params.gravity = Gravity.NO_GRAVITY
        addView(layout, params)
        // Inflation must happen here, before any init overload, because every setter dereferences
        // the looked-up views.
        setupView(mContext, layout)
        coords = IntArray(4)
    }

    fun setScreenDim(width: Int, height: Int) {
        screen_width = width
        screen_height = height
    }

    /**
     * Updates the view using supplied arguments. Null or empty texts hide the
     * particular text field.
     *
     * @param title title for balloon
     * @param category category for balloon
     * @param description description for balloon
     * @param action intent (if a balloon tap is executed)
     * @param trackId ID of Track to display
     */
    fun init(title: String?, category: String, description: String?, action: Intent?, trackId: Int) {
        // Init layout
        reset()
        // Assigned after reset(), which would otherwise overwrite it with the invalid id.
        this.trackId = trackId
        setTitle(title)
        setCategory(category)
        setDescription(description)
        this.intent = action

        val xalteCFiles = trackManagerAPI.getValidImages(trackId)
        // With images, the thumbnail of the track's title image is used, e.g. 3 valid images and
        // title index 1 give the second image's thumbnail; without images a bundled dummy picture
        // is shown.
        val path = if (xalteCFiles.size() > 0) {
            val ximg = xalteCFiles[trackManagerAPI.getTitleImageIndex(trackId)]
            "file://" + trackManagerAPI.getImageThumbnailPathString(ximg)
        } else {
            "file://" + CommonUtils.imagesDir + "track_image_dummy.jpg"
        }
        // setIcon first tries a "_rec" variant of this path and falls back to the path itself.
        setIcon(path)
        // reset() hid the stats group; it is shown again only for tracks that actually exist.
        if (mGrpTrackStats != null && trackManagerAPI.trackExists(trackId)) {
            mGrpTrackStats!!.visibility = View.VISIBLE
            val tvDistance = mGrpTrackStats!!.findViewById<TextView>(R.id.tvDistance)
            val tvAscent = mGrpTrackStats!!.findViewById<TextView>(R.id.tvAscent)
            val trackLog = RMTrackLog(trackId)
            if (tvDistance != null) {
                // The translated string is used as a format pattern, with the distance in
                // kilometres filled into it.
                var str = CommonUtils.translateString("trackingFormatDistanceInKm")
                str = String.format(str, trackLog.distanceInKm)
                tvDistance.text = str
            }
            if (tvAscent != null) {
                // format ascent
                var str = CommonUtils.translateString("trackingFormatAscent")
                str = String.format(str, trackLog.ascentInM)
                tvAscent.text = str + " " + CommonUtils.translateString("unit_meter")
            }
            setCategory(null) // set empty, because category field is used for distance
            // Description is cleared as well, so a track balloon shows only title, icon and the
            // statistics.
            setDescription(null)
        }
        // Measuring happens after all texts and visibilities are final, because hidden fields
        // change the balloon's size and so the anchor position.
        init()

        // Add button functionality
        if (this.intent == null || trackManagerAPI.getOriginGroup(trackId) == TrackManagerAPI.getOriginGroupMLT()) {
            // No intent, or a track in the MLT origin group: the balloon gets no tap handling and
            // no more button.
            mBalloonContainer?.setOnClickListener(null)
            mMoreButton?.visibility = View.GONE
        } else if (trackManagerAPI.isTemporaryTrack(trackId) && trackManagerAPI.getOrigin(trackId) != TrackManagerAPI.getOriginImportedTask()) {
            // Temporary tracks are not tappable unless their origin is an imported task.
            mBalloonContainer?.setOnClickListener(null)
            mMoreButton?.visibility = View.GONE
        } else {
            // Both the container and the more button lead to onClick.
            mBalloonContainer?.setOnClickListener(this)
            mMoreButton?.visibility = View.VISIBLE
        }
    }

    fun init(title: String, category: String, description: String?, action: Intent?, renderableId: BigInteger?) {
        // The renderable id is mapped to a track id by the track manager and handled by the track
        // overload; a null id only resets, so no measuring is done and position keeps its previous
        // value.
        if (renderableId != null) {
            val trackID = trackManagerAPI.getTrackIDfromShapeRenderableID(renderableId)
            init(title, category, description, action, trackID)
        } else {
            reset()
        }
    }

    /**
     * Updates the view using supplied arguments. Clicking on the balloon is
     * reported to the application if an action is given.
     *
     * @param title title for balloon
     */
    fun init(title: String, category: String, description: String, iconPath: String?, action: Runnable?) {
        // Init layout
        reset()
        setTitle(title)
        setCategory(category)
        setDescription(description)
        // A null or empty icon path makes setIcon hide the icon view.
        setIcon(iconPath)
        this.action = action
        init()

        // Add button functionality
        if (this.action == null) {
            // Without an action the container loses its listener and the more button is hidden.
            mBalloonContainer?.setOnClickListener(null)
            mMoreButton?.visibility = View.GONE
        } else {
            mBalloonContainer?.setOnClickListener(this)
            mMoreButton?.visibility = View.VISIBLE
        }
    }

    private fun init() {
        // Padding from an earlier updatePosition is cleared first so it doesn't inflate the
        // measured size.
        setPadding(0, 0, 0, 0)
        val wm = ScarpedApp.getInstance().getSystemService(
                Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        val screen_width = size.x
        val screen_height = size.y
        // AT_MOST lets wrap_content children take their natural size, capped by the screen's width
        // and height.
        measure(MeasureSpec.makeMeasureSpec(screen_width,
                MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(screen_height,
                MeasureSpec.AT_MOST))

        // sMaxBalloonWidth caps the width used for the anchor, e.g. cap 600 and measured 700 give
        // 600 and x = 310, while a measured 400 gives x = 210.
        var maxBalloonWidth = sMaxBalloonWidth
        if (mBalloon!!.measuredWidth > sMaxBalloonWidth) {
            Log.i(TAG, "Maximum balloon size was exceeded, set max value")
        } else {
            maxBalloonWidth = mBalloon!!.measuredWidth
        }
        val balloonHeight = mBalloon!!.measuredHeight
        // Vertical offset is the balloon height plus mOffset, e.g. 150 + 40 = 190.
        position = Point(maxBalloonWidth / 2 + 10,
                balloonHeight + mOffset)
    }

    private fun reset() {
        // Clearing intent and action means no balloon is tappable until an init overload grants it
        // again.
        intent = null
        trackId = TrackManagerAPI.getInvalidTrackId()
        action = null
        shape = null
        audioUri = Uri.EMPTY

        // The casts pick the String? overload of setTitle and setCategory.
        setTitle(null as String?)
        setCategory(null as String?)
        setDescription(null)
        setIcon(null)

        if (mGrpTrackStats != null) {
            mGrpTrackStats!!.visibility = View.GONE
        }
    }

    /**
     * Null, empty and the category "boundary" are all treated as no category and hide the field.
     */
    private fun setCategory(cat: String?) {

        if (cat == null || cat.isEmpty() || cat == "boundary") {
            mCatView!!.text = ""
            mCatView!!.visibility = View.GONE
        } else {
            mCatView!!.visibility = View.VISIBLE
            mCatView!!.text = cat
        }
    }

    private fun setDescription(description: String?) {
        // Null or empty hides the description view instead of showing a blank line.
        if (description == null || description.isEmpty()) {
            mDescriptionView!!.text = ""
            mDescriptionView!!.visibility = View.GONE
        } else {
            mDescriptionView!!.visibility = View.VISIBLE
            mDescriptionView!!.text = description
        }
    }

    private fun setIcon(iconPath: String?) {
        // The single-path form has no second fallback path.
        setIcon(iconPath, null)
    }

    /**
     * For each path in turn, the "_rec" variant produced by Utils.appendSuffixToFilePath is loaded
     * first, then the plain path; the first bitmap that loads wins, and a null result counts as a
     * failed load.
     */
    private fun setIcon(iconPath1: String?, iconPath2: String?) {
        if (mIcon != null)
            // The old drawable is cleared first so that a failed load never leaves the previous
            // marker's picture visible.
            mIcon!!.setImageDrawable(null)
        var bitmap: Bitmap? = null
        var iconPath: String? = null
        if (iconPath1 != null && iconPath1.isNotEmpty()) {
            iconPath = Utils.appendSuffixToFilePath(iconPath1, "_rec")
            bitmap = CommonUtils.getImageLoader().loadImageSync(iconPath)
            if (bitmap == null) {
                iconPath = iconPath1
                bitmap = CommonUtils.getImageLoader().loadImageSync(iconPath)
            }
        }
        // The second path is tried only when neither form of the first path produced a bitmap.
        if (bitmap == null && iconPath2 != null && iconPath2.isNotEmpty()) {
            iconPath = Utils.appendSuffixToFilePath(iconPath2, "_rec")
            bitmap = CommonUtils.getImageLoader().loadImageSync(iconPath)
            if (bitmap == null) {
                iconPath = iconPath2
                bitmap = CommonUtils
                        .getImageLoader().loadImageSync(iconPath)
            }
        }
        if (bitmap != null) {
            if (mIcon != null)
                mIcon!!.setImageDrawable(BitmapDrawable(res, bitmap))
            if (mIcon != null)
                mIcon!!.visibility = View.VISIBLE
        } else {
            if (mIcon != null)
                mIcon!!.visibility = View.GONE
        }
    }

    private fun setTitle(shape: ShapeObject) {
        // Without an icon container this method goes straight to the text title.
        if (mVgTitleIcons != null) {
            // Init default state
            mVgTitleIcons!!.visibility = View.GONE
            if (mMultipleIconsSeparator != null)
                mMultipleIconsSeparator!!.visibility = View.GONE

            // Add icons to the layout instead of the title if available
            val iconNames = CommonUtils.getIconNames(shape)
            // When the shape has icon names, the icons replace the text title and the method
            // returns early.
            if (iconNames != null && !iconNames.isEmpty()) {
                if (mVgTitleIcons != null) {
                    mVgTitleIcons!!.visibility = View.VISIBLE
                }
                if (mMultipleIconsSeparator != null) {
                    mMultipleIconsSeparator!!.visibility = View.VISIBLE
                }
                // By default hide title because icons are available
                if (mTitleView != null) {
                    mTitleView!!.visibility = View.GONE
                }
                // Add title icons in a row layout
                mVgTitleIcons?.removeAllViews()
                // Only the first iteration creates a row, and each icon is added to the last
                // child, so all icons share one horizontal row.
                for (i in iconNames.indices) {
                    if (i == 0) {
                        val rowLayout = LinearLayout(mVgTitleIcons!!.context)
                        rowLayout.layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT)
                        rowLayout.orientation = LinearLayout.HORIZONTAL
                        mVgTitleIcons!!.addView(rowLayout)
                    }

                    val rowLayout = mVgTitleIcons!!.getChildAt(mVgTitleIcons!!.childCount - 1) as LinearLayout

                    val icon = ImageView(mVgTitleIcons!!.context)
                    icon.scaleType = ImageView.ScaleType.FIT_XY

                    // Add horizontal margin between icons
                    val params = LinearLayout.LayoutParams(iconSize, iconSize)
                    // Every icon except the first gets a left margin, e.g. three icons get left
                    // margins of 0, margin, margin.
                    params.setMargins(if (i == 0) 0 else margin, 0, 0, 0)
                    icon.layoutParams = params
                    // Each icon is loaded by the image loader from imagesDir/path_icons/<name>
                    // into its own ImageView.
                    CommonUtils.getImageLoader().displayImage(
                            imagesDir + "path_icons/" + iconNames[i], icon)
                    rowLayout.addView(icon)
                }
                return
            }
        }
        // Fallback when there are no icons or no icon container; setTitle(String) hides the title
        // again if the shape's name is empty.
        mTitleView!!.visibility = View.VISIBLE
        setTitle(shape.name)
    }

    private fun setTitle(title: String?) {
        if (title == null || title.isEmpty()) {
            mTitleView!!.text = ""
            mTitleView!!.visibility = View.GONE
        } else {
            mTitleView!!.visibility = View.VISIBLE
            mTitleView!!.text = title
        }
    }

    private fun setupButtonFunctionality() {
        var shouldButtonBeShown = false
        // The checks run in order: webcam class, then non-empty html_info, then non-empty link,
        // then audio; the first match makes the balloon tappable.
        if (shapeDatabaseAPI.getClass(shape!!.id) == "webcam") {
            // Add button functionality
            intent = Intent()
            mBalloonContainer?.setOnClickListener(this)
            mMoreButton?.visibility = View.VISIBLE
            shouldButtonBeShown = true
        } else if (shape!!.hasAttribute("html_info") && shape!!.getAttributeValue("html_info") != "") {
            intent = Intent()
            mBalloonContainer?.setOnClickListener(this)
            mMoreButton?.visibility = View.VISIBLE
            shouldButtonBeShown = true
        } else if (shape!!.hasAttribute("link") && shape!!.getAttributeValue("link") != "") {
            intent = Intent()
            mBalloonContainer?.setOnClickListener(this)
            mMoreButton?.visibility = View.VISIBLE
            shouldButtonBeShown = true
        } else if (audioUri != Uri.EMPTY) {
            mBalloonContainer?.setOnClickListener(this)
            mMoreButton?.visibility = View.VISIBLE
            shouldButtonBeShown = true
        }
        if (!shouldButtonBeShown) {
            // Nothing to open, so the container is set non-clickable and the more button hidden.
            mBalloonContainer?.isClickable = false
            mMoreButton?.visibility = View.GONE
            Log.d(TAG, "Removed MoreButton (no additional info)")
        }
    }

    /**
     * Updates the view using the supplied shape.
     *
     * @param shape The [ShapeObject] to display on the view.
     */
    fun initWithShape(shape: ShapeObject) {
        // Reset layout attributes
        reset()
        // Layout defaults
        intent = null
        trackId = TrackManagerAPI.getInvalidTrackId()
        // Init layout
        if (this.shape == null) {
            // reset() has just cleared shape, so the passed shape is stored here before its id is
            // compared below.
            this.shape = shape
            audioUri = Uri.EMPTY
        }

        if (this.shape!!.id == shape.id) {
            setTitle(shape)
            setCategory(shape.category)
            setDescription(null)

            // The image_file attribute is preferred; the icon attribute is the fallback picture.
            setIcon("file://" + CommonUtils.imagesDir + shape.getAttributeValue("image_file"),
                    "file://" + CommonUtils.imagesDir + shape.getAttributeValue("icon"))

            this.shape = shape
            // The audio Uri comes from RMBaseObject and later decides, in
            // setupButtonFunctionality, whether audio can enable tapping.
            audioUri = RMBaseObject(shape).audioUri

            // Path-condition handling is skipped entirely when Config.BERCHTESGADEN is set.
            if (!Config.BERCHTESGADEN) {
                // add path condition (if it exists)
                val apc = shapeDatabaseAPI.getPathCondition(this.shape!!.id)
                // Description precedence: the condition's status text, then a fixed message for
                // green status, then a "no data" message for unknown status on waysnet shapes;
                // otherwise it stays hidden.
                val pc = apc.statusText
                if (pc.isNotEmpty()) {
                    setDescription(pc)
                } else if (apc.status == PathConditionStatus.green) {
                    setDescription(CommonUtils.translateString("GreenPathConditionDataForWay"))
                } else if (apc.status == PathConditionStatus.unknown && shapeDatabaseAPI.belongsToClass(this.shape!!.id, "waysnet")) {
                    setDescription(CommonUtils.translateString("NoPathConditionDataForWay"))
                }

                // set title if shape belongs to waysnet and has no title icons
                if (shapeDatabaseAPI.belongsToClass(this.shape!!.id, "waysnet")
                        && CommonUtils.getIconNames(this.shape).isEmpty()) {
                    // Waysnet shapes without title icons get a fixed translated title in place of
                    // the shape's name.
                    setTitle(CommonUtils.translateString("LauncherPathConditionsTitle"))
                }
            }

            // specials for track information
            if (mGrpTrackStats != null) {
                // The group is shown first and hidden again below if the distance text turns out
                // empty.
                mGrpTrackStats!!.visibility = View.VISIBLE
                val tvDistance = mGrpTrackStats!!.findViewById<TextView>(R.id.tvDistance)
                val tvAscent = mGrpTrackStats!!.findViewById<TextView>(R.id.tvAscent)
                val ivAscent = mGrpTrackStats!!.findViewById<ImageView>(R.id.ivAscent)
                val ivDescent = mGrpTrackStats!!.findViewById<ImageView>(R.id.ivDescent)
                val ivHeightDiff = mGrpTrackStats!!.findViewById<ImageView>(R.id.ivHeightDiff)

                // TourData supplies the already formatted length, height difference, ascent and
                // descent strings.
                val tourData = TourData(shape)
                tvDistance?.text = tourData.length
                val distance = if (tvDistance == null) null else tvDistance.text
                if (tvDistance != null) {
                    // An empty length hides the whole statistics group.
                    if (distance != null && distance.length == 0) {
                        Utils.setVisibilityWithNullCheck(mGrpTrackStats, View.GONE)
                    }
                }

                // If height difference is available show it instead of ascent/descent
                val heightDiff = tourData.heightDifference
                // Height difference wins over ascent, and ascent over descent; in each case
                // exactly one of the three icons stays visible.
                if (heightDiff.isNotEmpty()) {
                    tvAscent?.text = tourData.heightDifference
                    Utils.setVisibilityWithNullCheck(ivAscent, View.GONE)
                    Utils.setVisibilityWithNullCheck(ivDescent, View.GONE)
                    Utils.setVisibilityWithNullCheck(ivHeightDiff, View.VISIBLE)
                } else {
                    if (tourData.hasAscent()) {
                        tvAscent?.text = tourData.ascent
                        Utils.setVisibilityWithNullCheck(ivAscent, View.VISIBLE)
                        Utils.setVisibilityWithNullCheck(ivDescent, View.GONE)
                        Utils.setVisibilityWithNullCheck(ivHeightDiff, View.GONE)
                    } else {
                        tvAscent?.text = tourData.descent
                        Utils.setVisibilityWithNullCheck(ivAscent, View.GONE)
                        Utils.setVisibilityWithNullCheck(ivDescent, View.VISIBLE)
                        Utils.setVisibilityWithNullCheck(ivHeightDiff, View.GONE)
                    }
                }

                val ascent = if (tvAscent == null) null else tvAscent.text
                // An empty ascent text hides all three icons, so no icon sits next to a blank
                // value.
                if (tvAscent != null && ascent != null && ascent.length == 0) {
                    Utils.setVisibilityWithNullCheck(ivAscent, View.GONE)
                    Utils.setVisibilityWithNullCheck(ivDescent, View.GONE)
                    Utils.setVisibilityWithNullCheck(ivHeightDiff, View.GONE)
                }

                setCategory(null) // set empty, because category field is used for distance
            }
            // Button setup comes before measuring because the more button's visibility changes the
            // balloon's size.
            setupButtonFunctionality()

            init()
        }
    }

    fun isActive(): Boolean {
        // Only initWithShape stores a shape, so balloons filled from tracks or Runnables are never
        // reported as active.
        return shape != null && visibility == View.VISIBLE
    }

    /**
     * Inflates the balloon layout into the given parent and looks up its views.
     */
    protected fun setupView(context: Context, parent: ViewGroup) {
        val inflater = RMLayoutInflater.from(context)
        mBalloon = inflater.inflate(R.layout.balloon_overlay, parent)
        // The casts require these ids in the balloon_overlay layout; mMultipleIconsSeparator and
        // mGrpTrackStats are looked up without a cast and are null-checked wherever they are used.
        mBalloonContainer = mBalloon!!.findViewById<View>(R.id.balloon_main_layout) as LinearLayout
        mVgTitleIcons = mBalloon!!.findViewById<View>(R.id.vgMultipleIcons) as LinearLayout
        mMultipleIconsSeparator = mBalloon!!.findViewById(R.id.vMultipleIconsSeparator)
        mTitleView = mBalloon!!.findViewById<View>(R.id.balloon_item_title) as TextView
        mCatView = mBalloon!!.findViewById<View>(R.id.balloon_item_category) as TextView
        mDescriptionView = mBalloon!!.findViewById<View>(R.id.balloon_item_description) as TextView
        mMoreButton = mBalloon!!.findViewById<View>(R.id.balloon_more) as View
        mGrpTrackStats = mBalloon!!.findViewById(R.id.grpTrackStats)
        mIcon = mBalloon!!.findViewById<View>(R.id.balloon_icon) as ImageView
        if (mMoreButton != null) {
            // The more button shares onClick with the container, so both kinds of tap are handled
            // the same way.
            mMoreButton!!.setOnClickListener(this)
        }
    }

    /**
     * Forwards balloon taps to the application.
     */
    override fun onClick(v: View) {
        // The clicked view is ignored; the application receives the whole balloon and its current
        // state.
        ScarpedApp.getInstance().onClickBalloonOverlay(this)
    }

    /**
     * Transmit the actual screen coords of the Balloon
     * UI view component to the touch event handler so that touching
     * the balloon layout can be checked properly.
     *
     * @param pos Actual coords for balloon view
     */
    fun updatePosition(pos: Point) {
        // Old padding is cleared before measuring so the new padding is computed from the bare
        // content size.
        setPadding(0, 0, 0, 0)
        val wm = ScarpedApp.getInstance().getSystemService(
                Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        val screen_width = size.x
        val screen_height = size.y
        measure(MeasureSpec.makeMeasureSpec(screen_width,
                MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(screen_height,
                MeasureSpec.AT_MOST))
        Log.d("GLRenderer", "Used balloon coords: " + pos.x + " / " + pos.y)
        // Position the balloon via padding
        setPadding((pos.x - measuredWidth * 0.5).toInt(), pos.y - measuredHeight, 0, 0)
        // Check for the four corner positions to detect screen hits properly
        coords = IntArray(4)
        // These form the hit rectangle left, top, right and bottom, e.g. 350, 600, 650, 800 for
        // the example above.
        coords[0] = paddingLeft
        coords[1] = paddingTop
        coords[2] = paddingLeft + mBalloon!!.measuredWidth
        coords[3] = paddingTop + mBalloon!!.measuredHeight
        position = pos
    }

    companion object {
        /**
         * Lives in the companion object, so one cap is shared by every balloon instance; init()
         * reads it when computing the anchor.
         */
        var sMaxBalloonWidth = 0 // Maximum balloon width

        /**
         * Used for logging
         */
        private val TAG = "BalloonOverlayView"
    }
}
