/*
 * Holds the app's constants and a typed layer over the app's default SharedPreferences. Plain
 * String and primitive constants hold request codes, notification and layer ids, preference keys
 * and their default values. The nested Preference subclasses pair a key with a typed default, and
 * the overloaded get, put and remove methods read and write through them. initialize must run
 * before any preference or resource access, because it assigns the shared prefs and res fields and
 * fills in the defaults that come from resources. The track-group colour helpers build, cache and
 * split composite keys of the form prefix_origin_value.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.TypedValue;

import de.jalmetix.main.ListSettingsFragment;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.StringArray;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.scarpedAPI;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PreferenceKeys {

    /**
     * Log tag used by the resource readers below; getName gives the fully qualified class name.
     */
    private static final String TAG = PreferenceKeys.class.getName();
    /**
     * Resources captured by initialize. getIntFromResources, getFloatFromResources,
     * getDimensionFromResources and getStringFromResources all read through it, so it must be set
     * before any of them is called.
     */
    private static Resources res;

    /**
     * Default SharedPreferences of the application, shared by every typed and string-keyed
     * accessor in this class. It is null until initialize assigns it, so any get, put or remove
     * called earlier throws a NullPointerException.
     */
    private static SharedPreferences prefs;

    // IDs
    public static final int REQUEST_TAKE_PHOTO = 1;
    /**
     * The request codes in this group are the consecutive ints 1 to 10, so each one is distinct
     * and a result handler can tell them apart by value alone.
     */
    public static final int REQUEST_PICK_IMAGE = 2;
    public static final int REQUEST_CHOOSE_FILE = 3;
    public static final int REQUEST_TAKE_TRACK_PHOTO = 4;
    public static final int REQUEST_PICK_TRACK_PHOTO = 5;
    public static final int REQUEST_PICK_GPX_FILE = 6;
    public static final int REQUEST_PICK_IMAGE_MULTIPLE = 7;
    public static final int REQUEST_BLUETOOTH_BEFORE_SCAN = 8;
    public static final int REQUEST_APP_UPDATE = 9;
    public static final int REQUEST_ACTIVITY_RECOGNITION = 10;
    /**
     * notificationId_tracking and notificationId_multilivetracking have different values, so
     * posting one of these notifications does not replace the other.
     */
    public static final int notificationId_tracking = 1;
    public static final int notificationId_multilivetracking = 2;
    public static final int notificationId_pushNotification = 1000;
    public static final int notificationId_pushNotificationCount = 5;
    /**
     * Both ids are zero. SelectedShapeIDsDefaultValue further down is derived from
     * InvalidShapeID.toString(), which gives the string "0".
     */
    public static final BigInteger InvalidShapeID                     = new BigInteger("0");
    public static final BigInteger InvalidShapeRenderableID           = new BigInteger("0");
    /**
     * Three distinct marker ids, 100 to 102, one for each routing point role: start, target and
     * intermediate.
     */
    public static final int RoutingPointMarkerIDStart = 100;
    public static final int RoutingPointMarkerIDTarget = 101;
    public static final int RoutingPointMarkerIDIntermediate = 102;
    /**
     * LAYERID_USER_TRACKS equals Long.MAX_VALUE, and the other four count down from it by one
     * (MAX_VALUE minus 1 to minus 4). All five layer ids are therefore distinct and sit at the
     * very top of the long range.
     */
    public static final long LAYERID_IMPORTED_TRACKS               = 9223372036854775806L;
    public static final long LAYERID_SHARED_TRACKS               = 9223372036854775805L;
    public static final long LAYERID_ROUTING_TRACKS               = 9223372036854775804L;
    public static final long LAYERID_TRACK_IMAGES               = 9223372036854775803L;
    public static final long LAYERID_USER_TRACKS               = 9223372036854775807L;

    // keys
    public static final String LAYERKEY_USER_TRACKS = "LAYERKEY_USER_TRACKS";
    public static final String LAYERKEY_GPX_IMPORTS = "LAYERKEY_GPX_IMPORTS";
    public static final String LAYERKEY_TRACK_IMAGES = "LAYERKEY_TRACK_IMAGES";
    /**
     * Unlike the Preference objects further down, these bare String keys carry no default of their
     * own. Where a default exists, it is a separate constant whose name ends in DefaultValue.
     */
    public static final String customTabLayoutSelectedTab = "CUSTOM_TAB_LAYOUT_SELECTED_TAB";
    public static final String PhoneToCameraMode = "PHONE_TO_CAMERA_MODE";
    public static final boolean PhoneToCameraModeDefaultValue = false;
    public static final String PhoneAsCameraModeShouldFixCameraAtTerrainHeight = "PHONE_AS_CAMERA_MODE_SHOULD_FIX_CAMERA_AT_TERRAIN_HEIGHT";
    public static final String PhoneToCameraModeWaitingForTap = "PHONE_TO_CAMERA_MODE_WAITING_FOR_TAP";
    public static final String PhoneToCameraModeWaitingForConfirmation = "PHONE_TO_CAMERA_MODE_WAITING_FOR_CONFIRMATION";
    public static final String Season                = "SEASON";
    public static final String LinkType                = "LINK_TYPE";
    public static final String Url                    = "URL";
    public static final String UrlPostData            = "POST_DATA";
    public static final String LinkData                = "LINK_DATA";
    public static final String Content                = "CONTENT";
    public static final String Logout                 = "LOGOUT";
    public static final String Komoot                 = "KOMOOT";
    public static final String KomootUserID           = "KOMOOT_USERID";
    public static final String KomootUsername         = "KOMOOT_USERNAME_FOR_";
    /**
     * The key ends with an underscore, as do KomootUsername and MultiLiveTrackingUserEnabled, so
     * appending a further part gives a separate key for each part. For example, LayerEnabled + "7"
     * is IS_LAYER_ENABLED_7.
     */
    public static final String LayerEnabled           = "IS_LAYER_ENABLED_";
    public static final boolean LayerEnabledDefaultValue = false;
    public static final String SwitchToPathConditions = "SWITCH_TO_PATH_CONDITIONS";
    public static final String UseLocationMocking = "USE_LOCATION_MAPPING";
    public static final String SelectTabInTabLayout     = "SELECT_TAB_IN_TAB_LAYOUT";
    public static final String MapViewIn3D            = "MAP_VIEW_IN_3D";
    public static final String UseNewMapGestures      = "USE_NEW_MAP_GESTURES";
    public static final String InputCoordinateOnMapMode = "INPUT_COORDINATE_ON_MAP_MODE";
    public static final String FlyToPosition        = "FLYTO_POSITION";
    public static final String FlyToPositionZoom    = "FLYTO_POSITION_ZOOM";
    public static final String GenerateRandomWalk = "GENERATE_RANDOM_WALK";
    public static final String SOSMode = "SOS_MODE";
    public static final String SingleTab              = "SINGLE_TAB";
    public static final boolean SingleTabDefaultValue = false;
    public static final String OnSuccessIntent        = "ON_SUCCESS_INTENT";
    public static final String StateExpandableListView = "EXPANDABLE_LISTVIEW_STATE";
    public static final String StateCurrentTab         = "CURRENT_TAB_STATE";
    public static final String HTMLBasename           = "HTML_BASENAME";
    public static final String BackIntent             = "BACK_INTENT";
    public static final String StartTracking          = "START_TRACKING";
    public static final String StopTracking           = "STOP_TRACKING";
    public static final String TimerElapsedTime = "TIMER_ELAPSED_TIME";
    public static final String TimerLastStartAt = "TIMER_LAST_START_AT";
    public static final String TimerRunning = "TIMER_RUNNING";
    public static final String StopTrackingConfirmed  = "STOP_TRACKING_CONFIRMED";
    public static final String StartPanoramaMode      = "START_PANORAMA_MODE";
    public static final String CurrentCategory        = "CURRENT_CATEGORY";
    public static final String WebViewFlyToLat          = "WEBVIEW_FLY_TO_LAT";
    public static final String WebViewFlyToLon          = "WEBVIEW_FLY_TO_LON";
    public static final String WebviewCaption           = "WEBVIEW_CAPTION";
    public static final String ActiveClass            = "ACTIVE_CLASS";
    /**
     * Colour keys with fixed names. They are separate from the composite colour keys that
     * buildTrackGroupColorKey forms from TrackGroupColorKeyPrefix.
     */
    public static final String DeprecatedKeyColorUserTrackingTrack = "COLOR_USER_TRACKING_TRACK";
    public static final String DeprecatedKeyColorCurrentlyRecordingTrack = "COLOR_CURRENTLY_RECORDING_TRACK";
    public static final String DeprecatedKeyColorSharedTrack = "COLOR_SHARED_TRACK";
    public static final String DeprecatedKeyColorGPXImportTrack = "COLOR_GPXIMPORT_TRACK";
    /**
     * The prefix itself contains two underscores, so after split("_") it fills parts 0 to 2 of a
     * composite key. That is why the parse methods read the origin at index 3 and the type at
     * index 4.
     */
    public static final String TrackGroupColorKeyPrefix = "TRACK_GROUP_COLOR";
    /**
     * Replaces the empty value for the own-tracks origin when that origin has type groups; see
     * getAllTrackGroupColorKeys.
     */
    public static final String TrackGroupHeaderKey = "TrackGroupHeader";
    /**
     * Origin group name that getAllTrackGroupColorKeys lists first, ahead of the origin names
     * supplied by TrackManagerAPI.
     */
    public static final String OriginGroupActiveTrack = "GroupActive";
    public static final String HTMLBasenameTips       = "tips";
    /**
     * Ends with an underscore, unlike the other HTMLBasename constants here, which are complete
     * names.
     */
    public static final String HTMLBasenameActivityTipsPrefix = "linktype_";
    public static final String HTMLBasenameFirstStartTips = "tips_startup";
    public static final String HTMLBasenamePrivacyPolicy = "privacy";
    public static final String HTMLBasenameDisclaimer = "disclaimer";
    public static final String HTMLPagerBasename       = "HTML_PAGER_BASENAME";
    public static final String ActivityTitle           = "ACTIVITY_TITLE";
    public static final String RenderTrackId           = "RENDER_TRACK_ID";
    public static final String TrackId = "TRACK_ID";
    public static final String MissionId              = "MISSION_ID";
    public static final String LastRunSessionID       = "LAST_RUN_SESSION_ID";
    public static final String GalleryAdapterPosition = "GALLERY_ADAPTER_POSITION";
    public static final String TrackAdapterPosition   = "TRACK_ADAPTER_POSITION";
    public static final String TakeScreenshot         = "TAKE_SCREENSHOT";
    public static final String AddScreenshot         = "ADD_SCREENSHOT";
    public static final String TextForFacebook        = "TEXT_FOR_FACEBOOK";
    public static final String TrackBeingShared       = "TRACK_BEING_SHARED";
    public static final String ShowGraphFragment = "SHOW_GALLERY_FRAGMENT";
    public static final String ScreenshotFilepathStringArray = "SCREENSHOT_FILEPATH_STRING_ARRAY";
    public static final String DescriptionFilepathStringArray = "DESCRIPTION_FILEPATH_STRING_ARRAY";
    public static final String EnableLayersStringArray = "ENABLE_LAYERS_STRING_ARRAY";
    public static final String ShapeID                = "SHAPE_ID";
    public static final String ShapeIDs                = "SHAPE_IDS";
    public static final String ShapeCategory             = "SHAPE_CATEGORY";
    public static final String ShapeSubCategory    = "SHAPE_SUBCATEGORY";
    public static final String ShapeOrder            = "SHAPE_ORDER";
    public static final String ShapeRenderableID = "SHAPE_RENDERABLE_ID";
    public static final String ShowRouteAlongShape = "SHOW_ROUTE_ALONG_SHAPE";
    public static final String DisplayMessage = "DISPLAY_MESSAGE";
    public static final String HasButton = "HAS_BUTTON";
    public static final String FeatureNotInDemo = "FEATURE_NOT_IN_DEMO";
    public static final String ShowUserPos            = "SHOW_POS";
    public static final String ShowCompass            = "SHOW_COMPASS";
    public static final String ShowDisclaimer = "SHOW_DISCLAIMER";
    public static final String ShowPrivacyPolicyOnStartup = "SHOW_PRIVACY_POLICY_ON_STARTUP";
    public static final String ShowTestInstructionsOnStartup = "SHOW_TEST_INSTRUCTIONS_ON_STARTUP";
    public static final String ShowHintsViewOnStartup = "SHOW_HINTS_VIEW_ON_STARTUP";
    public static final String ForceShowHintsViewOnStartup = "FORCE_SHOW_HINTS_VIEW_ON_STARTUP";
    public static final String ShowDownloadCoverageNowAlert = "SHOW_DOWNLOAD_COVERAGE_NOW_ALERT";
    public static final String DontShowGPXImportDialog = "DONT_SHOW_GPX_IMPORT_TUTORIAL_DIALOG";
    public static final String FollowUserPosNavigation = "FOLLOW_USER_POS_NAVIGATION";
    public static final String EnableZoom             = "ENABLE_ZOOM";
    public static final String ResetCameraPos         = "RESET_CAMERA_POS";
    public static final String UseCamOfGroup          = "USE_CAMERA_OF_GROUP";
    public static final String ForceActivity          = "FORCE_ACTIVITY";
    public static final String SelectedShapeIDs = "SELECTED_SHAPE_IDS";
    public static final String MinSampleIntervalPreset = "MINIMUM_SAMPLE_INTERVAL_PRESET";
    public static final String MinSampleDistance = "MINIMUM_SAMPLE_DISTANCE";
    public static final String AcceptEverySingleSample = "ACCEPT_EVERY_SINGLE_SAMPLE";
    public static final String AllowGATracking = "ALLOW_GOOGLE_ANALYTICS_TRACKING";
    public static final String BottomTabLayoutExpanded = "BOTTOM_TAB_BAR_EXPANDED";
    public static final String ButtonMLTClearLog = "MLT_CLEAR_LOG";
    public static final String ButtonMLTExportLog = "MLT_EXPORT_LOG";
    public static final String ButtonMLTResetConnection = "MLT_RESET_CONNECTION";
    /**
     * Ends with an underscore, so appending it to another key yields a second, distinct key.
     */
    public static final String PreferencesSeparatorSuffix = "_SEPARATOR";
    public static final String RegionSelectionDestination = "REGION_SELECTION_DESTINATION";
    public static final String PRegions = "PREGIONS";
    public static final String PRegionsTS = "PREGIONS_TS";
    /**
     * Zero default for the PRegionsTS key. The matching default for PRegions is the empty set
     * PRegionsDefaultValue further down.
     */
    public static final long PRegionsTSDefaultValue = 0L;

    // routing points
    public static final String RoutingStarted = "ROUTING_STARTED";
    /**
     * The start, target and intermediate points are each stored as a separate pair of latitude and
     * longitude keys.
     */
    public static final String RoutingPointStartLat = "ROUTING_POINT_START_LAT";
    public static final String RoutingPointStartLon = "ROUTING_POINT_START_LON";
    public static final String RoutingPointTargetLat = "ROUTING_POINT_TARGET_LAT";
    public static final String RoutingPointTargetLon = "ROUTING_POINT_TARGET_LON";
    public static final String RoutingPointIntermediateLat = "ROUTING_POINT_INTERMEDIATE_LAT";
    public static final String RoutingPointIntermediateLon = "ROUTING_POINT_INTERMEDIATE_LON";

    // camera
    public static final String CamFov = "CAMERA_FOV";
    /**
     * The camera pose is stored as heading, pitch and X/Y/Z under separate keys. The default for
     * CamFov is CamFovDefaultValue, which initialize fills in.
     */
    public static final String CamPosHeading = "CAMERA_POSITION_HEADING";
    public static final String CamPosPitch = "CAMERA_POSITION_PITCH";
    public static final String CamPosX = "CAMERA_POSITION_X";
    public static final String CamPosY = "CAMERA_POSITION_Y";
    public static final String CamPosZ = "CAMERA_POSITION_Z";



    public static final String defaultLocale = "de";

    public static final int PushNotificationLastIdDefaultValue = 1004;
    /**
     * Durations in milliseconds built from DateUtils.DAY_IN_MILLIS (86,400,000 ms). Three days is
     * 259,200,000 ms and seven days is 604,800,000 ms.
     */
    public static final long AskForRatingFirstMillis = 3 * DateUtils.DAY_IN_MILLIS;
    public static final long AskForRatingIntervalMillis = 7 * DateUtils.DAY_IN_MILLIS;
    public static final long  MltUidDefaultValue = 0L;
    /**
     * Not final. It stays 0 until initialize reads camera_fov_default through getIntFromResources,
     * which rounds: a resource of 60.4 gives 60 and 60.5 gives 61.
     */
    public static int CamFovDefaultValue; // set from camera_fov_default in initialize
    /**
     * Because DAY_IN_MILLIS is a long, the product is computed in long: 14 × 86,400,000 =
     * 1,209,600,000 ms.
     */
    public static final long AskForLoginIntervalMillis = 14 * DateUtils.DAY_IN_MILLIS;
    public static final long AskForPremiumIntervalMillis = 7 * DateUtils.DAY_IN_MILLIS;

    /**
     * Like the other non-final defaults here, this holds the Java default (false, 0 or null) until
     * initialize overwrites it from a resource.
     */
    public static boolean AllowGATrackingDefaultValue; // set to respective ga_enabled.xml value
    public static final String RegionTrial                   = "RT";
    public static final String RegionTrialDefaultValue       = "";
    public static final String RegionTrialTime               = "RTT";
    public static final String RegionTrialTimeDefaultValue   = "19700101T000000Z";
    /**
     * Filled from the accept_all_location_samples boolean resource in initialize; false before
     * that.
     */
    public static boolean AcceptEverySingleSampleDefaultValue;
    public static boolean MultiLiveTrackingEnabledDefaultValue; // set to respective mlt_default_activation.xml value
    public static final String TopoMapRoutingOverlay = "TOPOMAP_ROUTING_OVERLAY";
    public static final boolean TopoMapRoutingOverlayDefaultValue = false;
    public static final String TopoMapRoutingOverlayShowInstructionsDialog = "TOPOMAP_ROUTING_SHOW_INSTRUCTIONS_DIALOG";
    public static final boolean TopoMapRoutingOverlayShowInstructionsDialogDefaultValue = false;

    public static final boolean EnableZoomDefaultValue         = true;
    public static final String DownloadsCategoryHTML          = "html";
    public static final String CoveragesDownloadLocation        = "COVERAGES_DOWNLOAD_LOCATION";
    /**
     * The default is the same string as CoveragesDownloadLocationAutomatic. A read that falls back
     * to it therefore compares equal to the automatic setting.
     */
    public static final String CoveragesDownloadLocationDefaultValue = "auto";
    public static final String CoveragesDownloadLocationAutomatic    = "auto";
    public static final String TilesDownloadLocationAuto            = "TILES_DOWNLOAD_LOCATION_AUTO";
    public static final boolean TilesDownloadLocationAutoDefaultValue  = true;
    public static final String TilesDownloadLocation                = "TILES_DOWNLOAD_LOCATION";
    /**
     * Empty-string default for the explicit tiles location. Its companion
     * TilesDownloadLocationAuto defaults to true.
     */
    public static final String TilesDownloadLocationDefaultValue       = "";
    public static final String LengthUnit                       = "lengthUnit";
    public static final String MltUid                           = "MLT_UID";
    public static final String BoostTerrainBrightness                 = "BOOST_TERRAIN_BRIGHTNESS";
    public static final boolean BoostTerrainBrightnessDefaultValue       = false;
    public static final String LoadHTTPInternally = "LOAD_HTTP_INTERNALLY";
    public static final boolean LoadHTTPInternallyDefaultValue = true;
    public static final String GPSEnergySavingMode = "GPS_ENERGY_SAVING_MODE";
    /**
     * The four preset names. MinSampleIntervalPresetDefaultValue below selects GPSPresetTrekking,
     * that is "trekking".
     */
    public static final String GPSPresetEnergySaving   = "energy_saving";
    public static final String GPSPresetTrekking   = "trekking";
    public static final String GPSPresetMTB   = "mtb";
    public static final String GPSPresetExpertMode = "expert_mode";
    public static final boolean GPSEnergySavingModeDefaultValue = false;
    public static final String DownloadingOnMobile           = "DOWNLOAD_ON_MOBILE";
    public static final boolean DownloadingOnMobileDefaultValue = false;
    public static final String PushNotificationLastId = "LAST_PUSHNOTIFICATION_ID";
    public static final String GcmSentTokenToServer = "GCM_SENT_TOKEN_TO_SERVER";
    public static final boolean GcmSentTokenToServerDefaultValue = false;
    public static final String GcmRegistrationComplete = "GCM_REGISTRATION_COMPLETE";
    public static final boolean SwitchToPathConditionsDefaultValue = false;
    public static final boolean SOSModeDefaultValue = false;
    public static final boolean UseLocationMockingDefaultValue = false;
    public static final boolean GenerateRandomWalkDefaultValue = false;
    public static final int MinSampleDistanceDefaultValue = 4;
    /**
     * Refers to the same String instance as GPSPresetTrekking, so both equals and == against that
     * constant hold for the default itself.
     */
    public static final String MinSampleIntervalPresetDefaultValue = GPSPresetTrekking;
    public static final boolean ShowDisclaimerDefaultValue = true;
    public static final boolean ShowPrivacyPolicyOnStartupDefaultValue = false;
    public static final boolean ShowTestInstructionsOnStartupDefaultValue = true;
    public static final boolean ShowHintsViewOnStartupDefaultValue = true;
    public static final boolean ShowUserPosDefaultValue = true;
    public static final boolean ShowCompassDefaultValue = true;
    public static final boolean ResetCameraPosDefaultValue = false;
    public static final boolean FollowUserPosNavigationDefaultValue = false;
    public static final String LinkTypeDefaultValue            = "default";
    public static final String KomootUsernameDefaultValue      = "";
    public static final String KomootUserIDDefaultValue        = "";
    public static final boolean KomootDefaultValue             = false;

    /**
     * Evaluated once during class initialization, so loading this class calls
     * scarpedAPI.getInvalidGID(). The result is then fixed for the life of the process.
     */
    public static final long MultiLiveTrackingGIDDefaultValue   = scarpedAPI.getInvalidGID();
    public static final boolean MultiLiveTrackingGroupEditModeDefaultValue   = false;
    public static final long MultiLiveTrackingUpdateIntervalDefaultValue = 10;
    public static final boolean MultiLiveTrackingUserEnabledDefaultValue   = false;

    public static final String MyTracksStartTab = "MY_TRACKS_START_TAB";
    public static final String MyTracksStartTrackId = "MY_TRACKS_START_TRACK_ID";

    public static final String ShowShareTrackOverlay = "SHOW_SHARE_TRACK_OVERLAY";

    /**
     * Search category names, kept as plain strings without a default.
     */
    public static final String SearchCategoryTours = "tours";
    public static final String SearchCategoryAccommodations = "accommodations";
    public static final String SearchCategoryVideos = "videos";
    public static final String SearchCategoryTourStages = "tourstages";

    // typed preference keys with default values
    public static class Preference<T> {
        public final String key;
        public final T defaultValue;

        Preference(String key, T defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }
    }
    /**
     * Each subclass only fixes the type parameter. This lets the overloaded get and put methods be
     * chosen at compile time by argument type and return primitives.
     */
    public static class IntPreference extends Preference<Integer> {
        IntPreference(String key, Integer defaultValue) {
            super(key, defaultValue);
        }
    }

    public static class LongPreference extends Preference<Long> {
        LongPreference(String key, Long defaultValue) {
            super(key, defaultValue);
        }
    }

    public static class FloatPreference extends Preference<Float> {
        FloatPreference(String key, Float defaultValue) {
            super(key, defaultValue);
        }
    }
    public static class BoolPreference extends Preference<Boolean> {
        BoolPreference(String key, Boolean defaultValue) {
            super(key, defaultValue);
        }
    }
    public static class StringPreference extends Preference<String> {
        StringPreference(String key, String defaultValue) {
            super(key, defaultValue);
        }
    }

    /**
     * Reads the stored int and falls back to the default when the key is absent. If the key holds
     * another type, SharedPreferences throws ClassCastException; it is caught so the default is
     * returned instead. The default is unboxed on both paths.
     */
    public static int get(IntPreference k) {
        try {
            return prefs.getInt(k.key, k.defaultValue);
        } catch (ClassCastException e) {
            return k.defaultValue;
        }
    }
    /**
     * Reads a per-instance variant of the key built as key + '_' + suffix. For example,
     * CURRENT_TRACK_ID with suffix "42" reads CURRENT_TRACK_ID_42. A type mismatch again yields
     * the default.
     */
    public static int get(IntPreference k, String suffix) {
        try {
            return prefs.getInt(k.key + '_' + suffix, k.defaultValue);
        } catch (ClassCastException e) {
            return k.defaultValue;
        }
    }
    /**
     * apply updates the in-memory map at once and writes to disk asynchronously. A following get
     * sees the new value, but a disk write failure is not reported to the caller.
     */
    public static void put(IntPreference k, int v) {
        prefs.edit().putInt(k.key, v).apply();
    }
    /**
     * Writes under the same key + '_' + suffix form that the suffixed get reads. A value written
     * here is found only by a get with the identical suffix, never by the plain get.
     */
    public static void put(IntPreference k, String suffix, int v) {
        prefs.edit().putInt(k.key + '_' + suffix, v).apply();
    }

    /**
     * Same lookup as the int version for long values; on a missing key or type mismatch the boxed
     * Long default is unboxed and returned.
     */
    public static long get(LongPreference k) {
        try {
            return prefs.getLong(k.key, k.defaultValue);
        } catch (ClassCastException e) {
            return k.defaultValue;
        }
    }
    /**
     * Suffixed long read; for example, FileSizeOnline with suffix "a" reads FILE_SIZE_ONLINE_a.
     */
    public static long get(LongPreference k, String suffix) {
        try {
            return prefs.getLong(k.key + '_' + suffix, k.defaultValue);
        } catch (ClassCastException e) {
            return k.defaultValue;
        }
    }
    public static void put(LongPreference k, long v) {
        prefs.edit().putLong(k.key, v).apply();
    }
    public static void put(LongPreference k, String suffix, long v) {
        prefs.edit().putLong(k.key + '_' + suffix, v).apply();
    }

    /**
     * Float read with the same missing-key and type-mismatch fallback to the default.
     */
    public static float get(FloatPreference k) {
        try {
            return prefs.getFloat(k.key, k.defaultValue);
        } catch (ClassCastException e) {
            return k.defaultValue;
        }
    }
    public static float get(FloatPreference k, String suffix) {
        try {
            return prefs.getFloat(k.key + '_' + suffix, k.defaultValue);
        } catch (ClassCastException e) {
            return k.defaultValue;
        }
    }
    public static void put(FloatPreference k, float v) {
        prefs.edit().putFloat(k.key, v).apply();
    }
    public static void put(FloatPreference k, String suffix, float v) {
        prefs.edit().putFloat(k.key + '_' + suffix, v).apply();
    }

    /**
     * Boolean read. A value stored under this key as another type, such as a String, gives the
     * default rather than an exception.
     */
    public static boolean get(BoolPreference k) {
        try {
            return prefs.getBoolean(k.key, k.defaultValue);
        } catch (ClassCastException e) {
            return k.defaultValue;
        }
    }
    public static boolean get(BoolPreference k, String suffix) {
        try {
            return prefs.getBoolean(k.key + '_' + suffix, k.defaultValue);
        } catch (ClassCastException e) {
            return k.defaultValue;
        }
    }
    public static void put(BoolPreference k, boolean v) {
        prefs.edit().putBoolean(k.key, v).apply();
    }
    public static void put(BoolPreference k, String suffix, boolean v) {
        prefs.edit().putBoolean(k.key + '_' + suffix, v).apply();
    }

    /**
     * String read. Many String defaults here are "", so an unset key usually reads as empty rather
     * than null.
     */
    public static String get(StringPreference k) {
        try {
            return prefs.getString(k.key, k.defaultValue);
        } catch (ClassCastException e) {
            return k.defaultValue;
        }
    }
    public static String get(StringPreference k, String suffix) {
        try {
            return prefs.getString(k.key + '_' + suffix, k.defaultValue);
        } catch (ClassCastException e) {
            return k.defaultValue;
        }
    }
    public static void put(StringPreference k, String v) {
        prefs.edit().putString(k.key, v).apply();
    }
    public static void put(StringPreference k, String suffix, String v) {
        prefs.edit().putString(k.key + '_' + suffix, v).apply();
    }

    /**
     * Takes the raw Preference type, so one method removes keys of any value type; only the key is
     * used. The suffixed form removes key + '_' + suffix and leaves the plain key untouched.
     */
    public static void remove(Preference k) {
        prefs.edit().remove(k.key).apply();
    }
    public static void remove(Preference k, String suffix) {
        prefs.edit().remove(k.key + '_' + suffix).apply();
    }
    /**
     * Removes an arbitrary key by name, for the bare String constants declared above.
     */
    public static void remove(String key) {
        prefs.edit().remove(key).apply();
    }


    // Keys
    public static IntPreference currTrackId = new IntPreference("CURRENT_TRACK_ID", TrackManagerAPI.getInvalidTrackId());
    public static StringPreference TrackTypeSelectedBeforeStart = new StringPreference("TRACK_TYPE_SELECTED_BEFORE_START", "");
    /**
     * The default is the int value of VisibilityOfTracks.ALL, read while this class initializes.
     */
    public static IntPreference currentVisibilityOfTracks = new IntPreference("CURRENT_TRACK_VISIBILITY", ListSettingsFragment.VisibilityOfTracks.ALL.getValue());
    public static final StringPreference currentContentOnlyRegion        = new StringPreference("CURRENT_CONTENT_ONLY_REGION", "");
    public static final LongPreference LastActiveRegionVersion          = new LongPreference("REGION_SELECTION_LAST_ACTIVE_VERSION", (long) 0);

    public static final LongPreference LastSyncSizeForRegionIndex         = new LongPreference("REGION_SYNC_LAST_TOTAL_SIZE", (long) -2);
    public static final BoolPreference LastSyncSizeForRegionIndexActivateable = new BoolPreference("REGION_SYNC_LAST_ACTIVATEABLE", false);
    public static final LongPreference LastSyncSizeForRegionIndexTimestamp     = new LongPreference("REGION_SYNC_LAST_TOTAL_TIMESTAMP", (long) 0);
    public static final StringPreference CurrentRegionSelectionDestination        = new StringPreference("CURRENT_REGION_SELECTION_DESTINATION", "");

    public static final BoolPreference TrackUsageStatistics                 = new BoolPreference("TRACK_USAGE_STATISTICS", true);

    public static final BoolPreference NetworkUsageOnMobile                 = new BoolPreference("NETWORK_USAGE_ON_MOBILE", true);

    public static final BoolPreference FromMapView                 = new BoolPreference("FROM_MAP_VIEW", false);

    /**
     * Unlike most Preference fields this one is not final, so the key/default pair it refers to
     * can be replaced at runtime.
     */
    public static BoolPreference FlightZoneSelection                  = new BoolPreference("FLIGHT_ZONE_SELECTION", false);
    public static final BoolPreference MapViewRoutingMode                 = new BoolPreference("MAPVIEW_ROUTING_MODE", false);
    public static final BoolPreference DontShowTips                          = new BoolPreference("DONT_SHOW_TIPS", false);
    public static final BoolPreference TipsForLinkTypeAlreadyShown          = new BoolPreference("TIPS_FOR_LINKTYPE_ALREADY_SHOWN", false);
    public static final BoolPreference PurchasesToSubscriptionDisclaimerAlreadyShown = new BoolPreference("PURCHASES_TO_SUBSCRIPTION_DISCLAIMER_ALREADY_SHOWN_1", false);
    public static final LongPreference FirstAppStartTime                    = new LongPreference("FIRST_APP_START_TIME", 0l);
    public static final BoolPreference StreamingOnMobile                    = new BoolPreference("NETWORK_STREAMING_ON_MOBILE", true);
    /**
     * Both purchase-token preferences default to the literal "noPurchaseToken", so an unset token
     * reads as that text rather than as empty.
     */
    public static final StringPreference ProVersionPurchaseToken            = new StringPreference("APP_PROVERSION", "noPurchaseToken");
    public static final StringPreference SemiProVersionPurchaseToken            = new StringPreference("APP_SEMIPROVERSION", "noPurchaseToken");
    public static BoolPreference          AskForUploadOfUnsyncedTracks               = new BoolPreference("PROMPT_USER_TO_UPLOAD_UNSYNCED_TRACKS", true);
    public static IntPreference           AskForUploadOfUnsyncedTracksLastHashCode     = new IntPreference("PROMPT_USER_TO_UPLOAD_UNSYNCED_TRACKS_LAST_HASHCODE", 0);
    public static BoolPreference          AutomaticUploadOfUnsyncedTracks            = new BoolPreference("AUTOMATICALLY_UPLOAD_UNSYNCED_TRACKS", true);
    public static final LongPreference AskForRatingLastTime        = new LongPreference("PROMPT_USER_TO_RATE_APP_LAST_TIME", (long) 0);
    public static final IntPreference AskForRatingCounter        = new IntPreference("PROMPT_USER_TO_RATE_APP_COUNTER", 0);
    public static final LongPreference AskForLoginUsageStart        = new LongPreference("PROMPT_USER_TO_LOGIN_START_TIME", (long) 0);
    public static final LongPreference AskForPremiumLastTime          = new LongPreference("PROMPT_USER_TO_PURCHASE_PREMIUM_LAST_TIME", (long) 0);
    /**
     * Null until initialize creates it with its default from the ask_for_rating resource. Calling
     * get(AskForRating) earlier throws a NullPointerException when k.key is read.
     */
    public static BoolPreference AskForRating; // set in initialize, default from resources
    public static final LongPreference AppStartsCounter        = new LongPreference("APP_STARTS_COUNTER", (long) 0);
    public static final BoolPreference CheckForUpdatesOnAppStart          = new BoolPreference("CHECK_FOR_UPDATES_ON_APP_START", true);
    public static final BoolPreference SuccessfulLoginPerformed           = new BoolPreference("SUCCESSFUL_LOGIN_PERFORMED", false);
    public static final StringPreference LoginToken          = new StringPreference("LOGIN_TOKEN", "");
    public static final StringPreference LoginUsername          = new StringPreference("LOGIN_USERNAME", "");
    public static final StringPreference LoginEmail          = new StringPreference("LOGIN_EMAIL", "");
    public static final StringPreference LoginPassword          = new StringPreference("LOGIN_PASSWORD", "");
    public static final StringPreference LoginFirstName          = new StringPreference("LOGIN_FIRST_NAME", "");
    public static final StringPreference LoginLastName          = new StringPreference("LOGIN_LAST_NAME", "");
    public static final StringPreference LoginAddress          = new StringPreference("LOGIN_ADDRESS", "");
    public static final StringPreference LoginProfilePictureURL          = new StringPreference("LOGIN_PROFILE_PICTURE_URL", "");
    public static final StringPreference LoginCreationDate          = new StringPreference("LOGIN_CREATION_DATE", "");
    public static final IntPreference LoginGender          = new IntPreference("LOGIN_GENDER", 0);
    public static final IntPreference LoginAge          = new IntPreference("LOGIN_AGE", 0);
    public static final IntPreference LoginHeight          = new IntPreference("LOGIN_HEIGHT", 0);
    public static final IntPreference LoginWeight          = new IntPreference("LOGIN_WEIGHT", 0);
    public static final BoolPreference FriendTrackerNeverShowInstructions = new BoolPreference("FRIEND_TRACKER_NEVER_SHOW_INSTRUCTIONS", false);
    /**
     * The default comes from scarpedAPI.getInvalidUID() and is read once when this class
     * initializes.
     */
    public static final LongPreference LastLoggedInUID          = new LongPreference("LAST_LOGGED_IN_UID", scarpedAPI.getInvalidUID());
    public static final StringPreference LastLoggedInUser          = new StringPreference("LAST_LOGGED_IN_USER", "");
    public static final StringPreference SelectedCountry          = new StringPreference("SELECTED_COUNTRY", "");
    public static final IntPreference MinSampleInterval          = new IntPreference("MINIMUM_SAMPLE_INTERVAL", 2);
    public static final StringPreference LastSplashImageSessionId     = new StringPreference("LAST_SPLASH_IMAGE_SESSION_ID", "");
    public static final IntPreference LastSplashImageIndex          = new IntPreference("LAST_SPLASH_IMAGE_INDEX", 0);
    public static final IntPreference LastNewsVersionShown = new IntPreference("LAST_NEWS_VERSION_SHOWN", 0);
    public static BoolPreference TopoMapShapesOverlay; // set in initialize, default from resources

    /**
     * Created in initialize with its default taken from the PrefLastActiveRegionDefaultValue
     * string resource; null before that.
     */
    public static StringPreference LastActiveRegion; // set in initialize, default from resources
    /** Requested/selected GID in multi live tracking. */
    public static final String MultiLiveTrackingGID    = "MULTI_LIVE_TRACKING_GID";
    /** Multi Live Tracking on/off setting. */
    public static final String MultiLiveTrackingEnabled   = "MULTI_LIVE_TRACKING_ENABLED";
    public static final String MultiLiveTrackingUpdateInterval          = "MULTI_LIVE_TRACKING_UPDATE_INTERVAL";
    public static final String MultiLiveTrackingUserEnabled        = "MULTI_LIVE_TRACKING_USER_ENABLED_";
    public static final String MultiLiveTrackingGroupEditMode    = "MULTI_LIVE_TRACKING_GROUP_EDIT_MODE";

    /**
     * Empty HashSet. The same instance is handed to every user of this constant, since the field
     * holds a single object.
     */
    public static final Set<String> PRegionsDefaultValue = new HashSet<String>();

    public static String RequestTakePhotoFilepath = "REQUEST_TAKE_PHOTO_FILEPATH";
    public static String RequestTakePhotoTrackId = "REQUEST_TAKE_PHOTO_TRACK_ID";

    // Routing way types
    public static final BoolPreference RoutingWayTypeRoads        = new BoolPreference("ROUTING_WAY_TYPE_ROADS", true);
    /**
     * Every routing way type defaults to true; the vehicle type below defaults to "customhike".
     */
    public static final BoolPreference RoutingWayTypeHighQTracks  = new BoolPreference("ROUTING_WAY_TYPE_HIGHQ_TRACKS", true);
    public static final BoolPreference RoutingWayTypeLowQTracks   = new BoolPreference("ROUTING_WAY_TYPE_LOWQ_TRACKS", true);
    public static final BoolPreference RoutingWayTypeHighQPaths   = new BoolPreference("ROUTING_WAY_TYPE_HIGHQ_PATHS", true);
    public static final BoolPreference RoutingWayTypeLowQPaths    = new BoolPreference("ROUTING_WAY_TYPE_LOWQ_PATHS", true);
    public static final StringPreference RoutingVehicleType       = new StringPreference("ROUTING_VEHICLE_TYPE", "customhike");

    /**
     * BigInteger zero printed in decimal, giving "0".
     */
    public static final String SelectedShapeIDsDefaultValue = InvalidShapeID.toString();
    /**
     * The string-keyed helpers take the key and default directly. Unlike the typed get methods,
     * they do not catch ClassCastException, so a stored value of another type reaches the caller
     * as an exception.
     */
    public static void putFloatPreference(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
    }
    public static float getFloatPreference(String key, float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }
    public static void putIntPreference(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
    public static void putLongPreference(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
    public static long getLongPreference(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }
    public static int getIntPreference(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }
    public static void putStringPreference(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
    /**
     * Returns null when the key is absent, because null is passed as the default.
     */
    public static String getStringPreference(String key) {
        return prefs.getString(key, null);
    }
    public static String getStringPreference(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }
    public static void putBooleanPreference(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
    public static boolean getBooleanPreference(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }
    /**
     * Assigns prefs and res first, because the resource readers called a few lines below go
     * through res. It then fills in the resource-based defaults and creates the three Preference
     * objects whose defaults come from resources. Calling it again replaces those objects with
     * fresh ones built from the given context.
     */
    public static void initialize(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        res = context.getResources();
        AllowGATrackingDefaultValue = res.getBoolean(R.bool.ga_enabled);
        AcceptEverySingleSampleDefaultValue = res.getBoolean(R.bool.accept_all_location_samples);
        MultiLiveTrackingEnabledDefaultValue = res.getBoolean(R.bool.mlt_default_activation);
        // getIntFromResources rounds the float resource. If the read fails, it logs the error and
        // CamFovDefaultValue becomes 0.
        CamFovDefaultValue = getIntFromResources(R.dimen.camera_fov_default);
        LastActiveRegion = new StringPreference("REGION_SELECTION_LAST_ACTIVE_REGION", getStringFromResources(R.string.PrefLastActiveRegionDefaultValue));
        AskForRating = new BoolPreference("PROMPT_USER_TO_RATE_APP", res.getBoolean(R.bool.ask_for_rating));
        TopoMapShapesOverlay = new BoolPreference("TOPOMAP_SHAPES_OVERLAY", res.getBoolean(R.bool.showShapesInTopoMap));
    }
    /**
     * Reads the value with resolveRefs set to true, so a reference to another resource is followed
     * to its final value. The value is then taken as a float and rounded to the nearest int by
     * Math.round, with halves rounding up. Any exception, such as an unknown id, is logged and 0
     * is returned, so callers cannot tell a failure from a real 0.
     */
    public static int getIntFromResources(int ressourceId)
    {
        try
        {
            TypedValue tv = new TypedValue();
            res.getValue(ressourceId, tv, true);
            return (int)Math.round(tv.getFloat());
        }
        catch (Exception e)
        {
            Log.e(TAG, e.getMessage());
            return 0;
        }
    }

    /**
     * Same resolution as getIntFromResources but without rounding. A failure is logged and returns
     * 0f.
     */
    public static float getFloatFromResources(int ressourceId)
    {
        try
        {
            TypedValue tv = new TypedValue();
            res.getValue(ressourceId, tv, true);
            return tv.getFloat();
        }
        catch (Exception e)
        {
            Log.e(TAG, e.getMessage());
            return 0;
        }
    }

    /**
     * No catch here, unlike the two readers above, so an unknown id propagates
     * Resources.NotFoundException. getDimension returns the value converted to pixels using the
     * current display metrics.
     */
    public static float getDimensionFromResources(int id) {
        return res.getDimension(id);
    }

    /**
     * No catch: an unknown id throws Resources.NotFoundException to the caller.
     */
    public static String getStringFromResources(int ressourceId) {
        return res.getString(ressourceId);
    }
    /**
     * Cache filled by the first getAllTrackGroupColorKeys call and returned as the same list
     * object afterwards.
     */
    private static final List<String> allTrackGroupColorKeys = new ArrayList<>();

    /**
     * Builds the list lazily. Once the cache holds entries it is returned without rebuilding, so
     * type groups added to TrackManagerAPI later do not appear. A build always adds entries,
     * because at least two origin groups each contribute at least one key.
     */
    public static List<String> getAllTrackGroupColorKeys() {
        if (!allTrackGroupColorKeys.isEmpty()) return allTrackGroupColorKeys;
        List<String> originGroupValues = new ArrayList<>();
        originGroupValues.add(PreferenceKeys.OriginGroupActiveTrack);
        originGroupValues.add(TrackManagerAPI.getOriginGroupOwn());
        // When Config.OUTDOOR_GUIDES is set, the imported, shared and routing origin groups are
        // added, giving five origin groups instead of two.
        if (Config.OUTDOOR_GUIDES) {
            originGroupValues.add(TrackManagerAPI.getOriginGroupImported());
            originGroupValues.add(TrackManagerAPI.getOriginGroupShared());
            originGroupValues.add(TrackManagerAPI.getOriginGroupRouting());
        }
        // The instance is needed only for getTypeGroupList; the origin names come from static
        // methods.
        TrackManagerAPI trackManagerAPI = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
        for (String originGroup : originGroupValues) {
            List<String> groupValues = new ArrayList<>();
            // Every origin starts with one empty value, so it gets a key ending in an underscore,
            // for example TRACK_GROUP_COLOR_GroupActive_.
            groupValues.add("");
            // Only the own-tracks origin expands into type groups. If its list is empty, it keeps
            // the single empty-value key.
            if (TrackManagerAPI.getOriginGroupOwn().equals(originGroup)) {
                StringArray list = trackManagerAPI.getTypeGroupList();
                if (list.size() > 0) {
                    // With type groups present, the empty placeholder becomes TrackGroupHeaderKey
                    // and one value per type follows. Types "a" and "b" give own-origin keys
                    // ending _TrackGroupHeader, _a and _b, in that order.
                    groupValues.set(0, TrackGroupHeaderKey);
                    for (int g = 0; g < list.size(); g++) {
                        groupValues.add(list.get(g));
                    }
                }
            }
            for (String value : groupValues) {
                // Keys are appended in origin order and then value order, so positions are the
                // same between builds from the same inputs.
                allTrackGroupColorKeys.add(buildTrackGroupColorKey(originGroup, value));
            }
        }
        return allTrackGroupColorKeys;
    }

    /**
     * Joins prefix, origin and value with underscores. An empty value still leaves the trailing
     * underscore: ("GroupActive", "") gives TRACK_GROUP_COLOR_GroupActive_.
     */
    public static String buildTrackGroupColorKey(String originGroup, String value) {
        return String.format("%s_%s_%s", TrackGroupColorKeyPrefix, originGroup, value);
    }

    /**
     * Splits the whole key on "_", so parts 0 to 2 come from the prefix and part 3 is the origin.
     * Keys without the prefix, or with fewer than four parts, give "". The result equals the full
     * origin only when the origin contains no underscore.
     */
    public static String parseOriginFromTrackGroupColorKey(String key) {
        String result = "";
        if (key.startsWith(TrackGroupColorKeyPrefix)) {
            String[] parts = key.split("_");
            if (parts.length >= 4) {
                result = parts[3];
            }
        }
        return result;
    }

    /**
     * Part 4 is the value. String.split drops trailing empty strings, so
     * TRACK_GROUP_COLOR_GroupActive_ yields four parts and this returns "". A value containing
     * underscores returns only its first segment.
     */
    public static String parseTypeFromTrackGroupColorKey(String key) {
        String result = "";
        if (key.startsWith(TrackGroupColorKeyPrefix)) {
            String[] parts = key.split("_");
            if (parts.length >= 5) {
                result = parts[4];
            }
        }
        return result;
    }

    public static final StringPreference FileMD5SumOnline = new StringPreference("FILE_MD5_SUM_ONLINE", "");
    public static final StringPreference FileMD5SumLocal = new StringPreference("FILE_MD5_SUM_LOCAL", "");
    /**
     * The default is Long.MIN_VALUE, which no stored size of zero or more equals. A read that
     * returns it therefore means no usable long was stored.
     */
    public static final LongPreference FileSizeOnline = new LongPreference("FILE_SIZE_ONLINE", Long.MIN_VALUE);
    public static final LongPreference FileSizeOnlineLastCheck = new LongPreference("FILE_SIZE_ONLINE_LAST_CHECK", 0L);
    public static final StringPreference DownloadsCategory = new StringPreference("DOWNLOADS_CATEGORY", "htmls");
    /**
     * Integer count defaulting to 0. Like every IntPreference, it can also be read and written per
     * suffix through the suffix overloads.
     */
    public static final IntPreference CustomSelectionKeyCount = new IntPreference("CUSTOM_SELECTION_KEY_COUNT", 0);
    public static final StringPreference CustomSelectionKey = new StringPreference("CUSTOM_SELECTION_KEY", "");
    public static final IntPreference Position = new IntPreference("POSITION", 0);
}
