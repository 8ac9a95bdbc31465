/*
 * Android overlay view for planning routes on the topo map: it inflates its layout, wires the
 * render-mode spinner, the statistics, manage-route and settings balloons, and the save, follow,
 * delete and cancel buttons. The current route ID lives in the shared
 * RoutingOverlayHelper.INSTANCE, while route data and the matching track come from
 * routingServerRequests and trackManagerAPI. A constructor inflates the base views;
 * remainingInitializations must be called afterwards to find the balloons and settings checkboxes,
 * and setTopoMapActivity links the hosting map. Routing callbacks such as onNewRoute,
 * onRoutingFailed and onResetRouting all finish in updateUI, which recomputes button states and
 * the statistics table from the current route.
 */
package de.jalmetix.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mapbox.mapboxsdk.geometry.LatLng;

import de.jalmetix.main.RMTopoMap;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.GeodCoordHFloat;
import de.jalmetix.scarpedAPI.RoutingServerRequests;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.scarpedAPI;
import de.jalmetix.tracker.TrackUtils;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.RMLocationUtils;
import de.jalmetix.utils.RMOnStartDragListener;
import de.jalmetix.utils.RMRoutingManageRouteAdapter;
import de.jalmetix.utils.RMSimpleItemTouchHelperCallback;
import de.jalmetix.utils.RMTopoManager;
import de.jalmetix.utils.RoutingOverlayHelper;
import de.jalmetix.utils.RoutingOverlayManager;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.ScarpedApplicationSingletonWrapper;
import de.jalmetix.utils.TrackChangeListener;
import de.jalmetix.utils.Utils;

import java.util.ArrayList;

/**
 * Implements RMOnStartDragListener so the manage-route adapter, which receives this overlay, can
 * start a row drag through the overlay's ItemTouchHelper.
 */
public class GraphHopperRoutingOverlay extends RelativeLayout implements RMOnStartDragListener
{
    /**
     * Constructor context, kept so actionFollowRoute can be called with it from the follow
     * button's listener.
     */
    private final Context context;

    /**
     * Null until setTopoMapActivity is called; most uses are null-checked, but resetRouting and
     * requestLastKnownLocation receive it as it is.
     */
    private RMTopoMap                topoMapActivity = null;
    /**
     * Field initializers run during super construction and before inflateView, so both APIs are
     * ready by the time any listener can fire.
     */
    private RoutingServerRequests    routingServerRequests = ScarpedApplicationSingletonWrapper.scarpedApplication().getServerCommunicationAPI().getRoutingServerRequests( ScarpedApplicationSingletonWrapper.scarpedApplication().getScarpedRendererAPI());
    private TrackManagerAPI          trackManagerAPI = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();

    /**
     * Found in remainingInitializations; getRouteDetailsLayout returns null before that call.
     */
    private LinearLayout routeDetailsLayout;
    private RecyclerView rvManageRoute;
    private Spinner mSpinnerRenderMode;

    private View mRootview;
    private View grpButtons;
    private View btnCancel;
    private View btnDeleteRoute;
    private View btnSaveRoute;
    private View btnFollowRoute;
    /**
     * The three balloon views stay null until remainingInitializations runs, so show and hide
     * calls before then go through the null-check helpers and change nothing.
     */
    private View mStatisticsView;
    private View mManageRouteView;
    private View mSettingsView;
    private View btnCloseStatisticsBalloon;
    private View btnCloseManageRouteBalloon;
    private View btnCloseSettingsBalloon;
    private View grpProgressBar;
    private View grpRoutingStatisticsTable;
    /**
     * Hidden with INVISIBLE rather than GONE, which keeps it laid out so its width stays usable
     * when placeBottomTooltipAboveView centres it.
     */
    private View bottomTooltip;
    private View grpBtnSaveRoute;

    private TextView txtTrackingDuration;
    private TextView txtDistance;
    private TextView txtMaxElevation;
    private TextView txtMinElevation;
    private TextView txtAscent;
    private TextView txtDescent;

    // controls in balloon highways
    private View grpRoads;
    /**
     * Row containers of the settings balloon; a tap on a row toggles the checkbox that matches its
     * id.
     */
    private View grpHighQTracks;
    private View grpLowQTracks;
    private View grpHighQPaths;
    private View grpLowQPaths;

    private CheckBox cbRoads;
    private CheckBox cbHighQTracks;
    private CheckBox cbLowQTracks;
    private CheckBox cbHighQPaths;
    private CheckBox cbLowQPaths;

    /**
     * Attached to rvManageRoute at inflation; onStartDrag forwards to it, so it must be set before
     * any adapter row starts a drag.
     */
    private ItemTouchHelper mItemTouchHelper;

    //region === Initialization ============================================================================================================

    public GraphHopperRoutingOverlay(Context context)
    {
        // Inflates directly, whereas the other constructors go through init, which also just calls
        // inflateView; attrs are never read.
        super(context);
        this.context = context;
        inflateView(context);
    }

    public GraphHopperRoutingOverlay(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    public GraphHopperRoutingOverlay(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context, attrs);
    }

    public GraphHopperRoutingOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        init(context, attrs);
    }

    private void inflateView(Context context)
    {
        mRootview = RMLayoutInflater.from(context).inflate(R.layout.topomap_routing_overlay, this, true);

        //region === Render Mode ==========================================================================================================
        mSpinnerRenderMode = (Spinner) mRootview.findViewById( R.id.spinner_render_mode );
        // The spinner is optional in the layout; without it the render mode can only change
        // elsewhere.
        if (mSpinnerRenderMode != null)
        {
            //create spinner items
            final ArrayList< String > spinnerItems = new ArrayList<>( 3 );
            // Items are the enum constant names, so valueOf can map a selected position straight
            // back to a RenderMode; list order fixes the positions 0 to 2.
            spinnerItems.add( RoutingServerRequests.RenderMode.SingleColor.name() );
            spinnerItems.add( RoutingServerRequests.RenderMode.Slope.name() );
            spinnerItems.add( RoutingServerRequests.RenderMode.WayType.name() );

            mSpinnerRenderMode.setAdapter( new ArrayAdapter<>( mRootview.getContext(), android.R.layout.simple_spinner_dropdown_item, spinnerItems ) );
            // Preselects the mode currently stored in the helper by looking up its name in the
            // same list.
            mSpinnerRenderMode.setSelection( spinnerItems.indexOf( RoutingOverlayHelper.INSTANCE.getRouteRenderMode().name() ) );

            mSpinnerRenderMode.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected( AdapterView< ? > parent,  View view,  int position,  long id )
                {
                    // Each selection writes the chosen mode back into the shared helper.
                    RoutingOverlayHelper.INSTANCE.setRouteRenderMode( RoutingServerRequests.RenderMode.valueOf( spinnerItems.get( position ) ) );
                }

                @Override
                public void onNothingSelected( AdapterView< ? > parent )
                {
                }
            } );
        }
        //endregion

        //region === Close-Buttons for Balloons ===========================================================================================
        btnCloseStatisticsBalloon = mRootview.findViewById(R.id.btnCloseStatisticsBalloon);
        btnCloseManageRouteBalloon = mRootview.findViewById(R.id.btnCloseManageRouteBalloon);
        btnCloseSettingsBalloon = mRootview.findViewById(R.id.btnCloseSettingsBalloon);

        // Closing a balloon also deselects all tabs of the map activity so the tab bar no longer
        // shows that balloon as active.
        Utils.setOnClickListenerWithNullCheck( btnCloseStatisticsBalloon, new OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                hideStatisticsBalloon();

                if ( topoMapActivity != null )
                    topoMapActivity.deselectAllTabs();
            }
        } );

        Utils.setOnClickListenerWithNullCheck( btnCloseManageRouteBalloon, new OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                // Shares its logic with the public actionCloseManageRouteBalloon so other callers
                // close this balloon the same way.
                actionCloseManageRouteBalloon();
            }
        } );

        Utils.setOnClickListenerWithNullCheck( btnCloseSettingsBalloon, new OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                hideSettingsBalloon();

                if ( topoMapActivity != null )
                    topoMapActivity.deselectAllTabs();
            }
        } );
        //endregion

        //region === Buttons ==============================================================================================================
        grpBtnSaveRoute = findViewById(R.id.grpBtnSaveRoute);
        btnSaveRoute = findViewById(R.id.btnSaveRoute);
        // With saving disabled in Config, the whole save group is hidden; canPersistRoute also
        // returns false then, so the button stays disabled anyway.
        if ( grpBtnSaveRoute != null && !Config.ENABLE_SAVE_ROUTES )
            grpBtnSaveRoute.setVisibility( View.GONE ); // hide saving routes when disabled
        Utils.setOnClickListenerWithNullCheck( btnSaveRoute, new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Non-pro users are sent to subscription management and nothing is saved; without
                // a map activity the tap does nothing.
                if (!ScarpedApp.getInstance().isPro())
                {
                    if ( topoMapActivity != null )
                        topoMapActivity.actionManageSubscriptionsImplicit( null );
                    return;
                }
                // Without a valid current route the tap is ignored.
                if (RoutingOverlayHelper.INSTANCE.getCurrentRouteID() != scarpedAPI.getInvalidRouteID())
                {
                    routingServerRequests.persistRoute(RoutingOverlayHelper.INSTANCE.getCurrentRouteID());

                    // Refreshes the buttons right after persisting so the save button is
                    // re-evaluated through canPersistRoute, which only allows temporary tracks.
                    updateUI();

                    // The track is looked up after persisting; the rename dialog is prefilled with
                    // its current name and only a new name is stored, while type and comment
                    // callbacks are ignored.
                    final int trackId = routingServerRequests.getCorrespondingTrackId(RoutingOverlayHelper.INSTANCE.getCurrentRouteID());

                    TrackUtils.showTrackRenameDialog(trackManagerAPI.getName(trackId), getContext(), new TrackChangeListener()
                    {
                        @Override
                        public void onTypeChanged(int newType)
                        {

                        }

                        @Override
                        public void onNameChanged(String newName)
                        {
                            trackManagerAPI.setName(trackId, newName);
                        }

                        @Override
                        public void onCommentChanged(String newComment)
                        {

                        }
                    });
                }
            }
        });

        btnFollowRoute = findViewById(R.id.btnFollowRoute);
        Utils.setOnClickListenerWithNullCheck( btnFollowRoute, new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Same pro gate as saving: non-pro users go to subscriptions and following does
                // not start.
                if (!ScarpedApp.getInstance().isPro())
                {
                    if ( topoMapActivity != null )
                        topoMapActivity.actionManageSubscriptionsImplicit( null );
                    return;
                }

                if (RoutingOverlayHelper.INSTANCE.getCurrentRouteID() != scarpedAPI.getInvalidRouteID())
                {
                    final int trackId = routingServerRequests.getCorrespondingTrackId(RoutingOverlayHelper.INSTANCE.getCurrentRouteID());

                    // Stays a default coordinate when the track has no samples, and is passed on
                    // like that.
                    GeodCoordHFloat position = new GeodCoordHFloat();

                    // use the first sample of the track as start position
                    if (trackManagerAPI.calculateSampleCount(trackId) > 0)
                    {
                        float[] lat = new float[1];
                        float[] lon = new float[1];
                        float[] height = new float[1];
                        // Reads sample 0 into one-element output arrays, which are then copied
                        // into position.
                        trackManagerAPI.calculateLatLonHeightShort(trackId, 0, lat, lon, height);

                        position.getGeodCoord().setLat(lat[0]);
                        position.getGeodCoord().setLon(lon[0]);
                        position.setHeight(height[0]);
                    }

                    ScarpedApp.actionFollowRoute(context, position, null, trackId);
                }
            }
        });

        btnDeleteRoute = findViewById(R.id.btnDeleteRoute);
        Utils.setOnClickListenerWithNullCheck( btnDeleteRoute, new OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                // Resets routing in the helper first, then lets the activity refresh its views for
                // the current mode.
                RoutingOverlayHelper.INSTANCE.resetRouting(topoMapActivity);
                if ( topoMapActivity != null )
                    topoMapActivity.updateViewsForCurrentMode();
            }
        } );

        btnCancel = findViewById(R.id.btnCancel);
        Utils.setOnClickListenerWithNullCheck( btnCancel, new OnClickListener()
        {
            @Override
            public void onClick( View arg0 )
            {
                if ( topoMapActivity != null )
                {
                    // Cancel leaves routing by switching the map back to Default mode; it does not
                    // reset the route itself.
                    topoMapActivity.switchTopoMapMode( RMTopoMap.TopoMapMode.Default );
                }
            }
        } );
        //endregion

        // region === Route Overview Table =================================================================================================

        grpRoutingStatisticsTable = mRootview.findViewById(R.id.grpRoutingStatisticsTable);
        // If the table group is missing, the six text fields stay null and
        // updateGrpTableStatistics writes nothing.
        if ( grpRoutingStatisticsTable != null)
        {
            txtTrackingDuration = grpRoutingStatisticsTable.findViewById(R.id.txtTrackingDuration);
            txtDistance = grpRoutingStatisticsTable.findViewById(R.id.txtDistance);

            txtMaxElevation = grpRoutingStatisticsTable.findViewById(R.id.txtMaxElevation);
            txtMinElevation = grpRoutingStatisticsTable.findViewById(R.id.txtMinElevation);
            txtAscent = grpRoutingStatisticsTable.findViewById(R.id.txtAscent);
            txtDescent = grpRoutingStatisticsTable.findViewById(R.id.txtDescent);
        }
        //endregion

        bottomTooltip = mRootview.findViewById(R.id.bottomTooltip);

        grpProgressBar = mRootview.findViewById(R.id.grpProgressBar);

        //region === Manage Route Balloon (Reorder) =======================================================================================
        rvManageRoute = findViewById( R.id.rvManageRoute );
        // Unlike the other views, the list is used without a null check, so the layout must
        // contain rvManageRoute.
        rvManageRoute.setLayoutManager( new LinearLayoutManager(getContext()) );
        // The adapter receives this overlay both as its view and as its drag listener; the same
        // adapter drives the touch callback, so reordering and drags from rows share one
        // ItemTouchHelper.
        RMRoutingManageRouteAdapter manageRouteAdapter = new RMRoutingManageRouteAdapter(this, getContext(), this);
        rvManageRoute.setAdapter(manageRouteAdapter);
        ItemTouchHelper.Callback callback = new RMSimpleItemTouchHelperCallback(manageRouteAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(rvManageRoute);
        //endregion
    }

    /**
     * Only delegates to inflateView; attrs are accepted but unused.
     */
    private void init(Context context, AttributeSet attrs)
    {
        inflateView(context);
    }

    /**
     * Called from remainingInitializations; all ten lookups may return null and are checked before
     * use.
     */
    private void initializeViewsInSettingsBalloon()
    {
        grpRoads = findViewById(R.id.grpRoads);
        grpHighQTracks = findViewById(R.id.grpHighQTracks);
        grpLowQTracks = findViewById(R.id.grpLowQTracks);
        grpHighQPaths = findViewById(R.id.grpHighQPaths);
        grpLowQPaths = findViewById(R.id.grpLowQPaths);

        cbRoads = findViewById(R.id.cbRoads);
        cbHighQTracks = findViewById(R.id.cbHighQTracks);
        cbLowQTracks = findViewById(R.id.cbLowQTracks);
        cbHighQPaths = findViewById(R.id.cbHighQPaths);
        cbLowQPaths = findViewById(R.id.cbLowQPaths);

        // One listener serves all five rows and picks the checkbox by view id; setChecked only
        // fires the change listener when the state really flips, so a row tap acts like a tap on
        // its checkbox.
        View.OnClickListener grpOnClickListener = new OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                CheckBox chkBx = null;
                int id = v.getId();
                if (id == R.id.grpRoads)
                    chkBx = cbRoads;
                else if (id == R.id.grpHighQTracks)
                    chkBx = cbHighQTracks;
                else if (id == R.id.grpLowQTracks)
                    chkBx = cbLowQTracks;
                else if (id == R.id.grpHighQPaths)
                    chkBx = cbHighQPaths;
                else if (id == R.id.grpLowQPaths)
                    chkBx = cbLowQPaths;
                if (chkBx != null)
                    chkBx.setChecked( ! chkBx.isChecked() );
            }
        };

        Utils.setOnClickListenerWithNullCheck(grpRoads, grpOnClickListener );
        Utils.setOnClickListenerWithNullCheck(grpHighQTracks, grpOnClickListener );
        Utils.setOnClickListenerWithNullCheck(grpLowQTracks, grpOnClickListener );
        Utils.setOnClickListenerWithNullCheck(grpHighQPaths, grpOnClickListener );
        Utils.setOnClickListenerWithNullCheck(grpLowQPaths, grpOnClickListener );

        // Maps a checkbox id to its way-type preference, stores the new value and recalculates the
        // route; an unknown id stores nothing but still triggers updateRoute.
        CompoundButton.OnCheckedChangeListener cbOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged( CompoundButton buttonView, boolean isChecked )
            {
                PreferenceKeys.BoolPreference prefKey = null;
                int id = buttonView.getId();
                if (id == R.id.cbRoads)
                    prefKey = PreferenceKeys.RoutingWayTypeRoads;
                else if (id == R.id.cbHighQTracks)
                    prefKey = PreferenceKeys.RoutingWayTypeHighQTracks;
                else if (id == R.id.cbLowQTracks)
                    prefKey = PreferenceKeys.RoutingWayTypeLowQTracks;
                else if (id == R.id.cbHighQPaths)
                    prefKey = PreferenceKeys.RoutingWayTypeHighQPaths;
                else if (id == R.id.cbLowQPaths)
                    prefKey = PreferenceKeys.RoutingWayTypeLowQPaths;
                if (prefKey != null)
                    PreferenceKeys.put(prefKey, isChecked);

                // recalculate route
                updateRoute();
            }
        };

        // Each checkbox is set from its stored preference before the listener is attached, so
        // restoring saved values does not trigger updateRoute.
        if ( cbRoads != null)
        {
            cbRoads.setChecked( PreferenceKeys.get( PreferenceKeys.RoutingWayTypeRoads ));
            cbRoads.setOnCheckedChangeListener(cbOnCheckedChangeListener);
        }

        if ( cbHighQTracks != null)
        {
            cbHighQTracks.setChecked( PreferenceKeys.get( PreferenceKeys.RoutingWayTypeHighQTracks ));
            cbHighQTracks.setOnCheckedChangeListener(cbOnCheckedChangeListener);
        }

        if ( cbLowQTracks != null)
        {
            cbLowQTracks.setChecked( PreferenceKeys.get( PreferenceKeys.RoutingWayTypeLowQTracks ));
            cbLowQTracks.setOnCheckedChangeListener(cbOnCheckedChangeListener);
        }

        if ( cbHighQPaths != null)
        {
            cbHighQPaths.setChecked( PreferenceKeys.get( PreferenceKeys.RoutingWayTypeHighQPaths ));
            cbHighQPaths.setOnCheckedChangeListener(cbOnCheckedChangeListener);
        }

        if ( cbLowQPaths != null)
        {
            cbLowQPaths.setChecked( PreferenceKeys.get( PreferenceKeys.RoutingWayTypeLowQPaths ));
            cbLowQPaths.setOnCheckedChangeListener(cbOnCheckedChangeListener);
        }
    }

    /**
     * Must run after construction and before the balloons are shown; calling it a second time
     * finds the views again and registers the settings listeners once more.
     */
    public void remainingInitializations()
    {
        grpButtons = findViewById( R.id.grpButtons );

        //region === Balloons =============================================================================================================
        mStatisticsView = findViewById( R.id.topomap_routing_overlay_statistics );
        mManageRouteView = findViewById( R.id.topomap_routing_overlay_manage_route );
        mSettingsView = findViewById( R.id.topomap_routing_overlay_settings );

        routeDetailsLayout = (LinearLayout) findViewById( R.id.kr_layout_route_details );

        initializeViewsInSettingsBalloon();
        //endregion
    }

    public void onSaveInstanceState( Bundle outState )
    {
    }
    //endregion

    public void onStartDrag(RecyclerView.ViewHolder viewHolder)
    {
        // Hands the row's ViewHolder to the shared ItemTouchHelper so a drag begins immediately.
        mItemTouchHelper.startDrag(viewHolder);
    }

    //region === Business Logic ============================================================================================================

    public void actionCloseManageRouteBalloon()
    {
        // Hides the balloon first, then deselects the tabs, the same order as the other close
        // buttons.
        hideManageRouteBalloon();

        if ( topoMapActivity != null )
            topoMapActivity.deselectAllTabs();
    }

    public LinearLayout getRouteDetailsLayout()
    {
        return routeDetailsLayout;
    }

    public View getStatisticsView()
    {
        return mStatisticsView;
    }

    public RMTopoMap getTopoMapActivity()
    {
        return topoMapActivity;
    }

    public void hideManageRouteBalloon()
    {
        // After hiding a balloon, the tooltip is hidden only if no other balloon is still open.
        Utils.setVisibilityWithNullCheck(mManageRouteView, View.GONE);

        hideTooltipIfNotNecessary();
    }

    public void hideProgressBar()
    {
        Utils.setVisibilityWithNullCheck(grpProgressBar, View.GONE);
    }

    public void hideSettingsBalloon()
    {
        Utils.setVisibilityWithNullCheck(mSettingsView, View.GONE);

        hideTooltipIfNotNecessary();
    }

    public void hideStatisticsBalloon()
    {
        Utils.setVisibilityWithNullCheck(mStatisticsView, View.GONE);

        hideTooltipIfNotNecessary();
    }

    public void hideTooltip() {
        Utils.setVisibilityWithNullCheck(bottomTooltip, View.INVISIBLE);
    }

    /**
     * Keeps the tooltip while any balloon is visible; a null balloon counts as closed. Example:
     * statistics open and settings just closed means the first check returns and the tooltip
     * stays.
     */
    public void hideTooltipIfNotNecessary()
    {
        if (mStatisticsView != null && mStatisticsView.getVisibility() == View.VISIBLE)
            return;
        if (mManageRouteView != null && mManageRouteView.getVisibility() == View.VISIBLE)
            return;
        if (mSettingsView != null && mSettingsView.getVisibility() == View.VISIBLE)
            return;

        hideTooltip();
    }

    /**
     * Refreshes tabs and track rendering on the map first, then sets planning back on, which may
     * hide the tooltip, removes the progress bar and refreshes the buttons; currentRouteID itself
     * is not read here.
     */
    public void onNewRoute(long currentRouteID)
    {
        if (topoMapActivity != null)
        {
            topoMapActivity.updateTabLayoutForRoutingMode();
            topoMapActivity.updateTracksRendering();
        }
        routePlanning( true );
        hideProgressBar();
        updateUI();
    }

    public void onResetRouting()
    {
        hideProgressBar();
        // Passes 0 instead of the helper's waypoint count, so the delete button is disabled after
        // a reset.
        updateUI( 0 );
    }


    public void onRoutingFailed(int error, String urlRouteResponse) {
        // Planning is set back on for every error.
        routePlanning(true);

        // For error code 42 the progress bar stays visible and the buttons are not refreshed;
        // every other code hides the bar and calls updateUI.
        if (error != 42)
        {
            hideProgressBar();
            updateUI();
        }
    }

    public void placeBottomTooltipAboveView(View aboveView)
    {
        if (aboveView != null && bottomTooltip != null)
        {
            int[] annotationViewLocation = new int[2];
            aboveView.getLocationInWindow( annotationViewLocation );
            // Centres the tooltip on the view's horizontal middle in window coordinates. Example:
            // view at x 200 with width 100 gives centre 250; a tooltip 80 wide gets setX 210.
            int centerOfAnnotationButton = annotationViewLocation[0] + aboveView.getWidth()/2;
            bottomTooltip.setX( centerOfAnnotationButton - bottomTooltip.getWidth()/2 );
            bottomTooltip.setVisibility( View.VISIBLE );
        }
    }

    /**
     * Stores the planning flag in the shared helper; only switching it on checks whether the
     * tooltip can be hidden.
     */
    public void routePlanning( boolean planning )
    {
        RoutingOverlayHelper.INSTANCE.setRoutePlanning( planning );

        if (planning)
            hideTooltipIfNotNecessary();
    }

    public void setTopoMapActivity(RMTopoMap topoMapActivity)
    {
        this.topoMapActivity = topoMapActivity;
    }

    public void setViewsToInitialState()
    {
        // Closes all three balloons, each hide also checking the tooltip, then lets the activity
        // rebuild its routing tabs.
        hideStatisticsBalloon();
        hideManageRouteBalloon();
        hideSettingsBalloon();
        hideTooltipIfNotNecessary();

        if (topoMapActivity != null)
            topoMapActivity.updateTabLayoutForRoutingMode();
    }

    public void showManageRouteBalloon()
    {
        Utils.setVisibilityWithNullCheck(mManageRouteView, View.VISIBLE);
    }

    public void showProgressBar()
    {
        Utils.setVisibilityWithNullCheck(grpProgressBar, View.VISIBLE);
    }

    public void showSettingsBalloon()
    {
        Utils.setVisibilityWithNullCheck(mSettingsView, View.VISIBLE);
    }

    public void showStartingDialog(Activity context)
    {
        Builder builder = new Builder( context );

        WebView messageView = new WebView( context );
        // Transparent background so the dialog's own background shows behind the HTML page.
        messageView.setBackgroundColor (getResources().getColor (android.R.color.transparent));
        messageView.setWebViewClient( new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading( WebView view, String url )
            {
                // load links inside this web view
                view.loadUrl( url );
                return true;
            }
        } );
        // The message page is read from the app's persistents directory, not from bundled assets.
        messageView.loadUrl( "file://" + ScarpedApp.getInstance().getPersistentsPath() + "html/topo_routing_overlay_dialog_message.html" );

        builder.setView( messageView );
        builder.setPositiveButton( CommonUtils.translateString( "okLabel" ), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick( DialogInterface dialog, int which )
            {
                dialog.dismiss();
            }
        } );

        builder.show();
    }

    public void showStatisticsBalloon()
    {
        Utils.setVisibilityWithNullCheck(mStatisticsView, View.VISIBLE);
    }

    public void startFromCurrentPosition()
    {
        // On success the device position becomes the first waypoint and the camera moves there
        // before the buttons refresh; a failed request is ignored and leaves the route unchanged.
        RMLocationUtils.requestLastKnownLocation(topoMapActivity, new RMLocationUtils.LocationRequestCallback()
        {
            @Override
            public void onRequestSuccessful(Location location)
            {
                LatLng locationLatLng = new LatLng(location.getLatitude(), location.getLongitude());

                RoutingOverlayHelper.INSTANCE.addWayPoint(locationLatLng, RoutingOverlayHelper.NEW_WAY_POINT_POSITION.AT_START);
                RMTopoManager.Companion.getInstance().easeCameraToPosition(locationLatLng, -1.0, 500, null);

                updateUI();
            }

            @Override
            public void onRequestFailed(RMLocationUtils.RequestError error)
            {
            }
        });
    }

    public void startRouting()
    {
        // Routing needs at least two waypoint markers; with one or none nothing happens and no
        // progress bar appears.
        if (RoutingOverlayHelper.INSTANCE.wpMarkerOverlaySize() > 1)
        {
            // remove partial routing results
            RoutingOverlayHelper.INSTANCE.eraseCurrentRoute();

            RoutingOverlayManager.getInstance().startRouting();

            // The progress bar is shown after routing is started; onNewRoute, onResetRouting or
            // onRoutingFailed hide it again.
            showProgressBar();
        }
    }

    public void updateGrpTableStatistics()
    {
        // With no valid route or no route data, the table keeps whatever text it showed before.
        if (RoutingOverlayHelper.INSTANCE.getCurrentRouteID() != scarpedAPI.getInvalidRouteID())
        {
            RoutingServerRequests.RouteData routeData = routingServerRequests.getRoute(RoutingOverlayHelper.INSTANCE.getCurrentRouteID());
            if (routeData != null)
            {
                Utils.setTextWithNullCheck(txtTrackingDuration, Utils.convertDurationMsToString(routeData.getDurationMS()));
                // Distance is converted from metres to kilometres with two decimals, e.g. 12345
                // gives "12.35 km"; String.format uses the default locale, so the decimal
                // separator may be a comma.
                Utils.setTextWithNullCheck(txtDistance, String.format( "%.02f" ,  routeData.getDistance() / 1000.0f) + " km");

                // Elevations, ascent and descent are rounded to whole metres, e.g. 1234.6 gives
                // "1235 m".
                Utils.setTextWithNullCheck(txtMaxElevation, String.format( "%.0f" ,  routeData.getElevationMax()) + " m");
                Utils.setTextWithNullCheck(txtMinElevation, String.format( "%.0f" ,  routeData.getElevationMin()) + " m");
                Utils.setTextWithNullCheck(txtAscent, String.format( "%.0f" ,  routeData.getAscent()) + " m");
                Utils.setTextWithNullCheck(txtDescent, String.format( "%.0f" ,  routeData.getDescent()) + " m");
            }
        }
    }

    public void updateRvManageRoute()
    {
        // Redraws all rows, since no changed positions are known here.
        if (rvManageRoute != null && rvManageRoute.getAdapter() != null)
            rvManageRoute.getAdapter().notifyDataSetChanged();
    }

    /**
     * Fully recalculates after a settings change: old route data is erased and running routing and
     * transfers are aborted before the UI refresh, so the buttons already show the state without a
     * route.
     */
    public void updateRoute() {

        // erase last route data
        RoutingOverlayHelper.INSTANCE.eraseCurrentRoute();

        // abort routing and current transfers if necessary
        RoutingOverlayHelper.INSTANCE.abortRouting();
        routingServerRequests.abortAllTransfers();
        updateUI();

        if (topoMapActivity != null)
            topoMapActivity.updateTabLayoutForRoutingMode();

        // start routing again
        routePlanning(false);
        startRouting();
        routePlanning(true);
    }

    public void updateUI() {
        // Uses the helper's current waypoint-marker count for the delete button.
        updateUI(RoutingOverlayHelper.INSTANCE.wpMarkerOverlaySize() );
    }

    /**
     * Save depends on canPersistRoute, delete on at least one waypoint, and follow on a valid
     * route whose track is not the one being followed. Example: route with track 7 while track 7
     * is followed disables follow.
     */
    public void updateUI(int numberOfWaypoints)
    {
        if ( btnSaveRoute != null)
            btnSaveRoute.setEnabled(canPersistRoute());

        if ( btnDeleteRoute != null)
            btnDeleteRoute.setEnabled(numberOfWaypoints > 0);

        if (btnFollowRoute != null)
        {
            // Stays false when there is no valid current route, so follow is disabled then.
            boolean enableFollowRoute = false;

            if (RoutingOverlayHelper.INSTANCE.getCurrentRouteID() != scarpedAPI.getInvalidRouteID())
            {
                final int trackId = routingServerRequests.getCorrespondingTrackId(RoutingOverlayHelper.INSTANCE.getCurrentRouteID());

                // disabled only while the route's track is already being followed
                enableFollowRoute = !(trackId != TrackManagerAPI.getInvalidTrackId() && trackId == ScarpedApp.getCurrentlyFollowedTrack());
            }

            btnFollowRoute.setEnabled(enableFollowRoute);
        }

        // update statistics table
        updateGrpTableStatistics();

        // Vehicle buttons are refreshed on every UI update, even when the statistics table has no
        // data.
        RoutingOverlayManager.getInstance().updateVehicleButtons();
    }

    /**
     * True only with saving enabled in Config, a valid current route, and a corresponding track
     * that exists and is still temporary; after a route is persisted its track fails this test if
     * it stops being temporary.
     */
    private boolean canPersistRoute()
    {

        boolean enableSaveRoute = false;

        if (Config.ENABLE_SAVE_ROUTES && RoutingOverlayHelper.INSTANCE.getCurrentRouteID() != scarpedAPI.getInvalidRouteID())
        {
            final int trackId = routingServerRequests.getCorrespondingTrackId(RoutingOverlayHelper.INSTANCE.getCurrentRouteID());

            // An invalid track id is checked before trackExists, so trackExists is called only
            // with ids that passed that test.
            if (trackId != TrackManagerAPI.getInvalidTrackId() && trackManagerAPI.trackExists(trackId))
            {
                enableSaveRoute = trackManagerAPI.isTemporaryTrack(trackId);
            }
        }
        return enableSaveRoute;
    }

    //endregion
}
