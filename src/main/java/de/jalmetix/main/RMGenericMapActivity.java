/*
 * Shared base for the GL map and topo map screens. It wires up the POI info, search, routing,
 * share-track and expandable drawer/tab overlays, and shows or hides them as toolbar action items
 * are toggled through enabledItem. initialize fetches the renderer, shape database, shape layer
 * and navigation APIs, and initViews and initMapOverlayViews look up the views. onResume records
 * the last used map mode, registers the track-change listener and, where present, the server
 * requests listener (onPause unregisters both), applies intent extras and refreshes the UI.
 * actionPathConditions toggles path-condition rendering and keeps the previously enabled tour and
 * path layers in static sets so the normal view can be restored.
 */
package de.jalmetix.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import de.jalmetix.interfaces.IBerchtesgadenServerRequestsCallback;
import de.jalmetix.interfaces.ICallbackFollowUserPos;
import de.jalmetix.interfaces.IRoutingOverlay;
import de.jalmetix.interfaces.IShapeSearchActivity;
import de.jalmetix.interfaces.ITrackChangeCallback;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.NavigationAPI;
import de.jalmetix.scarpedAPI.ScarpedRendererAPI;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeLayerAPI;
import de.jalmetix.scarpedAPI.ShapeObject;
import de.jalmetix.scarpedAPI.SizeTypeArray;
import de.jalmetix.scarpedAPI.StringArray;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.TrackSamplesArray;
import de.jalmetix.tracker.RMTrackLog;
import de.jalmetix.tracker.RMTrackingService;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.BerchtesgadenUtils;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.MLTServerCommunication;
import de.jalmetix.utils.POISearcher;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMBaseObject;
import de.jalmetix.utils.RMFlyToTask;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.ShapeSearcher;
import de.jalmetix.utils.TrackSample;
import de.jalmetix.utils.Utils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.util.HashSet;
import java.util.Set;

/**
 * Abstract base whose behaviour splits by concrete screen: many branches test whether this
 * instance is an RMMapView or an RMTopoMap and cast to it. Any other subclass skips those
 * branches. The implemented callback interfaces let the app deliver follow-user, server-request
 * and track-change events straight to the visible map.
 */
public abstract class RMGenericMapActivity extends RMActivity implements IShapeSearchActivity, ICallbackFollowUserPos, IBerchtesgadenServerRequestsCallback, ITrackChangeCallback{
    /**
     * Assigned in setupRoutingOverlay and cast to View to change its visibility, so the layout
     * element with id routingOverlay must be a View that also implements IRoutingOverlay. It stays
     * null when the layout lacks it, and each use here checks for null first.
     */
    protected IRoutingOverlay mRoutingOverlay;
    /**
     * Toolbar action item views are not assigned in this class. closeAllOverlayDialogs and
     * updateUpArrowPositionAndVisibility read their selected state and skip any that are null.
     */
    protected View mActionItemShareScreenshot;
    protected View mActionItemSearch;
    protected View mActionItemMapPOIs;
    protected View mActionItemMapsSubMenu;
    /** The toolbar's background outside the routing picker. */
    protected static android.graphics.drawable.Drawable sToolbarBackground;

    protected static String GL_MAP = "GL_MAP";
    protected static String TOPO_MAP = "TOPO_MAP";

    public static final String StoredCamera_Latitude = "STORED_CAMERA_LATITUDE";
    public static final String StoredCamera_Longitude = "STORED_CAMERA_LONGITUDE";
    public static final String StoredCamera_Heading = "STORED_CAMERA_HEADING";
    public static final String StoredCamera_Height = "STORED_CAMERA_HEIGHT";
    public static final String StoredCamera_Pitch = "STORED_CAMERA_PITCH";
    public static final String StoredCamera_is2dEnabled = "STORED_CAMERA_IS_2D_ENABLED";

    /**
     * Preference keys written in onResume when Config.REMEMBER_LAST_USED_MAP is set and read back
     * by getLastUsedMapMode and getLastUsedGLMapMode. LastUsedGlMapMode only ever receives a GL
     * mode, so the GL map's 2D/3D choice is kept even after the topo map becomes the last used
     * map.
     */
    protected static final String LastUsedMapMode = "LAST_USED_MAP_MODE";
    protected static final String LastUsedGlMapMode = "LAST_USED_GL_MAP_MODE";

    /**
     * Values stored under LastUsedMapMode. MAP_MODE_UNDEFINED (0) equals the default the two
     * getters return when nothing has been stored yet.
     */
    public static final int MAP_MODE_UNDEFINED = 0;
    public static final int MAP_MODE_GL_MAP_3D = 1;
    public static final int MAP_MODE_GL_MAP_2D = 2;
    public static final int MAP_MODE_TOPO_MAP = 3;

    /**
     * Static, so it outlives the removal of the TRACK_BEING_SHARED extra and later onResume calls,
     * and it is shared by all map activities. It holds Java's default 0 until a valid id arrives.
     */
    private static int trackBeingSharedId;

    /**
     * Snapshots taken when path-condition mode is switched on: the tour layers and the path-net
     * layers that were rendering at that moment. They are static, so switching back can restore
     * the earlier layer visibility even from another map activity.
     */
    static Set<Long> sActiveTourLayers = new HashSet<Long>();
    static Set<Long> sActivePathLayers = new HashSet<Long>();

    /**
     * Set back to true whenever animateToolbarArrowIcon turns the arrow to its collapsed
     * orientation.
     */
    boolean isCheckChangeListenerEnabled = true;

    /* views */
    protected static Toast mTapToast;

    /**
     * Looked up once in setupExpandableLayouts. While it is null, that method still has to find
     * the drawer views and attach their listeners.
     */
    protected RMExpandableLayout expandableLayoutDrawer;
    private AppCompatImageView ivToggleToolbar;
    private AppCompatImageView ivToggleDrawer;

    /**
     * Unlike the drawer, this and its toggle views are looked up again on every
     * setupExpandableLayouts call.
     */
    protected RMExpandableLayout expandableLayoutBottomTabLayout;
    protected FrameLayout toggleBottomTabLayout;
    private AppCompatImageView ivToggleBottomTabLayout;

    private View llShareTrackOverlay;

    /**
     * Only looked up when Config.BERGWACHT is set. Otherwise it stays null and
     * updateHelicopterModeButton does nothing.
     */
    private ImageView btnToggleHelicopterMode;
    private View btnStopFollowRoute;
    private TextView tvRecord;
    protected View mVAbort, mIvAbort;
    private View mBtnPathConditions, mBtnTakeScreenshot;
    private TextView mTvPathConditionsUpdatedOn;

    /**
     * Not assigned in this class. enabledItem and updateUpArrowPositionAndVisibility skip them
     * while they are null.
     */
    private View mGrpMapsSubMenu, ivUpArrow;
    private ViewGroup mGrpShapeLayers;
    protected View mCompassOverlay;

    /* managers */
    protected NavigationAPI mNavigationAPI;
    /**
     * Filled in initialize from the app object. Methods that use mShapeDatabaseAPI or
     * mShapeLayerAPI without a null check, such as actionPathConditions and
     * updatePathConditionsViews, need initialize to have run first.
     */
    protected ScarpedRendererAPI mScarpedRendererAPI;
    protected ShapeDatabaseAPI mShapeDatabaseAPI;
    protected ShapeLayerAPI mShapeLayerAPI;
    /**
     * Which searcher is created depends on Config.USE_POI_SEARCHER in onMenuItemClick, but
     * openSearchDialog always creates a ShapeSearcher. enabledItem drives mPOISearcher when it
     * exists and falls back to mShapeSearcher otherwise.
     */
    protected POISearcher mPOISearcher;
    protected ShapeSearcher mShapeSearcher;

    /* search */
    protected View mGrpSearch;
    /**
     * Found inside mGrpSearch by setupSearchOverlay and handed to whichever searcher is created,
     * which then drives input, results and hit info.
     */
    protected EditText mEtSearch;
    protected ListView mLvSearchResults;
    protected TextView mTvSearchHitInfo;
    /**
     * Its checked state seeds a new ShapeSearcher in createShapeSearcher and is pushed to the
     * existing one again by updateFilterExpression.
     */
    protected Switch mSwitchListOnlyCurrentRegion;

    /* poi info overlay */
    protected LinearLayout llPoiInfo;
    protected View vPoiInfoCloseButton;

    protected TextView tvName;
    protected TextView tvAddress;
    protected TextView tvPhoneNumber;
    protected TextView tvWebsite;
    protected TextView tvRoute;
    protected ImageView ivPhoto;

    /**
     * Re-read from the intent on each updateRoutingUI call. The toolbar is shown only while this
     * is true and the routing overlay asks for the action bar.
     */
    boolean routingMode = false;
    
    protected static String mapThatStoredTheCurrentCameraPosition = "None";


    /**
     * Shows the poi info overlay and fills all data
     */
    public void showPoiInfoOverlay(ShapeObject shape) {
        // Returns before anything is shown while a route is active, so the POI card never covers
        // the routing overlay.
        if (mRoutingOverlay != null && mRoutingOverlay.isRoutingActive()) {
            return;
        }

        // TODO: optimization -> directly save the RMBaseObject instead of converting shape to RMBaseObject everytime
        RMBaseObject rmBaseObject = new RMBaseObject(shape);

        /*
         * Show POI info overlay ONLY if shape has class hut.
         */
        String shapeClass = shapeDatabaseAPI.getClass(shape.getID());
        // contains is a substring test, so any class name that includes hut passes; every other
        // class leaves the card as it is.
        if (!shapeClass.contains("hut")) {
            return;
        }

        // The card is optional in the layout. Without it, nothing is shown even for a hut.
        if (llPoiInfo != null) {
            llPoiInfo.setVisibility(View.VISIBLE);

            // A pending tap hint toast is cancelled so it does not stay on top of the card.
            if (mTapToast != null) {
                mTapToast.cancel();
            }

            Utils.setTextWithNullCheck(tvName, rmBaseObject.getName());

            if (ivPhoto != null) {
                String imagePath = rmBaseObject.getImagePath();
                Utils.loadImagePath(ivPhoto, imagePath);
            }

            Utils.setTextWithNullCheck(tvAddress, rmBaseObject.getAddress());
            // An empty or missing number clears both the text and the listener, so a card reused
            // for another hut keeps no stale dial action.
            if (tvPhoneNumber != null) {
                String phoneNumber;
                phoneNumber = rmBaseObject.getPhone();
                if (phoneNumber != null && !phoneNumber.isEmpty()) {
                    tvPhoneNumber.setText(phoneNumber);
                    tvPhoneNumber.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_DIAL opens the dialer with the number filled in; it does not
                            // place the call.
                            Intent i = new Intent(android.content.Intent.ACTION_DIAL,
                                    Uri.parse("tel:" + phoneNumber));
                            startActivity(i);
                        }
                    });
                } else {
                    tvPhoneNumber.setText("");
                    tvPhoneNumber.setOnClickListener(null);
                }
            }
            if (tvWebsite != null) {
                String website = rmBaseObject.getWebsite();
                if (website != null && !website.isEmpty()) {
                    if (!website.startsWith("http://") && !website.startsWith("https://")) {
                        website = "http://" + website;
                    }
                    // The label shows the stored value as given, while the click handler uses the
                    // prefixed finalWebsite.
                    tvWebsite.setText(rmBaseObject.getWebsite());
                    // A final copy is needed because website is reassigned above, and an anonymous
                    // class can only capture effectively final locals.
                    final String finalWebsite = website;
                    tvWebsite.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(android.content.Intent.ACTION_VIEW,
                                    Uri.parse(finalWebsite));
                            startActivity(i);
                        }
                    });
                } else {
                    tvWebsite.setText("");
                    tvWebsite.setOnClickListener(null);
                }


            }
        }
    }

    /**
     * Generic helper method for aligning one view horizontally (x coordinate)
     * to the x position of another view.
     * In contrast to android's standard alignment methods, this method does not require that
     * the views have the same parent view and in addition you can use its width for centering.
     *
     * @param viewToAlign view to align X coordinate
     * @param referenceView  view which gives the X coordinate
     * @param centerIt when true the aligned view will be centered to the reference view
     */
    private void alignViewHorizontallyToAnotherView(View viewToAlign, View referenceView, boolean centerIt) {
        if (viewToAlign != null && referenceView != null) {
            int[] positionIntegerArray = new int[2];
            // getLocationInWindow returns window coordinates, while setX is relative to the
            // aligned view's parent. The result therefore matches the reference only when that
            // parent starts at the window's left edge.
            referenceView.getLocationInWindow(positionIntegerArray);
            int referenceViewX = positionIntegerArray[0];
            // Example with centerIt: a reference at x 100 and width 40 gives a centre of 120, and
            // an aligned view 20 wide is placed at 120 - 10 = 110. Without centerIt the left edges
            // match at 100.
            if (centerIt) {
                referenceViewX += referenceView.getWidth() / 2;
            }
            // Integer division halves the widths, so an odd width loses half a pixel.
            viewToAlign.setX(centerIt ? (referenceViewX - viewToAlign.getWidth() / 2) : referenceViewX);
        }
    }

    /**
     * Setting callback for Poi info overlay
     */
    private void setupPoiInfoOverlay() {
        llPoiInfo = (LinearLayout) findViewById(R.id.llPoiInfo);

        if (llPoiInfo != null) {
            // Closing only acts on the GL map: it clears renderer highlights, confirms the
            // selection state with the app and asks the GL view to hide the POI info. On other
            // screens the button does nothing.
            vPoiInfoCloseButton = llPoiInfo.findViewById(R.id.appCompactImageViewClose);
            Utils.setOnClickListenerWithNullCheck(vPoiInfoCloseButton, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (thisActivity instanceof RMMapView) {
                        mScarpedRendererAPI.unhighlightShapeRenderables();
                        ScarpedApp.confirmSelectedShapesHighlighting();
                        ((RMMapView) thisActivity).getGLView().hidePOIInfo();
                    }
                }
            });
            // The lookups search inside llPoiInfo, so ids that other overlays also use, such as
            // tvName and ivPhoto, resolve to the POI card's own views here.
            tvName = (TextView) llPoiInfo.findViewById(R.id.tvName);
            tvAddress = (TextView) llPoiInfo.findViewById(R.id.tvAddress);
            tvPhoneNumber = (TextView) llPoiInfo.findViewById(R.id.tvPhoneNumber);
            tvWebsite = (TextView) llPoiInfo.findViewById(R.id.tvWebsite);
            tvRoute = (TextView) llPoiInfo.findViewById(R.id.tvRoute);
            ivPhoto = (ImageView) llPoiInfo.findViewById(R.id.ivPhoto);
        }
    }

    /**
     * Setting callback for Search overlay
     */
    private void setupSearchOverlay() {
        mGrpSearch = findViewById(R.id.grpSearch);

        if (mGrpSearch != null) {
            mEtSearch = (EditText) mGrpSearch.findViewById(R.id.etSearch);
            mLvSearchResults = (ListView) mGrpSearch.findViewById(R.id.lvSearchResults);
            mTvSearchHitInfo = (TextView) mGrpSearch.findViewById(R.id.tvSearchHitInfo);
            mSwitchListOnlyCurrentRegion = (Switch) mGrpSearch.findViewById(R.id.switchListOnlyCurrentRegion);
            // Both the text abort and the icon abort call selectActionItem for the search item,
            // the same call closeAllOverlayDialogs uses to close a selected overlay.
            mVAbort = mGrpSearch.findViewById(R.id.tvAbort);
            mIvAbort = mGrpSearch.findViewById(R.id.ivAbort);

            if (mVAbort != null) {
                mVAbort.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectActionItem(R.id.map_location_search);
                    }
                });
            }

            if(mIvAbort != null) {
                mIvAbort.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectActionItem(R.id.map_location_search);
                    }
                });
            }

        }
    }

    /** The overlays that both maps share: POI info, search and routing. */
    @Override
    protected void initMapOverlayViews() {
        // The parent's overlays are set up first. The routing overlay comes last and is looked up
        // only if it is not already set.
        super.initMapOverlayViews();
        setupPoiInfoOverlay();
        setupSearchOverlay();
        setupRoutingOverlay();
    }

    /**
     * The null guard keeps a routing overlay that is already assigned, including one set by a
     * subclass before this runs.
     */
    protected void setupRoutingOverlay() {
        if (mRoutingOverlay == null) {
            mRoutingOverlay = (IRoutingOverlay) findViewById(R.id.routingOverlay);
        }
    }

    public void actionRecord(View v) {
        QuickLinkFactory.startActivity(thisActivity, QuickLinkFactory.IntentActionTracking, "");
    }

    /**
     * Each map type has its own screenshot action item id. Other subclasses do nothing.
     */
    public void actionToggleShareScreenShotDialog(View v) {
        if (this instanceof RMMapView) {
            selectActionItem(R.id.share_screenshot);
        } else if (this instanceof RMTopoMap) {
            selectActionItem(R.id.share_screenshot_topo_map);
        }
    }

    public void actionShareScreenshot(View v) {
        // The tapped view is hidden first. On the GL map, takeScreenshot is posted with a 1 ms
        // delay on the view's queue, so it runs only after this click handler has returned.
        Utils.setVisibilityWithNullCheck(v, View.GONE);

        if (this instanceof RMMapView) {
            final RMGenericMapActivity thisActivity = this;
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((RMMapView) thisActivity).takeScreenshot(v);
                }
            }, 1);
        } else if (this instanceof RMTopoMap) {
            ((RMTopoMap) this).takeScreenshotTopoMap(v);
        }

        // Removing the extra stops the next setupShareTrackOverlay call in onResume from showing
        // the share-track overlay again.
        getIntent().removeExtra("SHOW_SHARE_TRACK_OVERLAY");
    }

    /**
     * Draws the logo into the bottom right corner of the screenshot and stores the result
     *
     * @param screenshotFilePath
     * @return path of the screenshot with logo, or the given path if it could not be created
     */
    protected String addLogoToScreenshot(String screenshotFilePath) {
        // TODO: put this functionality into a separate module, break this huge method into lots of small methods

        Bitmap screenImageBitmap = CommonUtils.getImageLoader().loadImageSync("file://" + screenshotFilePath);
        // If either bitmap fails to load, drawing is skipped and the input path is returned
        // unchanged.
        Bitmap logoBitmap = Utils.loadBitmap("logo_screenshot.png");
        if (screenImageBitmap != null && logoBitmap != null) {
            // Create bitmap to embed both screenshot and logo
            Bitmap photoWithLogoBitmap = Bitmap.createBitmap(screenImageBitmap.getWidth(),
                    screenImageBitmap.getHeight(), screenImageBitmap.getConfig());
            // The screenshot is drawn unscaled as the base layer, at the size and pixel config of
            // the original.
            Canvas canvas = new Canvas(photoWithLogoBitmap);
            canvas.drawBitmap(screenImageBitmap, new Matrix(), null);

            // logo width: at most its own width and at most 1/3 of the smaller screenshot dimension
            float maxRatioLogoToScreenlength = 0.33333f;
            // Example: a 1080x1920 screenshot with a 600 px wide logo gives min(1,
            // 0.33333*1080/600) ≈ 0.6, so the logo is drawn about 360 px wide. A 200 px logo gives
            // 1.8, which is capped at 1, so the logo is never enlarged.
            float logoRatio = Math.min(1.0f, maxRatioLogoToScreenlength
                    * Math.min(screenImageBitmap.getWidth(), screenImageBitmap.getHeight())
                    / logoBitmap.getWidth());
            // calculating anchor point
            float xLogoLocation = screenImageBitmap.getWidth() - logoBitmap.getWidth() * logoRatio;
            // Subtracting the scaled logo size from the full width and height puts the logo's
            // bottom right corner exactly on the image corner, with no margin.
            float yLogoLocation = screenImageBitmap.getHeight() - logoBitmap.getHeight() * logoRatio;
            // Create matrix to scale the logo to be fit the photo and get the logo at the bottom right corner
            Matrix matrix = new Matrix();
            // The scale is set before the translation is post-applied, so the anchor offset itself
            // is not scaled.
            matrix.setScale(logoRatio, logoRatio);
            matrix.postTranslate(xLogoLocation, yLogoLocation);
            canvas.drawBitmap(logoBitmap, matrix, null);

            try {
                // Drops the last four characters, taken to be an extension such as .png, and
                // appends _.jpg. For example, shot.png becomes shot_.jpg next to the original.
                String photoWithLogoFilePath = screenshotFilePath.substring(0, screenshotFilePath.length() - 4) + "_.jpg";
                boolean written = false;
                // try-with-resources closes the stream whether compress succeeds or not. Quality
                // 100 is the highest JPEG setting.
                try (FileOutputStream fileOutputStream = new FileOutputStream(photoWithLogoFilePath)) {
                    written = photoWithLogoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                }
                // The new path is swapped in only when compress reports success. On an IOException
                // the original path is returned.
                if (written) {
                    screenshotFilePath = photoWithLogoFilePath;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return screenshotFilePath;
    }

    protected boolean isValidTrackId(int trackId) {
        return (trackId != TrackManagerAPI.getInvalidTrackId());
    }

    /**
     * Shows the share track overlay with the data of the shared track,
     * if requested by SHOW_SHARE_TRACK_OVERLAY; the track id is taken from TRACK_BEING_SHARED
     */
    void setupShareTrackOverlay() {
        // Runs on every onResume, so the overlay always reflects the current intent and the static
        // track id.
        llShareTrackOverlay = findViewById(R.id.llShareTrackOverlay);
        if (llShareTrackOverlay != null) {
            // Without the extra the overlay is hidden, so it only appears when the launching
            // intent asked for it.
            if (getIntent().getBooleanExtra("SHOW_SHARE_TRACK_OVERLAY", false)) {
                Utils.setVisibilityWithNullCheck(llShareTrackOverlay, View.VISIBLE);

                TextView tvSharedUserName = (TextView)findViewById(R.id.tvName);
                ImageView ivSharedUserPhoto = (ImageView)findViewById(R.id.ivPhoto);
                // User name and photo are filled only when Config.SKIAMADE is set. Otherwise those
                // views keep their layout contents.
                if (Config.SKIAMADE) {
                    scarpedApp.loadUserNameAndPhoto(tvSharedUserName, ivSharedUserPhoto);
                }

                TextView tvSharetrackName = (TextView) findViewById(R.id.tvTrackName);
                TextView tvSharedTrackStartDate = (TextView) findViewById(R.id.tvTrackDate);
                TextView tvSharedTrackDuration = (TextView) findViewById(R.id.tvDurationSharedTrack);
                TextView tvSharedTrackDistance = (TextView) findViewById(R.id.tvDistanceSharedTrack);
                TextView tvSharedTrackAscent = (TextView) findViewById(R.id.tvAscentSharedTrack);
                TextView tvSharedTrackDecedent = (TextView) findViewById(R.id.tvDescentSharedTrack);

                // The extra is consumed once and kept in the static trackBeingSharedId, so a later
                // resume without the extra still shows the same track.
                int tempIntTrackId = getIntent().getIntExtra("TRACK_BEING_SHARED", TrackManagerAPI.getInvalidTrackId());
                if (isValidTrackId(tempIntTrackId)) {
                    trackBeingSharedId = tempIntTrackId;
                    getIntent().removeExtra("TRACK_BEING_SHARED");
                }
                // If no valid id has ever arrived, the overlay stays visible with the texts its
                // layout already holds.
                if (isValidTrackId(trackBeingSharedId)) {
                    RMTrackLog rMTrackLogShared = Utils.getTrack(trackBeingSharedId);
                    // A track that can no longer be loaded hides the overlay instead of showing
                    // stale values.
                    if (rMTrackLogShared != null) {
                        // One suffix with a leading space, appended after the ascent and descent
                        // values have been formatted.
                        String meterUnitString = " " + CommonUtils.translateString("unit_meter");
                        //tvTrackName
                        Utils.setTextWithNullCheck(tvSharetrackName, rMTrackLogShared.getName());
                        // tvTrackDate
                        Utils.setTextWithNullCheck(tvSharedTrackStartDate, rMTrackLogShared.getCreationDateString());
                        // tvDurationSharedTrack
                        Utils.setTextWithNullCheck(tvSharedTrackDuration, rMTrackLogShared.getDurationString());
                        // tvDistanceSharedTrack
                        Utils.setTextWithNullCheck(tvSharedTrackDistance, String.format(
                                CommonUtils.translateString("trackingFormatDistanceInKm"),
                                rMTrackLogShared.getDistanceInKm()));
                        // tvAscentSharedTrack
                        Utils.setTextWithNullCheck(tvSharedTrackAscent, String.format(
                                CommonUtils.translateString("trackingFormatAscent"),
                                rMTrackLogShared.getAscentInM()) + meterUnitString);
                        // tvDescentSharedTrack
                        Utils.setTextWithNullCheck(tvSharedTrackDecedent, String.format(
                                CommonUtils.translateString("trackingFormatDescent"),
                                rMTrackLogShared.getDescentInM()) + meterUnitString);
                    } else {
                        Utils.setVisibilityWithNullCheck(llShareTrackOverlay, View.GONE);
                    }
                }
            } else {
                Utils.setVisibilityWithNullCheck(llShareTrackOverlay, View.GONE);
            }
        }
    }

    public void updateFilterExpression(View v) {
        // The switch is dereferenced without a null check, so this handler relies on the search
        // layout providing it.
        boolean isListOnlyCurrentRegionEnabled = mSwitchListOnlyCurrentRegion.isChecked();
        if (mShapeSearcher != null) {
            mShapeSearcher.updateFilterByRegion(isListOnlyCurrentRegionEnabled);
        }
    }

    /**
     * Closes any open toolbar overlay first. It then makes sure a ShapeSearcher exists, even when
     * Config.USE_POI_SEARCHER is set, before showing the group and the keyboard.
     */
    public void openSearchDialog(View v) {
        closeAllOverlayDialogs();
        if (mShapeSearcher == null) {
            createShapeSearcher();
        }
        Utils.setVisibilityWithNullCheck(mGrpSearch, View.VISIBLE);
        mShapeSearcher.showSoftInput();
    }

    /**
     * Each selected toolbar item is passed to selectActionItem again to close it. Items that are
     * unselected or missing are left alone.
     */
    private void closeAllOverlayDialogs() {
        if (mActionItemShareScreenshot != null && mActionItemShareScreenshot.isSelected()) {
            selectActionItem(R.id.share_screenshot);
        }
        if (mActionItemSearch != null && mActionItemSearch.isSelected()) {
            selectActionItem(R.id.map_location_search);
        }
        if (mActionItemMapPOIs != null && mActionItemMapPOIs.isSelected()) {
            selectActionItem(R.id.map_pois);
        }
        if (mActionItemMapsSubMenu != null && mActionItemMapsSubMenu.isSelected()) {
            selectActionItem(R.id.maps_sub_menu);
        }
    }

    public void closeSearchDialog(View v) {
        Utils.setVisibilityWithNullCheck(mGrpSearch, View.GONE);
        CommonUtils.hideKeyboardFromContext(this, mGrpSearch);
    }

    /**
     * Creates the shape searcher
     */
    private void createShapeSearcher() {
        // A missing switch counts as unchecked, so the searcher then starts without the region
        // filter.
        boolean isListOnlyCurrentRegionEnabled = (mSwitchListOnlyCurrentRegion != null) && mSwitchListOnlyCurrentRegion.isChecked();
        mShapeSearcher = new ShapeSearcher(this, mEtSearch, mLvSearchResults, mTvSearchHitInfo, mVAbort, R.layout.list_item_search, isListOnlyCurrentRegionEnabled);
    }

    public void hidePoiInfoOverlay() {
        Utils.setVisibilityWithNullCheck(llPoiInfo, View.GONE);
    }

    protected void updatePathConditionsViews() {
        if (mBtnPathConditions != null) {
            // The button is visible only outside the BERCHTESGADEN and RHOEN builds and only when
            // the database holds at least one path condition. It is shown as selected while
            // path-condition rendering is active.
            mBtnPathConditions.setVisibility(!Config.BERCHTESGADEN && !Config.RHOEN && (mShapeDatabaseAPI.getPathConditions().size() > 0) ? View.VISIBLE : View.GONE);
            mBtnPathConditions.setSelected(mShapeDatabaseAPI.getPathRenderingStyle().equals(ShapeDatabaseAPI.PathRenderStyle.path_condition));
        }
        if (mTvPathConditionsUpdatedOn != null) {
            // INVISIBLE rather than GONE keeps the label's space in the layout while normal
            // rendering is active. The update date is refreshed in both cases.
            mTvPathConditionsUpdatedOn.setVisibility(mShapeDatabaseAPI.getPathRenderingStyle().equals(ShapeDatabaseAPI.PathRenderStyle.path_condition) ? View.VISIBLE : View.INVISIBLE);
            mTvPathConditionsUpdatedOn.setText(String.format(CommonUtils.translateString("path_conditions_updated_on_format_mapview"), BerchtesgadenUtils.lastUpdateString()));
        }
    }

    public void actionPathConditions(View v) {
        if (mShapeDatabaseAPI.getPathRenderingStyle().equals(ShapeDatabaseAPI.PathRenderStyle.path_condition)) {
            mShapeDatabaseAPI.setPathRenderingStyle(ShapeDatabaseAPI.PathRenderStyle.normal);
            // Leaving path-condition mode: each path-net layer goes back to the enabled state
            // recorded on entry, and every recorded tour layer is enabled again.
            for (Long id : getPathNetShapeLayerIDs()) {
                if (sActivePathLayers.contains(id)) {
                    mShapeLayerAPI.enableShapeRendering(id);
                } else {
                    mShapeLayerAPI.disableShapeRendering(id);
                }
            }
            for (Long id : sActiveTourLayers) {
                mShapeLayerAPI.enableShapeRendering(id);
            }
            // Only the GL map does this, because its GL view remembers the last tapped POI id;
            // null means no POI was tapped.
            if (this instanceof RMMapView) {
                BigInteger lastPOIid = ((RMMapView) this).getGLView().getLastPOIid();
                if (lastPOIid != null) {
                    // highlight the last selected poi again
                    BigInteger renderableID = mShapeDatabaseAPI.getShapeRenderableIDFromShapeID(lastPOIid);
                    mScarpedRendererAPI.enableShapeRenderable(renderableID);
                    mScarpedRendererAPI.highlightShapeRenderable(renderableID);
                }
            }
        } else {
            // Entering path-condition mode. Example: with tour layers A on and B off and path net
            // P off, the sets become {A} and {} and A, B are hidden while P is shown. Switching
            // back later disables P and enables A, and B stays off.
            ScarpedApp.testShowPathConditionOfflineWarning();
            mShapeDatabaseAPI.setPathRenderingStyle(ShapeDatabaseAPI.PathRenderStyle.path_condition);
            // Clearing first keeps only the state from this switch, not leftovers from an earlier
            // one.
            sActiveTourLayers.clear();
            for (Long id : getTourShapeLayerIDs()) {
                if (mShapeLayerAPI.isRenderingEnabled(id)) {
                    sActiveTourLayers.add(id);
                }
                mShapeLayerAPI.disableShapeRendering(id);
            }
            sActivePathLayers.clear();
            for (Long id : getPathNetShapeLayerIDs()) {
                if (mShapeLayerAPI.isRenderingEnabled(id)) {
                    sActivePathLayers.add(id);
                }
                mShapeLayerAPI.enableShapeRendering(id);
            }
        }
        // The button, its selection and the date label are refreshed in both directions.
        onPathConditionsUpdated();
    }

    /**
     * Copies the native id array into a Java set, so a layer listed twice appears once.
     */
    protected Set<Long> getTourShapeLayerIDs() {
        HashSet<Long> ret = new HashSet<Long>();
        SizeTypeArray tourShapeIds = mShapeLayerAPI.listShapeLayerIDsContainingShapeFromCategory("tours");
        for (int i = 0; i < tourShapeIds.size(); i++) {
            ret.add(tourShapeIds.get(i));
        }
        return ret;
    }

    /**
     * The class list holds the single entry waysnet. Every layer containing a shape of that class
     * counts as path net.
     */
    protected Set<Long> getPathNetShapeLayerIDs() {
        HashSet<Long> ret = new HashSet<Long>();
        StringArray classes = new StringArray();
        classes.add("waysnet");
        SizeTypeArray pathNetShapeIDs = mShapeLayerAPI.listShapeLayerIDsContainingShapeFromClassList(classes);
        for (int i = 0; i < pathNetShapeIDs.size(); i++) {
            ret.add(pathNetShapeIDs.get(i));
        }
        return ret;
    }

    public void actionTourBook(View v) {
        QuickLinkFactory.startActivity(thisActivity, QuickLinkFactory.IntentActionSelectToursType, "LauncherToursTitle");
    }

    /**
     * Starts Visitor tips view with "visitortips" category.
     *
     * @param v
     */
    public void actionVisitorTips(View v) {
        QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionCategorySearch, null, "visitortips", null);
    }

    /**
     * Checks whether there was a asynchronously called search functionality before this activity
     * was actually created and if so execute it
     */
    protected boolean checkForQueuedFlyToTask() {
        // Returns whatever executeQueuedFlyToTask reports, with this activity as the target of the
        // queued fly-to.
        return RMFlyToTask.executeQueuedFlyToTask(this);
    }

    /**
     * Initialize special buttons and gui elements for the map activity
     *
     * @see de.jalmetix.main.RMActivity#initViews()
     */
    @Override
    public void initViews() {
        // The parent's views are set up first, then the path-condition views and the record label
        // that updateUI and updatePathConditionsViews fill later.
        super.initViews();

        mBtnPathConditions = findViewById(R.id.btnPathConditions);
        mTvPathConditionsUpdatedOn = (TextView) findViewById(R.id.mTvPathConditionsUpdatedOn);

        tvRecord = (TextView) findViewById(R.id.tvRecord);

        initHelicopterModeButton();
    }

    /**
     * Initializes helicopter mode button if it exists
     */
    private void initHelicopterModeButton() {
        // The helicopter feature exists only in the BERGWACHT build.
        if (Config.BERGWACHT) {
            btnToggleHelicopterMode = (ImageView) findViewById(R.id.btnToggleHelicopterMode);
            if (btnToggleHelicopterMode != null) {
                btnToggleHelicopterMode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the flag held by the app's MLTServerCommunication and redraws the
                        // icon at once to match.
                        MLTServerCommunication mltServerCommunication = ScarpedApp.getInstance().getMLTServerCommunication();
                        mltServerCommunication.setHelicopterMode(!mltServerCommunication.getHelicopterMode());
                        updateHelicopterModeButton();
                    }
                });
                // Sets the initial icon from the stored flag, so the button matches before any
                // tap.
                updateHelicopterModeButton();
            }
        }
    }

    /**
     * Updates the helicopter mode button image according to the current helicopter mode
     */
    private void updateHelicopterModeButton() {
        if (btnToggleHelicopterMode != null) {
            // Picks the highlighted icon while helicopter mode is on and the plain icon otherwise.
            Utils.loadImage(btnToggleHelicopterMode, ScarpedApp.getInstance().getMLTServerCommunication().getHelicopterMode() ? "icon_helicopter_highlight.png" : "icon_helicopter.png");
        }
    }

    /**
     * Exits the app if it is not signed with the expected signature
     */
    public static void verifyAppSignature(Context context) {
        // Takes the first signing certificate, hashes its character form with String.hashCode and
        // compares the decimal text with a fixed value. On a mismatch the process ends with
        // System.exit(0).
        try {
            if (!Integer.toString(context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0]
                    .toCharsString().hashCode()).equals("-565831522")) {
                System.exit(0);
            }
        } catch (Throwable throwable) {
            // Any failure, such as an unknown package or an empty signature array, is rethrown
            // unchanged through sneakyThrow, so callers do not have to declare checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Initialize the rendering of map view
     *
     * @see de.jalmetix.main.RMActivity#initialize(Bundle)
     */
    @Override
    public void initialize(final Bundle savedInstanceState) {
        // The APIs are read from scarpedApp only after the parent has initialized. Later lifecycle
        // methods use them without null checks.
        super.initialize(savedInstanceState);
        mScarpedRendererAPI = scarpedApp.getScarpedApp().getScarpedRendererAPI();
        mShapeDatabaseAPI = scarpedApp.getScarpedApp().getShapeDatabaseAPI();
        mShapeLayerAPI = scarpedApp.getScarpedApp().getShapeLayerAPI();
        mNavigationAPI = scarpedApp.getScarpedApp().getNavigationAPI();

    }

    @Override
    protected void onResume() {
        // Remember last used map type
        if (Config.REMEMBER_LAST_USED_MAP) {
            if (this instanceof RMTopoMap) {
                // The topo map is recorded only while it is in its default mode, so other topo
                // modes leave the previous value in place.
                if (RMTopoMap.isRMTopoMapInDefaultMode(this)) {
                    PreferenceKeys.putIntPreference(LastUsedMapMode, MAP_MODE_TOPO_MAP);
                }
            } else if (this instanceof RMMapView) {
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
                // MAP_VIEW_IN_3D defaults to true, so with no stored choice the GL map counts as
                // 3D.
                boolean is3DViewActivated = pref.getBoolean("MAP_VIEW_IN_3D", true);
                int mapMode = is3DViewActivated ? MAP_MODE_GL_MAP_3D : MAP_MODE_GL_MAP_2D;
                PreferenceKeys.putIntPreference(LastUsedMapMode, mapMode);
                PreferenceKeys.putIntPreference(LastUsedGlMapMode, mapMode); // 3D or 2D
            }
        }

        // The last used mode is written before super.onResume, so it is already stored when the
        // parent's resume work runs.
        super.onResume();

        // Registered on each resume and unregistered in onPause, so track events only reach a
        // visible map.
        scarpedApp.registerTrackChangeListener(this);
        updateRoutingUI();
        // The routing UI is updated before the share overlay and path conditions, so the intent's
        // routing flag is applied first.
        setupShareTrackOverlay();

        // The extra is removed before acting so a later resume does not toggle again.
        // actionPathConditions toggles, hence the check that path-condition rendering is not
        // already on.
        if (getIntent().getBooleanExtra("SWITCH_TO_PATH_CONDITIONS", false)) {
            getIntent().removeExtra("SWITCH_TO_PATH_CONDITIONS");
            if (!mShapeDatabaseAPI.getPathRenderingStyle().equals(ShapeDatabaseAPI.PathRenderStyle.path_condition)) {
                actionPathConditions(null); // switch to path conditions if requested by the intent
            }
        }

        /* if the view has a path condition button, then it handles path condition updates */
        if(mBtnPathConditions != null) {
            // Only screens with the path-conditions button listen for server updates, which reach
            // this class through onPathConditionsUpdated.
            scarpedApp.registerBerchtesgadenServerRequestsListener(this);
            updatePathConditionsViews();
        }

        updateUI();

    }

    /**
     * This activity is the super class of RMMapView as well as RMTopoMap here we are able to define different behaviours
     *
     * @param id
     */
    @Override
    protected void enabledItem(int id, boolean enabled) {
        // The parent handles the generic part first. The branches below add map-specific overlays,
        // and all but the elevation one end with an up-arrow update.
        super.enabledItem(id, enabled);

        // Enabling elevation only shows a notice. Its OK button calls selectActionItem for the
        // same id, and the early return skips the up-arrow update.
        if (id == R.id.map_elevation && enabled) {
            Builder builder = new Builder(this);
            builder.setTitle(CommonUtils.translateString("ComingSoon"));
            builder.setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    selectActionItem(id);
                }
            });
            builder.show();
            return;
        } else if (id == R.id.share_screenshot || id == R.id.share_screenshot_topo_map) {
            // The take-screenshot button follows the screenshot item's state on both map types.
            if (mBtnTakeScreenshot != null) {
                mBtnTakeScreenshot.setVisibility(enabled ? View.VISIBLE : View.GONE);
            }
        } else if (id == R.id.map_location_search) {
            // Search visibility follows whichever searcher exists, POI searcher first. With
            // neither, the group and the keyboard are not touched.
            if (mPOISearcher != null) {
                if (enabled) {
                    mGrpSearch.setVisibility(View.VISIBLE);
                    mPOISearcher.showSoftInput();
                } else {
                    mGrpSearch.setVisibility(View.GONE);
                    mPOISearcher.hideSoftInput();
                }
            } else if (mShapeSearcher != null) {
                if(enabled) {
                    mGrpSearch.setVisibility(View.VISIBLE);
                    mShapeSearcher.showSoftInput();
                } else {
                    mGrpSearch.setVisibility(View.GONE);
                    mShapeSearcher.hideSoftInput();
                }

            }

        } else if (id == R.id.map_pois) {
            // Disabling POIs removes the generated layer entries and hides the group. Enabling
            // does nothing here.
            if (!enabled && mGrpShapeLayers != null) {
                mGrpShapeLayers.removeAllViews();
                mGrpShapeLayers.setVisibility(View.GONE);
            }
        } else if (id == R.id.maps_sub_menu) {
            if (mGrpMapsSubMenu != null) {
                // The sub menu is centred under its action item before being shown or hidden, so
                // it follows the item's current position.
                alignViewHorizontallyToAnotherView(mGrpMapsSubMenu, mActionItemMapsSubMenu, true);
                mGrpMapsSubMenu.setVisibility(enabled ? View.VISIBLE : View.GONE);
            }
        }
        // Runs after any visibility change so the arrow points at the item now selected, or
        // disappears.
        updateUpArrowPositionAndVisibility();
    }

    @Override
    protected void fillGrpActionItems() {
        // After the parent has built the action items, a screenshot request in the intent opens
        // the screenshot dialog once.
        super.fillGrpActionItems();

        // The check that the item is not yet selected, together with removing the extra, stops the
        // dialog from toggling on later calls.
        if (mActionItemShareScreenshot != null && !mActionItemShareScreenshot.isSelected() &&
                getIntent().getBooleanExtra(QuickLinkFactory.IntentAdditionTakeScreenshot, false)) {
            actionToggleShareScreenShotDialog(null);
            getIntent().removeExtra(QuickLinkFactory.IntentAdditionTakeScreenshot);
        }
    }


    /**
     * Draws the share track overlay over the bottom of the screenshot and stores the result
     *
     * @param path
     * @return path of the combined image, or the given path if it could not be created
     */
    protected String drawShareTrackOverlayOverScreenshot(String path) {

        // A failed load or a missing overlay view returns the path unchanged.
        Bitmap image1Bitmap = CommonUtils.getImageLoader().loadImageSync("file://" + path);

        // Combine both image and the user view
        View overlayView = findViewById(R.id.llShareTrackOverlay);

        if (image1Bitmap != null && overlayView != null) {
            // Create mutable copy of the screenshot to draw the overlay on
            Bitmap newBitmap = image1Bitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(newBitmap);
            // Moves the origin down so the overlay, drawn at its own size from 0,0, ends flush
            // with the image's bottom edge. Example: a 1920 px high image and a 400 px high
            // overlay draw from y 1520.
            canvas.translate(0,canvas.getHeight()-overlayView.getHeight());
            overlayView.draw(canvas);

            try {
                // Uses the same _.jpg naming as addLogoToScreenshot, with the extension's four
                // characters dropped.
                String overlayFilePath = path.substring(0, path.length() - 4) + "_.jpg";
                boolean written = false;
                try (FileOutputStream fileOutputStream = new FileOutputStream(overlayFilePath)) {
                    written = newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                }
                if (written) {
                    path = overlayFilePath;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return path;
    }

    @Override
    public void onEventsUpdated() {
        // not needed in map view
    }

    /**
     * Nothing is needed while a position is being requested.
     */
    @Override
    public void onRequestingUserPos() {
    }

    @Override
    public void onFollowUserPosDeactivated() {
        // not needed in map view
    }

    @Override
    public void onFollowUserPosActivated() {
        actionFlyToUser(null); // zoom to user location
    }

    @Override
    public void onPathConditionsUpdated() {
        updatePathConditionsViews();
    }

    /**
     * The main-thread toast helper lets this callback arrive on any thread.
     */
    @Override
    public void onFollowUserPosFailedNoGPS() {
        CommonUtils.showStyledToastOnMainThread(this, CommonUtils.translateString("followUserPosNoPosition"), Toast.LENGTH_LONG);
    }

    @Override
    public void onFollowUserPosFailedUserPosInvalid() {
        actionFlyToUser(null); // zoom to user location
    }

    /**
     * Clearing the display class undoes what updateRoutingUI set, and both listeners registered in
     * onResume are unregistered.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mRoutingOverlay != null) {
            mRoutingOverlay.setDisplayClass(null);
        }
        scarpedApp.unregisterBerchtesgadenServerRequestsListener(this);
        scarpedApp.unregisterTrackChangeListener(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.map_location_search:
                // The search item builds its searcher lazily, choosing by Config.USE_POI_SEARCHER.
                // The click is consumed even when the search group is missing.
                if (mGrpSearch != null) {
                    if (Config.USE_POI_SEARCHER) {
                        if (mPOISearcher == null) {
                            mPOISearcher = new POISearcher(this, mEtSearch, mLvSearchResults, mTvSearchHitInfo, mVAbort, R.layout.list_item_search, false);
                        }
                    } else {
                        if (mShapeSearcher == null) {
                            createShapeSearcher();
                        }
                    }
                    selectActionItem(R.id.map_location_search);
                }
                return true;
            case R.id.map_pois:
                // The POIs item only toggles when the layer group already has entries. Otherwise
                // the event falls through to the parent's handling.
                if (mGrpShapeLayers != null && mGrpShapeLayers.getChildCount() > 0) {
                    selectActionItem(R.id.map_pois);
                    return true;
                }
                break;

            case R.id.panorama:
                QuickLinkFactory.startActivity(thisActivity, QuickLinkFactory.IntentActionVirtualPanorama, CommonUtils.translateString("LauncherVirtualPanoramaTitle"));
                return true;
        }
        return super.onMenuItemClick(menuItem);
    }

    /**
     * The tapped view is hidden first, whether or not anything is being followed.
     */
    public void actionStopFollowTour(View v) {
        Utils.setVisibilityWithNullCheck(v, View.GONE);
        // Track following and shape following are checked separately, so both are stopped when
        // both are active.
        int currentlyFollowedTrackId = ScarpedApp.getCurrentlyFollowedTrack();
        if (currentlyFollowedTrackId != TrackManagerAPI.getInvalidTrackId()) {
            ScarpedApp.stopFollowingTrack();
            if (this instanceof RMTopoMap) {
                ((RMTopoMap) this).selectTrack(currentlyFollowedTrackId, false);
            }

            /* stop following also resets selected shape ids */
            ScarpedApp.setSelectedShapeIDs(null);
            // Only the GL map clears renderer highlights. confirmSelectedShapesHighlighting then
            // applies the emptied selection.
            if (this instanceof RMMapView) {
                ((RMMapView) this).mScarpedRendererAPI.unhighlightShapeRenderables();
            }
            ScarpedApp.confirmSelectedShapesHighlighting();
            updateUI();
        }
        // Shape following uses PreferenceKeys.InvalidShapeID as its no-shape value, compared with
        // equals.
        if (!ScarpedApp.getCurrentlyFollowedShape().equals(PreferenceKeys.InvalidShapeID)) {
            ScarpedApp.stopFollowingShape();
            if (this instanceof RMTopoMap) {
                ((RMTopoMap) this).updateHighlightingOfPermanentlySelectedShape();
            }

            /* stop following also resets selected shape ids */
            ScarpedApp.setSelectedShapeIDs(null);
            if (this instanceof RMMapView) {
                ((RMMapView) this).mScarpedRendererAPI.unhighlightShapeRenderables();
            }
            ScarpedApp.confirmSelectedShapesHighlighting();
            updateUI();
        }
        // Stopping a tour does not stop a recording. If one is running, the user is asked whether
        // to end it.
        if (RMTrackingService.isRecording()) {
            Builder builder = new Builder(this);
            builder.setTitle(CommonUtils.translateString("ActivityTracking"));
            builder.setMessage(CommonUtils.translateString("dialog_follow_tour_end_tracking_message"));
            builder.setPositiveButton(CommonUtils.translateString("Yes"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("STOP_TRACKING_CONFIRMED", true);
                    // STOP_TRACKING_CONFIRMED tells the tracking screen the user has already
                    // agreed to stop.
                    QuickLinkFactory.startActivity(thisActivity, QuickLinkFactory.IntentActionTracking, "", bundle);
                }
            });
            builder.setNegativeButton(CommonUtils.translateString("No"), null);
            builder.show();
        }
    }


    /**
     * Returns 0, MAP_MODE_UNDEFINED, if onResume has never stored a mode.
     */
    public static int getLastUsedGLMapMode() {
        return PreferenceKeys.getIntPreference(LastUsedGlMapMode, 0);
    }

    public static int getLastUsedMapMode() {
        return PreferenceKeys.getIntPreference(LastUsedMapMode, 0);
    }

    public void updateActionbarVisibility() {
        if (mRoutingOverlay != null) {
            // Without a routing overlay, or outside routing mode, the toolbar is always hidden.
            if (routingMode && mRoutingOverlay.shouldShowActionBar()) {
                Utils.setVisibilityWithNullCheck(toolbar, View.VISIBLE);
            } else {
                Utils.setVisibilityWithNullCheck(toolbar, View.GONE);
            }
        } else {
            Utils.setVisibilityWithNullCheck(toolbar, View.GONE);
        }
    }

    public void updateRoutingUI() {
        // Routing mode is re-read from the intent on each call, falling back to the preference
        // key's default value.
        routingMode = getIntent().getBooleanExtra(PreferenceKeys.MapViewRoutingMode.key, PreferenceKeys.MapViewRoutingMode.defaultValue.booleanValue());
        if (mRoutingOverlay != null) {
            // The overlay is told which activity class shows it. onPause sets this back to null.
            mRoutingOverlay.setDisplayClass(getClass());

            // In routing mode the activity stops listening for GL view taps, so a marker tap
            // starts no POI request, and the overlay is shown with its picker.
            if (routingMode) {
                // click on marker while in routing mode should not start a poi request
                ScarpedApp.unregisterGLViewTapListener(this);
                ((View) mRoutingOverlay).setVisibility(View.VISIBLE);
                mRoutingOverlay.setShowPicker(true);
            } else {
                // Outside routing mode taps are listened to again. An active route stays visible
                // without the picker only in the DSS build.
                ScarpedApp.registerGLViewTapListener(this);

                if (mRoutingOverlay.isRoutingActive() && Config.DSS) {
                    ((View) mRoutingOverlay).setVisibility(View.VISIBLE);
                    mRoutingOverlay.setShowPicker(false);
                } else {
                    ((View) mRoutingOverlay).setVisibility(View.GONE);
                }
            }
            // In DSS builds the toolbar background switches between the picker background and the
            // stored sToolbarBackground.
            if (vgToolbar != null && Config.DSS) {
                vgToolbar.setBackgroundDrawable((mRoutingOverlay.getShowPicker() ? getResources().getDrawable(R.drawable.background_toolbar) : sToolbarBackground));
            }
            updateActionbarVisibility();
        }
    }

    @Override
    public void updateUI() {
        super.updateUI();

        // Looked up lazily, so layouts without this button just leave it null.
        if (btnStopFollowRoute == null) {
            btnStopFollowRoute = findViewById(R.id.btnStopFollowTour);
        }
        // The stop button is visible while either a track or a shape is being followed.
        Utils.setVisibilityWithNullCheck(btnStopFollowRoute, ScarpedApp.isFollowingTrackOrShape() ? View.VISIBLE : View.GONE);

        /** TEXT views **/
        boolean isNotRecordingTrack = trackManagerAPI.getCurrentlyRecordingTrack() == TrackManagerAPI.getInvalidTrackId();
        // The label reads StartRecording when the recording track id equals the invalid id, and
        // see_current_track otherwise.
        String startRecordingOrSeeCurrentTrackString = CommonUtils.translateString((isNotRecordingTrack) ? "StartRecording" : "see_current_track");

        // The signature check runs on every UI refresh, before the record label is set.
        verifyAppSignature(this);
        Utils.setTextWithNullCheck(tvRecord, startRecordingOrSeeCurrentTrackString);
    }

    protected void setupExpandableLayouts() {
        // Phone-to-camera mode keeps both the drawer and the bottom tab bar collapsed.
        boolean phone2Cam = getIntent().getBooleanExtra("PHONE_TO_CAMERA_MODE", false);

        /// DRAWER
        if (expandableLayoutDrawer == null) {
            // The drawer views are found and their listeners attached only once, guarded by the
            // null check above.
            expandableLayoutDrawer = (RMExpandableLayout) findViewById(R.id.expandableLayoutDrawer);
            ivToggleToolbar = (AppCompatImageView) findViewById(R.id.appCompatImageViewToggleToolbar);
            ivToggleDrawer = (AppCompatImageView) findViewById(R.id.appCompatImageViewToggleDrawer);

            if (ivToggleToolbar != null && expandableLayoutDrawer != null) {
                ivToggleToolbar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The arrow animation uses the state before toggling: an expanded drawer
                        // gets the collapsed orientation, and a collapsed one the expanded
                        // orientation.
                        animateToolbarArrowIcon(expandableLayoutDrawer.isExpanded());
                        expandableLayoutDrawer.toggle();

                        // Any open toolbar overlay is closed whenever the drawer is toggled.
                        closeAllOverlayDialogs();
                    }
                });

                // In the BERGWACHT build the drawer keeps the state the layout gives it.
                if(!Config.BERGWACHT) {
                    if (phone2Cam) {
                        // keep the drawer closed in phone-to-camera mode
                        // and only show an arrow up
                        // to easily get access to the toolbar
                        animateToolbarArrowIcon(true);
                        expandableLayoutDrawer.collapse();
                    } else {
                        animateToolbarArrowIcon(false);
                        expandableLayoutDrawer.expand();
                    }
                }

                /**
                 * We do not not only want to update the up arrow position and visibility when selecting a toolbar item
                 * but also when sliding the drawer up or down
                 */
                expandableLayoutDrawer.setOnExpansionUpdateListener(new RMExpandableLayout.OnExpansionUpdateListener() {
                    @Override
                    public void onExpansionUpdate(float expansionFraction) {
                        updateUpArrowPositionAndVisibility();
                    }
                });
            }
            // toggleDrawer is called only when this second toggle view exists in the layout.
            if (ivToggleDrawer != null) {
                ivToggleDrawer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toggleDrawer();
                    }
                });
            }
        }

        /// BOTTOM TAB LAYOUT
        expandableLayoutBottomTabLayout = (RMExpandableLayout) findViewById(R.id.expandableLayoutBottomTabLayout);
        toggleBottomTabLayout = (FrameLayout) findViewById(R.id.toggleBottomTabLayout);
        ivToggleBottomTabLayout = (AppCompatImageView) findViewById(R.id.ivToggleBottomTabLayout);

        if (toggleBottomTabLayout != null && expandableLayoutBottomTabLayout != null) {
            toggleBottomTabLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The new state is written to the intent before toggling, so a later
                    // setupExpandableLayouts call restores it.
                    if (expandableLayoutBottomTabLayout.isExpanded()) {
                        getIntent().putExtra("BOTTOM_TAB_BAR_EXPANDED", false);
                    } else {
                        getIntent().putExtra("BOTTOM_TAB_BAR_EXPANDED", true);
                    }

                    toggleExpandableLayoutBottomTabLayout();
                }
            });
        }

        if (expandableLayoutBottomTabLayout != null && ivToggleBottomTabLayout != null) {
            // A missing extra counts as expanded. The arrow's rotationX is set directly to 0 when
            // collapsed and 180 when expanded, matching animateTabLayoutArrowIcon.
            if (phone2Cam || !getIntent().getBooleanExtra("BOTTOM_TAB_BAR_EXPANDED", true)) {
                expandableLayoutBottomTabLayout.collapse(false);
                ivToggleBottomTabLayout.setRotationX(0);
            } else {
                expandableLayoutBottomTabLayout.expand(false);
                ivToggleBottomTabLayout.setRotationX(180);
            }
        }
    }

    /**
     * Up arrow icon gets rotated by 180 degrees when the drawer is fully expanded / collapsed
     *
     * @param collapse
     */
    private void animateToolbarArrowIcon(boolean collapse) {
        // The rotation lasts as long as the drawer's own expansion. ivToggleToolbar and
        // expandableLayoutDrawer must be non-null, as setupExpandableLayouts checks before
        // calling.
        if (collapse) {
            ivToggleToolbar.animate().setDuration(expandableLayoutDrawer.getDuration()).rotationY(0).start();
            isCheckChangeListenerEnabled = true;
        } else {
            ivToggleToolbar.animate().setDuration(expandableLayoutDrawer.getDuration()).rotationY(180).start();
        }
    }

    /**
     * Bottom tab bar arrow icon gets rotated by 180 degrees when the drawer is fully expanded / collapsed
     *
     * @param collapse
     */
    private void animateTabLayoutArrowIcon(boolean collapse) {
        // Same pattern as the toolbar arrow but rotating around X, timed to the tab layout's
        // expansion duration.
        if (collapse) {
            ivToggleBottomTabLayout.animate().setDuration(expandableLayoutBottomTabLayout.getDuration()).rotationX(0).start();
        } else {
            ivToggleBottomTabLayout.animate().setDuration(expandableLayoutBottomTabLayout.getDuration()).rotationX(180).start();
        }
    }

    /**
     * Also called on every drawer expansion update, so the arrow follows its item while the drawer
     * slides.
     */
    private void updateUpArrowPositionAndVisibility() {
        if (ivUpArrow != null) {
            View[] toolbarItems = {mActionItemShareScreenshot, mActionItemSearch, mActionItemMapPOIs, mActionItemMapsSubMenu};
            for (View view : toolbarItems) {
                // The first selected item wins, in the fixed order share screenshot, search, POIs,
                // maps sub menu.
                if (view != null && view.isSelected()) {
                    View icon = view;
                    alignViewHorizontallyToAnotherView(ivUpArrow, icon, true);
                    ivUpArrow.setVisibility(View.VISIBLE);
                    return;
                }
            }
            // INVISIBLE rather than GONE keeps the arrow's layout space when no item is selected.
            ivUpArrow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Toggles the bottom tab layout and rotates its arrow icon
     */
    protected void toggleExpandableLayoutBottomTabLayout() {
        // The arrow animation uses the state before toggling, as with the drawer arrow.
        if (expandableLayoutBottomTabLayout != null) {
            animateTabLayoutArrowIcon(expandableLayoutBottomTabLayout.isExpanded());
            expandableLayoutBottomTabLayout.toggle();
        }
    }

    @Override
    public void onTracksChanged() {
    }

    @Override
    public void onTracksImageRenderingChanged() {

    }

    @Override
    public void onTrackAdded(int newTrackId) {
    }

    @Override
    public void onTrackMetaDataChanged(int trackIndex) {

    }

    /**
     * Track callbacks may arrive off the main thread, so the view refresh is posted to it.
     */
    @Override
    public void onTrackRemoved(int removedTrackId) {
        CommonUtils.runOnMainThread(() -> {
            // need to recalculate recording and selected track as an index has been removed
            updateUI();
        });

    }

    @Override
    public void onTrackSampleAdded(int trackId, TrackSample sample) {
        // do not want to react to this
    }

    @Override
    public void onTrackSamplesAdded(int trackId, TrackSamplesArray samples) {
        // do not want to react to this
    }

    /**
     * Rethrows the given throwable without wrapping it
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked at run time, so the original throwable, checked or
        // not, propagates unchanged. The RuntimeException return type only lets callers write
        // throw sneakyThrow(...).
        throw (T) thrown;
    }

}
