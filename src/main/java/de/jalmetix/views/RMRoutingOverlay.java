/*
 * Shows a routing panel over the map where the user picks a start and a destination, either from a
 * name-filtered list of routing-category shapes, from the current user position, or by
 * long-tapping the map. It then asks the routing API for a combined route, or builds one along the
 * associated shapes of a given shape. The computed route is held in a static field shared by every
 * instance, so isRoutingActive, the result list and the start/stop buttons all follow that one
 * value. Chosen points and the started flag are written to default SharedPreferences, and
 * restoreRoutingFromPrefs rebuilds them once setDisplayClass has been called. A route is shown by
 * starting a new map activity that flies to the route's shapes.
 */
package de.jalmetix.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import de.jalmetix.interfaces.IRoutingOverlay;
import de.jalmetix.interfaces.ITapListener;
import de.jalmetix.main.RMActivity;
import de.jalmetix.main.RMGenericMapActivity;
import de.jalmetix.main.RMMapView;
import de.jalmetix.main.RoutingPointsAdapter;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.CombinedRoutePart;
import de.jalmetix.scarpedAPI.CombinedRoutePartArray;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.FilterExpression;
import de.jalmetix.scarpedAPI.GeodCoordDouble;
import de.jalmetix.scarpedAPI.GeodCoordHFloat;
import de.jalmetix.scarpedAPI.NavigationAPI;
import de.jalmetix.scarpedAPI.RoutingAPI;
import de.jalmetix.scarpedAPI.RoutingPointArray;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeIDArray;
import de.jalmetix.scarpedAPI.ShapeObject;
import de.jalmetix.scarpedAPI.Vector4f;
import de.jalmetix.utils.AlertDialog.AlertDialog;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.RMRoutingResultAdapter;
import de.jalmetix.utils.RMTopoManager;
import de.jalmetix.utils.RoutingSpinnerAdapter;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.UserPositionsUpdateListener;
import de.jalmetix.utils.Utils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Registers itself with the app for location, tap and user-position callbacks only while it needs
 * them, and drops all three registrations when detached from the window.
 */
public class RMRoutingOverlay extends RelativeLayout
				implements IRoutingOverlay, LocationListener, ITapListener, UserPositionsUpdateListener {
	/**
	 * Which of the three routing points a call refers to; the constant names double as symbol keys
	 * for the topo manager.
	 */
	enum RoutingPointType {
		Start,
		Intermediate,
		End
	}
	
	private static final String SEARCH_CATEGORY_ROUTING = "routing";
	private static final String TAG = RMRoutingOverlay.class.getName();
	
	private SharedPreferences prefs;
	private Button routingStartButton;
	private Button routingStopButton;
	private ViewGroup grpTopBarStartRouting;
	private ViewGroup grpBottomBarStopRouting;
	private RadioGroup optionsRadioGroup;
	private ViewGroup grpRoutingListHost;
	private ViewGroup grpListButton;
	private ViewGroup grpMapButton;
	private EditText spinnerStart;
	private EditText spinnerEnd;
	private ListView listChoosePointStart;
	private ListView listChoosePointEnd;
	private ViewGroup grpChooseStart;
	private ViewGroup grpChooseStartMyPositionButton;
	private ViewGroup grpChooseStartOnMapButton;
	private ViewGroup grpChooseEnd;
	private ViewGroup grpChooseEndOnMapButton;
	private ViewGroup grpChooseEndMyPositionButton;
	private ListView listResult;
	private RMRoutingResultAdapter listResultAdapter;
	private TextView tvTotalDistance;
	private TextView tvTravelTimeLiftsOnly;
	private View groupTutorial;
	private Button btnDismissTutorial;
	private boolean displayDelayed;
	private Class<?> displayClass;
	/**
	 * Static, so a computed route outlives this view and is seen by new overlays and by the static
	 * getRoute and clearRoute; null means no route is active.
	 */
	static private CombinedRoutePartArray combinedRoutePartArray;
	protected boolean mAttachedToWindow = false;
	Activity activity;
	/**
	 * One-element arrays so the anonymous listeners set up in setupRoutingPointChoosers can write
	 * the chooser's last confirmed text.
	 */
	private String[] currentStartText = new String[1];
	private String[] currentEndText = new String[1];
	
	private TextView [] tvRoutingTutorial = new TextView[3];
	/**
	 * Static, so list-versus-map mode carries over to overlays created later; it is read by
	 * updateUI and shouldShowActionBar.
	 */
	private static boolean listMode = false;
	
	/**
	 * Passed to the result adapter; the shape route sets them from whether a user position exists,
	 * and a point-to-point route resets both to true.
	 */
	private static boolean hasDummyPartAtStart = true;
	private static boolean hasDummyPartAtEnd = true;
	
	/**
	 * Holders for what each chooser currently shows (user position, a routing-point shape, or a
	 * freely chosen point); they start empty, and onUserPositionsUpdate reads them to decide
	 * whether to keep following the user.
	 */
	private AtomicReference<RoutingSpinnerAdapter.SpinnerItemType> spinnerTypeStart = new AtomicReference<>();
	private AtomicReference<RoutingSpinnerAdapter.SpinnerItemType> spinnerTypeEnd = new AtomicReference<>();
	
	/**
	 * Null means the point is not set; the start button needs both start and end before a new
	 * route can be computed.
	 */
	private GeodCoordDouble routingPointStart;
	private GeodCoordDouble routingPointIntermediate;
	private GeodCoordDouble routingPointEnd;
	
	ShapeDatabaseAPI shapeDatabaseAPI;
	RoutingAPI routingAPI;
	NavigationAPI navigationAPI;
	Resources res;
	ScarpedApp scarpedApp;
	
	private boolean showPicker = false;
	private boolean foundNoRouteFromUserPosition = false;
	
	RoutingAPI.Difficulty difficulty;
	BigInteger selectedShapeTarget;
	/**
	 * All routing-category shape IDs from init, sorted by name; routingPointIdsFiltered is the
	 * subset that matches the typed text, and it backs both chooser lists and their click
	 * positions.
	 */
	ShapeIDArray routingPointIds = new ShapeIDArray();
	ArrayList<BigInteger> routingPointIdsFiltered = new ArrayList<>();
	ArrayList<String> routingPointNames = new ArrayList<>();
	ArrayList<Integer> routingPointIndices = new ArrayList<>();

	String RoutingPoint;

	public RMRoutingOverlay(Context context) {
		super(context);
		init();
	}

	public RMRoutingOverlay(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RMRoutingOverlay(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Drops the shared route and the started flag, but keeps the stored routing points.
	 */
	public static void clearRoute() {
		combinedRoutePartArray = null;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ScarpedApp.getInstance());
		prefs.edit().putBoolean("ROUTING_STARTED", false).apply();
	}

	/**
	 * Removes the stored coordinates of all three points in preferences; the fields of a live
	 * overlay keep their values.
	 */
	public static void clearRoutingPoints() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ScarpedApp.getInstance());
		prefs.edit().remove("ROUTING_POINT_START_LAT").remove("ROUTING_POINT_START_LON").apply();
		prefs.edit().remove("ROUTING_POINT_INTERMEDIATE_LAT").remove("ROUTING_POINT_INTERMEDIATE_LON").apply();
		prefs.edit().remove("ROUTING_POINT_TARGET_LAT").remove("ROUTING_POINT_TARGET_LON").apply();
	}

	private void dismissAllGroups() {
		dismissAllGroups(false);
	}
	/**
	 * Only the tutorial group is hidden, whatever animate is.
	 */
	private void dismissAllGroups(boolean animate) {
		groupTutorial.setVisibility(GONE);
	}

	private void dismissTutorial() {
		groupTutorial.setVisibility(GONE);
		updateUI();
	}

	/**
	 * With a display class set, opens a new instance of the current activity class that flies to
	 * the routing shapes, and closes the current one if it is an RMMapView. Without one, it only
	 * sets displayDelayed so that restoreRoutingFromPrefs shows the route once setDisplayClass has
	 * been called.
	 */
	private void displayRouting(boolean activateAndDisplay) {
		if (displayClass != null) {
			// The current activity's extras are copied so the new map view opens with the same
			// arguments.
			Intent intent = new Intent(getContext(), getContext().getClass());
			intent.putExtras(((Activity)getContext()).getIntent().getExtras());

			// Enable routing mode in the new RMMapView/RMTabbedMapView, otherwise routing mode will
			// enabled when clicked on the routing icon.
            if (activateAndDisplay ||
                    (RMActivity.getForegroundActivity() != null &&
                            RMActivity.getForegroundActivity().getIntent().getBooleanExtra(PreferenceKeys.MapViewRoutingMode.key, false))
                ) {
                intent.putExtra(PreferenceKeys.MapViewRoutingMode.key, true);
            }
			
			// The two messages apply only to a route along a shape that was meant to start at the
			// user: either no valid position was known, or routing from it failed and
			// routeWithAssocShapes had to retry without it.
			if(!ScarpedApp.getRouteAlongShape().equals(PreferenceKeys.InvalidShapeID) && ScarpedApp.getRouteAlongShapeFromUserPos() && !navigationAPI.getUserPosition().isValid()){
				intent.putExtra("DISPLAY_MESSAGE", CommonUtils.translateString("show_route_in_map_no_user_pos"));
			}
			else if(!ScarpedApp.getRouteAlongShape().equals(PreferenceKeys.InvalidShapeID) && ScarpedApp.getRouteAlongShapeFromUserPos() && foundNoRouteFromUserPosition){
				intent.putExtra("DISPLAY_MESSAGE", CommonUtils.translateString("show_route_in_map_no_route_from_user_pos"));
			}
			// tips should not be shown again in the opened map view
			Intent tutorialIntent = new Intent();
			// Sent as a separate intent to startActivityWithFlyTo, so the opened map view does not
			// show the tips again.
			tutorialIntent.putExtra(PreferenceKeys.DontShowTips.key, true);

			// don't trigger highlighting of the shape in the map view
			ScarpedApp.getInstance().setNextFlyToShouldTriggerShapeHighlighting(false);
			// Clears the highlighting flag first, so that this fly-to does not highlight a shape.
			QuickLinkFactory.startActivityWithFlyTo((RMActivity)getContext(), ScarpedApp.getRoutingShapeIDs(), intent, tutorialIntent, false, false);
             if(getContext() instanceof RMMapView) {
            	 RMMapView ma = (RMMapView)getContext();
            	 ma.finish();
             }
			
			// Reset only after a display really happened, so a later restore does not show the
			// same route again.
			displayDelayed = false;
		}
		else {
			displayDelayed = true;
		}
	}

	/**
	 * While a route is active the button must stay enabled, because it also stops the route;
	 * otherwise it is enabled only when both start and end are set.
	 */
	private void enableDisableRoutingButtonAndUpdateTargets() {
		if (isRoutingActive()) {
			routingStartButton.setEnabled(true);
		}
		else {
			routingStartButton.setEnabled(routingPointStart != null && routingPointEnd != null);
		}
	}

	/**
	 * Builds a new array by adding each part of the shared route; it needs an active route,
	 * because the static field is read without a null check.
	 */
	public static CombinedRoutePartArray getRoute() {
		CombinedRoutePartArray newCopy = new CombinedRoutePartArray(combinedRoutePartArray.size());
		for (int i = 0; i < combinedRoutePartArray.size(); ++i) {
			newCopy.add(combinedRoutePartArray.get(i));
		}
		return newCopy;
	}

	/**
	 * There is no text field for the intermediate point, so Intermediate gives null and callers
	 * skip the text update.
	 */
	private TextView getSpinner(RoutingPointType routingPoint) {
		if (routingPoint == RoutingPointType.Start) {
			return spinnerStart;
		}
		else if (routingPoint == RoutingPointType.End) {
			return spinnerEnd;
		}

		return null;
	}

	private AtomicReference<RoutingSpinnerAdapter.SpinnerItemType> getSpinnerType(RoutingPointType routingPoint) {
		if (routingPoint == RoutingPointType.Start) {
			return spinnerTypeStart;
		}
		else if (routingPoint == RoutingPointType.End) {
			return spinnerTypeEnd;
		}

		return null;
	}

	/**
	 * Order matters here: the APIs and the routing-point ID list must exist before the layout's
	 * choosers are wired, and the views must be found before updateUI and updateResultList touch
	 * them.
	 */
	private void init() {
		activity = (Activity)getContext();
		scarpedApp = ScarpedApp.getInstance();
		res = scarpedApp.getResources();
		prefs = PreferenceManager.getDefaultSharedPreferences(scarpedApp);
		
		// Kept as the category label that setRoutingPoint passes when it creates the icons on the
		// map.
		RoutingPoint = CommonUtils.translateString("RoutingPoint");

		// attach to APIs
		routingAPI = scarpedApp.getScarpedApp().getRoutingAPI();
		navigationAPI = scarpedApp.getScarpedApp().getNavigationAPI();
		shapeDatabaseAPI = scarpedApp.getScarpedApp().getShapeDatabaseAPI();

		// initialize routing api
		routingAPI.initialize();

		// routing points
		FilterExpression filterExp = shapeDatabaseAPI.filterByShapeCategoryEquals(SEARCH_CATEGORY_ROUTING);
		DynamicRegionsAPI dynamicRegionsAPI = scarpedApp.getScarpedApp().getDynamicRegionsAPI();
		// merged for various regions
		long regionIndex_current;
		// With an invalid region index, no region clause is added and every routing-category shape
		// is offered.
		regionIndex_current = dynamicRegionsAPI.getRegionIndex(Utils.getCurrentSkiAmadeRegion());
		if(regionIndex_current != DynamicRegionsAPI.getInvalidRegionIndex())
		{
			// Each region's INI section may name a routing region; an empty value means the region
			// routes on its own.
			String region_ski_current = dynamicRegionsAPI.getINIFile(regionIndex_current).getString(dynamicRegionsAPI.getRegionSection(regionIndex_current) + "/ROUTING_REGION");
			if (region_ski_current.length() > 0) {
				// collect all regions that share the current routing region
				List<String> routingRegionConnections = new ArrayList<String>();

				// Collects every region whose ROUTING_REGION matches the current one, the current
				// region included; for example, if regions A and C both name X and A is current,
				// the filter becomes region == A OR region == C.
				for (long regionIndex_org_current = 0; regionIndex_org_current < dynamicRegionsAPI.getRegionCount(); ++regionIndex_org_current) {
					String region_ski_org_current_name = dynamicRegionsAPI.getINIFile(regionIndex_org_current).getString(dynamicRegionsAPI.getRegionSection(regionIndex_org_current) + "/ROUTING_REGION");
					if (region_ski_org_current_name.equals(region_ski_current)) {
						routingRegionConnections.add(dynamicRegionsAPI.getRegionName(regionIndex_org_current));
					}
				}

				// Starts from FilterExpression(false) and ORs in one region clause for each
				// connected region.
				FilterExpression filterExpression_regional_org = new FilterExpression(false);
				for (int i = 0; i < routingRegionConnections.size(); ++i) {
					filterExpression_regional_org = filterExpression_regional_org.FilterOr(shapeDatabaseAPI.filterByAttributeValueEquals(
							"region",
							routingRegionConnections.get(i)
							));
				}

				// The region clause narrows the category filter, so a shape must be a routing
				// point and also lie in one of the regions.
				filterExp = filterExp.FilterAnd(filterExpression_regional_org);
			}
			else {
				// Without a shared routing region, only shapes tagged with the current region's
				// name are kept.
				filterExp = filterExp.FilterAnd(shapeDatabaseAPI.filterByAttributeValueEquals(
						"region",
						dynamicRegionsAPI.getRegionName(regionIndex_current)
						));
			}
		}

		// sort shapes of routing category by name
		routingPointIds = shapeDatabaseAPI.filterShapes(filterExp, shapeDatabaseAPI.orderByName(true), 0L);
		routingPointNames = Utils.toStringArrayList(routingAPI.getRoutingPointNames());
		Utils.sortStrings(routingPointNames, routingPointIndices);

		// Inflates into this view itself, so all findViewById lookups below look in the overlay's
		// own layout.
		inflate(getContext(), R.layout.rm_routing_overlay_tabular, this);
		grpTopBarStartRouting = (ViewGroup)findViewById(R.id.grpTopBarStartRouting);
		grpBottomBarStopRouting = (ViewGroup)findViewById(R.id.grpBottomBarStopRouting);
		grpRoutingListHost = (ViewGroup)findViewById(R.id.grpRoutingListHost);
		grpListButton = (ViewGroup)findViewById(R.id.grpListButton);
		grpMapButton = (ViewGroup)findViewById(R.id.grpMapButton);

		spinnerStart = (EditText)findViewById(R.id.SpinnerStart);
		spinnerEnd = (EditText)findViewById(R.id.SpinnerEnd);
		routingStartButton = (Button)findViewById(R.id.routingStarten);
		routingStopButton = (Button)findViewById(R.id.stopRouting);
		optionsRadioGroup = (RadioGroup)findViewById(R.id.radioGroup_Routing_Options);
		listChoosePointStart = (ListView)findViewById(R.id.listChoosePointStart);
		listChoosePointEnd = (ListView)findViewById(R.id.listChoosePointEnd);
		grpChooseStart = (ViewGroup)findViewById(R.id.grpChooseStart);
		grpChooseStartMyPositionButton = (ViewGroup)findViewById(R.id.grpOwnPositionButtonStart);
		grpChooseStartOnMapButton = (ViewGroup)findViewById(R.id.grpChooseOnMapButtonStart);
		grpChooseEnd = (ViewGroup)findViewById(R.id.grpChooseEnd);
		grpChooseEndMyPositionButton = (ViewGroup)findViewById(R.id.grpOwnPositionButtonEnd);
		grpChooseEndOnMapButton = (ViewGroup)findViewById(R.id.grpChooseOnMapButtonEnd);
		listResult = (ListView)findViewById(R.id.listResult);
		tvTotalDistance = (TextView)findViewById(R.id.tv_total_distance);
		tvTravelTimeLiftsOnly = (TextView)findViewById(R.id.tv_time_total_lifts_only);
		groupTutorial = findViewById(R.id.grp_tutorial);
		btnDismissTutorial = (Button)findViewById(R.id.bt_dismiss_tutorial);

		// Default matches the first radio button; the listener below changes it.
		difficulty = RoutingAPI.Difficulty.easy;

		// tutorial hints
		if(groupTutorial != null) {
			tvRoutingTutorial[0] = (TextView)groupTutorial.findViewById(R.id.tvRoutingTutorial1);
			tvRoutingTutorial[1] = (TextView)groupTutorial.findViewById(R.id.tvRoutingTutorial2);
			tvRoutingTutorial[2] = (TextView)groupTutorial.findViewById(R.id.tvRoutingTutorial3);
			// The layout text of each hint is used as a translation key, and the translated result
			// is parsed as HTML; from API 24 (N) on, the overload that takes a flags argument is
			// used.
			for (int i = 0; i < 3; ++i) {
				if (tvRoutingTutorial[i] != null) {
					Spanned setValue;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						setValue = Html.fromHtml(CommonUtils.translateString((String)tvRoutingTutorial[i].getText()), Html.FROM_HTML_MODE_LEGACY);
					} else {
						setValue = Html.fromHtml(CommonUtils.translateString((String)tvRoutingTutorial[i].getText()));
					}
					tvRoutingTutorial[i].setText(setValue);
				}
			}
		}

		grpMapButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listMode = false;
				updateUI();
			}
		});

		grpListButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				listMode = true;
				updateUI();
			}
		});

		View ViewTabListResult = inflate(getContext(), R.layout.tabwidget_tab, null);
		ViewTabListResult.setId(R.id.tabRoutingResultList);
		TextView ViewTabTextListResult = (TextView) ViewTabListResult.findViewById(R.id.Text);
		ViewTabTextListResult.setText(getResources().getString(R.string.ListView));

		View ViewTabMapView = inflate(getContext(), R.layout.tabwidget_tab, null);
		ViewTabMapView.setId(R.id.tabRoutingMapView);
		TextView ViewTabTextMapView = (TextView) ViewTabMapView.findViewById(R.id.Text);
		ViewTabTextMapView.setText(getResources().getString(R.string.MapView));

		// Maps the checked radio button to a routing difficulty; any other ID falls back to easy.
		// The value takes effect at the next route computation.
		optionsRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(difficulty != null) {
					if(checkedId == R.id.radio_Leicht){
						difficulty = RoutingAPI.Difficulty.easy;
					}
					else if(checkedId == R.id.radio_Mittel){
						difficulty = RoutingAPI.Difficulty.medium;
					}
					else if(checkedId == R.id.radio_Schwer){
						difficulty = RoutingAPI.Difficulty.hard;
					}
					else if(checkedId == R.id.radio_Schnellste) {
						difficulty = RoutingAPI.Difficulty.fastest;
					}
					else {
						difficulty = RoutingAPI.Difficulty.easy;
					}
				}
			}
		});

		// Leaving list mode first means a newly computed route is shown on the map, not in the
		// list.
		routingStartButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listMode = false;
				actionStartStop(v);
			}
		});

		// Unlike the start button, this one calls updateUI itself, so the bars switch right after
		// stopping.
		routingStopButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				actionStartStop(v);
				updateUI();
			}
		});

		groupTutorial.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissTutorial();
			}
		});

		btnDismissTutorial.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissTutorial();
			}
		});

		// Both choosers are wired the same way and differ only in the point type, the views and
		// the text holder they use.
		setupRoutingPointChoosers(RoutingPointType.Start, spinnerStart, listChoosePointStart, grpChooseStart, grpChooseStartMyPositionButton, grpChooseStartOnMapButton, currentStartText);
		setupRoutingPointChoosers(RoutingPointType.End, spinnerEnd, listChoosePointEnd, grpChooseEnd, grpChooseEndMyPositionButton, grpChooseEndOnMapButton, currentEndText);

		// update UI according to start settings
		setShowPicker(showPicker);
		// Builds the result list at once; with no active route it gets an empty array, so the
		// distance and time labels still get values.
		updateUI();
		updateResultList();
	}

	/**
	 * Points are restored one by one from float preferences, where NaN stands for "not stored".
	 * Then, if a route was started earlier but none is active now, the start button is clicked
	 * with displayDelayed set, so actionStartStop recomputes the route and calls
	 * displayRouting(false), which does not force routing mode. An active route whose display was
	 * delayed is shown directly.
	 */
	private void restoreRoutingFromPrefs() {
		// restore routing points (user might have left and re-entered this screen)
		{
			float r_lat = prefs.getFloat("ROUTING_POINT_START_LAT", Float.NaN);
			float r_lon = prefs.getFloat("ROUTING_POINT_START_LON", Float.NaN);
			if(!Float.isNaN(r_lat) && !Float.isNaN(r_lon)) {
				setRoutingPoint(RoutingPointType.Start, new GeodCoordDouble(r_lat, r_lon));
			}

			r_lat = prefs.getFloat("ROUTING_POINT_INTERMEDIATE_LAT", Float.NaN);
			r_lon = prefs.getFloat("ROUTING_POINT_INTERMEDIATE_LON", Float.NaN);
			if(!Float.isNaN(r_lat) && !Float.isNaN(r_lon)) {
				setRoutingPoint(RoutingPointType.Intermediate, new GeodCoordDouble(r_lat, r_lon));
			}

			r_lat = prefs.getFloat("ROUTING_POINT_TARGET_LAT", Float.NaN);
			r_lon = prefs.getFloat("ROUTING_POINT_TARGET_LON", Float.NaN);
			if(!Float.isNaN(r_lat) && !Float.isNaN(r_lon)) {
				setRoutingPoint(RoutingPointType.End, new GeodCoordDouble(r_lat, r_lon));
			}

			// Restored points come back as bare coordinates, so the text field shows the generic
			// freely-chosen label and not the name of a shape.
			if (routingPointStart != null) {
				spinnerStart.setText(res.getString(R.string.ChosenFreely));
			}

			if (routingPointEnd != null) {
				spinnerEnd.setText(res.getString(R.string.ChosenFreely));
			}
		}

		// restore route
		if (!isRoutingActive()) {
			// restore routing state from settings, display it later
			if (prefs.getBoolean("ROUTING_STARTED", false)){
				// Must be set before the click, because actionStartStop passes !displayDelayed on
				// to displayRouting.
				displayDelayed = true;
				routingStartButton.callOnClick();
			}
		}else {
			// display a route whose display was delayed
			if (displayDelayed){
				displayRouting(false);
			}
		}	
	}

	/**
	 * Rebuilds the result list only when the route object changes, or on the first call when the
	 * list has no adapter yet; passing the same array again leaves the list as it is.
	 */
	private void setRoute(CombinedRoutePartArray combinedRoutePartArraySet){
		if (RMRoutingOverlay.combinedRoutePartArray != combinedRoutePartArraySet || this.listResult.getAdapter() == null) {
			RMRoutingOverlay.combinedRoutePartArray = combinedRoutePartArraySet;
			updateResultList();
		}
	}

	/**
	 * Stores the point in its field, redraws its map icon and symbol, saves or clears its
	 * coordinates in preferences, and updates the start button. A null coordinate removes the icon
	 * and the stored values.
	 */
	private void setRoutingPoint(RoutingPointType routingPoint, GeodCoordDouble geodCoord) {
		String name = null;
		String iconName = null;

		int shapeID = 0;
		String prefLatKey = null;
		String prefLonKey = null;

		if (routingPoint == RoutingPointType.Start) {
			routingPointStart = geodCoord;
			// Fixed shape IDs 100, 101 and 102 stand for start, destination and intermediate
			// icons; setVisibility removes them with the same numbers.
			shapeID = 100;
			name = res.getString(R.string.Start);
			iconName = "icon_routing_point_start.png";
			prefLatKey = "ROUTING_POINT_START_LAT";
			prefLonKey = "ROUTING_POINT_START_LON";
		}
		else if (routingPoint == RoutingPointType.End) {
			routingPointEnd = geodCoord;
			shapeID = 101;
			name = res.getString(R.string.Destination);
			iconName = "icon_routing_point_target.png";
			prefLatKey = "ROUTING_POINT_TARGET_LAT";
			prefLonKey = "ROUTING_POINT_TARGET_LON";
		}
		else if (routingPoint == RoutingPointType.Intermediate) {
			routingPointIntermediate = geodCoord;
			shapeID = 102;
			name = CommonUtils.translateString("RoutingIntermediatePoint");
			iconName = "icon_routing_point_intermediate.png";
			prefLatKey = "ROUTING_POINT_INTERMEDIATE_LAT";
			prefLonKey = "ROUTING_POINT_INTERMEDIATE_LON";
		}		

		// create and show renderable shape icon to display routing
		// point also on mapview
		if (shapeID != 0) {
			// The old icon is always removed first, so moving a point never leaves two icons
			// behind.
			scarpedApp.removeShape(shapeID);
			
			// Icons are drawn only while the overlay is visible; setVisibility calls this method
			// again when it becomes visible.
			if (geodCoord != null && getVisibility() == View.VISIBLE) {

				Bitmap bitmap_guixel = CommonUtils.getImageLoader().loadImageSync("file://" + Utils.getImagesDir() + iconName);
				// If the icon image cannot be loaded, a 1x1 transparent bitmap is used, so
				// addSymbol still gets a non-null image.
				if(bitmap_guixel==null){
					bitmap_guixel = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
				}
				// Coordinates are given as longitude first, then latitude, both as floats.
				scarpedApp.createShapeIcon(shapeID, null, (float)geodCoord.getLon(), (float)geodCoord.getLat(), iconName, "", name, RoutingPoint, "", 200.0f, 20.0f, 50.0f, 50000.f, 0, new Vector4f());
				RMTopoManager.Companion.getInstance().addSymbol(routingPoint.name(), new PointF((float)geodCoord.getLon(), (float)geodCoord.getLat()), bitmap_guixel);
			}
		}

		// store last routing point in case the user left and re-entered this screen
		if (geodCoord == null) {
			// Removing both keys makes restoreRoutingFromPrefs read NaN and skip this point.
			prefs.edit().remove(prefLatKey).remove(prefLonKey).apply();
		}
		else {
			prefs.edit()
					.putFloat(prefLatKey, (float)geodCoord.getLat())
					.putFloat(prefLonKey, (float)geodCoord.getLon())
					.apply();
		}

		// Runs for every point type, so setting the intermediate point also refreshes the button,
		// even though only start and end decide its state.
		enableDisableRoutingButtonAndUpdateTargets();
	}

	/**
	 * Wires one chooser: focusing the text field opens the list and clears the text, typing
	 * filters the list by name, and picking a list entry, the map button or the my-position button
	 * confirms the choice and hides the list.
	 */
	private void setupRoutingPointChoosers(RoutingPointType routingPoint, EditText spinner, ListView listChoosePoint, final ViewGroup grpChoose, final ViewGroup grpChooseMyPositionButton, final ViewGroup grpChooseOnMapButton, final String[] currentText) {
		// ids of all routing points
		for(int i=0; i<routingPointIds.size(); i++){
			// Fills the shared filtered list from the full ID list, so the list offers every
			// routing point before any text is typed.
			routingPointIdsFiltered.add(routingPointIds.get(i));
		}

		listChoosePoint.setAdapter(new RoutingPointsAdapter(getContext(),routingPointIdsFiltered,R.layout.rm_routing_points_adapter));

		spinner.setOnFocusChangeListener(new OnFocusChangeListener(){
			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				// The field is emptied on focus so the filter starts out showing all routing
				// points.
				if(hasFocus){
					Utils.setVisibilityWithNullCheck(grpChoose,VISIBLE);
					if(v instanceof EditText){
						EditText edt = ((EditText)v);
						edt.setText("");
					}
				}else{
					if(v instanceof EditText){
						CommonUtils.hideKeyboardFromContext(getContext(),v);
					}
				}			
			}
		});

		spinner.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after){

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Filtering is a case-insensitive substring match on the shape name; for example,
				// typing "alm" keeps "Almbahn" and "Talm", since toLowerCase is applied to both
				// sides.
				routingPointIdsFiltered.clear();
				for(int i=0; i<routingPointIds.size(); i++){
					BigInteger shapeID = routingPointIds.get(i);
					ShapeObject shape = shapeDatabaseAPI.getShapeObject(shapeID);
					String shapeName = shape.getName();
					if(shapeName.toLowerCase().contains(s.toString().toLowerCase())) {
						routingPointIdsFiltered.add(shapeID);
					}
					listChoosePoint.setAdapter(new RoutingPointsAdapter(getContext(),routingPointIdsFiltered,R.layout.rm_routing_points_adapter));
				}
			}
		});

		// The position is read from routingPointIdsFiltered, which must still hold the list this
		// adapter shows.
		listChoosePoint.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// update target to shape located at position
				updateSpinnerToShape(routingPoint, routingPointIdsFiltered.get(position));
				spinner.clearFocus();
				Utils.setVisibilityWithNullCheck(grpChoose,GONE);
			}
		});

		grpChooseOnMapButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Clears the field and closes the list; the point is then set by a long tap on the
				// map, which onLongTap handles.
				spinner.setText("");
				currentText[0] = spinner.getText().toString();
				spinner.clearFocus();
				Utils.setVisibilityWithNullCheck(grpChoose,GONE);
			}
		});

		grpChooseMyPositionButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Switches this point to following the user's position; the point is set only once
				// a valid position is known.
				updateSpinnerToCurrentPos(routingPoint);
				spinner.clearFocus();
				Utils.setVisibilityWithNullCheck(grpChoose,GONE);
			}
		});
	}

	private void updateProgress() {
	}

	/**
	 * The adapter gets the shared route when one is active and an empty array otherwise, so
	 * clearing the route also empties the list and the totals.
	 */
	private void updateResultList() {

		CombinedRoutePartArray combinedRoutePartArray;
		if(isRoutingActive()){
			combinedRoutePartArray = RMRoutingOverlay.combinedRoutePartArray;
		}
		else{
			combinedRoutePartArray = new CombinedRoutePartArray();
		}

		listResultAdapter = new RMRoutingResultAdapter(getContext(),combinedRoutePartArray,hasDummyPartAtStart, hasDummyPartAtEnd);
		listResult.setAdapter(listResultAdapter);
		// Total distance is shown in metres, as returned by the adapter.
		tvTotalDistance.setText(listResultAdapter.getTotalDistance() + " m");
		// The adapter returns minutes, so they are multiplied by 60 to seconds before formatting;
		// for example, 90 minutes gives 5400 seconds.
		tvTravelTimeLiftsOnly.setText(Utils.secondsToTimeString(listResultAdapter.getTravelTimeLiftsOnlyMinutes().longValue() * 60L, true) + " h");	
	}

	/**
	 * Used for points picked by a long tap: marks the chooser as freely chosen, shows the matching
	 * label, keeps that label as the confirmed text and sets the point.
	 */
	private void updateSpinnerToChosenFreely(RoutingPointType routingPoint, GeodCoordDouble userPos) {
		AtomicReference<RoutingSpinnerAdapter.SpinnerItemType> spinnerType = getSpinnerType(routingPoint);
		TextView spinner = getSpinner(routingPoint);
		if (spinnerType != null && spinner != null) {
			spinnerType.set(RoutingSpinnerAdapter.SpinnerItemType.ChosenFreely);
			spinner.setText(res.getString(R.string.ChosenFreely));
			if (routingPoint == RoutingPointType.Start) {
				currentStartText[0] = spinner.getText().toString(); 
			}
			else if (routingPoint == RoutingPointType.End) {
				currentEndText[0] = spinner.getText().toString(); 
			}
		}

		setRoutingPoint(routingPoint, userPos);
	}

	/**
	 * Clearing the point first removes any stale icon and stored coordinates;
	 * onUserPositionsUpdate then registers for position updates and sets the point at once if a
	 * valid position is available.
	 */
	private void updateSpinnerToCurrentPos(RoutingPointType routingPoint) {
		AtomicReference<RoutingSpinnerAdapter.SpinnerItemType> spinnerType = getSpinnerType(routingPoint);
		TextView spinner = getSpinner(routingPoint);
		if (spinnerType != null && spinner != null) {
			spinnerType.set(RoutingSpinnerAdapter.SpinnerItemType.UserPos);
			spinner.setText(CommonUtils.translateString("CurrentPosition"));
			if (routingPoint == RoutingPointType.Start) {
				currentStartText[0] = spinner.getText().toString(); 
			}
			else if (routingPoint == RoutingPointType.End) {
				currentEndText[0] = spinner.getText().toString(); 
			}

		}

		setRoutingPoint(routingPoint, null);
		onUserPositionsUpdate();
	}

	/**
	 * Shows the shape's name in the chooser and places the routing point at the first coordinate
	 * of the shape's geometry, so the geometry must have at least one element.
	 */
	private void updateSpinnerToShape(RoutingPointType routingPoint, BigInteger shapeID) {
		ShapeObject shape = shapeDatabaseAPI.getShapeObject(shapeID);

		AtomicReference<RoutingSpinnerAdapter.SpinnerItemType> spinnerType = getSpinnerType(routingPoint);
		TextView spinner = getSpinner(routingPoint);
		if (spinnerType != null && spinner != null) {
			spinnerType.set(RoutingSpinnerAdapter.SpinnerItemType.RoutingPoint);
			spinner.setText(shape.getName());
			if (routingPoint == RoutingPointType.Start) {
				currentStartText[0] = spinner.getText().toString(); 
			}
			else if (routingPoint == RoutingPointType.End) {
				currentEndText[0] = spinner.getText().toString(); 
			}
		}

		// the routing point is the first element of the shape geometry
		GeodCoordHFloat routingPointOfShapeGeometry = ScarpedApp.getShapeGeometryInGeodCoordinates(shapeID).get(0);
		setRoutingPoint(routingPoint, new GeodCoordDouble(routingPointOfShapeGeometry.getGeodCoord().getLat(),routingPointOfShapeGeometry.getGeodCoord().getLon()));
	}

	/**
	 * Active route: the bottom stop bar is shown, and listMode decides whether the result list or
	 * the map shows, with the button that switches to the other one. No route: only the top start
	 * bar is shown.
	 */
	private void updateUI() {

		boolean isRoutingActive = isRoutingActive();
		// The same button starts and stops, so its label follows the current route state.
		routingStartButton.setText(CommonUtils.translateString(isRoutingActive ? "Stop_routing" : "Start_routing"));

		if(isRoutingActive){
			Utils.setVisibilityWithNullCheck(grpBottomBarStopRouting,View.VISIBLE);
			Utils.setVisibilityWithNullCheck(grpTopBarStartRouting,View.GONE);

			if(listMode){
				Utils.setVisibilityWithNullCheck(grpRoutingListHost,View.VISIBLE);
				Utils.setVisibilityWithNullCheck(grpMapButton,View.VISIBLE);
				Utils.setVisibilityWithNullCheck(grpListButton,View.GONE);
			}else{ 
				Utils.setVisibilityWithNullCheck(grpRoutingListHost,View.GONE);
				Utils.setVisibilityWithNullCheck(grpMapButton,View.GONE);
				Utils.setVisibilityWithNullCheck(grpListButton,View.VISIBLE);
			}		
		}else {
			Utils.setVisibilityWithNullCheck(grpBottomBarStopRouting,View.GONE);
			Utils.setVisibilityWithNullCheck(grpRoutingListHost,View.GONE);
			Utils.setVisibilityWithNullCheck(grpTopBarStartRouting,View.VISIBLE);
		}
		
		// The action bar is recomputed because shouldShowActionBar depends on listMode and the
		// route state that just changed.
		if (getContext() instanceof RMGenericMapActivity) {
        	((RMGenericMapActivity)getContext()).updateActionbarVisibility();
		}
	}

	/**
	 * Toggles the route. If one exists, it is cleared along with the route-along-shape state and
	 * highlighting. Otherwise a route from start to end is computed, and its parts' shape IDs are
	 * collected. Either way the started flag and the app's routing shape IDs are saved, and an
	 * active route is shown.
	 */
	public void actionStartStop(View view) {
		// Locks on the overlay, so two overlapping calls cannot both read the route as null and
		// both compute one.
		synchronized (this) {
			foundNoRouteFromUserPosition = false;
			ArrayList<BigInteger> routingShapeIDs = new ArrayList<>();

			// The static field is checked, so a route built by routeWithAssocShapes or by another
			// overlay is stopped here too.
			if (combinedRoutePartArray != null) {
				BigInteger routingShape = PreferenceKeys.InvalidShapeID;
				if(isRoutingActive()){
					routingShape = ScarpedApp.getRouteAlongShape(); 
				}

				// Clearing through setRoute also rebuilds the result list with an empty array.
				setRoute(null);
				ScarpedApp.getInstance().getScarpedApp().getScarpedRendererAPI().unhighlightShapeRenderables();
				ScarpedApp.setRouteAlongShape(PreferenceKeys.InvalidShapeID);
				ScarpedApp.confirmSelectedShapesHighlighting();

				// An activity opened only to show a route along a shape has nothing left to show
				// once that route stops, so it is closed.
				if(!routingShape.equals(PreferenceKeys.InvalidShapeID) && activity.getIntent().getBooleanExtra("SHOW_ROUTE_ALONG_SHAPE", false)){
					activity.finish();
				}

			}
			else {
				// A point-to-point route replaces any route along a shape.
				ScarpedApp.setRouteAlongShape(PreferenceKeys.InvalidShapeID);
				if (routingPointStart != null && routingPointEnd != null) {
					// An empty intermediate array is passed, so routingPointIntermediate does not
					// take part in the computed route.
					RoutingPointArray intermediatePoints = new RoutingPointArray();

					hasDummyPartAtStart = true;
					hasDummyPartAtEnd = true;
					setRoute(routingAPI.computeCombinedRouteParts(routingPointStart, routingPointEnd, difficulty, intermediatePoints));

					// An empty result counts as no route: the user sees a toast and the shared
					// route goes back to null, so isRoutingActive stays false.
					if (combinedRoutePartArray.size() == 0) {
						Toast.makeText(getContext(), R.string.NoRouteFound, Toast.LENGTH_SHORT).show();
						setRoute(null);
					}
					else {
						// collect the shapes of all route parts
						for (int i = 0; i < combinedRoutePartArray.size(); i++) {
							CombinedRoutePart combinedRoutePart = combinedRoutePartArray.get(i);
							for (int j = 0; j < combinedRoutePart.getShapes().size(); j++) {
								BigInteger myshape = combinedRoutePart.getShapes().get(j);
								routingShapeIDs.add(myshape);
							}
						}
					}
				}
				else {
					Toast.makeText(getContext(), "Start/Destination selection(s) not correct", Toast.LENGTH_SHORT).show();
				}
			}
			// Stores whether a route now exists; restoreRoutingFromPrefs uses this to recompute
			// the route later.
			prefs.edit().putBoolean("ROUTING_STARTED", combinedRoutePartArray != null).apply();

			ScarpedApp.setRoutingShapeIDs(routingShapeIDs);
			// When displayDelayed is false, displayRouting also forces routing mode in the opened
			// view; a restore that set displayDelayed leaves that to the caller's intent.
			if (isRoutingActive()) {
				displayRouting(!displayDelayed);
			}
			enableDisableRoutingButtonAndUpdateTargets();
		}
	}

	@Override
	public boolean getShowPicker() {
		return showPicker;
	}

	/**
	 * Active means the shared static route is non-null, whichever overlay set it.
	 */
	@Override
	public boolean isRoutingActive(){
		return RMRoutingOverlay.combinedRoutePartArray != null;
	}

	/**
	 * Tap listener registration in setShowPicker needs the view to be attached, so the picker
	 * state is applied again once it is.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		mAttachedToWindow = true;
		setShowPicker(showPicker);
	}

	/**
	 * Unregisters all three listener kinds, so a detached overlay gets no more callbacks.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		mAttachedToWindow = false;
		ScarpedApp.getInstance().unregisterLocationListener(this);
		scarpedApp.unregisterTapListener(this);
		scarpedApp.unregisterUserPositionsUpdateListener(this);
	}

	@Override
	public void onLocationChanged(Location location) {
		updateProgress();
	}

	/**
	 * A long tap offers start or destination only while no route is active; the intermediate
	 * button is hidden, and discard just closes the dialog. The tapped coordinate is captured
	 * once, so both buttons use the same point.
	 */
	@Override
	public void onLongTap(float lon, float lat) {
		// Reads the shared static route; this is the same test as isRoutingActive.
		if (combinedRoutePartArray == null) {
			final GeodCoordDouble userPos = new GeodCoordDouble(lat, lon);
			View dialogViewChoice = RMLayoutInflater.from(getContext()).inflate(R.layout.ds_routing_dialog_longtap, null);
			Builder dialogBuilder = new Builder(getContext());
			dialogBuilder.setView(dialogViewChoice);
			final AlertDialog dialog = dialogBuilder.show();
			Button btStart = (Button)dialogViewChoice.findViewById(R.id.btn_pointStart);
			btStart.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					updateSpinnerToChosenFreely(RoutingPointType.Start, userPos);
					dialog.dismiss();
				}
			});

			Button btIntermediate = (Button)dialogViewChoice.findViewById(R.id.btn_pointIntermediate);
			btIntermediate.setVisibility(View.GONE);

			Button btEnd = (Button)dialogViewChoice.findViewById(R.id.btn_pointEnd);
			btEnd.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					updateSpinnerToChosenFreely(RoutingPointType.End, userPos);
					dialog.dismiss();
				}
			});

			Button btDiscard = (Button)dialogViewChoice.findViewById(R.id.btn_pointDiscard);
			btDiscard.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.dismiss();
				}
			});
		}
	}

	@Override
	public void onLongTap(int x, int y) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onTap(float lon, float lat) {
	}

	@Override
	public void onTap(int x, int y) {
	}

	/**
	 * Registers for updates first, then unregisters at once if nothing follows the user: no active
	 * route and neither chooser set to the user position. Otherwise each chooser set to the user
	 * position is moved to it, but only when that position is valid.
	 */
	@Override
	public void onUserPositionsUpdate() {
		scarpedApp.registerUserPositionsUpdateListener(this);

		GeodCoordDouble userPos = navigationAPI.getUserPosition();
		if(!isRoutingActive() && spinnerTypeStart.get() != RoutingSpinnerAdapter.SpinnerItemType.UserPos && spinnerTypeEnd.get() != RoutingSpinnerAdapter.SpinnerItemType.UserPos) {
			scarpedApp.unregisterUserPositionsUpdateListener(this);
		}
		else if(userPos.isValid()) {
			if (spinnerTypeStart.get() == RoutingSpinnerAdapter.SpinnerItemType.UserPos) {
				setRoutingPoint(RoutingPointType.Start, userPos);
			}
			if (spinnerTypeEnd.get() == RoutingSpinnerAdapter.SpinnerItemType.UserPos) {
				setRoutingPoint(RoutingPointType.End, userPos);
			}
		}
	}

	/**
	 * Restores points and route from preferences; setDisplayClass calls this once displayRouting
	 * can open the map view.
	 */
	public void reloadRouting() {
		restoreRoutingFromPrefs();
	}

	// routes along the shapes listed in the "assoc_shps" attribute of the given shape
	@Override
    public void routeWithAssocShapes(BigInteger shapeID, GeodCoordDouble userPos) {
		// All three points are cleared first, so their icons and stored coordinates do not mix
		// with the route along the shapes.
		setRoutingPoint(RoutingPointType.Start, null);
		setRoutingPoint(RoutingPointType.Intermediate, null);
		setRoutingPoint(RoutingPointType.End, null);
		ShapeObject shape = shapeDatabaseAPI.getShapeObject(shapeID);
		
		// The attribute holds a comma-separated list of IDs; each one is looked up through the
		// fu_db_id attribute, and the first matching shape is taken. IDs with no match are
		// skipped, so "12,34,56" with only two matches yields two shapes.
		if(shape.hasAttribute("assoc_shps")){
			String assoc_shps = shape.getAttributeValue("assoc_shps");
			StringTokenizer stringTokenizerAssocShapes = new StringTokenizer(assoc_shps, ",");
			ShapeIDArray assocShapeIDs = new ShapeIDArray();

			FilterExpression filterExp_assoc_shps;
			while (stringTokenizerAssocShapes.hasMoreTokens()) {
				filterExp_assoc_shps = shapeDatabaseAPI.filterByAttributeValueEquals("fu_db_id",stringTokenizerAssocShapes.nextToken());
				ShapeIDArray filteredShapeIDs = shapeDatabaseAPI.filterShapes(filterExp_assoc_shps);
				if (filteredShapeIDs.size()>0){
					assocShapeIDs.add(filteredShapeIDs.get(0));
				}
			}
			// At least two matched shapes are needed for a route; with zero or one, a no-route
			// message is shown instead.
			if(assocShapeIDs.size()>1){
				// With a valid user position the route starts with an extra leg from that
				// position, so the adapter is told about a leading dummy part; the route never
				// ends with one.
				hasDummyPartAtStart = userPos.isValid();
				hasDummyPartAtEnd = false;
			
				setRoute(routingAPI.computeCombinedRouteParts(assocShapeIDs,RoutingAPI.Difficulty.fastest,userPos));
				
				ArrayList<BigInteger> routingShapeIDs = new ArrayList<>();
				ArrayList<BigInteger> assocShapeList = new ArrayList<>();

				// If no route comes back and a user position was used, the method retries once
				// with a fresh GeodCoordDouble and returns, so the retry's result stands; the
				// recursion ends when that position reports invalid. foundNoRouteFromUserPosition
				// stays set so displayRouting can tell the user.
				if (combinedRoutePartArray.isEmpty()) {
					setRoute(null);
					if(userPos.isValid()){
						// retry without the user position
						foundNoRouteFromUserPosition = true;
						routeWithAssocShapes(shapeID, new GeodCoordDouble());
						return;
					}
					else {
						ScarpedApp.setRouteAlongShape(PreferenceKeys.InvalidShapeID);
					}
				}
				else {
					// The flag is cleared only when routing from the user position succeeded;
					// after a retry, the retry ran with an invalid position, so the flag set
					// before it stays.
					if (userPos.isValid()) {
						foundNoRouteFromUserPosition = false;
					}
					for (int i = 0; i < combinedRoutePartArray.size(); i++) {
						CombinedRoutePart combinedRoutePart = combinedRoutePartArray.get(i);
						for (int j = 0; j < combinedRoutePart.getShapes().size(); j++) {
							BigInteger myshape = combinedRoutePart.getShapes().get(j);
							routingShapeIDs.add(myshape);
						}
					}

					for (int i = 0; i < assocShapeIDs.size(); i++) {
						assocShapeList.add(assocShapeIDs.get(i));
					}
				}

				// Saved after both outcomes, so a failed route leaves the flag false.
				prefs.edit().putBoolean("ROUTING_STARTED", combinedRoutePartArray != null).apply();

				ScarpedApp.setRoutingShapeIDs(routingShapeIDs);

				// Auf shapes zoomen
				if (isRoutingActive()) {
					displayRouting(!displayDelayed);
				}
				enableDisableRoutingButtonAndUpdateTargets();
			}
			else{
				// Too few associated shapes were found, so any route-along-shape state is cleared
				// before the message.
				ScarpedApp.setRouteAlongShape(PreferenceKeys.InvalidShapeID);
				CommonUtils.presentMessage(CommonUtils.translateString("NoRouteFound"));
			}
		}
	}

	/**
	 * Only stores the ID; updateSpinners is not used here.
	 */
	@Override
	public void selectTargetShape(BigInteger shapeID, boolean updateSpinners) {
		selectedShapeTarget = shapeID;
	}

	/**
	 * Storing the class first matters, because reloadRouting may call displayRouting, which needs
	 * it.
	 */
	@Override
	public void setDisplayClass(Class<?> displayClass) {
		this.displayClass = displayClass;
		reloadRouting();
	}

	/**
	 * Location updates are needed only while the picker is hidden and a non-empty route exists.
	 * Map taps are listened to only while the picker shows and the view is attached;
	 * onAttachedToWindow repeats this call for the attach case. The tutorial shows with the picker
	 * when no route is active.
	 */
	@Override
	public void setShowPicker(boolean showPicker) {
		this.showPicker = showPicker;
		boolean shouldTrackLocation = (!showPicker && combinedRoutePartArray != null && combinedRoutePartArray.size() > 0);
		if (shouldTrackLocation){
			ScarpedApp.getInstance().registerLocationListener(this);
			updateProgress();
		}else {
			ScarpedApp.getInstance().unregisterLocationListener(this);
		}

		if (this.showPicker ) {
			if (mAttachedToWindow) {
				scarpedApp.registerTapListener(this);
			}

			if (!isRoutingActive()) {
				showTutorial();
			}
		}
		else {
			scarpedApp.unregisterTapListener(this);
			dismissAllGroups();
		}
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);

		// Becoming visible passes each point through setRoutingPoint again to redraw its icon.
		// Becoming hidden or gone removes the three fixed shape IDs and the symbols under the enum
		// names that addSymbol used.
		if (visibility == View.VISIBLE) {
			// routing points
			setRoutingPoint(RoutingPointType.Start, routingPointStart);
			setRoutingPoint(RoutingPointType.Intermediate, routingPointIntermediate);
			setRoutingPoint(RoutingPointType.End, routingPointEnd);
		}
		else {
			// routing points
			scarpedApp.removeShape(100);
			scarpedApp.removeShape(102);
			scarpedApp.removeShape(101);
			RMTopoManager.Companion.getInstance().removeSymbol(RoutingPointType.Start.name());
			RMTopoManager.Companion.getInstance().removeSymbol(RoutingPointType.Intermediate.name());
			RMTopoManager.Companion.getInstance().removeSymbol(RoutingPointType.End.name());
		}
	}

	/**
	 * The action bar stays visible unless a route is active and the map is shown in place of the
	 * list.
	 */
	@Override
	public boolean shouldShowActionBar() {
		return listMode || ! isRoutingActive();
	}

	/**
	 * Shows the hints and refreshes the bars and action bar; dismissTutorial does the reverse.
	 */
	public void showTutorial() {
		groupTutorial.setVisibility(VISIBLE);
		updateUI();
	}
}
