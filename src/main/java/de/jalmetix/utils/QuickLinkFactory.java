/*
 * Turns string link types into Android navigation: it builds and starts Intents, fills option
 * menus and the navigation drawer from the menu-structure API, and files taken or picked photos
 * into tracks. The six-argument startActivity is the hub. It maps generic map actions to the
 * last-used map, handles a few actions in place, switches 2D rendering on the GL thread, and
 * otherwise starts the Intent from generateIntent. When generateIntent yields no Intent, it passes
 * a DummyMenuItem to handleMenuItemClick instead. Static state is a weakly keyed list of menu-item
 * link data and a cached list of drawer candidates, guarded by sUpdateMutex and rebuilt after
 * updateDrawer. dispatchTakePhotoIntent must run before handleActivityResult, because it stores
 * the photo path in preferences for the result handler to read.
 */
package de.jalmetix.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.core.util.Pair;
import androidx.core.view.MenuItemCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.jalmetix.main.RMActivity;
import de.jalmetix.main.RMGenericMapActivity;
import de.jalmetix.main.RMLayersDialog;
import de.jalmetix.main.RMMapView;
import de.jalmetix.main.RMSearchActivity;
import de.jalmetix.main.RMSearchDialog;
import de.jalmetix.main.RMSplashScreen;
import de.jalmetix.main.RMTopoMap;
import de.jalmetix.main.RMTopoMapRegionSelection;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.FlyToInformation;
import de.jalmetix.scarpedAPI.GeodCoordDouble;
import de.jalmetix.scarpedAPI.GeodCoordFloat;
import de.jalmetix.scarpedAPI.GeodCoordHFloat;
import de.jalmetix.scarpedAPI.MenuEntry;
import de.jalmetix.scarpedAPI.MenuListing;
import de.jalmetix.scarpedAPI.MenuStructureAPI;
import de.jalmetix.scarpedAPI.NavigationAPI;
import de.jalmetix.scarpedAPI.ScarpedRendererAPI;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeLayerAPI;
import de.jalmetix.scarpedAPI.StringArray;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.UIntArray;
import de.jalmetix.tracker.RMTrackingService;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class QuickLinkFactory {

    /**
     * Link-type strings. addMenuItems and the DummyMenuItem fallback of startActivity look these
     * values up as resource id names, so any value used there must equal an R.id name. For
     * example, "map3d" resolves to R.id.map3d, which handleMenuItemClick tests. The fields are not
     * final, so any code can reassign them at runtime.
     */
    public static String IntentAction2DView = "map2d";
    public static String IntentAction3DView = "map3d";
    public static String IntentActionABSToursActivity = "abs_tours";
    public static String IntentActionAddParticipants = "add_participants";
    public static String IntentActionAddResources = "add_resources";
    public static String IntentActionAndroidAppSettings = "android_app_settings";
    public static String IntentActionApps = "apps";
    public static String IntentActionAvalanche = "avalanche";
    public static String IntentActionBerchtesgadenEvents = "berchtesgaden_events";
    public static String IntentActionBergwachtLogin = "bw_login";
    public static String IntentActionBergwachtLogout = "bw_logout";
    public static String IntentActionBergwachtTaskDetails = "bw_task_details";
    public static String IntentActionBergwachtUserData = "bw_user_data";
    public static String IntentActionCategorySearch = "category_search";
    public static String IntentActionCategorySearchSingleTab = "category_search_singletab";
    public static String IntentActionComingSoon = "coming_soon";
    public static String IntentActionCommunity = "community";
    public static String IntentActionCommunityWeb = "community_web";
    public static String IntentActionCoordinatesInput = "coordinates_input";
    public static String IntentActionCorona = "corona";
    public static String IntentActionCoverages = "coverages";
    public static String IntentActionCreateMission = "create_mission";
    public static String IntentActionDownloads = "downloads";
    public static String IntentActionEntry = "entry";
    public static String IntentActionFinishApp = "finish_app";
    public static String IntentActionGLMap = "mapGL";
    public static String IntentActionGPXImport = "gpx_import";
    public static String IntentActionGetShapeDescription = "get_shape_description";
    public static String IntentActionGetTrackDetails = "get_track_details";
    public static String IntentActionHTMLPagerView = "htmlview_pager";
    public static String IntentActionHTMLView = "htmlview";
    public static String IntentActionHTMLViewInternal = "htmlview_internal";
    public static String IntentActionImpressum = "impressum";
    public static String IntentActionJoinMission = "join_mission";
    public static String IntentActionLayersActivity = "layers_activity";
    public static String IntentActionLoginActivity = "login_activity";
    public static String IntentActionLogout = "logout";
    public static String IntentActionMainMenu = "rm_main_menu";
    public static String IntentActionManagePolarDevices = "manage_polar_devices";
    public static String IntentActionManual = "manual";
    public static String IntentActionMapDownload = "mapdownload";
    /**
     * Generic map action. getLastUsedIntentAction turns it into "map3d", "map2d" or "osm" before
     * an Intent is built, so the started activity never receives "map" from startActivity.
     */
    public static String IntentActionMapView = "map";
    public static String IntentActionMissionCockpit = "mission_cockpit";
    public static String IntentActionMissionDetails = "mission_details";
    public static String IntentActionMissionsHistory = "missions_history";
    public static String IntentActionMore = "more";
    public static String IntentActionMyAssignments = "my_assignments";
    public static String IntentActionMyProfileEditData = "my_profile";
    public static String IntentActionOSM = "osm";
    public static String IntentActionOSMCoverages = "osm_coverages";
    public static String IntentActionOSMRegionSelection = "osm_region_selection";
    public static String IntentActionOSMRoutingOverlay = "osm_routing_overlay";
    public static String IntentActionOfflineMaps = "offline_maps";
    public static String IntentActionOptions = "options";
    public static String IntentActionOutdoor = "outdoor";
    public static String IntentActionPathConditions = "path_conditions";
    public static String IntentActionPlayStore = "play_store";
    public static String IntentActionPrivacy = "privacy";
    public static String IntentActionPurchases = "purchases";
    public static String IntentActionPurchasesImplicit = "purchases_implicit";
    public static String IntentActionRecommendApp = "recommend_app";
    public static String IntentActionRecordRouteActivity = "record_route_activity";
    public static String IntentActionRegionSelectionDestination = "region_selection_destination";
    public static String IntentActionRegionSelectionDestinationList = "region_selection_destination_list";
    public static String IntentActionRegionSelectionOverview = "region_selection_overview";
    public static String IntentActionRegionSelectionOverviewActivity = "region_selection_overview_activity";
    public static String IntentActionResultList = "result_list";
    /**
     * Root menu action. showRootView starts it with the application label as the title, and the
     * fallback drawer uses it for its Home entry.
     */
    public static String IntentActionRootMenu = "mainmenu";
    public static String IntentActionRouting = "routing";
    public static String IntentActionSOS = "sos";
    public static String IntentActionSPACE = "SPACE";
    public static String IntentActionSafety = "safety";
    public static String IntentActionSafetyNotes = "safety_notes";
    public static String IntentActionSearch = "search";
    public static String IntentActionSearchActivity = "search_activity";
    public static String IntentActionSelectToursType = "select_tours_type";
    public static String IntentActionShare = "share";
    public static String IntentActionShareScreenshot = "share_screenshot";
    public static String IntentActionShareScreenshotTopoMap = "share_screenshot_topo_map";
    public static String IntentActionShareShape = "share_shape";
    public static String IntentActionShareTrack = "share_track";
    public static String IntentActionSortAlphanum = "sort_alphanumeric";
    public static String IntentActionSortDistance = "sort_distance";
    public static String IntentActionSwitchRegion = "switchRegion";
    public static String IntentActionSwitchSeason = "switch_season";
    public static String IntentActionTITLE = "TITLE";
    public static String IntentActionTicketShop = "ticketshop";
    public static String IntentActionTips = "tips";
    public static String IntentActionTourDetails = "tour_details";
    public static String IntentActionTourSuggestions = "tour_suggestions";
    public static String IntentActionToursInternal = "tours_internal";
    public static String IntentActionToursKomoot = "tours_komoot";
    public static String IntentActionTrackDetails = "track_details";
    public static String IntentActionTrackImport = "track_import";
    public static String IntentActionTrackManager = "track_manager";
    public static String IntentActionTracking = "tracking";
    /**
     * addMenuItems adds an item of this type even when the menu already holds an item with the
     * same id, so several link entries can sit side by side. handleMenuItemClick opens each one's
     * stored link data with Intent.ACTION_VIEW.
     */
    public static String IntentActionVIEW = "ACTION_VIEW";
    public static String IntentActionVirtualPanorama = "panorama";
    public static String IntentActionWeather = "weather";
    public static String IntentActionWeatherList = "weather_list";
    public static String IntentActionWebGLMap = "mapWebGL";
    public static String IntentActionWebcam = "webcam";
    public static String IntentActionWebcamList = "webcam_list";
    public static String IntentActionXLContentLogin = "xlcontent_login";
    public static String IntentActionXLContentRegistration = "xlcontent_register";
    public static String IntentActionkrRouting = "krRouting";
    public static String IntentAdditionFlyToUser = "fly_to_user";
    public static String IntentAdditionKomoot = "komoot";
    /**
     * Holds the same string as IntentActionRouting, so equals comparisons on the string cannot
     * tell the two apart.
     */
    public static String IntentAdditionRouting = "routing";
    public static String IntentAdditionSelectFlightZone = "select_flight_zone";
    public static String IntentAdditionTakeScreenshot = "take_screenshot";
    public static String IntentAdditionTours = "tours";

    public static final String TAG = "QuickLinkFactory";

    /**
     * These three fields are read once, when the class is first loaded. ScarpedApp.getInstance()
     * must therefore already return the running application at that point.
     */
    private static ScarpedApp scarpedApp = ScarpedApp.getInstance();
    /**
     * Default shared preferences. They carry the pending photo path and track id between
     * dispatchTakePhotoIntent and handleActivityResult, and they hold the MAP_VIEW_IN_3D flag read
     * by startActivity.
     */
    private static SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(scarpedApp);
    private static Resources res = scarpedApp.getResources();



    // Maps the generic map actions to the map that was used last
    protected static String getLastUsedIntentAction(String intentAction){
        // Any action other than the two generic map actions is returned unchanged. For example,
        // "search" comes back as "search". intentAction must not be null, because equals is called
        // on it.
        String intent = intentAction;

        // Determine which map has to be started (1: 3D, 2: 2D, 3: OSM):
        if (intentAction.equals(IntentActionMapView)){
            // Example: a stored mode of 2 gives "map2d". A mode of 0 or 7 matches no branch and
            // leaves the value as "map", which the fallback below turns into "map3d".
            int mapMode = RMGenericMapActivity.getLastUsedMapMode();
            if (mapMode == 1)
                intent = IntentAction3DView;
            else if (mapMode == 2)
                intent = IntentAction2DView;
            else if (mapMode == 3)
                intent = IntentActionOSM;

            // Default fall back option:
            if (!(intent.equals(IntentAction3DView) || intent.equals(IntentAction2DView) || intent.equals(IntentActionOSM)))
                intent = IntentAction3DView;
        }
        // Determine which GL map has to be started:
        else if (intentAction.equals(IntentActionGLMap)){
            // Every mode other than 2, including an unset value, gives the 3D view. The OSM map is
            // never chosen for the GL action.
            int glMapMode = RMGenericMapActivity.getLastUsedGLMapMode();
            if (glMapMode == 2)
                intent = IntentAction2DView;
            else
                intent = IntentAction3DView;
        }

        return intent;
    }


    /**
     * Handles only request code 4 (photo taken) and code 5 (picture picked). It returns false for
     * any other code so the caller can deal with it. Codes 4 and 5 always return true, even when
     * the user cancelled or the wait timed out, so the caller treats them as consumed. On success
     * it finds the image file, waits until the file is non-empty, attaches it to a track with EXIF
     * and orientation handling, stores the track and notifies listeners.
     */
    public static boolean handleActivityResult(RMActivity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG,"handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data): "+Integer.toString(requestCode)+" "+Integer.toString(resultCode));
        // 4: photo taken, 5: picture picked
        if (requestCode == 4 || requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                // The path written by dispatchTakePhotoIntent before the camera started. For code
                // 4 the camera app wrote the photo to exactly this file. For code 5 the value is
                // replaced below.
                String path = PreferenceKeys.getStringPreference(PreferenceKeys.RequestTakePhotoFilepath);
                if (requestCode == 5) {
                    // For a picked picture, data must be non-null, because the picture's content
                    // Uri comes from it.
                    Uri uri = data.getData();

                    // Copy the picked picture into the app's picture folder:
                    String tempFilePath = CommonUtils.getPathFromUri(activity, uri);
                    // Only the file name is taken from the resolved path. The copy gets that name
                    // inside the app's external Pictures folder. For example, ".../DCIM/IMG_1.jpg"
                    // becomes "<app pictures>/IMG_1.jpg".
                    File tempFile = new File(tempFilePath);
                    File pictureFolder = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    String localPath = pictureFolder + "/" + tempFile.getName();

                    CommonUtils.copyFileFromUriToRawPath(activity, uri, localPath);
                    path = new File(localPath).getPath();
                }
                File pictureFile = new File(path);
                String fileName = pictureFile.getName();
                // Start time for the timeout below. The camera may report success before its
                // output file has any bytes, so the loop polls the length.
                Date start = new Date();

                // Wait until the file has been written:
                while (pictureFile.length() == 0){
                    try {
                        // Polls every 50 ms on the calling thread, which stays blocked until the
                        // file has content or the timeout fires. An interrupt only prints a stack
                        // trace, and the loop continues.
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Log.d(TAG, "Picture at "+path+" has no length, yet");
                    // Check timeout:
                    Date now = new Date();
                    // Whole seconds by integer division, so the abort happens only once at least
                    // 11 seconds have passed. For example, 10,999 ms gives 10 and the loop keeps
                    // polling. After the toast the method returns true, and nothing is attached to
                    // a track.
                    long timeDiff = (now.getTime() - start.getTime()) / 1000; // seconds
                    if (timeDiff > 10){
                        CommonUtils.showStyledToastOnMainThread(activity,
                                "Waited more than "+Long.toString(timeDiff)+" seconds for the image "+path+" to be written. Aborting...", Toast.LENGTH_LONG);
                        return true;
                    }
                }

                // An explicit track id stored with the request wins. Otherwise the photo goes to
                // the track the tracking service is currently recording. The key is removed right
                // after reading, so a later photo taken without an explicit id falls back to the
                // recording track again.
                int trackId = prefs.getInt(PreferenceKeys.RequestTakePhotoTrackId, RMTrackingService.getCurrentTrackingTrackId());
                PreferenceKeys.remove(PreferenceKeys.RequestTakePhotoTrackId);
                Location loc = ScarpedApp.getInstance().getLastKnownLocation();
                // Without a last known location, the position object stays as constructed, with no
                // coordinate or height set.
                GeodCoordHFloat gcHf = new GeodCoordHFloat();
                if (loc != null) {
                    gcHf.setGeodCoord(new GeodCoordFloat((float) loc.getLatitude(), (float) loc.getLongitude()));
                    gcHf.setHeight((float) loc.getAltitude());
                }

                // For an invalid track id nothing is attached. The file is then neither deleted
                // nor added to the gallery.
                if (trackId != TrackManagerAPI.getInvalidTrackId()) {
                    String imageId;
                    TrackManagerAPI trackManager = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
                    // With community features off, the image is added with addImageSimpleCopy.
                    // Otherwise addImage is used. Both return the image id used for the EXIF steps
                    // below.
                    if (!Config.ENABLED_COMMUNITY) {
                        imageId = trackManager.addImageSimpleCopy(trackId, path, gcHf);
                    } else {
                        imageId = trackManager.addImage(trackId, path, gcHf);
                    }
                    // Only the track that is currently recording gets the current position written
                    // into the image's GPS tag. Images for other tracks keep their EXIF data
                    // without a new position, because null is passed.
                    if (trackId == trackManager.getCurrentlyRecordingTrack())
                        CommonUtils.transferExifTagsAndModifyGpsTag(path, imageId, gcHf);
                    else
                        CommonUtils.transferExifTagsAndModifyGpsTag(path, imageId, null);

                    // The track's renderable for this image is rotated according to the EXIF
                    // orientation tag read back from the stored image id.
                    CommonUtils.rotateImageAccordingToExifTag(trackManager.createTrackImageRenderable(trackId, imageId), CommonUtils.getExifOrientationTag(imageId));
                    // Persists the track after the image was added, before other parts of the app
                    // are told that the track data changed.
                    ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI().store(trackId);

                    XLContentUtils.triggerOnTrackDataUpdated(trackId);
                    // A picked picture was copied into the app folder above, so that copy is
                    // deleted here. A taken photo is kept and registered with the gallery instead.
                    if (requestCode == 5){
                        pictureFile.delete();
                    }
                    else if (requestCode == 4){
                        Utils.addPicToGallery(activity, pictureFile);
                    }
                }
            } else {
                Log.e(TAG, "Request "+Integer.toString(requestCode)+" returned with resultCode " + Integer.toString(resultCode) + " !");
            }
        } else {
            Log.e(TAG, "Unknown request "+Integer.toString(requestCode)+" passed by...");
            return false;
        }
        return true;

    }


    /**
     * Dispatch order: the activity first marks the item as its selected action, then the app's
     * QuickLinkFactory instance may claim the click, and only then are the built-in ids tested. It
     * returns true when a branch handled the click. The layers, ACTION_VIEW and toggle_drawer
     * branches act but still fall through to return false.
     */
    public static boolean handleMenuItemClick(Activity activity, MenuItem item){
        String language = Locale.getDefault().getLanguage();

        int id = item.getItemId();
        if (activity instanceof RMActivity)
            ((RMActivity)activity).selectActionItem(id);

		// The instance handler runs before every built-in branch, so it can take over any id
		// listed below.
		if (scarpedApp.getQuickLinkFactory().handleMenuItemClick(activity, item))
			return true;

        // The current activity's extras, with DontShowTips forced to true, are passed on only by
        // the four map branches. All other branches start their targets with just a title.
        Bundle bundle = activity.getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putBoolean(PreferenceKeys.DontShowTips.key, true);

        // R.id.map and R.id.mapGL pass generic actions that startActivity later maps to the
        // last-used map. R.id.map3d and R.id.map2d name the exact view.
        if (id == R.id.map3d || id == R.id.map2d || id == R.id.map || id == R.id.mapGL) {
            if (id == R.id.map) {
                startActivity(activity, IntentActionMapView, "", bundle);
                return true;
            }
            else if (id == R.id.mapGL) {
                startActivity(activity, IntentActionGLMap, "", bundle);
                return true;
            }
            else if (id == R.id.map3d) {
                startActivity(activity, IntentAction3DView, "", bundle);
                return true;
            }
            else if (id == R.id.map2d) {
                startActivity(activity, IntentAction2DView, "", bundle);
                return true;
            }
        } else if (id == R.id.osm) {
            startActivity(activity, IntentActionOSM, CommonUtils.translateString("ActivityOSM"));
            return true;
        } else if (id == R.id.info_pages) {
            showWebView(activity, CommonUtils.translateString("info_pages"), "file://"+scarpedApp.getScarpedApp().getInternationalizationAPI().findBestFittingFileLocalization(scarpedApp.getPersistentsPath()+"html/3d.html", language));
            return true;
        } else if (id == R.id.mission_cockpit) {
            startActivity(activity, IntentActionMissionCockpit, CommonUtils.translateString("LauncherMissionCockpitTitle"));
            return true;
        } else if (id == R.id.skiamade_custom_map) {
            QuickLinkFactory.openSkiAmadeCustomMap(activity);
            return true;
        } else if (id == R.id.manual) {
            showWebView(activity, CommonUtils.translateString("manual"), "file://"+scarpedApp.getScarpedApp().getInternationalizationAPI().findBestFittingFileLocalization(scarpedApp.getPersistentsPath()+"html/manual.html", language));
            return true;
        } else if (id == R.id.impressum) {
            showWebView(activity, CommonUtils.translateString("impressum"), "file://"+scarpedApp.getScarpedApp().getInternationalizationAPI().findBestFittingFileLocalization(scarpedApp.getPersistentsPath()+"html/impressum.html", language));
            return true;
        } else if (id == R.id.options) {
            startActivity(activity, IntentActionOptions, CommonUtils.translateString("options"));
            return true;
        } else if (id == R.id.safety_notes){
                showWebView(activity, CommonUtils.translateString("safety_notes"), "file://"+scarpedApp.getScarpedApp().getInternationalizationAPI().findBestFittingFileLocalization(scarpedApp.getPersistentsPath()+"html/safety_notes.html", language));
            return true;
        } else if (id == R.id.switchRegion){
            startActivity(activity, IntentActionMapDownload, CommonUtils.translateString("switchRegion"));
            return true;
        } else if (id == R.id.switch_season){
            if (activity instanceof RMActivity)
                ((RMActivity)activity).actionSwitchSeason(null);
            return true;
        } else if (id == android.R.id.home){
            showRootView(activity);
            return true;
        } else if (id == R.id.layers){
                // Anchor for the popup. It tries the layers action view first, then the action bar
                // placeholder, then the toolbar.
                View view = activity.findViewById(R.id.layers);
                if (view == null) {
                    view = activity.findViewById(R.id.actionBarPlaceHolder);
                    if (view == null) {
                        view = activity.findViewById(R.id.toolbar);
                    }
                }
                PopupMenu popupMenu = new PopupMenu(activity, view);
                // The popup reuses the ids R.id.map3d, R.id.map2d and R.id.osm, so a listener that
                // forwards its clicks to this method reaches the map branches above. The OSM entry
                // appears only when OSM is enabled and RMTopoMap is declared in the manifest.
                popupMenu.getMenu().add(Menu.NONE, R.id.map3d, Menu.NONE, CommonUtils.translateString("three_d"));
                popupMenu.getMenu().add(Menu.NONE, R.id.map2d, Menu.NONE, CommonUtils.translateString("two_d"));
                if (Config.ENABLED_OSM && correspondingActivityExists(IntentActionOSM)) {
                    popupMenu.getMenu().add(Menu.NONE, R.id.osm, Menu.NONE, CommonUtils.translateString("OSM"));
                }
                // The activity itself must implement PopupMenu.OnMenuItemClickListener, or this
                // cast throws ClassCastException.
                popupMenu.setOnMenuItemClickListener((PopupMenu.OnMenuItemClickListener)activity);
                popupMenu.show();

        } else if (id == R.id.map_location_search) {
            GLView glView = null;
            try {
                // Looks up a public no-argument getGLView on the activity's runtime class.
                // Activities without that method only print the reflection exception and leave
                // glView null.
                glView = (GLView) activity.getClass().getMethod("getGLView").invoke(activity);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            if (glView == null){
                // Without a GL view, an empty dialog built with the app's own AlertDialog builder
                // is shown instead of the search dialog.
                new de.jalmetix.utils.AlertDialog.Builder(activity).show();
            }
            else{
                RMSearchDialog rmSearchDialog = new RMSearchDialog();
                rmSearchDialog.setGLView(glView);
                rmSearchDialog.show(activity.getFragmentManager(), "RMSearchDialog");
            }
            return true;
        } else if (id == R.id.map_pois){
            GLView glView = null;
            try {
                glView = (GLView) activity.getClass().getMethod("getGLView").invoke(activity);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            // The app's own multi-choice dialog is used only when there is no GL view and the
            // activity is not an RMTopoMap. In every other case RMLayersDialog is shown, which for
            // RMTopoMap may receive a null GL view.
            if (glView == null && !(activity instanceof RMTopoMap)){
                final ShapeLayerAPI shapeLayerAPI = scarpedApp.getScarpedApp().getShapeLayerAPI();
                StringArray allLayerNamesStringArray = shapeLayerAPI.listShapeLayers();
                // Only layers holding at least one shape are offered. The list positions in
                // nonEmptyLayers, layerNames and checkedLayers correspond one to one.
                final ArrayList<String> nonEmptyLayers = new ArrayList<String>((int)allLayerNamesStringArray.size());
                for (int i = 0; i < allLayerNamesStringArray.size(); i++){
                    String layerName = allLayerNamesStringArray.get(i);
                    if (shapeLayerAPI.getShapeCount(layerName) > 0)
                        nonEmptyLayers.add(layerName);
                }
                // Create array which is displayed in the AlertDialog:
                CharSequence[] layerNames = new CharSequence[nonEmptyLayers.size()];
                final boolean[] checkedLayers = new boolean[nonEmptyLayers.size()];
                for (int i = 0; i < nonEmptyLayers.size(); i++){
                    String layerName = nonEmptyLayers.get(i);
                    layerNames[i] = layerName;
                    // The initial tick of each entry mirrors whether that layer is currently
                    // rendered.
                    checkedLayers[i] = shapeLayerAPI.isRenderingEnabled(layerName);
                }

                final GLView finalGLView = glView;
                de.jalmetix.utils.AlertDialog.Builder builder = new de.jalmetix.utils.AlertDialog.Builder(activity);
                builder
                    .setTitle("Optionen")
                    .setMultiChoiceItems(layerNames, checkedLayers, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which, final boolean isChecked) {
                            // Disable/enable rendering of the selected layers. Operation has to be executed within GL thread when a GL view exists:
                            Runnable layerUpdate = new Runnable() {
                                @Override
                                public void run() {
                                    // On unchecking: disable all layers, then enable those that are still checked:
                                    String layerName = nonEmptyLayers.get(which);
                                    if (isChecked) {
                                        shapeLayerAPI.enableShapeRendering(layerName);
                                        Log.i("MapOptions", "Enabled layer '"+layerName+"'");
                                    } else {
                                        for (long allLayerIndex = 0; allLayerIndex < nonEmptyLayers.size(); allLayerIndex++){
                                            String allLayerName = nonEmptyLayers.get((int)allLayerIndex);
                                            shapeLayerAPI.disableShapeRendering(allLayerName);
                                        }

                                        // Enable all layers which are still marked as checked:
                                        checkedLayers[which] = false;
                                        for (long checkedLayerIndex = 0; checkedLayerIndex < nonEmptyLayers.size(); checkedLayerIndex++){
                                            if(checkedLayers[(int)checkedLayerIndex]){
                                                String checkedLayerName = nonEmptyLayers.get((int)checkedLayerIndex);
                                                shapeLayerAPI.enableShapeRendering(checkedLayerName);
                                            }
                                        }

                                        Log.i("MapOptions", "Disabled layer '"+layerName+"'");
                                    }

                                }
                            };
                            // Shape layer changes are queued onto the GL thread and a redraw is
                            // requested when a GL view exists. Otherwise the update runs directly
                            // on the thread that delivered the click.
                            if (finalGLView != null) {
                                finalGLView.queueEvent(layerUpdate);
                                finalGLView.requestRender();
                            } else {
                                layerUpdate.run();
                            }
                        }
                    });
                builder.show();
            }
            else{
                RMLayersDialog rmLayersDialog = new RMLayersDialog();
                rmLayersDialog.setGLView(glView);
                rmLayersDialog.show(activity);
            }
            return true;
        } else if (id == R.id.coordinates_input) {
            startActivity(activity, IntentActionCoordinatesInput, CommonUtils.translateString("InputCoordinates"));
            return true;
        } else if (id == R.id.coverages) {
            startActivity(activity, IntentActionCoverages, CommonUtils.translateString("coverages_downloads"));
            return true;
        } else if (id == R.id.search) {
            startActivity(activity, IntentActionSearch, CommonUtils.translateString("search"));
            return true;
        } else if (id == R.id.track_manager){
            startActivity(activity, IntentActionTrackManager, CommonUtils.translateString("LauncherTrackManagerTitle"));
            return true;
        } else if (id == R.id.ACTION_VIEW) {
            // Link data comes from the weak item list, or from a DummyMenuItem. The empty string
            // is returned when nothing is stored. This branch does not return true.
            String s = getLinkData(item);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
            activity.startActivity(intent);
        } else if (id == R.id.take_track_photo) {
			// Request code 4 is the code handleActivityResult treats as a taken photo. The
			// activity must be an RMActivity, or the cast throws.
			dispatchTakePhotoIntent((RMActivity)activity, 4);
            return true;
        } else if (id ==  R.id.toggle_drawer) {
			if (activity instanceof RMActivity) {
				((RMActivity) activity).toggleDrawer();
			}
		}
        return false;
    }


    /**
     * Opens the panorama page for the current region, but only when the region index passes
     * Utils.isValidSkiAmadeRegion. Otherwise nothing happens.
     */
    public static void openSkiAmadeCustomMap(Activity activity) {
        DynamicRegionsAPI dynamicRegionsAPI = scarpedApp.getScarpedApp().getDynamicRegionsAPI();
        long regionIndex = dynamicRegionsAPI.getRegionIndex(Utils.getCurrentSkiAmadeRegion());
        if (Utils.isValidSkiAmadeRegion(regionIndex)) {
            String regionSection = dynamicRegionsAPI.getRegionSection(regionIndex);
            // The key is the region's INI section name followed by "/CUSTOM_MAP_ID". For a section
            // named S, the value is read from "S/CUSTOM_MAP_ID".
            String customMapZoom = dynamicRegionsAPI.getINIFile(regionIndex).getString(regionSection + "/CUSTOM_MAP_ID");
            String urlWithoutZoom = "";
            String title = "";
            // Only the language code "de" selects the German page and title. Every other language
            // gets the English ones.
            if (!Utils.getLanguageCode().equals("de")) {
                urlWithoutZoom = "https://www.resort-portal.example/en/winter/skiresorts/slopespanorama";
                title = "Slopes Panorama";
            } else {
                urlWithoutZoom = "https://www.resort-portal.example/de/winter/skiregionen/pistenpanorama";
                title = "Pistenpanorama";
            }
            // A non-empty value is appended as a zoom query. For example, "12" gives
            // "...?zoom=12", and an empty value leaves the URL bare.
            String urlWithZoom = urlWithoutZoom + (customMapZoom.length() > 0 ? "?zoom=" + customMapZoom : "");
            activity.startActivity(QuickLinkFactory.generateIntent(QuickLinkFactory.IntentActionHTMLViewInternal, title, urlWithZoom, null));
        }

    }

    /**
     * Tries to open the Uri directly. Any exception, for example when no app handles the Uri,
     * falls back to a system chooser. Starting the chooser is itself not guarded.
     */
    public static void openUrlExternally(Activity activity, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "Exception thrown while opening url in external app...");
            activity.startActivity(Intent.createChooser(intent, CommonUtils.translateString("ChooseApp")));
        }
    }

    // Returns the link data stored for a menu item, or an empty string:
    public static String getLinkData(MenuItem item) {
        // A DummyMenuItem carries its own link data, which is set by the startActivity fallback,
        // so the shared list is not searched for it.
        if (item instanceof  DummyMenuItem)
            return ((DummyMenuItem)item).getLinkData();

        // Linear scan under the list's own lock. Entries whose menu item has been
        // garbage-collected are removed as they are met, and the index is stepped back to stay on
        // the element that moved into the freed slot. The scan stops at the first match, so stale
        // entries after it remain until a later scan.
        synchronized (sMenuItemToLinkData) {
            for (int i = 0; i < sMenuItemToLinkData.size(); i++) {
                Pair<WeakReference<MenuItem>, String> menuItemToLink = sMenuItemToLinkData.get(i);
                if (item.equals(menuItemToLink.first.get())) {
                    return menuItemToLink.second;
                }
                else if (menuItemToLink.first.get() == null){
                    // Clean up!
                    sMenuItemToLinkData.remove(i);
                    i--;
                }
            }
            return "";
        }
    }

    /**
     * Adds the quick-link entries for the menu named by title, and returns true only when the menu
     * gained items. Entries are skipped when their link type is unknown, when they would place
     * search inside search, when they are community entries, or when they need tracking while full
     * features or tracking are off. An id already present is skipped too, except for ACTION_VIEW
     * entries.
     */
    public static boolean addMenuItems(final Activity activity, String title, Menu menu){
        // Clean up dead references:
        synchronized (sMenuItemToLinkData) {
            // Prunes entries whose menu items have been garbage-collected before new ones are
            // added, so the list does not grow with each menu rebuild.
            for (int i = 0; i < sMenuItemToLinkData.size(); i++) {
                Pair<WeakReference<MenuItem>, String> menuItemToLink = sMenuItemToLinkData.get(i);
                if (menuItemToLink.first.get() == null) {
                    sMenuItemToLinkData.remove(i);
                    i--;
                }
            }
        }
        int i, itemCount = menu.size();
        // A null title becomes "", so the menu-structure API is queried with the empty name.
        if (title == null)
            title = "";
        if (title != null) {
            MenuListing ml = ((ScarpedApp) ScarpedApp.getInstance()).getScarpedApp().getMenuStructureAPI().getQuickLinkMenu(title);
            int numberOfVisibleActions = 0;
            for (i = 0; i < ml.getMenuEntryCount(); i++) {
                final MenuEntry me = ml.getMenuEntry(i);
                String linkType = me.getLinkType();
                // Resolves the link type to an R.id by name. A result of 0 means no such id
                // exists, and the entry is only logged.
                int mitemId = scarpedApp.getResources().getIdentifier(linkType, "id", scarpedApp.getPackageName());
                if (mitemId == 0) {
                    Log.e(TAG, "LinkType \"" + linkType + "\" is unknown!");
                } else if (linkType.equals(IntentActionSearch) && title.equals(IntentActionSearch)) {
                    // No search item within the search itself
                } else if (linkType.equals(IntentActionCommunity)) {
                    // Community items are not added as quick links
                } else if ((linkType.equals(IntentActionTrackManager) || linkType.equals(IntentActionTracking))
                        && (!((ScarpedApp) ScarpedApp.getInstance()).fullFeaturesActivated() || !Config.ENABLED_TRACKING)) {
                    // Tracking and track manager require full features and enabled tracking
                } else {
                    MenuItem item = menu.findItem(mitemId);
                    if (linkType.equals(IntentActionVIEW) || item == null) {
                        final MenuItem mitem = menu.add(Menu.NONE, mitemId, Menu.NONE, CommonUtils.translateString(me.getLabel()));
                        // Link data is kept beside a weak reference to the item. When the menu
                        // item is collected, the entry is pruned on a later scan.
                        if (!me.getLinkData().isEmpty()) {
                            synchronized (sMenuItemToLinkData) {
                                sMenuItemToLinkData.add(new Pair<WeakReference<MenuItem>, String>(new WeakReference<MenuItem>(mitem), me.getLinkData()));
                            }
                        }
                        Intent itemIntent = generateIntent(me);
                        // The item gets a custom action view. Clicks on an action view do not
                        // reach onOptionsItemSelected by themselves, so the listener below
                        // forwards them with the same item.
                        mitem.setActionView(R.layout.action_item_icon);
                        View v = mitem.getActionView();
                        // Every added item is first set to show if room and counted.
                        MenuItemCompat.setShowAsAction(mitem, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                        ++numberOfVisibleActions;
                        v.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                activity.onOptionsItemSelected(mitem);
                            }
                        });
                        if (v instanceof ImageView){
                            // The icon is loaded asynchronously from the Uri built from the
                            // entry's icon base name. If loading fails, the item icon falls back
                            // to a drawable resource named after the lower-cased base name.
                            String iconURI = Utils.imageFileStringToUri(me.getIconBaseName());
                            ImageView imageView = (ImageView) v;
                            ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String imageUri, View view) {
                                }

                                @Override
                                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                    int resId = activity.getResources().getIdentifier(me.getIconBaseName().toLowerCase(), "drawable", ScarpedApp.getInstance().getPackageName());
                                    mitem.setIcon(resId);
                                }

                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                }

                                @Override
                                public void onLoadingCancelled(String imageUri, View view) {
                                }
                            };
                            CommonUtils.getImageLoader().displayImage(iconURI, imageView, imageLoadingListener);
                        }
                        // The Intent from generateIntent(me) is attached to the item, and it may
                        // be null when no factory produced one.
                        mitem.setIntent(itemIntent);

                        // A negative MAX_NUMBER_OF_ACTIONS means no limit. The counter was already
                        // raised above, so an item with an icon adds two. For example, with a
                        // limit of 3, the first iconed item reaches 2 and becomes ALWAYS. The
                        // second reaches 3 and stays IF_ROOM.
                        if (Config.MAX_NUMBER_OF_ACTIONS < 0 || numberOfVisibleActions < Config.MAX_NUMBER_OF_ACTIONS) {
                            if (!me.getIconBaseName().isEmpty()) {
                                MenuItemCompat.setShowAsAction(mitem, MenuItem.SHOW_AS_ACTION_ALWAYS);
                                ++numberOfVisibleActions;
                            }
                        }
                        // With Config.SKIAMADE, items are added but hidden. They still raise
                        // menu.size(), so the method can return true without any visible change.
                        if (Config.SKIAMADE)
                            mitem.setVisible(false);
                    } else {
                        Log.e(TAG, "MenuItem for \"" + linkType + "\" is already present in the menu!");
                    }
                }
            }
            // Compare number of items to find out if items were added:
            if (menu.size() > itemCount) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds a share item only when the config flag is on. Its clicks go straight to the given
     * listener, not through handleMenuItemClick.
     */
    public static void addShareMenuItem(Menu menu, MenuItem.OnMenuItemClickListener listener) {
        final ScarpedApp scarpedApp = ScarpedApp.getInstance();
        if (Config.ENABLED_FACEBOOK) {
            MenuItem mitem = menu.add(Menu.NONE, R.id.shareButton, Menu.NONE, CommonUtils.translateString("share"));
            mitem.setOnMenuItemClickListener(listener);
            MenuItemCompat.setShowAsAction(mitem, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);
            mitem.setIcon(scarpedApp.getResources().getDrawable(R.drawable.quicklink_facebook));
        }
    }

    /**
     * Three checks must all pass. The action has to map to a class name, which only "osm" does,
     * mapping to de.jalmetix.main.RMTopoMap. That class has to load. The app's manifest activity
     * list has to contain it. Every other action returns false.
     */
    public static boolean correspondingActivityExists(String name){
        // Try to find out whether a corresponding activity in Android exists:
        String className = getCorrespondingActivityName(name);
        if (className == null)
            return false;

        Class<?> activityClass = getCorrespondingActivityClass(className);
        if (activityClass == null)
            return false;

        PackageInfo packageInfo;
        PackageManager packageManager = scarpedApp.getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(scarpedApp.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        boolean exists = false;
        // activities is null when the package declares no activities, which counts as not
        // existing.
        ActivityInfo[] activities = packageInfo.activities;
        if (activities == null) {
            return false;
        }
        for (ActivityInfo curractInfo : activities) {
            if (curractInfo.name.equals(className)) {
                exists = true;
                break;
            }
        }
        return exists;
    }

    private static String getCorrespondingActivityName(String actionName){
        String className = null;
        if (actionName.equals(IntentActionOSM))
            className = "de.jalmetix.main.RMTopoMap";
        return className;
    }

    /**
     * Class.forName also runs the class's static initializers on first load. A missing class
     * yields null instead of an exception.
     */
    public static Class<?> getCorrespondingActivityClass(String className){
        Class<?> activityClass = null;
        try {
            activityClass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
        return activityClass;
    }

    public static Intent generateIntent(String actionType, String title, String linkData) {
        return generateIntent(actionType, title, linkData, null);
    }

    /**
     * The splash screen gets backIntent in its BACK_INTENT extra, and the calling activity is
     * finished right after the splash screen starts.
     */
    public static void showSplashscreen(Activity activity, Intent backIntent){
        Intent splashScreen = new Intent(activity.getApplicationContext(), RMSplashScreen.class);
        splashScreen.putExtra("BACK_INTENT", backIntent);
        activity.startActivity(splashScreen);
        activity.finish();
    }

    /**
     * If a class named de.jalmetix.external.QuickLinkFactory exists with a static
     * generateIntent(String, String, String, Bundle), its non-null result wins. Reflection errors
     * are printed, and the app's factory is used instead. The result may be null.
     */
    public static Intent generateIntent(String actionType, String title, String linkData, Bundle bundle) {
        // This code allows to overwrite intent handling:
        Class<?> clazz = getCorrespondingActivityClass("de.jalmetix.external.QuickLinkFactory");
        // The lookup runs on every call. Without the external class, the app's own factory
        // instance is used directly.
        if (clazz != null){
            try {
                Method method = clazz.getMethod("generateIntent", String.class, String.class, String.class, Bundle.class);
                // Invoked with a null receiver, so the external method must be static. A null
                // result falls through to the app's factory instance.
                Intent intent = (Intent) method.invoke(null, actionType, title, linkData, bundle);
                if (intent != null)
                    return intent;
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        return ScarpedApp.getInstance().getQuickLinkFactory().generateIntent(actionType, title, linkData, bundle);
    }

    /**
     * Explicit Intent for RMSearchActivity carrying the translated "search" title and the search
     * link type as extras.
     */
    private static Intent generateSearchIntent() {
        Context context = ScarpedApp.getInstance().getApplicationContext();
        Intent intent = new Intent(context, RMSearchActivity.class);
        intent.putExtra("ACTIVITY_TITLE", CommonUtils.translateString("search"));
        intent.putExtra("LINK_TYPE", IntentActionSearch);
        return intent;
    }


    public static void comingSoon(){
        CommonUtils.presentMessage("ComingSoon");
    }

    /**
     * Does nothing unless the app is visible. The visibility check comes before the share Intent
     * is built.
     */
    public static void shareShape(Activity activity, BigInteger shapeRenderableID, String title, String description) {
        if (!RMActivity.isAppVisible()) {
            return;
        }
        Intent i = generateShareShapeIntent(activity, shapeRenderableID, title, description);
        activity.startActivity(i);
    }

    public static Intent generateGetShapeDescriptionIntent(Activity activity, BigInteger shapeRenderableID, String title, String url) {
        Intent intent = generateIntent(IntentActionGetShapeDescription, title, "");
        // BigInteger is Serializable, so it is stored with the Serializable overload. Readers such
        // as startShareActivity cast it back to BigInteger.
        intent.putExtra("SHAPE_RENDERABLE_ID", shapeRenderableID);
        intent.putExtra("URL", url);
        return intent;
    }

    public static Intent generateShareShapeIntent(Activity activity, BigInteger shapeRenderableID, String title, String description) {
        Intent intent = generateIntent(IntentActionShareShape, title, "");
        intent.putExtra("SHAPE_RENDERABLE_ID", shapeRenderableID);
        // SHAPE_ID is looked up from the renderable id in the shape database. The description is
        // stored under the URL key.
        intent.putExtra("SHAPE_ID", scarpedApp.getScarpedApp().getShapeDatabaseAPI().getShapeIDFromShapeRenderableID(shapeRenderableID));
        intent.putExtra("URL", description);
        return intent;
    }

    public static void shareTrack(Activity activity, int trackId) {
        if (!RMActivity.isAppVisible()) {
            return;
        }
        Intent i = generateShareTrackIntent(activity, trackId);
        activity.startActivity(i);
    }

    public static Intent generateShareTrackIntent(Activity activity, int trackId) {
        TrackManagerAPI trackManager = ((ScarpedApp)ScarpedApp.getInstance()).getScarpedApp().getTrackManagerAPI();
        // The share screen's title is the track's name, looked up from the track manager by its
        // id.
        Intent intent = generateIntent(IntentActionShareTrack, trackManager.getName(trackId), "");
        intent.putExtra("TRACK_ID", trackId);
        return intent;
    }

    public static Intent generateGetTrackDetailsIntent(Activity activity, int trackId) {
        TrackManagerAPI trackManager = ((ScarpedApp)ScarpedApp.getInstance()).getScarpedApp().getTrackManagerAPI();
        // The title is again the track's name. Only TRACK_ID is added, and the track itself is
        // read later by the receiving screen.
        Intent intent = generateIntent(IntentActionGetTrackDetails, trackManager.getName(trackId), "");
        intent.putExtra("TRACK_ID", trackId);
        return intent;
    }

    /**
     * The candidate list is built once and cached, and it is rebuilt only after updateDrawer. The
     * visibility filter from the factory instance runs on every call. Clicks start the item's
     * action, the scrim is made transparent, the drawer is locked closed when disabled, and
     * reflection widens the left edge drag area.
     */
    public static DrawerLayout fillDrawer(final Activity activity, View rootView) {
        DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        final ListView drawerList = (ListView) activity.findViewById(R.id.drawer_list);
        CommonUtils.translateTextViewsAndLoadImages(drawerLayout);
        Resources res = ScarpedApp.getInstance().getResources();

        final ArrayList<SimpleImageTextAdapter.Item> drawerItems = new ArrayList<SimpleImageTextAdapter.Item>();
        synchronized (sUpdateMutex) {
            // Builds candidates on first use or after updateDrawer set the flag. The build and the
            // filtering below share one lock, so a concurrent updateDrawer cannot interleave with
            // them.
            if (sDrawerItemCandidates == null || sUpdateDrawer) {

                MenuStructureAPI menuStructureAPI = ((ScarpedApp) ScarpedApp.getInstance()).getScarpedApp().getMenuStructureAPI();

                sDrawerItemCandidates = new ArrayList<SimpleImageTextAdapter.Item>();

                // Without a configured "drawer" menu, a fixed list of twelve entries is used.
                // Their item object is a plain link-type String. Configured entries carry an
                // Action instead, and the click listener handles the two types differently.
                if (!menuStructureAPI.hasQuickLinkMenu("drawer")) {
                    sDrawerItemCandidates.add(new SimpleImageTextAdapter.Item("drawable://" + R.drawable.icon_home, CommonUtils.translateString("Home"), IntentActionRootMenu));
                    sDrawerItemCandidates.add(new SimpleImageTextAdapter.Item("drawable://" + R.drawable.icon_map3d, CommonUtils.translateString("Launcher3DMapTitle"), IntentAction3DView));
                    sDrawerItemCandidates.add(new SimpleImageTextAdapter.Item("drawable://" + R.drawable.icon_map2d, CommonUtils.translateString("Launcher2DMapTitle"), IntentAction2DView));
                    sDrawerItemCandidates.add(new SimpleImageTextAdapter.Item("drawable://" + R.drawable.icon_maposm, CommonUtils.translateString("LauncherOSMTitle"), IntentActionOSM));
                    sDrawerItemCandidates.add(new SimpleImageTextAdapter.Item("drawable://" + R.drawable.icon_tracking, CommonUtils.translateString("ActivityTracking"), IntentActionTracking));
                    sDrawerItemCandidates.add(new SimpleImageTextAdapter.Item("drawable://" + R.drawable.icon_trackmanager, CommonUtils.translateString("LauncherTrackManagerTitle"), IntentActionTrackManager));
                    sDrawerItemCandidates.add(new SimpleImageTextAdapter.Item("drawable://" + R.drawable.icon_community, CommonUtils.translateString("Community"), IntentActionCommunity));
                    sDrawerItemCandidates.add(new SimpleImageTextAdapter.Item("drawable://" + R.drawable.icon_search, CommonUtils.translateString("search"), IntentActionSearch));
                    sDrawerItemCandidates.add(new SimpleImageTextAdapter.Item("drawable://" + R.drawable.icon_coverages, CommonUtils.translateString("Coverages"), IntentActionCoverages));
                    sDrawerItemCandidates.add(new SimpleImageTextAdapter.Item("drawable://" + R.drawable.icon_settings, CommonUtils.translateString("common_prefs"), IntentActionOptions));
                    // The manual entry opens the tips pages when any exist, and the manual page
                    // otherwise.
                    sDrawerItemCandidates.add(new SimpleImageTextAdapter.Item("drawable://" + R.drawable.icon_manual, CommonUtils.translateString("manual"), ScarpedApp.getNumberOfPages(IntentActionTips) != 0 ? IntentActionTips : IntentActionManual));
                    sDrawerItemCandidates.add(new SimpleImageTextAdapter.Item("drawable://" + R.drawable.icon_impressum, CommonUtils.translateString("impressum"), IntentActionImpressum));
                } else {
                    MenuListing ml = menuStructureAPI.getQuickLinkMenu("drawer");
                    for (int i = 0; i < ml.getMenuEntryCount(); i++) {
                        final MenuEntry me = ml.getMenuEntry(i);
                        String iconURI = Utils.imageFileStringToUri(me.getIconBaseName());
                        Action action = new Action(me.getLinkType(), CommonUtils.translateString(me.getLabel()), me.getLinkData());
                        // Each configured entry keeps its link type, translated label and link
                        // data in an Action, plus an icon Uri and a label bar colour.
                        sDrawerItemCandidates.add(new SimpleImageTextAdapter.Item(iconURI, action.label, action, CommonUtils.getColor(me.getLabelBarColor())));
                    }
                }

                sUpdateDrawer = false;
            }

            // drawerItems is a fresh snapshot for this drawer. The click listener reads the
            // clicked position from it, so positions match what the adapter shows.
            for (SimpleImageTextAdapter.Item item : sDrawerItemCandidates) {
                if (scarpedApp.getQuickLinkFactory().getDrawerMenuItemDesiredVisibility(item)) {
                    drawerItems.add(item);
                }
            }
        }

        DrawerAdapter adapter = new DrawerAdapter(activity, drawerItems);
        drawerList.setAdapter(adapter);
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SimpleImageTextAdapter.Item item = drawerItems.get(position);
                // String items start their action with an empty title. Action items pass their
                // label as the title and their link data as the description.
                if (item.object instanceof String) {
                    QuickLinkFactory.startActivity(activity, (String)item.object, "");
                } else if (item.object instanceof Action) {
                    Action action = ((Action)item.object);
                    QuickLinkFactory.startActivity(activity, action.intentAction, action.label, action.linkData, null);
                }
            }
        });

        // Remove shadow from drawer:
        ((DrawerLayout) drawerLayout).setScrimColor(Color.TRANSPARENT);

        if (!Config.DRAWER_ENABLED) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        // Increase drawer drag area:
        try {
            // Replaces the private edge size of the left ViewDragHelper with 50 dp in pixels,
            // which enlarges the swipe-open area. If the private fields do not exist, the
            // exception is swallowed and the default stays. The original accessibility flags are
            // restored afterwards.
            Field mDragger = drawerLayout.getClass().getDeclaredField("mLeftDragger");
            boolean draggerAccessible = mDragger.isAccessible();
            mDragger.setAccessible(true);
            ViewDragHelper draggerObj = (ViewDragHelper) mDragger.get(drawerLayout);

            Field mEdgeSize = draggerObj.getClass().getDeclaredField("mEdgeSize");
            boolean edgeSizeAccessible = mEdgeSize.isAccessible();
            mEdgeSize.setAccessible(true);

            mEdgeSize.setInt(draggerObj, (int) CommonUtils.convertDpToPixel(50));
            mDragger.setAccessible(draggerAccessible);
            mEdgeSize.setAccessible(edgeSizeAccessible);
        } catch (Exception e) {
            // Keep the default drag area
        }
        return drawerLayout;
    }

    /**
     * Picks a picture with the image app.
     * Calls RMActivity.startActivityForResult().
     */
    public static void dispatchPickPictureIntent(RMActivity activity) {
        // Single selection with request code 2, a code that handleActivityResult does not process.
        dispatchPickPictureIntent(activity, 2, false);
    }

    /**
     * Picks a picture with the image app.
     * Calls RMActivity.startActivityForResult().
     */
    public static void dispatchPickPictureIntent(final RMActivity activity, final int requestCode, boolean allowMultiple) {
        // Opens a gallery pick for any image type. Multiple selection is requested only when
        // allowMultiple is set. Nothing is started while the app is not visible, so no result
        // arrives then.
        Intent pickPictureIntent = new Intent(Intent.ACTION_PICK);
        pickPictureIntent.setType("image/*");
        if (allowMultiple)
            pickPictureIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

        // Start the picker:
        if (RMActivity.isAppVisible())
            activity.startActivityForResult(pickPictureIntent, requestCode);
    }

    /**
     * Calls RMActivity.startActivityForResult().
     */
    public static void dispatchTakePhotoIntent(RMActivity activity) {
        // Uses request code 1, for which handleActivityResult returns false, so that result has to
        // be handled elsewhere.
        dispatchTakePhotoIntent(activity, 1);
    }

    /**
     * Calls RMActivity.startActivityForResult().
     */
    public static void dispatchTakePhotoIntent(final RMActivity activity, final int requestCode) {
        // Runs once storage permission is granted, or directly on newer Android. It creates the
        // target file name and wraps it in a FileProvider Uri for the camera app. It then stores
        // the absolute path in preferences before starting the capture, so handleActivityResult
        // can find the file later.
        RMPermissionRequests.PermissionRequestCallback permRequest = new RMPermissionRequests.PermissionRequestCallback() {
            @Override
            public void onPermissionGranted() {
                // The standard capture action is used.
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                File photoFile;
                try {
                    // createImageFile only builds a File object and does not create it on disk.
                    // The camera app writes the file, which is why the result handler waits for a
                    // non-zero length.
                    photoFile = createImageFile();
                } catch (IOException e) {
                    Log.e(QuickLinkFactory.TAG, "Error when creating file  null");
                    return;
                }
                if (photoFile != null) {
                    Uri photoURI = FileProvider.getUriForFile(activity, activity.getString(R.string.provider_authority), photoFile);

                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                    prefs.edit().putString(PreferenceKeys.RequestTakePhotoFilepath, photoFile.getAbsolutePath()).apply();
                    //Start the image capture intent to take photo
                    if (RMActivity.isAppVisible())
                        activity.startActivityForResult(takePictureIntent, requestCode);
                }
            }

            @Override
            public void onPermissionDenied() { }
        };

        // Starting from Android 10 writing to the own app folder does not need a permission:
        if (Build.VERSION.SDK_INT >= 29) {
            permRequest.onPermissionGranted();
        } else {
            RMPermissionRequests.performActionThatRequiresPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, permRequest);
        }
    }

    public static File createImageFile() throws IOException{
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = null;
        // Starting from Android 10 the own app folder is used:
        if (Build.VERSION.SDK_INT >= 29) {
            storageDir = ScarpedApp.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        } else {
            // Below Android 10 a shared picture directory from the app is used, which needs the
            // storage permission requested in dispatchTakePhotoIntent.
            storageDir = ScarpedApp.getPictureStorageDirectory();
        }

        File image = new File(storageDir, imageFileName + ".jpg");
        return image;
    }

    public static File createImageFileInAppStorage() throws IOException{
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // Unlike createImageFile, this always uses the app's own external Pictures folder,
        // whatever the Android version.
        File storageDir =  ScarpedApp.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = new File(storageDir, imageFileName + ".jpg");
        return image;
    }

	/**
	 * Immutable drawer action of link type, translated label and link data. It orders by link type
	 * first, then by link data. For example, ("map","a") < ("map","b") < ("osm","a").
	 */
	public static class Action implements Comparable<Action> {
		final String intentAction;
		final String label;
		final String linkData;
		Action(String intentAction, String label, String linkData) {
			this.intentAction = intentAction;
			this.label = label;
			this.linkData = linkData;
		}
		@Override
		public int compareTo(Action action) {
			int ret = intentAction.compareTo(action.intentAction);
			if (ret != 0) return ret;
			return linkData.compareTo(action.linkData);
		}

		public String getIntentAction() {
			return intentAction;
		}
	}

    private static class DummyMenuItem implements MenuItem {
        private int itemId;
        private String linkData;

        DummyMenuItem(int aItemId, String aLinkData) {
            itemId = aItemId;
            linkData = aLinkData;
        }

        @Override
        public int getItemId() {
            return itemId;
        }

        @Override
        public boolean isEnabled() {
            return false;
        }

        @Override
        public MenuItem setEnabled(boolean b) {
            return null;
        }

        @Override
        public boolean isCheckable() {
            return false;
        }

        @Override
        public MenuItem setCheckable(boolean b) {
            return null;
        }

        @Override
        public boolean isChecked() {
            return false;
        }

        @Override
        public MenuItem setChecked(boolean b) {
            return null;
        }

        @Override
        public boolean isVisible() {
            return false;
        }

        @Override
        public MenuItem setVisible(boolean b) {
            return null;
        }

        @Override
        public MenuItem setShortcut(char c, char c1) {
            return null;
        }

        @Override
        public MenuItem setNumericShortcut(char c) {
            return null;
        }

        @Override
        public char getNumericShortcut() {
            return 0;
        }

        @Override
        public MenuItem setAlphabeticShortcut(char c) {
            return null;
        }

        @Override
        public char getAlphabeticShortcut() {
            return 0;
        }

        @Override
        public int getGroupId() {
            return 0;
        }

        @Override
        public int getOrder() {
            return 0;
        }

        @Override
        public MenuItem setTitle(CharSequence charSequence) {
            return null;
        }

        @Override
        public MenuItem setTitle(int i) {
            return null;
        }

        @Override
        public CharSequence getTitle() {
            return null;
        }

        @Override
        public MenuItem setTitleCondensed(CharSequence charSequence) {
            return null;
        }

        @Override
        public CharSequence getTitleCondensed() {
            return null;
        }

        @Override
        public MenuItem setIcon(Drawable drawable) {
            return null;
        }

        @Override
        public MenuItem setIcon(int i) {
            return null;
        }

        @Override
        public Drawable getIcon() {
            return null;
        }

        String getLinkData() {
            // Maps a null link data to "", matching the empty-string result of the list lookup in
            // getLinkData.
            if (linkData == null)
                return "";
            return linkData;
        }

        @Override
        public MenuItem setIntent(Intent intent) {
            return null;
        }

        @Override
        public Intent getIntent() {
            return null;
        }

        @Override
        public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
            return null;
        }

        @Override
        public ContextMenu.ContextMenuInfo getMenuInfo() {
            return null;
        }

        @Override
        public void setShowAsAction(int i) {

        }

        @Override
        public MenuItem setShowAsActionFlags(int i) {
            return null;
        }

        @Override
        public MenuItem setActionView(View view) {
            return null;
        }

        @Override
        public MenuItem setActionView(int i) {
            return null;
        }

        @Override
        public View getActionView() {
            return null;
        }

        @Override
        public MenuItem setActionProvider(ActionProvider actionProvider) {
            return null;
        }

        @Override
        public ActionProvider getActionProvider() {
            return null;
        }

        @Override
        public boolean expandActionView() {
            return false;
        }

        @Override
        public boolean collapseActionView() {
            return false;
        }

        @Override
        public boolean isActionViewExpanded() {
            return false;
        }

        @Override
        public MenuItem setOnActionExpandListener(OnActionExpandListener onActionExpandListener) {
            return null;
        }

        @Override
        public boolean hasSubMenu() {
            return false;
        }

        @Override
        public SubMenu getSubMenu() {
            return null;
        }
    }

    /**
     * Cached drawer entries before visibility filtering. It stays null until the first fillDrawer
     * and is guarded by sUpdateMutex.
     */
    private static ArrayList<SimpleImageTextAdapter.Item> sDrawerItemCandidates;

    /**
     * Menu item to link data pairs. All access synchronizes on the list itself, and weak
     * references let dropped menus be garbage-collected.
     */
    private static ArrayList<Pair<WeakReference<MenuItem>, String>> sMenuItemToLinkData = new ArrayList<Pair<WeakReference<MenuItem>, String>>();

    /**
     * Starts true so the first fillDrawer builds the candidates. Read and written only under
     * sUpdateMutex.
     */
    private static boolean sUpdateDrawer = true;
    private final static Object sUpdateMutex = new Object();

    /**
     * Marks the cached drawer as stale, so the next fillDrawer rebuilds it. It also refreshes
     * RMActivity.resetViewRequestTS under the same lock.
     */
    public static void updateDrawer() {
        synchronized (sUpdateMutex) {
            sUpdateDrawer = true;
            RMActivity.resetViewRequestTS = new Date();
        }
    }

    public static void startActivity(Activity activity, String linkType) {
        startActivity(activity, linkType, "");
    }

    public static Intent generateIntent(MenuEntry me) {
        // The untranslated label becomes the title here, whereas addMenuItems translates the label
        // for the visible menu text.
        return generateIntent(me.getLinkType(), me.getLabel(), me.getLinkData(), null);
    }

    /**
     * Builds a fresh share Intent and copies over the known extras. Both string lists are copied
     * even when absent, so they may be null. The other extras are copied only when present. The
     * Intent is started only while the app is visible.
     */
    static public void startShareActivity(Activity activity, Intent intentShare) {
        String newTitle = intentShare.getStringExtra("ACTIVITY_TITLE");
        if (newTitle == null) {
            newTitle = "";
        }
        Intent intent = generateIntent(IntentActionShare, newTitle, "");

        ArrayList<String> screenshots = intentShare.getStringArrayListExtra("SCREENSHOT_FILEPATH_STRING_ARRAY");
        intent.putStringArrayListExtra("SCREENSHOT_FILEPATH_STRING_ARRAY", screenshots);
        ArrayList<String> descriptions = intentShare.getStringArrayListExtra("DESCRIPTION_FILEPATH_STRING_ARRAY");
        intent.putStringArrayListExtra("DESCRIPTION_FILEPATH_STRING_ARRAY", descriptions);
        if (intentShare.hasExtra("TRACK_ID")) {
            intent.putExtra("TRACK_ID", intentShare.getIntExtra("TRACK_ID", TrackManagerAPI.getInvalidTrackId()));
        }
        if (intentShare.hasExtra("HAS_BUTTON")) {
            intent.putExtra("HAS_BUTTON", intentShare.getBooleanExtra("HAS_BUTTON", false));
        }
        if (intentShare.hasExtra("SHAPE_RENDERABLE_ID")) {
            // The extra must hold a BigInteger, as generateShareShapeIntent stores it, or this
            // cast throws.
            intent.putExtra("SHAPE_RENDERABLE_ID", (BigInteger)intentShare.getExtras().get("SHAPE_RENDERABLE_ID"));
        }
        if (intentShare.hasExtra("SHAPE_ID")) {
            intent.putExtra("SHAPE_ID", (BigInteger)intentShare.getExtras().get("SHAPE_ID"));
        }
        if (intentShare.hasExtra("URL")) {
            intent.putExtra("URL", intentShare.getStringExtra("URL"));
        }
        if (RMActivity.isAppVisible()) {
            activity.startActivity(intent);
        }
    }

    public static void startDynamicRegionActivity(RMActivity activity, long regionIndex) {
        // Activates the region only when it is purchased or a pro purchase is configured.
        // Otherwise the call does nothing. The selection is logged as an event before the
        // activation task starts.
        if (ScarpedApp.getInstance().isRegionPurchased(regionIndex) || Config.HAS_PRO_VERSION_PURCHASE) {
            scarpedApp.TrackEvent("RegionSelectionFromList", scarpedApp.getScarpedApp().getDynamicRegionsAPI().getName(regionIndex), null);
            new ScarpedApp.ActivateRegionTask(Long.valueOf(regionIndex), activity, null, null).execute();
        }
    }

    public static void showRootView(Activity activity) {
        showRootView(activity, false);
    }

    public static void showRootView(Activity activity, boolean showDownloadCoveragesNowAlert) {
        // The flag is added only when requested. Otherwise the root menu starts with an empty
        // bundle and the application label as title.
        Bundle bundle = new Bundle();
        if (showDownloadCoveragesNowAlert)
            bundle.putBoolean("SHOW_DOWNLOAD_COVERAGE_NOW_ALERT", true);
        QuickLinkFactory.startActivity(activity, QuickLinkFactory.IntentActionRootMenu, ScarpedApp.getApplicationLabel(), bundle);
    }

    public static void showSearchResults(Activity activity, String title, String category, String subCategory) {
        Intent intent = generateIntent(IntentActionResultList, title, "");
        intent.putExtra("SHAPE_CATEGORY", category);
        // A null or empty subcategory is left out of the Intent. The Intent is built and logged
        // even when the app is not visible and nothing is started.
        if (subCategory != null && !subCategory.isEmpty()) {
            intent.putExtra("SHAPE_SUBCATEGORY", subCategory);
        }
        Log.i(TAG, "Starting ResultList with Category: "+category);
        if (!RMActivity.isAppVisible()) {
            return;
        }
        activity.startActivity(intent);
    }

    public static void showShapeDetails(RMActivity activity, String description, String title, BigInteger shapeID) {
        showShapeDetails(activity, description, title, shapeID, false);
    }

    public static void showShapeDetails(RMActivity activity, String description, String title, BigInteger shapeID, boolean usePrefixForTour) {
        showShapeDetails(activity, description, title, shapeID, usePrefixForTour, false);
    }

    public static void showShapeDetails(RMActivity activity, String description, String title, BigInteger shapeID, boolean usePrefixForTour, boolean fromMapView) {
        // Disable actions related to test regions:
        if (ScarpedApp.currentRegionIsExpiredTestRegion()) {
            ScarpedApp.showFeatureNotInDemoAlert(activity, false);
            return;
        }

        Intent intent = null;
        if (!ScarpedApp.mayShowShapeDetails(shapeID)) {
            // Dont show shape details in this case
            intent = QuickLinkFactory.generateIntent(QuickLinkFactory.IntentActionPurchasesImplicit, "", null);
        } else if (!usePrefixForTour){
            // The description goes in as the Intent title and the title as its link data, so the
            // receiving view gets them in those roles.
            intent = QuickLinkFactory.generateIntent(QuickLinkFactory.IntentActionHTMLView, description, title);
            intent.putExtra("SHAPE_ID", shapeID);
            intent.putExtra("HAS_BUTTON", true);
            intent.putExtra("ENABLE_ZOOM", false);
        } else {
            intent = QuickLinkFactory.generateIntent(QuickLinkFactory.IntentActionTourDetails, description, title);
            intent.putExtra("SHAPE_ID", shapeID);
        }
        // Set on every branch's Intent, including the purchases Intent, before the visibility
        // check.
        intent.putExtra(PreferenceKeys.FromMapView.key, fromMapView);
        if (!RMActivity.isAppVisible()) {
            return;
        }
        activity.startActivity(intent);
    }

    public static void showTrackDetails(Activity activity, int trackId) {
        showTrackDetails(activity, trackId, -1);
    }

    public static void showTrackDetails(Activity activity, int trackId, int adapterPosition) {
        TrackManagerAPI trackManager = ((ScarpedApp)ScarpedApp.getInstance()).getScarpedApp().getTrackManagerAPI();
        Intent intent = QuickLinkFactory.generateIntent(QuickLinkFactory.IntentActionTrackDetails, "", "");
        // -1 means no list position was given, and then no position extra is added.
        if (adapterPosition != -1) {
            intent.putExtra("TRACK_ADAPTER_POSITION", adapterPosition);
        }
		intent.putExtra("TRACK_ID", trackId);
        if (!RMActivity.isAppVisible()) {
            return;
        }
		activity.startActivity(intent);
    }

    public static void showWebView(Activity activity, String title, String url) {
        showWebView(activity, title, url, false);
    }

    public static void showWebView(Activity activity, String title, String url, boolean internal) {
        // internal selects the internal HTML view action. Otherwise the regular HTML view action
        // is used with the same title and URL.
        Intent intent = QuickLinkFactory.generateIntent(internal ? QuickLinkFactory.IntentActionHTMLViewInternal : QuickLinkFactory.IntentActionHTMLView, title, url);
        if (!RMActivity.isAppVisible()) {
            return;
        }
        activity.startActivity(intent);
    }

    public static void showWebViewForCurrentLanguage(Activity activity, String title, String url, String urlGerman, boolean internal) {
        // Only the language code "de" selects urlGerman. Every other language gets url.
        showWebView(activity, title, (Utils.getLanguageCode().equals("de") ? urlGerman : url), internal);
    }

    public static void showWebcam(Activity activity, BigInteger shapeRenderableID, String description, String url) {
        showWebcam(activity, shapeRenderableID, description, url, false);
    }

    public static void showWebcam(Activity activity, BigInteger shapeRenderableID, String description, String url, boolean fromMapView) {
        Intent intent = QuickLinkFactory.generateIntent(IntentActionWebcam, description, url);
        // SHAPE_ID here carries the renderable id passed in, not an id looked up from the shape
        // database.
        intent.putExtra("SHAPE_ID", shapeRenderableID);
        intent.putExtra(PreferenceKeys.FromMapView.key, fromMapView);
        if (!RMActivity.isAppVisible()) {
            return;
        }
        activity.startActivity(intent);
    }

    public static void startActivity(Activity activity, String intentAction, String title) {
        startActivity(activity, intentAction, title, "", null);
    }

    public static void startActivity(Activity activity, String intentAction, String title, Bundle bundle) {
		startActivity(activity, intentAction, title, "", bundle);
    }

	public static void startActivity(Activity activity, String intentAction, String title, String description, Bundle bundle) {
		// All shorter overloads end here with force false, so they start nothing while the app is
		// not visible.
		startActivity(activity, intentAction, title, description, bundle, false);
	}

    public static void startActivityWithFlyTo(RMActivity activity, FlyToInformation flyToInfo, Intent intent, Intent intentExtras) {
        ScarpedApp scarpedApp = ScarpedApp.getInstance();
        // Disable navigation mode:
        if (scarpedApp.getScarpedApp().getNavigationAPI().getCurrentNavigationMode() == NavigationAPI.NavigationMode.FollowUserNavigation)
            scarpedApp.toggleUserNavigationMode(activity, false);
        // A valid fly-to target is handed to the app for the next map, with ordered execution on
        // the current GL view turned off. RESET_CAMERA_POS is removed so the started map does not
        // receive it. This state is set even if the app is hidden and nothing starts.
        if (flyToInfo != null && flyToInfo.isValid()) {
            GLView glView = ScarpedApp.getInstance().getGLView();
            if (glView != null) {
                glView.setOrderExecution(false);
            }
            ScarpedApp.getInstance().setFlyToInfo(flyToInfo);
            intent.removeExtra("RESET_CAMERA_POS");
        }
        if (intentExtras != null) {
            intent.putExtras(intentExtras);
        }
        // Intents without SHAPE_ID ask the map to follow the user's position.
        if (!intent.hasExtra("SHAPE_ID")) {
            intent.putExtra("FOLLOW_USER_POS_NAVIGATION", true);
        }
        if (!RMActivity.isAppVisible()) {
            return;
        }
        activity.startActivity(intent);
    }

    public static void startActivityWithFlyTo(RMActivity activity, ArrayList<BigInteger> shapeIDs, Intent intent, Intent intentExtras, boolean keepWorldOrientation, boolean putShapeIDInIntent) {
        ScarpedApp scarpedApp = ScarpedApp.getInstance();
        ShapeDatabaseAPI shapeDatabase = scarpedApp.getScarpedApp().getShapeDatabaseAPI();
        FlyToInformation flyToInfo = null;
        // Disable navigation mode:
        if (scarpedApp.getScarpedApp().getNavigationAPI().getCurrentNavigationMode() == NavigationAPI.NavigationMode.FollowUserNavigation)
            scarpedApp.toggleUserNavigationMode(activity, false);
        // The first id that exists in the shape database supplies the fly-to data, and later ids
        // are ignored. If none exists, flyToInfo stays null and no target is set.
        for (BigInteger shapeID : shapeIDs) {
            if (shapeDatabase.shapeExists(shapeID)) {
                flyToInfo = shapeDatabase.getFlyToInformation(shapeID, ScarpedApp.getInstance().getScarpedApp().getNavigationAPI().getCamera(), keepWorldOrientation);
                break;
            }
        }
        if (intent == null) {
            intent = QuickLinkFactory.generateFlyToIntent(flyToInfo);
        }
        // SHAPE_ID is always the list's first id, which need not be the shape that produced the
        // fly-to. For example, with ids [7, 9] where only 9 exists, the fly-to comes from 9 and
        // SHAPE_ID is 7.
        if (flyToInfo != null && putShapeIDInIntent) {
            intent.putExtra("SHAPE_ID", shapeIDs.get(0));
        }

        if (putShapeIDInIntent) {
            intent.putExtra("SHAPE_IDS", shapeIDs);
        }

        intent.putExtra(PreferenceKeys.DontShowTips.key, true);
        startActivityWithFlyTo(activity, flyToInfo, intent, null);
    }

    private static Intent generateFlyToIntent(FlyToInformation flyToInfo) {
        Intent intent;
        DynamicRegionsAPI dynamicRegionsAPI = scarpedApp.getScarpedApp().getDynamicRegionsAPI();

        boolean OSMMode = false;
        // The OSM map is chosen only when OSM is enabled, a target exists, and the target has no
        // high-resolution terrain and lies in no region. Otherwise the generic map action is
        // passed to generateIntent as is.
        if (flyToInfo != null && Config.ENABLED_OSM) {
            GeodCoordFloat targetPosition = flyToInfo.getTargetPosition();
            OSMMode = !dynamicRegionsAPI.hasHighResTerrainData(targetPosition) && dynamicRegionsAPI.getContainingRegions(targetPosition).isEmpty();
        }
        intent = QuickLinkFactory.generateIntent(OSMMode ? QuickLinkFactory.IntentActionOSM : QuickLinkFactory.IntentActionMapView, "", "");
        return intent;
    }

    public static void startActivity(Activity currActivity, String intentAction, String title, String description, Bundle bundle, boolean force) {
        // Switching region from a map view removes PHONE_TO_CAMERA_MODE from the current
        // activity's own Intent.
        if (intentAction.equals(QuickLinkFactory.IntentActionSwitchRegion) && currActivity instanceof RMMapView) {
            currActivity.getIntent().removeExtra("PHONE_TO_CAMERA_MODE");
        }

        // In a 3D map view the panorama is handled in place: the drawer closes and a position
        // dialog opens, and no activity is started. MAP_VIEW_IN_3D counts as true when unset.
        if (intentAction.equals(QuickLinkFactory.IntentActionVirtualPanorama) && DefaultQuickLinkFactory.mayPerformAction(intentAction, "")
                && currActivity instanceof RMMapView && prefs.getBoolean("MAP_VIEW_IN_3D", true)) {
            ((RMActivity) currActivity).actionCloseDrawer(null);
            ((RMMapView) currActivity).showPanoramaChoosePosDialog();
            return;
        }

        // Opens a share chooser with the recommendation text. There is no return, so the
        // "recommend_app" action continues through the steps below as well.
        if (intentAction.equals(QuickLinkFactory.IntentActionRecommendApp)) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, ScarpedApp.getApplicationLabel());
            sendIntent.putExtra(Intent.EXTRA_TEXT, CommonUtils.translateString("recommend_app_url"));
            currActivity.startActivity(Intent.createChooser(sendIntent, CommonUtils.translateString("ActivityRecommend")));
        }

        // Generic map actions become the last-used concrete map before the Intent is built. All
        // checks below test this mapped value.
        String newIntentAction = QuickLinkFactory.getLastUsedIntentAction(intentAction);
        Intent intent = QuickLinkFactory.generateIntent(newIntentAction, title, description, bundle);
        if (newIntentAction.equals(QuickLinkFactory.IntentAction2DView) || newIntentAction.equals(QuickLinkFactory.IntentAction3DView) ||
                newIntentAction.equals(QuickLinkFactory.IntentActionMapView) || newIntentAction.equals(QuickLinkFactory.IntentActionGLMap)) {
            // When topo-map redirection is on, the OSM map is started from the foreground activity
            // rather than from currActivity. Nothing starts when there is no foreground activity,
            // and the method returns either way.
            if (scarpedApp.alwaysRedirectToTopoMap()) {
                RMActivity activity = RMActivity.getForegroundActivity();
                if (activity != null) {
                    startActivity(activity, QuickLinkFactory.IntentActionOSM, "", bundle);
                }
                return;
            } else if (RMTopoMap.isRMTopoMapInDefaultMode(currActivity)){
                ((RMTopoMap) currActivity).storeCurrentCameraPosition();
            }
            NavigationAPI navigation = ((ScarpedApp)ScarpedApp.getInstance()).getScarpedApp().getNavigationAPI();
            // Float.MIN_VALUE is the smallest positive float, not the most negative one. Unset
            // preferences therefore give a coordinate just beside 0/0, which the validity checks
            // below decide on.
            float latitude = PreferenceKeys.getFloatPreference("STORED_CAMERA_LATITUDE", Float.MIN_VALUE);
            float longitude = PreferenceKeys.getFloatPreference("STORED_CAMERA_LONGITUDE", Float.MIN_VALUE);
            GeodCoordDouble geodCoord = new GeodCoordDouble(latitude, longitude);
            // For outdoor guides with no usable stored position, the region containing that
            // position is looked up using the active region's style. The first match is selected,
            // and the GL map is restarted once selection finishes.
            if (Config.OUTDOOR_GUIDES && (!geodCoord.isValid() || !navigation.isValidUserPosition(geodCoord))) {
                // Try to find out region to be activated:
                DynamicRegionsAPI dynamicRegionsAPI = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();
                GeodCoordFloat geoCoord = Utils.convertToGeodCoordFloat(geodCoord);
                String regionStyle = dynamicRegionsAPI.getRegionStyle(dynamicRegionsAPI.getActiveRegion());
                UIntArray containedRegions = dynamicRegionsAPI.getContainingRegions(geoCoord, regionStyle);
                if (!containedRegions.isEmpty() && currActivity instanceof RMActivity){
                    long containingRegion = containedRegions.get(0);
                    ((RMActivity) currActivity).selectRegion(containingRegion, true, true, new TaskCompletionDelegate() {
                        @Override
                        public void onTaskCompleted(AsyncTask task) {
                            // Start the GL map once the region is active:
                            if (dynamicRegionsAPI.getActiveRegion() == containingRegion){
                                QuickLinkFactory.startActivity(currActivity, IntentActionGLMap);
                            }

                        }
                    });
                    return;
                }
                // No 3D map exists for the current location!
                de.jalmetix.utils.AlertDialog.Builder builder = new de.jalmetix.utils.AlertDialog.Builder(currActivity);
                builder.setMessage(CommonUtils.translateString("no_3d_map_for_this_region"));
                builder.setPositiveButton(CommonUtils.translateString("LauncherDestinationSelectionTitle"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (!(currActivity instanceof RMTopoMapRegionSelection))
                            QuickLinkFactory.startActivity(currActivity, QuickLinkFactory.IntentActionRegionSelectionDestinationList);
                    }
                });
                builder.setNegativeButton(CommonUtils.translateString("use_topo_map"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (!RMTopoMap.isRMTopoMapInDefaultMode(currActivity)){
                            QuickLinkFactory.startActivity(currActivity, QuickLinkFactory.IntentActionOSM);
                        }
                    }
                });
                builder.setVerticalButtonLayout();
                builder.show();
                return;
            }
            // Leaving the topo map for a GL map first turns 2D rendering on through the GL thread
            // and waits for that. 3D rendering is then queued back, without waiting, for the 3D
            // view. Example: a "map3d" target ends in 3D, and a "map2d" target stays in 2D.
            if (currActivity instanceof RMTopoMap) {
                ScarpedRendererAPI renderer = ((ScarpedApp)ScarpedApp.getInstance()).getScarpedApp().getScarpedRendererAPI();
                DynamicRegionsAPI dynamicRegions = ((ScarpedApp)ScarpedApp.getInstance()).getScarpedApp().getDynamicRegionsAPI();
                boolean enabled2DMapRendering = renderer.is2DMapRenderingEnabled();
                ChangeMapModeFuture changeModeFuture = new ChangeMapModeFuture(true);
                ScarpedApp.runOnGLView(changeModeFuture);
                // Wait until future is executed:
                // After the wait the new map mode (2D rendering enabled) is active:
                while (!changeModeFuture.isDone()){}
                if (newIntentAction.equals(QuickLinkFactory.IntentAction3DView) || (!enabled2DMapRendering && newIntentAction.equals(QuickLinkFactory.IntentActionMapView))){
                    changeModeFuture = new ChangeMapModeFuture(false);
                    ScarpedApp.runOnGLView(changeModeFuture);
                }
            }
        } else if (newIntentAction.equals(QuickLinkFactory.IntentActionOSM)) {
            // Going from a map view to OSM while 2D rendering is off switches to 2D, waits, then
            // queues the switch back. The renderer passes through 2D once and ends in its previous
            // mode.
            if (currActivity instanceof RMMapView) {
                ScarpedRendererAPI renderer = ((ScarpedApp)ScarpedApp.getInstance()).getScarpedApp().getScarpedRendererAPI();
                ((ScarpedApp)ScarpedApp.getInstance()).getScarpedApp().getNavigationAPI();
                boolean enabled2DMapRendering = renderer.is2DMapRenderingEnabled();
                if (!enabled2DMapRendering) {
                    ChangeMapModeFuture changeModeFuture = new ChangeMapModeFuture(true);
                    ScarpedApp.runOnGLView(changeModeFuture);
                    // Wait until future is executed:
                    while (!changeModeFuture.isDone()){}
                    ScarpedApp.runOnGLView(new ChangeMapModeFuture(false));
                }
            }
        } else if (newIntentAction.equals(QuickLinkFactory.IntentActionGPXImport) && currActivity instanceof RMActivity) {
            // Call method of RMActivity instead of starting an activity:
            ((RMActivity) currActivity).launchGPXImportPickFileRequest();
            return;
        }

        // force skips the visibility check. With an Intent, the action and the description are
        // recorded before the start.
        if (force || RMActivity.isAppVisible()) {
            if (intent != null) {
                ((ScarpedApp)ScarpedApp.getInstance()).TrackAction(newIntentAction);
                ((ScarpedApp)ScarpedApp.getInstance()).TrackSubAction(description);
                currActivity.startActivity(intent);
            }
            else{
                // Without an Intent, the action name becomes an R.id and the description becomes
                // link data for handleMenuItemClick. For example, "manual" reaches the R.id.manual
                // branch. An unknown name gives id 0, which only the factory instance's handler
                // can claim.
                MenuItem dummyMenuItem = new DummyMenuItem(scarpedApp.getResources().getIdentifier(newIntentAction, "id", scarpedApp.getPackageName()), description);
                handleMenuItemClick(currActivity, dummyMenuItem);
            }
        }

    }


    /**
     * Minimal RunnableFuture for the GL thread. Only isDone carries meaning: get returns null at
     * once and cancel never cancels. done is volatile so that a thread spinning on isDone sees the
     * write made on the GL thread.
     */
    static class ChangeMapModeFuture implements RunnableFuture {
        private volatile boolean done;
        private final boolean twoDmode;

        ChangeMapModeFuture(boolean twoDmode) { done = false; this.twoDmode = twoDmode;}
        @Override public boolean cancel(boolean b) { return false; }
        @Override public Object get() throws InterruptedException, ExecutionException { return null; }
        @Override public Object get(long l, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException { return null; }
        @Override public boolean isCancelled() { return false; }
        @Override public boolean isDone() { return done; }

        @Override
        public void run() {
            ScarpedRendererAPI renderer = ((ScarpedApp)ScarpedApp.getInstance()).getScarpedApp().getScarpedRendererAPI();
            // The renderer is changed only when it is not already in the requested mode. done is
            // set in both cases, so a waiting thread is always released once run completes.
            if (renderer.is2DMapRenderingEnabled() != twoDmode){
                renderer.enable2DMapRendering(twoDmode);
            }
            done = true;
        }
    }
}
