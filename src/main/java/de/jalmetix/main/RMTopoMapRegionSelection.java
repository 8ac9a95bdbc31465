/*
 * Turns the topo map into a region picker. Outline GeoJSON files for summer and winter are read
 * once into static collections, and the current season's polygons are drawn as a fill layer and an
 * outline layer. Each named region gets a pin at a point derived from its outline coordinates.
 * Tapping a pin makes that region opaque, eases the camera to it and then shows a balloon, while
 * tapping empty map clears the selection. The destination string sets the title, the camera
 * bounds, whether the season toggle shows and, through a "/winter" or "/summer" suffix, the
 * starting season. onResume and style loading apply the region-selection limits and pins, and
 * onPause restores default zoom range, bounds, rotation and shapes.
 */
package de.jalmetix.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.OnSymbolClickListener;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.PropertyValue;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.RegionSelectionDestination;
import de.jalmetix.scarpedAPI.Vector4d;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.MapRegionSelectionRegionBalloon;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMCustomTabLayout;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.RMMapboxManager;
import de.jalmetix.utils.RMTopoManager;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RMTopoMapRegionSelection extends RMTopoMap {
	/**
	 * Tab ids exist only to be matched against the id handed to onTabSelected.
	 */
	private static final String DESTINATIONS_TAB_ID = "DESTINATIONS_TAB_ID";
	private static final String SEARCH_TAB_ID = "SEARCH_TAB_ID";
	private static final String MY_POSITION_TAB_ID = "MY_POSITION_TAB_ID";	
	/**
	 * The hint extra is read in onResume and removed there, so the message appears only once per
	 * intent.
	 */
	public static final String IntentExtraShowHintNoMapAtPosition = "INTENT_EXTRA_SHOW_HINT_NO_MAP_AT_POSITION";
	public static final String IntentExtraGoBackToPreviousActivityAfterSelecting =
	        "INTENT_EXTRA_GO_BACK_TO_PREVIOUS_ACTIVITY";

	private String TAG = getClass().getName();
    private ViewGroup rootView;
	private View grpOverlayRegionSelection;
	private View grpRegionSelectionSeasons;
	private ImageView ivSeason;
	private TextView tvSummer;
	private TextView tvWinter;
	private RMCustomTabLayout tabLayout;

    /**
     * May carry a season suffix such as "/winter"; switchSeason rewrites that suffix and
     * setTopoMapInitialStyleSource reads it.
     */
    private String regionSelectionDestination = "";

    // our bounding box
    private LatLngBounds boundingBox = null;
    /**
     * Static, so it is shared by every instance; readJSONFiles loads it once. If reading fails it
     * stays null and the read is retried on the next call.
     */
    private static FeatureCollection summerFeatureCollection;
    private static FeatureCollection winterFeatureCollection = null;

    // camera and season state
	private boolean didSetCameraPosition = false;
	/**
	 * Picks the source id, layer ids, pin image and annotation map used by every season-dependent
	 * method below.
	 */
	private boolean showingWinter = false;

	// Symbol, Annotation etc
	private SymbolManager symbolManager;
	/**
	 * Keyed by the exact LatLng given to each symbol, so the click listener can find the name from
	 * symbol.getLatLng(). Two regions with identical pin coordinates keep only the last name.
	 */
	private final Map<LatLng, String>coords2regionNames = new HashMap<>();

	// the balloon with name and button to select region, popping up on top of regions view
	private MapRegionSelectionRegionBalloon mapRegionSelectionRegionBalloon;

	// the ids for the datasources and their stuff
	private static String SUMMER_SOURCE_ID = "SUMMER_SOURCE_ID";
	/**
	 * Both seasons' layers can exist in the style at once; selectRegion and hideRegionLayers
	 * address all four layers by these ids.
	 */
	private static String SUMMER_POLYGON_LAYER_ID = "SUMMER_POLYGON_LAYER_ID";
	private static String SUMMER_OUTLINE_LAYER_ID = "SUMMER_OUTLINE_LAYER_ID";

	private static String WINTER_SOURCE_ID = "WINTER_SOURCE_ID";
	private static String WINTER_POLYGON_LAYER_ID = "WINTER_POLYGON_LAYER_ID";
	private static String WINTER_OUTLINE_LAYER_ID = "WINTER_OUTLINE_LAYER_ID";

	// the regions annotation
	private static final Map<String, LatLng> summerAnnotations = new HashMap<>();
	/**
	 * Region name to pin position, filled by readJSONFiles only while empty. A name that repeats
	 * keeps the last feature's position.
	 */
	private static final Map<String, LatLng> winterAnnotations = new HashMap<>();

	/**
	 * The destination comes from the intent extra when it is present and non-empty; otherwise the
	 * stored preference is used. It is resolved before super.initialize runs.
	 */
	@Override
	public void initialize(final Bundle savedInstanceState) {
		// read extra for regionSelectionDestination, fall back to the stored one
		String regionSelectionDestinationText = getIntent().getStringExtra("REGION_SELECTION_DESTINATION");
		this.regionSelectionDestination = regionSelectionDestinationText;
        if (regionSelectionDestination == null || regionSelectionDestination.length() == 0) {
            regionSelectionDestination = PreferenceKeys.get(PreferenceKeys.CurrentRegionSelectionDestination);
        }

        super.initialize(savedInstanceState);

        // add our own overlay on top of the map
		this.grpOverlayRegionSelection = RMLayoutInflater.from(this).inflate(R.layout.topomap_overlay_region_selection, null, false);
        this.grpOverlayRegionSelection.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        this.rootView = findViewById(R.id.rootView);
        this.rootView.addView(this.grpOverlayRegionSelection);
        // Shapes stay off while picking regions; onPause switches them back on.
        showShapesOverlay = false;
		RMTopoManager.Companion.getInstance().showShapes(false);
        RMTopoManager.Companion.getInstance().hideAllShapes();
        if (overlay != null) {
            overlay.setVisibility(View.GONE);
        }

		// buttons and stuff
		this.grpRegionSelectionSeasons = grpOverlayRegionSelection.findViewById(R.id.grpRegionSelectionSeasons);
		this.ivSeason = grpOverlayRegionSelection.findViewById(R.id.ivSeason);
		this.tvSummer = grpOverlayRegionSelection.findViewById(R.id.tvSummer);
		this.tvWinter = grpOverlayRegionSelection.findViewById(R.id.tvWinter);
		// Each tap asks for the season opposite to the one currently shown.
		Utils.setOnClickListenerWithNullCheck(grpRegionSelectionSeasons, v2 -> {
            switchSeason(!showingWinter);
        });

		// set up tab layout
		setupTabLayout();

		// do our polygon layers and annotations
        createRegions();
		createRegionAnnotations();

		// Must follow the findViewById of grpRegionSelectionSeasons, because the visibility change
		// it makes is skipped on a null view.
		updateForCurrentDestination();

		// season buttons
        updateSeasonButtons();

		// we need device size for balloon, so get screen dimensions
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		// our balloon, we need to set screen dimensions on'em
		this.mapRegionSelectionRegionBalloon = new MapRegionSelectionRegionBalloon(this, 0);
		this.mapRegionSelectionRegionBalloon.setVisibility(View.INVISIBLE);
		this.mapRegionSelectionRegionBalloon.setScreenDim(metrics.widthPixels, metrics.heightPixels);
		String	id = "id/" + "mapview_placeholder";
		// The placeholder id is looked up by name at runtime instead of through the generated R
		// class.
		int		resource = getResources().getIdentifier(id, null, getPackageName());
		((ViewGroup)findViewById(resource)).addView(this.mapRegionSelectionRegionBalloon, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

	// actions during init
	private void setupTabLayout() {
		// If the overlay layout has no tab layout, no tabs are added and tabLayout stays null;
		// onResume checks for that.
		this.tabLayout = grpOverlayRegionSelection.findViewById(R.id.tabLayout);
		if (tabLayout != null) {
			this.tabLayout.addTab(MY_POSITION_TAB_ID, CommonUtils.translateString("tab_position"), "icon_position.png");
			this.tabLayout.addTab(SEARCH_TAB_ID, CommonUtils.translateString("tab_search"), "icon_search.png");
			this.tabLayout.addTab(DESTINATIONS_TAB_ID, CommonUtils.translateString("LauncherDestinationSelectionTitle"), "icon_regionselection.png");

			tabLayout.setListener(new RMCustomTabLayout.RMCustomTabLayoutListener() {
				@Override
				public void onTabSelected(String tabId) {
					// The last used GL map mode is stored before flying to the user position.
					if (MY_POSITION_TAB_ID.equals(tabId)) {
						// remember this in preferences
						PreferenceKeys.putIntPreference("LAST_USED_MAP_MODE", RMGenericMapActivity.getLastUsedGLMapMode());
						actionFlyToUserPosition();
					} else if (SEARCH_TAB_ID.equals(tabId)) {
						// search button has been pressed
						QuickLinkFactory.startActivity(thisActivity, QuickLinkFactory.IntentActionSearchActivity, "LauncherRegionSelectionTitle");
					} else if (DESTINATIONS_TAB_ID.equals(tabId)) {
						QuickLinkFactory.startActivity(thisActivity, QuickLinkFactory.IntentActionRegionSelectionDestinationList);
					}
				}

				@Override
				public void onTabDeselected(String tabId) {
				}
			});
		}
	}


	// Annotations and region layers

	private void createRegions() {
        // Loading the files does nothing after the first successful read. The source and layers
        // are added only when the style lacks them, so repeated calls create no duplicates. Only
        // the current season is set up. The closing selectRegion("") call applies the visibility
        // and the all-transparent opacity.
        readJSONFiles();

		if (null == RMMapboxManager.Companion.getMapviewMap() || null == RMMapboxManager.Companion.getMapviewMap().getStyle()) {
			return;
		}

		Style style = RMMapboxManager.Companion.getMapviewMap().getStyle();

		String sourceId = this.showingWinter ? WINTER_SOURCE_ID : SUMMER_SOURCE_ID;
		String polygonId = this.showingWinter ? WINTER_POLYGON_LAYER_ID : SUMMER_POLYGON_LAYER_ID;
		String outlinesId = this.showingWinter ? WINTER_OUTLINE_LAYER_ID : SUMMER_OUTLINE_LAYER_ID;

		FeatureCollection featureCollection = this.showingWinter ? winterFeatureCollection : summerFeatureCollection;
		// When the season's file could not be read, no source or layers are added, and
		// selectRegion then finds nothing for this season.
		if (null != featureCollection) {
			// source
			GeoJsonSource regionSource = (GeoJsonSource)style.getSource(sourceId);
			if (null == regionSource) {
				regionSource = new GeoJsonSource(sourceId, featureCollection);
				style.addSource(regionSource);
			}

			// polygons
			// rgb (75, 161, 217) or #4ba1d9
			FillLayer polygonLayer = (FillLayer)style.getLayer(polygonId);
			if (null == polygonLayer) {
				// The 0.5 alpha in the colour is combined with the fillOpacity that selectRegion
				// sets, so unselected regions end up invisible.
				FillLayer fillLayer = new FillLayer(polygonId, sourceId).withProperties(
						PropertyFactory.fillColor(Expression.rgba(75, 161, 217, 0.5))
				);
				// The fill is inserted below the layer that RMTopoManager names as the lower order
				// mark for line shapes.
				style.addLayerBelow(fillLayer, RMTopoManager.Companion.getLayerNameOrderMarkLineShapesLower());
			}

			// polygon outlines
			// rgb (12, 23, 51) or #0c1733
			LineLayer polygonOutlineLayer = (LineLayer)style.getLayer(outlinesId);
			if (null == polygonOutlineLayer) {
				LineLayer lineLayer = new LineLayer(outlinesId, sourceId).withProperties(
						PropertyFactory.lineColor(Expression.rgb(12, 23, 51)),
						PropertyFactory.lineWidth(2f),
						PropertyFactory.lineBlur(2f)
				);
				// The outline sits directly above this season's fill so that it draws over it.
				style.addLayerAbove(lineLayer, polygonId);
			}
		}

        // update all our regions
        selectRegion("", false);
    }

	/**
	 * Rebuilds the pins for the current season from the static annotation map and keeps
	 * coords2regionNames in step with the symbols created.
	 */
	private void createRegionAnnotations() {
		readJSONFiles();

		// The block holds the lock on the coordinate map while the symbols and the map are rebuilt
		// together.
		synchronized (this.coords2regionNames) {
			MapboxMap map = RMMapboxManager.Companion.getMapviewMap();

			if (null == map || null == map.getStyle())
				return;

			// Symbol manager
			if (null != this.symbolManager) {
				// The previous manager's symbols are removed and the manager is destroyed before a
				// new one replaces it.
				this.symbolManager.deleteAll();
				this.symbolManager.onDestroy();
			}

			// A new manager is created on every call. Symbols of the previous one are deleted
			// and the previous one is destroyed first.
			this.symbolManager = new SymbolManager(RMMapboxManager.Companion.getMapView(), map, map.getStyle());

			// Overlap is allowed so that pins for neighbouring regions are not dropped when they
			// collide.
			this.symbolManager.setIconAllowOverlap(true);
			// click annotation selects region, easing to it, brings up balloon
			this.symbolManager.addClickListener(new OnSymbolClickListener() {
				@Override
				public boolean onAnnotationClick(final Symbol symbol) {
					// If the coordinate has no entry the name is null, and selectRegion turns that
					// into "", which selects nothing.
					final String name = RMTopoMapRegionSelection.this.coords2regionNames.get(symbol.getLatLng());

					RMTopoMapRegionSelection.this.selectRegion(name, false);

					// ease to it
					RMTopoMapRegionSelection.this.mTopoManager.easeCameraToPosition(
							symbol.getLatLng(),
							0,
							300,
							new MapboxMap.CancelableCallback() {
								@Override
								public void onFinish() {
									// show balloon
									RMTopoMapRegionSelection.this.mapRegionSelectionRegionBalloon.init(name, symbol.getLatLng());
								}

								@Override
								public void onCancel() { }
							}
					);
					// Returning true marks the click as handled by this listener.
					return true;
				}
			});

			// The name map is cleared before it is refilled, so it holds only the pins created
			// below.
			this.symbolManager.deleteAll();
			coords2regionNames.clear();

			// set up and add the symbol image to style
			String imageId = this.showingWinter ? "WINTER_REGION_SELECTION_ANNOTATION" : "SUMMER_REGION_SELECTION_ANNOTATION";
			// Each season's pin bitmap is added to the style once under its image id and reused by
			// later rebuilds.
			Bitmap image = map.getStyle().getImage(imageId);
			if (null == image) {
				Bitmap annotationBitmap = Utils.loadBitmap("icon_region_selection_pin_" + (this.showingWinter ? "winter.png" : "summer.png"));
				map.getStyle().addImage(imageId, annotationBitmap);
			}

			Map<String, LatLng> 	dict = this.showingWinter ? winterAnnotations : summerAnnotations;
			Iterator<Map.Entry<String, LatLng>>		iter = dict.entrySet().iterator();

			while(iter.hasNext()) {
				Map.Entry<String, LatLng> kv = iter.next();

				String regionName = kv.getKey();
				LatLng coords = kv.getValue();

				// add the annotation
				SymbolOptions symbolOptions = new SymbolOptions()
						.withLatLng(coords)
						.withIconImage(imageId)
						.withIconSize(0.8f);
				Symbol symbol = this.symbolManager.create(symbolOptions);

				// remember the annotation
				coords2regionNames.put(coords, regionName);
			}
		}
	}

	/**
	 * Only the symbols are removed; the manager itself stays, to be replaced by the next
	 * createRegionAnnotations.
	 */
	private void removeRegionAnnotations() {
		if (null != this.symbolManager)
			this.symbolManager.deleteAll();

		coords2regionNames.clear();
	}

    /**
     * Applies one property array to all four region layers. Features whose "Name" equals
     * regionName get fill and line opacity 1 and all others get 0. For example, selectRegion("X")
     * shows only the "X" outline, and "" shows none. The visibility entry is set separately for
     * each season.
     */
    public void selectRegion(final String regionName, @SuppressWarnings("unused") final boolean animate) {
    	// only the selected region is drawn opaque
    	final String	actualRegionName = regionName == null? "" : regionName;
		MapboxMap		map = RMMapboxManager.Companion.getMapviewMap();

		if (null == map || null == map.getStyle())
			return;

		Style style = map.getStyle();

		Layer summerFillLayer = style.getLayer(SUMMER_POLYGON_LAYER_ID);
		Layer summerOutlineLayer = style.getLayer(SUMMER_OUTLINE_LAYER_ID);
		Layer winterFillLayer = style.getLayer(WINTER_POLYGON_LAYER_ID);
		Layer winterOutlineLayer = style.getLayer(WINTER_OUTLINE_LAYER_ID);

		// Index 0 holds visibility; it is the only entry replaced before the winter layers are
		// updated.
		PropertyValue<?>[] properties = {
				PropertyFactory.visibility(this.showingWinter ? Property.NONE : Property.VISIBLE),
				PropertyFactory.fillOpacity(Expression.switchCase(
						Expression.eq(Expression.get("Name"), actualRegionName),
						Expression.literal(1.0f),
						Expression.literal(0.0f)
				)),
				PropertyFactory.lineOpacity(Expression.switchCase(
						Expression.eq(Expression.get("Name"), actualRegionName),
						Expression.literal(1.0f),
						Expression.literal(0.0f)))
		};

		if (null != summerFillLayer)
			summerFillLayer.setProperties(properties);
		if (null != summerOutlineLayer)
			summerOutlineLayer.setProperties(properties);

		// set winter regions
		properties[0] = PropertyFactory.visibility(this.showingWinter ? Property.VISIBLE : Property.NONE);
		if (null != winterFillLayer)
			winterFillLayer.setProperties(properties);
		if (null != winterOutlineLayer)
			winterOutlineLayer.setProperties(properties);
    }

	private void updateForCurrentDestination() {
		// The local variable shadows the field; the lookup uses the field's string. When the
		// lookup returns null, the title, bounding box and season toggle are left as they were.
		RegionSelectionDestination regionSelectionDestination = dynamicRegionsAPI.getRegionSelectionDestination(this.regionSelectionDestination);
		if (regionSelectionDestination != null) {
			// RegionSelectionDestinations contain bounding box for a few "known" locations
			// we use them to restrict movement here
			subtitle = regionSelectionDestination.getTitle();
			adjustActionBar();
			// Computed at most once per instance, so a later season switch that renames the
			// destination keeps the first box.
			if (this.boundingBox == null) {
				final Vector4d vector4d = regionSelectionDestination.getNavigationBBox();
				final LatLngBounds.Builder builder = new LatLngBounds.Builder();
				try {
					// x and y are used as latitude and longitude of one corner, z and w as the
					// opposite corner. If building throws IllegalArgumentException,
					// RMTopoManager's default box is used instead.
					builder.include(new LatLng(vector4d.getX(), vector4d.getY()));
					builder.include(new LatLng(vector4d.getZ(), vector4d.getW()));
					boundingBox = builder.build();
				}
				catch (final IllegalArgumentException e) {
					// whatever happened with the BBOX, we just set it to a default value to ensure the map works..
					this.boundingBox = RMTopoManager.Companion.getDefaultBoundingBox();
				}
			}

			boolean hasSummerStyle = false;
			boolean hasWinterStyle = false;

			// The toggle shows only when the styles list contains both "summer" and "winter". For
			// example, ["summer"] hides it, and ["summer", "winter"] shows it.
			for (int i = 0; i < regionSelectionDestination.getStyles().size(); i++) {
				hasSummerStyle |= regionSelectionDestination.getStyles().get(i).equals("summer");
				hasWinterStyle |= regionSelectionDestination.getStyles().get(i).equals("winter");
			}

			// hide season button
			if (hasSummerStyle == false || hasWinterStyle == false) {
				Utils.setVisibilityWithNullCheck(grpRegionSelectionSeasons, View.GONE);
			} else {
				Utils.setVisibilityWithNullCheck(grpRegionSelectionSeasons, View.VISIBLE);
			}
		}
	}

	// season button switching
	private void updateSeasonButtons() {
		// The controls advertise the season to switch to: while winter is shown, the summer label
		// and summer icon are visible.
		Utils.setVisibilityWithNullCheck(this.tvSummer, showingWinter ? View.VISIBLE : View.INVISIBLE);
		Utils.setVisibilityWithNullCheck(this.tvWinter, showingWinter ? View.INVISIBLE : View.VISIBLE);
		Utils.loadImage(this.ivSeason, showingWinter ? "icon_season_summer.png" : "icon_season_winter.png");
	}

	/**
	 * Rewrites the destination's season suffix, hides all region layers, switches the tile source
	 * and reruns the resume setup. The buttons are refreshed and the balloon hidden even when the
	 * requested season is already shown.
	 */
	private void switchSeason(final boolean winter) {
		if(winter != showingWinter){
			//select the correct one. using the correct regionSelectionDestination != regionSelectionDestination
			final int line = regionSelectionDestination.indexOf("/");
			if(line < 0){ regionSelectionDestination += winter ? "/winter" : "/summer"; }
			else{ regionSelectionDestination = regionSelectionDestination.substring(0,line) + (winter ? "/winter" : "/summer"); }

			showingWinter = winter;
			hideRegionLayers();
			mTopoManager.updateTileSource(showingWinter);
			onMapResumed();
		}

		updateSeasonButtons();
		hideRegionBalloon();
	}

	private void hideRegionBalloon() {
		Utils.setVisibilityWithNullCheck(this.mapRegionSelectionRegionBalloon, View.GONE);
	}

	/**
	 * Hides both seasons' layers; selectRegion makes the current season visible again.
	 */
	private void hideRegionLayers() {
		MapboxMap map = RMMapboxManager.Companion.getMapviewMap();

		if (null == map || null == map.getStyle())
			return;

		Style style = map.getStyle();

		Layer		layers[] = { style.getLayer(SUMMER_POLYGON_LAYER_ID), style.getLayer(SUMMER_OUTLINE_LAYER_ID), style.getLayer(WINTER_POLYGON_LAYER_ID), style.getLayer(WINTER_OUTLINE_LAYER_ID) };
		int			i;

		for(i = 0; i < layers.length; i++) {
			Layer layer = layers[i];

			if (null == layer)
				continue;

			layer.setProperties(PropertyFactory.visibility(Property.NONE));
		}
	}

	// set up map limits, annotations and shapes for region selection
	private void onMapResumed() {
		// Without a map nothing is set up. The minimum zoom and the camera bounds are applied on
		// the main thread after a 150 ms delay, while the maximum zoom is set at once.
		final MapboxMap map = RMMapboxManager.Companion.getMapviewMap();

		if (null == map)
			return;

		// apply zoom and camera target limits slightly delayed
		CommonUtils.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// The bounding box is read when the runnable executes, so a value set within the
				// delay is still used.
				map.setMinZoomPreference(mTopoManager.getRegionSelectionMinZoom());
				map.setLatLngBoundsForCameraTarget(boundingBox);
			}
		}, 150L);

		mTopoManager.setMaxZoomLevel(mTopoManager.getRegionSelectionMaxZoom());

		// Recreates the symbol manager and the pins for the current season.
		createRegionAnnotations();

		enableMapRotation(false);

		RMTopoManager.Companion.getInstance().showShapes(false);
		mTopoManager.unhighlightShapes();

		hideRegionBalloon();
	}

    /**
     * Any touch on the map hides the balloon; the selected region stays opaque.
     */
    @Override
    public void onMapTouch(MotionEvent event) {
        // a touch hides the balloon
		hideRegionBalloon();
	}

	// a click on the map clears the selection
	@Override
	public boolean onClickLocation(final PointF point) {

		// Clears the opaque region and hides the balloon; returning true reports the click as
		// handled.
		selectRegion("", false);
		Utils.setVisibilityWithNullCheck(this.mapRegionSelectionRegionBalloon, View.GONE);

		return true;
	}

	/**
	 * The destination is applied first so the bounding box exists when onMapResumed's delayed
	 * limits run. Then the layers and pins are rebuilt on the newly loaded style.
	 */
	@Override
	public void onDidFinishLoadingStyle(){
		super.onDidFinishLoadingStyle();

		updateForCurrentDestination();

		// Set up map for region selection
		onMapResumed();

		// re-init everything, add to map adjusting style
		createRegions();
		createRegionAnnotations();

		updateSeasonButtons();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The toolbar is shown again on every resume.
		toolbar.setVisibility(View.VISIBLE);
		// Set up map for region selection
		onMapResumed();

		// Lock to disable navigation on startup in case no map
		// is activated yet.
		if (!ScarpedApp.wasRegionSelectedBefore()) {
			// Navigation stays locked until a region has been selected at least once.
			lockActivity();
		}

		mTopoManager.setRegionSelectionV2(true);

		mTopoManager.updateTileSource(showingWinter);

		if (null != this.tabLayout)
			this.tabLayout.deselectAllTabs(false);

		// let's make sure no slope layer is active
		actionHideSlopeLayer(null);

		// The hint extra is removed after showing, so a later resume of the same intent does not
		// repeat the message.
		if (getIntent().getBooleanExtra(IntentExtraShowHintNoMapAtPosition, false)) {
			CommonUtils.presentMessage(CommonUtils.translateString("region_activation_no_map_at_position_hint"));
			getIntent().removeExtra(IntentExtraShowHintNoMapAtPosition);
		}
	}

	@Override
	protected void onPause() {
		// Undoes onMapResumed: shapes, rotation, zoom range and bounds return to their defaults,
		// and pins and region layers are removed.
		super.onPause();

		RMTopoManager.Companion.getInstance().showShapes(true);

		// leaving reset limits, permit overview
		mTopoManager.setRegionSelectionV2(false);

		// turn map rotation back on
		enableMapRotation(true);

		// turn region markers off
		removeRegionAnnotations();

		hideRegionLayers();

		// we need full range again
		mTopoManager.setDefaultMinZoomLevel();
		mTopoManager.setDefaultMaxZoomLevel();
		// Resets the camera bounds that onMapResumed narrowed to this destination's box.
		RMTopoManager.Companion.applyDefaultBoundingBox();
	}

	// set camera / tilt/zoom once style is loaded
	@Override
	protected void setTopoMapInitialCameraPosition() {
		// Resets orientation and minimum zoom on every call. The camera is moved only on the first
		// call, or later when its target lies outside the bounding box.
		MapboxMap map = RMMapboxManager.Companion.getMapviewMap();

		if (null == map) {
			return;
		}

		if (null != map) {
			mTopoManager.resetCameraOrientation();

			map.setMinZoomPreference(mTopoManager.getRegionSelectionMinZoom());

			// For example, if the camera was positioned before and still targets a point inside
			// the box, the call stops here; with no box at all it always stops after the first
			// placement.
			if (this.didSetCameraPosition && (null == this.boundingBox || this.boundingBox.contains(map.getCameraPosition().target)))
				return;

			// move camera to the destination's visible bounding box
			RegionSelectionDestination regionSelectionDestination = dynamicRegionsAPI.getRegionSelectionDestination(this.regionSelectionDestination);

			try {
				// Fits the destination's visible box with 20 px padding. Any exception, including
				// a null destination, falls back to the navigation bounding box when one exists.
				Vector4d vector4d = regionSelectionDestination.getVisibleBBox();
				LatLngBounds.Builder builder = new LatLngBounds.Builder();
				builder.include(new LatLng(vector4d.getX(), vector4d.getY()))
					.include(new LatLng(vector4d.getZ(), vector4d.getW()));
				map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 20));
			}
			catch (Exception e) {
				if (null != this.boundingBox)
					map.moveCamera(CameraUpdateFactory.newLatLngBounds(boundingBox, 20));
			}

			// Set even when neither camera move happened, so later calls only reposition when the
			// target leaves the box.
			this.didSetCameraPosition = true;
		}
	}

	@Override
	protected void setTopoMapInitialStyleSource() {
		// With a suffix, only "winter" after the slash selects winter; "alps/summer" gives summer.
		// Without one, the first listed style decides. An unknown destination uses the app's
		// current style.
		RegionSelectionDestination regionSelectionDestination = dynamicRegionsAPI.getRegionSelectionDestination(this.regionSelectionDestination);
		if (regionSelectionDestination != null) {
			final int line = this.regionSelectionDestination.indexOf("/");
			if(line >= 0){
				final String season = this.regionSelectionDestination.substring(line+1);
				showingWinter = season.equals("winter");
			}
			else{
				showingWinter = regionSelectionDestination.getStyles().get(0).equals("winter");
			}
		} else {
			showingWinter = ScarpedApp.currentStyleIsWinter();
		}
		mTopoManager.updateTileSource(showingWinter);
	}

	@Override
	protected void updateGLCameraPosition() {

	}

	@Override
	public void updateTracksRendering() {
		// An empty set is passed as the collection of tracks.
		mTopoManager.updateAllTracksRendering(new HashSet<>());
	}

    @Override
	public void updateTracksImagesRendering() {

	}

	private void actionFlyToUserPosition() {
		// Delegates the flight to the user position to the app object, passing this activity.
		scarpedApp.actionFlyToUser(this);
	}

	/**
	 * Returns null for an empty collection; otherwise it returns the bounds built from every
	 * marker.
	 */
	private LatLngBounds computeLatLngBounds(Collection<LatLng> markers) {
		// get our bounds from BBox
		if (markers.size() == 0) {
			return null;
		} else {
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			for (LatLng marker : markers) {
				builder.include(marker);
			}
			return builder.build();
		}
	}

	/**
	 * Each file is read at most once successfully; a failure prints the stack trace and leaves the
	 * collection null for a retry. Afterwards the annotation maps are built for each season whose
	 * collection is loaded and whose map is still empty.
	 */
	private void readJSONFiles() {
		if (null == summerFeatureCollection) {
			try {
				summerFeatureCollection = FeatureCollection.fromJson(CommonUtils.readFromFile("file://" +
						ScarpedApp.getInstance().getScarpedApp().getPersistentsPath() + "/outlines/outlines.json"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (null == winterFeatureCollection) {
			try {
				winterFeatureCollection = FeatureCollection.fromJson(CommonUtils.readFromFile("file://"
                        + ScarpedApp.getInstance().getScarpedApp().getPersistentsPath() + "/outlines/outlines-winter.json"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Summer is handled first, then winter.
		boolean[] b = {false, true};
		for (int i = 0; i < b.length; i++) {
			boolean winter = b[i];
			FeatureCollection featureCollection = winter ? winterFeatureCollection : summerFeatureCollection;
			Map<String, LatLng> dict = winter ? winterAnnotations : summerAnnotations;

			if (null == featureCollection || !dict.isEmpty())
				continue;

			for (Feature feature : featureCollection.features()){
				String name = feature.getStringProperty("Name");

				// Features without a non-empty "Name" get no pin and cannot be selected by tapping
				// one.
				if (null == name || name.isEmpty())
					continue;

				RectF rect = new RectF(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
				Geometry geometry = feature.geometry();

				// Only Polygon geometries add points; every ring, outer and inner, is used, with
				// longitude as x and latitude as y.
				if (geometry instanceof com.mapbox.geojson.Polygon) {
					com.mapbox.geojson.Polygon polygon = (Polygon) geometry;

					for (List<Point> points : polygon.coordinates()) {
						for (Point point : points) {
							rect.union((float) point.longitude(), (float) point.latitude());
						}
					}
				}

				// The axes are swapped back: the rectangle's vertical centre is the latitude, the
				// horizontal centre the longitude.
				LatLng coord = new LatLng(rect.centerY(), rect.centerX());
				dict.put(name, coord);
			}
		}
	}
}
