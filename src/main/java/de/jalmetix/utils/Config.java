/*
 * Gathers app-wide behavior switches into static fields, most of them read once from the
 * application's Android resources when Config is first initialized, so behavior can be tuned
 * through resource values rather than code. Static initializers run in declaration order: the
 * shared resources field is set first, and later fields such as the coverage-download flag build
 * on lists read before them. Two sample-related fields stay writable at runtime.
 * shapeRequiresFullFeatures combines the configured full-feature search categories with a
 * shape-database lookup to decide whether a shape is gated.
 */
package de.jalmetix.utils;

import android.content.res.Resources;
import android.view.LayoutInflater;

import androidx.core.view.ViewCompat;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.StringArray;
import de.jalmetix.scarpedAPI.TrackManagerAPI;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Programmatic settings of the app behavior
 */
public class Config
{
    /**
     * These three are literal constants, so the compiler inlines them into every class that reads
     * them; changing one needs those classes recompiled as well, not just this one.
     */
    public static final boolean ENABLE_DEBUG_MESSAGES = false;
    public static final boolean MOVE_FOLDERS_HACK = true;
    public static final boolean KILL_AFTER_DELAY = false;

    /**
     * Fetched once and shared by all the initializers below. Loading Config therefore requires
     * ScarpedApp.getInstance() to already return the application; otherwise static initialization
     * throws, and later uses of Config fail too.
     */
    private final static Resources resources = ScarpedApp.getInstance().getResources();

    /**
     * Final, so it is fixed for the life of the process, unlike its accept counterpart on the next
     * line.
     */
    public final static boolean REQUEST_EVERY_SINGLE_SAMPLE = resources.getBoolean(R.bool.request_all_location_samples);
    /**
     * Not final: it starts from the resource value, but other code may overwrite it at runtime
     * together with the track id below.
     */
    public static boolean ACCEPT_EVERY_SINGLE_SAMPLE = resources.getBoolean(R.bool.accept_all_location_samples);
    /**
     * Starts at whatever the track manager reports as its invalid track id, and keeps that value
     * until some code assigns another id.
     */
    public static int ACCEPT_EVERY_SINGLE_SAMPLE_TRACK_ID = TrackManagerAPI.getInvalidTrackId();

    public static final boolean DSS = resources.getBoolean(R.bool.DSS);

    public static final float DRAWER_WIDTH_PERCENTAGE = PreferenceKeys.getFloatFromResources(R.dimen.drawer_width_percentage);
    public static final boolean DRAWER_PUSHES_CONTENT = resources.getBoolean(R.bool.drawer_pushes_content);
    /**
     * Inflates a throwaway list-item view with no parent once, at class load, and compares its
     * layout direction with LTR. Because the field is static final, the result stays fixed for the
     * process even if the locale or layout direction changes later.
     */
    public static final boolean LayoutDirectionLTR = ViewCompat.getLayoutDirection(LayoutInflater.from(ScarpedApp.getInstance()).inflate(R.layout.centered_text_list_item, null)) == ViewCompat.LAYOUT_DIRECTION_LTR;
    public static final boolean ALWAYS_EXPAND_ALL_GROUPS = resources.getBoolean(R.bool.always_expand_all_groups);
    public static final boolean PROMPT_FOR_LOGIN_AT_APPSTART = resources.getBoolean(R.bool.prompt_for_login_at_appstart);
    public static final boolean PROMPT_FOR_LOGIN = resources.getBoolean(R.bool.prompt_for_login);
    public static final boolean ENABLED_COMMUNITY = resources.getBoolean(R.bool.enable_feature_community);
    public static final boolean ENABLED_FACEBOOK = resources.getBoolean(R.bool.enable_feature_facebook);
    public static final boolean ENABLED_TRACKMANAGER = resources.getBoolean(R.bool.enable_feature_trackmanager);
    public static final boolean ENABLED_TRACKING = resources.getBoolean(R.bool.enable_feature_tracking);
    public static final boolean ENABLED_OSM = resources.getBoolean(R.bool.enable_feature_osm);
    public static final boolean ENABLED_SHOW_TOUR_DIFFICULTY = resources.getBoolean(R.bool.enable_feature_show_tour_difficulty);
    public static final boolean ENABLED_SELECT_TOUR = resources.getBoolean(R.bool.enable_feature_select_tour);
    public static final boolean ENABLED_SHOW_TIPS = resources.getBoolean(R.bool.enable_feature_show_tips);
    public static final boolean ENABLED_SHOW_TEST_INSTRUCTIONS = resources.getBoolean(R.bool.enable_feature_show_test_instructions);
    public static final boolean ENABLED_INAPP_PURCHASES = resources.getBoolean(R.bool.enable_feature_inapp_purchases);
    public static final boolean ENABLED_OSM_TILE_DOWNLOAD = resources.getBoolean(R.bool.enable_feature_download_osm_tiles);
    public static final boolean ENABLED_MORE_TOPOMAPS = resources.getBoolean(R.bool.enable_feature_more_topomaps);
    public static final boolean ENABLED_SHOW_BEARING = resources.getBoolean(R.bool.enable_feature_show_bearing);
    public static final boolean ENABLED_TRACK_MODIFICATION = resources.getBoolean(R.bool.enable_feature_track_modification);
    public static final boolean STORE_CREDENTIALS = resources.getBoolean(R.bool.store_credentials);
    public static final boolean SHOW_DONT_SHOW_AGAIN_CHECKBOX_FOR_TIPS = resources.getBoolean(R.bool.showDontShowAgainCheckBoxForTips);
    public static final boolean SHOW_COMMUNITY_LOGIN_INFO = resources.getBoolean(R.bool.show_community_login_info);
    public static final boolean SHOW_TRACKING_SAMPLES_TYPE = resources.getBoolean(R.bool.show_tracking_samples_type);
    public static final boolean HIDE_TRACK_STATS_ON_CLICK = resources.getBoolean(R.bool.hide_track_stats_on_click);
    public static final boolean EXPANDABLE_BOTTOM_TOOLBAR_IS_PART_OF_TRACK_STATS = resources.getBoolean(R.bool.expandable_bottom_toolbar_is_part_of_track_stats);
    public static final boolean ENABLE_SAVE_ROUTES = resources.getBoolean(R.bool.enable_save_routes);

    public static final boolean ALWAYS_ASK_BEFORE_CHECKING_FOR_SERVER_UPDATES = resources.getBoolean(R.bool.always_ask_before_checking_for_server_updates);
    public static final boolean ALWAYS_ASK_BEFORE_CHECKING_FOR_SERVER_UPDATES_WITHOUT_WIFI = resources.getBoolean(R.bool.always_ask_before_checking_for_server_updates_without_wifi);
    public static final boolean COMPASS_ONLY_IN_UI = resources.getBoolean(R.bool.compass_only_in_ui);
    public static final boolean CHANGE_TEXT_COLOR_ON_GPS_SIGNAL_LOST = resources.getBoolean(R.bool.change_text_color_on_gps_signal_lost);
    public static final boolean SHOW_MAPVIEW_AFTER_REGION_ACTIVATION = resources.getBoolean(R.bool.show_mapview_after_region_activation);
    public static final boolean DUMP_COOKIES = resources.getBoolean(R.bool.dump_cookies);
    public static final boolean TERRAIN_COORDS_ON_SHORT_TAP = resources.getBoolean(R.bool.terrain_coords_on_short_tap);
    public static final boolean USE_POI_SEARCHER = resources.getBoolean(R.bool.use_online_poi_searcher);
    public static final boolean SHOW_REGION_IN_SEARCH_RESULTS = resources.getBoolean(R.bool.show_region_in_search_results);
    public static final boolean ASK_FOR_RATING = resources.getBoolean(R.bool.ask_for_rating);
    // The resource is still read, but the pro version purchase is always treated as available
    public static final boolean HAS_PRO_VERSION_PURCHASE = resources.getBoolean(R.bool.has_pro_version_purchase) || true;
    public static final boolean REMIND_OF_PRO_VERSION_PURCHASE = resources.getBoolean(R.bool.remind_of_pro_version_purchase);
    public static final boolean INAPP_PURCHASES_USE_SUBSCRIPTIONS = resources.getBoolean(R.bool.inapp_purchases_use_subscriptions);
    public static final boolean USE_DYNAMIC_REGIONS_API_COVERAGE_DOWNLOADS = resources.getBoolean(R.bool.use_dynamic_regions_api_coverage_downloads);
    public static final boolean PERSIST_LAYER_ACTIVATION_STATES = resources.getBoolean(R.bool.persist_layer_activation_states);
    public static final boolean USE_TRACK_DETAILS_V2 = resources.getBoolean(R.bool.use_track_details_v2);
    public static final boolean USE_TRACK_DETAILS_CHART_V3 = resources.getBoolean(R.bool.use_track_details_chart_v3);
    public static final boolean TRACK_REGION_SELECTION = resources.getBoolean(R.bool.track_region_selection);
    public static final boolean USE_TOUR_INFO_ACTIVITY = resources.getBoolean(R.bool.use_tour_info_activity);

    /**
     * Read like every other flag; nothing in this class checks how it combines with the variant
     * flags that follow.
     */
    public static final boolean BERCHTESGADEN_SERVER_REQUESTS = resources.getBoolean(R.bool.berchtesgaden_server_requests);

    /**
     * Several variant flags are read independently, so this class does not stop more than one of
     * them from being true.
     */
    public static final boolean SKIAMADE = resources.getBoolean(R.bool.ski_amade);
    public static final boolean GRAUBUENDEN = resources.getBoolean(R.bool.graubuenden);
    public static final boolean BERGWACHT = resources.getBoolean(R.bool.bergwacht);
    public static final boolean NATIONAL_PARK = resources.getBoolean(R.bool.national_park);
    public static final boolean BERCHTESGADEN = resources.getBoolean(R.bool.berchtesgaden);
    public static final boolean RHOEN = resources.getBoolean(R.bool.rhoen);
    public static final boolean ABS = resources.getBoolean(R.bool.abs_app);
    public static final boolean OUTDOOR_GUIDES = resources.getBoolean(R.bool.outdoor_guides);

    public static final boolean FIXED_ORDER_DYNAMIC_REGIONS = resources.getBoolean(R.bool.fixed_order_dynamic_regions);
    public static final boolean ACTIVE_REGION_AS_APP_TITLE = resources.getBoolean(R.bool.active_region_as_app_title);
    public static final boolean USE_BORDER = resources.getBoolean(R.bool.use_border);
    public static final boolean TEST_VERSION = resources.getBoolean(R.bool.test_version);
    public static final boolean COVERAGE_DELETION_ALLOWED = resources.getBoolean(R.bool.coverage_deletion_allowed);
    public static final boolean COVERAGE_FOR_NON_PURCHASE_ALLOWED = resources.getBoolean(R.bool.coverage_for_non_purchase_allowed);
    public static final boolean HIDE_WINTER_COVERAGES = resources.getBoolean(R.bool.hide_winter_coverages);
    public static final boolean SHOWCASE_VERSION = resources.getBoolean(R.bool.is_showcase_version);
    public static final int MAX_NUMBER_OF_ACTIONS = resources.getInteger(R.integer.max_number_of_actions);
    public static final boolean DRAWER_ENABLED = resources.getBoolean(R.bool.enable_feature_navigation_drawer);
    public static final boolean SHOW_APP_ICON_IN_ACTIONBAR = resources.getBoolean(R.bool.show_app_icon_in_actionbar);
    public static final boolean ALWAYS_SHOW_IMPORTED_ORIGIN_GROUP = resources.getBoolean(R.bool.always_show_imported_origin_group);
    public static final boolean ALWAYS_SHOW_SHARED_ORIGIN_GROUP = resources.getBoolean(R.bool.always_show_shared_origin_group);
    public static final boolean SHOW_ACTIONBAR_IN_ROOTVIEW = resources.getBoolean(R.bool.show_actionbar_in_rootview);
    public static final boolean SHOW_ACTIONBAR_IN_REGIONSELECTION = resources.getBoolean(R.bool.show_actionbar_in_regionSelection);
    public static final boolean SHOW_MAP_COVERAGE_IN_REGION_LISTS = resources.getBoolean(R.bool.show_map_coverage_in_region_lists);
    public static final boolean SHOW_STATUS_IN_REGION_LISTS = resources.getBoolean(R.bool.show_status_in_region_lists);
    public static final boolean CREATE_FILTER_TRACKS = resources.getBoolean(R.bool.create_filter_tracks);
    public static final boolean SHOW_DEBUG_FEATURES = resources.getBoolean(R.bool.show_debug_features);
    public static final boolean WEBVIEW_CACHE_ENABLED = resources.getBoolean(R.bool.webview_cache_enabled);
    public static final boolean HACKY_BERCHTESGADEN_STUFF = resources.getBoolean(R.bool.hacky_berchtesgaden_stuff);
    public static final boolean SHOW_MY_TOUR_BOOK_ACTIVITY = resources.getBoolean(R.bool.show_my_tour_book_activity);
    public static final boolean SHOW_SETTINGS_IN_RESULTLISTS = resources.getBoolean(R.bool.show_settings_in_resultlists);
    public static final boolean ADD_LOGO_TO_SCREENSHOT = resources.getBoolean(R.bool.add_logo_to_screenshot);
    public static final boolean START_MAP_AT_USER_POSITION = resources.getBoolean(R.bool.start_map_at_user_position);
    public static final boolean REMEMBER_LAST_USED_MAP = resources.getBoolean(R.bool.remember_last_used_map);
    public static final boolean SKIP_FLYTO_ANIMATIONS = resources.getBoolean(R.bool.skip_flyto_animations);
    public static final boolean SUPPORTS_POLAR_DEVICES = resources.getBoolean(R.bool.enable_feature_polar_devices);

    public static final boolean FEATURE_STEP_COUNTER =  resources.getBoolean(R.bool.enable_feature_polar_devices);
    public static final boolean SHOW_VGTABBUTTONS_IN_RESULTLISTS = resources.getBoolean(R.bool.show_vgtabbuttons_in_resultlists);
    public static final boolean SHOW_DIALOG_ON_ITEM_CLICK = resources.getBoolean(R.bool.show_dialog_on_item_click);
    public static final boolean OPEN_IF_THERE_IS_ONLY_ONE_SHAPE = resources.getBoolean(R.bool.open_if_there_is_only_one_shape);
    public static final boolean FINISH_ACTIVITY_WHEN_ENDING_PANORAMA = resources.getBoolean(R.bool.finish_activity_when_ending_panorama);
    public static final boolean USE_NEW_MAP_GESTURES_AS_DEFAULT = resources.getBoolean(R.bool.use_new_map_gestures_as_default);

    public static final boolean APP_HAS_REGION_SELECTION_ON_TOPO_MAP = resources.getBoolean(R.bool.app_has_region_selection_on_topomap);

    /**
     * Arrays.asList returns fixed-size lists backed by the resource arrays, so add or remove
     * throws UnsupportedOperationException. The contains check used further down is a linear scan.
     */
    public static final List<String> FULL_FEATURE_ACTIONS = Arrays.asList(resources.getStringArray(R.array.full_feature_actions));
    public static final List<String> FULL_FEATURE_ACTIONS_SUB = Arrays.asList(resources.getStringArray(R.array.full_feature_actions_sub));
    public static final List<String> SEMI_FEATURE_ACTIONS = Arrays.asList(resources.getStringArray(R.array.semi_feature_actions));
    public static final List<String> SEMI_FEATURE_ACTIONS_SUB = Arrays.asList(resources.getStringArray(R.array.semi_feature_actions_sub));
    /**
     * Wrapped in a HashSet so shapeRequiresFullFeatures can test each category with a hash lookup.
     * An empty resource array gives an empty set, which makes that method return false without
     * querying the database.
     */
    public static final HashSet<String> FULL_FEATURE_SEARCH_CATEGORIES = new HashSet<>(Arrays.asList(resources.getStringArray(R.array.full_feature_search_categories)));

    /**
     * True only when the coverages action appears in neither the full nor the semi feature list.
     * For example, if the full list holds it, the first operand is already false and the flag is
     * false. It relies on both lists being initialized earlier, which declaration order
     * guarantees.
     */
    public static final boolean ALWAYS_ALLOW_COVERAGE_DOWNLOAD = !FULL_FEATURE_ACTIONS.contains(QuickLinkFactory.IntentActionCoverages) && !SEMI_FEATURE_ACTIONS.contains(QuickLinkFactory.IntentActionCoverages);

    public static final boolean USE_FIREBASE_ANALYTICS = resources.getBoolean(R.bool.use_firebase_analytics);

    public static final boolean PREF_SCREEN_SHOW_INTERNET_PREF = resources.getBoolean(R.bool.show_internet_pref);

    public enum PlayServicesUsage {not_required,required,desired};

    /**
     * Required takes precedence: if both resources are true the result is required, and the
     * desired resource is never read. If neither is true, it falls back to not_required.
     */
    public static final PlayServicesUsage PLAY_SERVICES_USAGE = resources.getBoolean(R.bool.play_services_required)?PlayServicesUsage.required:
                                                                    (resources.getBoolean(R.bool.play_services_desired)?PlayServicesUsage.desired: PlayServicesUsage.not_required);

    /**
     * Returns false at once when no full-feature categories are configured. Otherwise it asks the
     * shape database API for the search categories that contain the shape and returns true at the
     * first one found in the configured set. For example, with configured set {X} and shape
     * categories [Y, X], index 0 misses and index 1 returns true. A shape listed in no category
     * gives an empty array, so the loop never runs and the result is false.
     */
    public static boolean shapeRequiresFullFeatures(BigInteger shapeId) {
        // This short-circuit skips the database call entirely for apps that gate no shapes by
        // category.
        if(FULL_FEATURE_SEARCH_CATEGORIES.isEmpty())
            return false;
        // The lookup goes through the application instance on every call and nothing here caches
        // the result, so repeated checks for the same shape repeat the query.
        StringArray searchCategories = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI().listSearchCategoriesContainingShape(shapeId);
        for (int i = 0; i<searchCategories.size(); ++i) {
            // Matching is exact string equality through HashSet.contains, so any difference in
            // case or spacing between a database category and the resource entry counts as no
            // match.
            if(FULL_FEATURE_SEARCH_CATEGORIES.contains(searchCategories.get(i))) {
                return true;
            }
        }
        // Reached only when the loop finds no category in the configured set, including when the
        // shape belongs to no category at all.
        return false;
    }
}
