/*
 * Shows the user's tour book screen. It has a header that switches between a login form and the
 * user's name, photo and profile options, per-origin track totals, and a three-tab bar for sync,
 * activity filters and list settings. initialize builds the views and the tab bar. updateUI and
 * updateStatsViews refresh them on resume, after login or logout results and when a track sync
 * finishes. The filter and settings tabs open their fragment in a tooltip anchored to the tab
 * through loadFragment, and hideToolTip closes it; getFragment returns the fragment last loaded.
 * logoutProcessRunning runs from actionLogout to onLogoutResult and drives the logout progress
 * bar.
 */
package de.jalmetix.main;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenchtose.tooltip.Tooltip;

import de.jalmetix.interfaces.ISortFilterTracks;
import de.jalmetix.interfaces.IToolTipController;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ActionResult;
import de.jalmetix.scarpedAPI.LoginResult;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.tracker.RMTrackLog;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Login;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMCustomTabLayout;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.Utils;
import de.jalmetix.utils.XLContentUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class RMMyTourBook extends RMActivity implements XLContentUtils.ISyncTracksProgressCallback, FragmentRequester, IToolTipController, ISortFilterTracks {

    /**
     * Tab ids serve as keys for the tab layout's lookups (getTabView, getTabIconImageView,
     * selectTab) and as the values the selection listener switches on.
     */
    private static final String REFRESH_TAB_ID = "refresh_tab_id";
    private static final String FILTERS_TAB_ID = "filters_tab_id";
    private static final String SORTING_TAB_ID = "sorting_tab_id";

    // views
    private View progressBarLogout;
    private FrameLayout frameLayoutDrawer;

    // for login
    private View rootLogin;
    /**
     * Login form helper built over rootLogin; this activity forwards onPause and onResume to it,
     * and forwards updateUI only while logged out.
     */
    private Login loginFragment;
    private View loginFragmentTextResult;
    private View loginFragmentButtonClose;

    // header views
    private TextView tvUserName;
    private ImageView ivPhoto;

    // header layout option views
    private View grpLogin;
    private View grpUserData;
    private View grpProfileOptions;

    // stats views
    private TextView txtStatsOwn;
    private TextView txtStatsRouting;
    private TextView txtStatsImported;
    private TextView txtStatsShared;

    private RMCustomTabLayout tabLayout;

    // flag for progress indicator
    private boolean logoutProcessRunning = false;

    /**
     * The tooltip on screen, or null; loadFragment dismisses and replaces it, while hideToolTip
     * dismisses it but leaves the field set.
     */
    private Tooltip tooltip;

    /**
     * Set by loadFragment to a lambda returning the fragment it was given; getFragment reads
     * through it.
     */
    private FragmentRequester fragmentRequester;

    /**
     * Finds the tab bar and the drawer overlay. If the tab bar exists, adds the three tabs in list
     * order and installs the selection listener. Without a tabLayout in the layout, no tabs or
     * listener are set up.
     */
    private void setupTabLayout() {
        this.tabLayout = findViewById(R.id.tabLayout);
        this.frameLayoutDrawer = findViewById(R.id.frameLayoutDrawer);

        if(this.tabLayout != null) {
            this.tabLayout.setType(RMCustomTabLayout.RMCustomTabLayoutType.CHECKBOX);

            for (String id : Arrays.asList(
                    REFRESH_TAB_ID,
                    FILTERS_TAB_ID,
                    SORTING_TAB_ID
            )) {
                if (REFRESH_TAB_ID.equals(id)) {
                    this.tabLayout.addTab(id, CommonUtils.translateString("tab_refresh"), "icon_sync.png");
                    // The refresh tab's icon view is stored in the inherited mIvButtonSync field.
                    mIvButtonSync = this.tabLayout.getTabIconImageView(id);
                } else if (FILTERS_TAB_ID.equals(id)) {
                    this.tabLayout.addTab(id, CommonUtils.translateString("tab_activities"), "icon_activities.png");
                } else if (SORTING_TAB_ID.equals(id)) {
                    this.tabLayout.addTab(id, CommonUtils.translateString("tab_list_settings"), "icon_settings_list.png");
                }
            }

            this.tabLayout.setListener(new RMCustomTabLayout.RMCustomTabLayoutListener() {
                @Override
                public void onTabDeselected(String id) {
                    hideToolTip();
                }

                @Override
                public void onTabSelected(String id) {
                    View tabView = tabLayout.getTabView(id);
                    // Clears every tab, then checks only the tapped one, so the checkbox-type bar
                    // acts as single selection.
                    tabLayout.deselectAllTabs(true);
                    tabLayout.selectTab(id, false);

                    RMTooltipFragment fragment = null;

                    if (REFRESH_TAB_ID.equals(id)) {
                        // Refresh is an action, not a panel: it is unchecked at once and opens no
                        // tooltip, since fragment stays null on this path.
                        tabLayout.deselectAllTabs(false);

                        if(XLContentUtils.loggedIn()) {
                            // The sync runs asynchronously with this activity as progress
                            // callback, so updateUI here runs before it ends; onSyncFinished
                            // refreshes the UI and totals afterwards.
                            XLContentUtils.syncTracksAsync(RMMyTourBook.this);
                            updateUI();
                        } else {
                            // When logged out, a dialog offers to open the login screen through
                            // the community quick link instead of syncing.
                            Builder builder = new Builder(RMMyTourBook.this);
                            builder.setMessage(CommonUtils.translateString("YouHaveToBeLoggedInToSyncTracks"));

                            builder.setPositiveButton(CommonUtils.translateString("ToTheLogIn"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    QuickLinkFactory.startActivity(RMMyTourBook.this, QuickLinkFactory.IntentActionCommunity, CommonUtils.translateString("loginTitle"));
                                }
                            });

                            builder.show();
                        }
                    } else if (FILTERS_TAB_ID.equals(id)) {
                        fragment = new ActivityFiltersFragment();
                    } else if (SORTING_TAB_ID.equals(id)) {
                        fragment = new ListSettingsFragment();
                    }

                    if (fragment != null) {
                        // Filter and settings panels open in a tooltip anchored at the tapped tab,
                        // using ToolTipPosition.TOP.
                        loadFragment(fragment, tabView, true, ToolTipPosition.TOP);
                    }
                }
            });
        }
    }

    /**
     * Writes one line of totals for the tracks of one origin group. A track is left out of all
     * three totals if its id equals the stored current track id or if Utils reports its activity
     * type as unavailable. Example: a group of 5 tracks with one current track and one
     * filtered-out type gives 3 tracks. Distance is summed as a double and truncated when
     * formatted, so 12.9 km shows as 12 km. A group missing from the map shows zeros.
     */
    private void updateStatsView(TextView view, Map<String, HashMap<Integer, RMTrackLog>> groupedTrackHashMap, String originGroup) {
        HashMap<Integer, RMTrackLog> hm = groupedTrackHashMap.get(originGroup);
        double totalDistanceInKm = 0;
        int totalTracks = 0, totalAscent = 0;

        if(hm != null) {
            int currId = PreferenceKeys.get(PreferenceKeys.currTrackId);
            totalTracks = hm.size();
            for (RMTrackLog trackLog : hm.values()) {
                if(trackLog.getTrackId() != currId && Utils.isActivityTypeAvailable(trackLog.getType())) {
                    totalDistanceInKm += trackLog.getDistanceInKm();
                    totalAscent += trackLog.getAscentInM();
                } else{
                    // totalTracks starts at the group size and drops once per skipped track, so
                    // the count covers only the summed tracks.
                    totalTracks--;
                }
            }
        }

        // The translated format gets three pre-formatted pieces: count, km and metres. %,d adds
        // locale grouping separators, for example 1,234.
        Utils.setTextWithNullCheck(
                view, String.format(
                        CommonUtils.translateString("tracking_total_stats_format"),
                        String.format(Locale.getDefault(), "%d %s", totalTracks, CommonUtils.translateString("tracks")),
                        String.format(Locale.getDefault(), "%,d %s", (int)totalDistanceInKm, CommonUtils.translateString("unit_km")),
                        String.format(Locale.getDefault(), "%,d %s", totalAscent, CommonUtils.translateString("unit_height_meter"))
                )
        );
    }

    /**
     * Groups all tracks once and reuses that map for the four origin-group stat lines. Called on
     * resume, after a sync and when the activity filter changes.
     */
    private void updateStatsViews() {
        Map<String, HashMap<Integer, RMTrackLog>> groupedTrackHashMap = Utils.getGroupedTrackLists();

        // user's own tracks
        updateStatsView(
                this.txtStatsOwn,
                groupedTrackHashMap,
                TrackManagerAPI.getOriginGroupOwn()
        );

        // user's routing tracks
        updateStatsView(
                txtStatsRouting,
                groupedTrackHashMap,
                TrackManagerAPI.getOriginGroupRouting()
        );

        // user's imported tracks
        updateStatsView(
                txtStatsImported,
                groupedTrackHashMap,
                TrackManagerAPI.getOriginGroupImported()
        );

        // user's shared tracks
        updateStatsView(
                txtStatsShared,
                groupedTrackHashMap,
                TrackManagerAPI.getOriginGroupShared()
        );
    }

    public void actionEditProfile(View view) {
        QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionMyProfileEditData);
    }

    /**
     * Opens the track manager on the imported-tracks tab by passing that origin group under
     * MY_TRACKS_START_TAB; actionMyRoutes and actionSharedtours do the same for their groups.
     */
    public void actionImportedtours(View view) {
        Bundle args = new Bundle();
        args.putString("MY_TRACKS_START_TAB", TrackManagerAPI.getOriginGroupImported());

        startActivity(
                QuickLinkFactory.generateIntent(
                        QuickLinkFactory.IntentActionTrackManager,
                        CommonUtils.translateString("GPXImports"),
                        "",
                        args
                )
        );
    }

    /**
     * The flag is set after logout starts and cleared in onLogoutResult, so updateUI shows the
     * logout progress bar in between.
     */
    public void actionLogout(View view) {
        XLContentUtils.logout();
        logoutProcessRunning = true;
        updateUI();
    }

    public void actionMap(View view) {
        QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionMapView, "");
    }

    public void actionMyRoutes(View view) {
        Bundle args = new Bundle();
        args.putString("MY_TRACKS_START_TAB", TrackManagerAPI.getOriginGroupRouting());

        startActivity(
                QuickLinkFactory.generateIntent(
                        QuickLinkFactory.IntentActionTrackManager,
                        CommonUtils.translateString("ActivityMyRoutes"),
                        "",
                        args
                )
        );
    }

    public void actionRecord(View view) {
        QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionTracking, "");
    }

    public void actionSharedtours(View view) {
        Bundle args = new Bundle();
        args.putString("MY_TRACKS_START_TAB", TrackManagerAPI.getOriginGroupShared());

        startActivity(
                QuickLinkFactory.generateIntent(
                        QuickLinkFactory.IntentActionTrackManager,
                        CommonUtils.translateString("SharedTrack"),
                        "",
                        args
                )
        );
    }

    @Override
    public void actionTourSuggestions(View view) {
        QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionTourSuggestions, CommonUtils.translateString("ActivityTours"));
    }

    @Override
    public Fragment getFragment() {
        return this.fragmentRequester.getFragment();
    }

    @Override
    public void hideToolTip() {
        if(this.frameLayoutDrawer != null) {
            this.frameLayoutDrawer.setVisibility(View.GONE);
        }

        if(this.tooltip != null) {
            this.tooltip.dismiss();
        }

        if(this.tabLayout != null) {
            this.tabLayout.deselectAllTabs(false);
        }
    }

    @Override
    public void initialize(Bundle bundle) {
        super.initialize(bundle);

        setContentView(R.layout.rm_my_tour_book);

        this.tvUserName = findViewById(R.id.tvUserName);
        this.ivPhoto = findViewById(R.id.ivPhoto);

        this.progressBarLogout = findViewById(R.id.progressBarLogout);

        this.rootLogin = findViewById(R.id.rootLogin);
        // The login form is built over rootLogin with the saved-state bundle; its close button and
        // result text are hidden right after.
        this.loginFragment = new Login(this, this.rootLogin, bundle, this);

        this.loginFragmentButtonClose = findViewById(R.id.ButtonClose);
        Utils.setVisibilityWithNullCheck(this.loginFragmentButtonClose, View.GONE);

        this.loginFragmentTextResult = findViewById(R.id.TextLoginResult);
        Utils.setVisibilityWithNullCheck(this.loginFragmentTextResult, View.GONE);

        this.grpLogin = findViewById(R.id.grpLogin);
        this.grpUserData = findViewById(R.id.grpUserData);
        this.grpProfileOptions = findViewById(R.id.grpProfileOptions);

        this.txtStatsOwn = findViewById(R.id.txt_total_stats_own_tracks);
        this.txtStatsRouting = findViewById(R.id.txt_total_stats_routing_tracks);
        this.txtStatsImported = findViewById(R.id.txt_total_stats_imported_tracks);
        this.txtStatsShared = findViewById(R.id.txt_total_stats_shared_tracks);

        // Paired with the unregister call in onStop; onRestart registers again.
        this.scarpedApp.registerRequestCallbackListener(this);

        this.setupTabLayout();
    }

    /**
     * Shows fragment in a tooltip anchored at view inside content_frame. Any earlier tooltip is
     * dismissed first. The fragment tagged LayoutContainerFragment is removed synchronously with
     * commitNow. fragmentRequester is updated even for a null fragment, in which case no tooltip
     * or overlay is shown.
     */
    protected  void loadFragment(Fragment fragment, View view, boolean enablePadding, ToolTipPosition toolTipPosition) {
        ViewGroup container = findViewById(R.id.content_frame);

        if(this.tooltip != null) {
            this.tooltip.dismiss();
            this.tooltip = null;
        }
        // The dismissed tooltip's container fragment goes with it, so that its layout can declare it again.
        Fragment previous = getSupportFragmentManager().findFragmentByTag("LayoutContainerFragment");
        if (previous != null)
            getSupportFragmentManager().beginTransaction().remove(previous).commitNow();

        this.fragmentRequester = () -> fragment;

        if (fragment != null) {
            View contentView = RMLayoutInflater.from(this).inflate(R.layout.fragment_layout_container, null, false);
            if (enablePadding) {
                // Padding is in raw pixels, not dp: 20 left and right, 60 on top, 0 at the bottom.
                contentView.setPadding(20, 60, 20, 0);
            }

            // The ordinal of toolTipPosition is passed as the library's position value, so the
            // enum's constant order decides the side. cancelable(false) stops outside taps from
            // closing it, which leaves closing to hideToolTip or the next loadFragment.
            this.tooltip = new Tooltip.Builder(this)
                    .anchor(view, toolTipPosition.ordinal())
                    .content(contentView)
                    .into(container)
                    .cancelable(false)
                    .withTip(new Tooltip.Tip(40, 40, Color.WHITE)).show();

            this.frameLayoutDrawer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityFilterChanged() {
        this.updateStatsViews();
    }

    @Override
    public void onLoginResult(LoginResult result) {
        // The screen is refreshed before the base class handles the login result.
        this.updateUI();
        super.onLoginResult(result);
    }

    @Override
    public void onLogoutResult(ActionResult result) {
        // Clearing the flag before updateUI hides the logout progress bar.
        this.logoutProcessRunning = false;
        this.updateUI();
        super.onLogoutResult(result);
    }

    @Override
    public void onPause() {
        // Sync progress callbacks stop while paused; onResume registers again only after
        // refreshing the UI and totals.
        XLContentUtils.unregisterSyncTrackProgressListener(this);
        super.onPause();

        if (loginFragment != null) {
            loginFragment.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (loginFragment != null) {
            loginFragment.onResume();
        }

        // Refreshes login state and totals on each resume, so changes made while the screen was
        // paused appear.
        this.updateUI();
        this.updateStatsViews();

        XLContentUtils.registerSyncTrackProgressListener(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        this.scarpedApp.registerRequestCallbackListener(this);
    }

    @Override
    public void onStop() {
        this.scarpedApp.unregisterRequestCallbackListener(this);
        super.onStop();
    }

    @Override
    public void onSyncFinished(boolean result) {
        // A failed sync shows the translated SyncFailed message; the UI and totals refresh either
        // way.
        if (!result) {
            XLContentUtils.presentMessageOnMainThread(CommonUtils.translateString("SyncFailed"),true);
        }
        updateUI();
        this.updateStatsViews();
    }

    /**
     * Per-track events need no handling here; the totals refresh in onSyncFinished.
     */
    @Override
    public void onTrackDataUpdated(int trackID) { }

    @Override
    public void onTrackDownloaded(int trackID) { }

    @Override
    public void onTrackRemoved(int trackId) { }

    @Override
    public void onTrackUploaded(int trackId) { }

    @Override
    public void onVisibilityChanged() { }

    @Override
    public void sortByExpression(Utils.TrackSortExpression sortExpression) {
        if(sortExpression != Utils.currentTrackSortExpression) {
            Utils.currentTrackSortExpression = sortExpression;
            Utils.currentTrackSortAscending = true;
        } else{
            Utils.currentTrackSortAscending = !Utils.currentTrackSortAscending;
        }
    }

    @Override
    public void updateUI() {
        super.updateUI();

        if (XLContentUtils.loggedIn()) {
            this.scarpedApp.loadUserNameAndPhoto(this.tvUserName, this.ivPhoto);

            Utils.setVisibilityWithNullCheck(this.grpUserData, View.VISIBLE);
            Utils.setVisibilityWithNullCheck(this.grpLogin, View.GONE);
            Utils.setVisibilityWithNullCheck(this.grpProfileOptions, View.VISIBLE);
        } else {
            if (loginFragment != null) {
                this.loginFragment.updateUI();
            }

            Utils.setVisibilityWithNullCheck(this.grpUserData, View.GONE);
            Utils.setVisibilityWithNullCheck(this.grpLogin, View.VISIBLE);
            Utils.setVisibilityWithNullCheck(this.grpProfileOptions, View.GONE);
        }

        Utils.setVisibilityWithNullCheck(this.progressBarLogout, this.logoutProcessRunning ? View.VISIBLE : View.GONE);
    }
}
