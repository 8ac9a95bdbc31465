/*
 * Activity on the topo map that lets the user frame an area for an offline map download. A
 * full-screen overlay with four margin views (top, bottom, left, right) covers the map; the area
 * to download is the visible map minus those margins. downloadMap converts the margin pixel sizes
 * into degrees and returns the bounds, season and name in the result intent. When started with the
 * index of an existing offline region, onCreate picks that region before super.onCreate. The
 * region's box is then drawn and zoomed into the cut-out, and "update" deletes the region and
 * downloads again under the same name. Map rotation is off while the screen is active, and the box
 * layers are removed on stop.
 */
package de.jalmetix.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.geometry.VisibleRegion;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.RMMapboxManager;
import de.jalmetix.utils.RMTopoManager;
import de.jalmetix.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RMSelectTopoMapBoundingBox extends RMTopoMap {

	/**
	 * The first three keys are result extras written by downloadMap; the index key is read from
	 * the starting intent in onCreate.
	 */
	public static final String INTENT_EXTRA_BOUNDING_BOX = "INTENT_EXTRA_BOUNDING_BOX";
	public static final String INTENT_EXTRA_REGION_NAME = "INTENT_EXTRA_REGION_NAME";
	public static final String INTENT_EXTRA_IS_WINTER_SEASON = "INTENT_EXTRA_IS_WINTER_SEASON";
	public static final String INTENT_EXTRA_SHOWN_OFFLINE_REGION_INDEX = "INTENT_EXTRA_SHOWN_OFFLINE_REGION_INDEX";

	private static final String LAYER_ID = "BOUNDING_BOX_LAYER_ID";
	private static final String LINE_LAYER_ID = "BOUNDING_BOX_LINE_LAYER_ID";
	private static final String SOURCE_ID = "BOUNDING_BOX_SOURCE_ID";

	private ViewGroup rootView;
	private View vTop;
	private View vBottom;
	private View vLeft;
	private View vRight;
	private View grpOverlaySelectBB;
	private View btnClose;
	private View btnDownloadMap;
	private View btnUpdate;
	private View btnSummer;
	private View btnWinter;

	/**
	 * Index into RMOfflineTopoMapsFragment.offlineRegions; -1 means a new area is being chosen.
	 */
	private int shownOfflineRegionIndex = -1;
	/**
	 * Non-null only for an existing region. It hides the download button, shows the update button
	 * for summer regions, and triggers the box drawing on start.
	 */
	private RMOfflineTopoMapsFragment.RMMapBoxOfflineRegionWrapper regionWrapper;
	/**
	 * Season chosen by the user, returned with the result and shown by updateUI.
	 */
	private boolean winter = false;
	/**
	 * Makes the region's box be drawn only on the first camera setup; later calls fall back to the
	 * base positioning.
	 */
	private boolean initialCameraHasBeenSet = false;

	/**
	 * Does nothing while no map is available. Otherwise it ends the activity with RESULT_OK and
	 * the computed bounds.
	 */
	private void downloadMap(String regionName) {
		MapboxMap mapboxMap = RMMapboxManager.Companion.getMapviewMap();
		if (mapboxMap != null) {

            VisibleRegion vr = mapboxMap.getProjection().getVisibleRegion();
            LatLngBounds bounds = vr.latLngBounds;

            // The overlay's size is taken as the pixel span of the visible region. The map must be
            // unrotated and the overlay laid out, or the ratios are meaningless.
            int meccanoHeight = grpOverlaySelectBB.getHeight();
            int meccanoWidth = grpOverlaySelectBB.getWidth();

            double latmax = bounds.getLatNorth();
            double latmin = bounds.getLatSouth();
            double lngmin = bounds.getLonWest();
            double lngmax = bounds.getLonEast();

            // convert pixel values to latlon values
            double latRatio = (latmax - latmin) / meccanoHeight;
            double lngRatio = (lngmax - lngmin) / meccanoWidth;

            // calculated new latlngBounds for downloadRequest, limited to the valid latitude/longitude ranges
            final double maxNorthLat = Math.min(90.0, latmax - (vTop.getHeight() * latRatio));
            final double maxSouthLat = Math.max(-90.0, latmin + (vBottom.getHeight() * latRatio));
            final double maxWestLng = Math.max(-180.0, lngmin + (vLeft.getWidth() * lngRatio));
            final double maxEastLng = Math.min(180.0, lngmax - (vRight.getWidth() * lngRatio));
            // LatLngBounds.from takes north, east, south, west in that order.
            LatLngBounds latLngBounds = LatLngBounds.from(maxNorthLat, maxEastLng, maxSouthLat, maxWestLng);

			Intent resultIntent = new Intent();
			resultIntent.putExtra(INTENT_EXTRA_BOUNDING_BOX, latLngBounds);
			resultIntent.putExtra(INTENT_EXTRA_IS_WINTER_SEASON, winter);

			// Without a name (a new download), the name is the current time in the translated
			// detailed date format.
			if (regionName == null || regionName.isEmpty()) {
				regionName = new SimpleDateFormat(CommonUtils.translateString("trackingDateFormatDetailed")).format(new Date());
			}

			resultIntent.putExtra(INTENT_EXTRA_REGION_NAME, regionName);
			// The caller receives the result only after finish closes this screen.
			setResult(RESULT_OK, resultIntent);

			finish();
		}
	}

	/**
	 * Shows the given bounds as a filled, outlined rectangle and zooms so the rectangle sits
	 * inside the overlay's cut-out. It does nothing until the map and its style are available.
	 */
	private void drawBoundingBox(LatLngBounds bb) {
		MapboxMap mapboxMap = RMMapboxManager.Companion.getMapviewMap();
		if (mapboxMap != null) {
			Style style = mapboxMap.getStyle();
			if (style != null) {

                final double latmax = bb.getLatNorth();
                final double latmin = bb.getLatSouth();
                final double lngmin = bb.getLonWest();
                final double lngmax = bb.getLonEast();

                // The ring closes by repeating its first corner. The single ring in the outer list
                // is the polygon's outline, with no holes.
                List<List<Point>> listOfLists = new ArrayList<List<Point>>();
                List<Point> firstList = new ArrayList<Point>();
                firstList.add(Point.fromLngLat(lngmin, latmin));
                firstList.add(Point.fromLngLat(lngmin, latmax));
                firstList.add(Point.fromLngLat(lngmax, latmax));
                firstList.add(Point.fromLngLat(lngmax, latmin));
                firstList.add(Point.fromLngLat(lngmin, latmin));
                listOfLists.add(firstList);

                // add bounding box source to map
                GeoJsonSource source = (GeoJsonSource) style.getSourceAs(SOURCE_ID);

                // The source is added on the first call and its geometry replaced afterwards, so a
                // second call never adds another source with the same id.
                if (source == null) {
                    style.addSource(new GeoJsonSource(SOURCE_ID, Polygon.fromLngLats(listOfLists)));
                } else {
                    source.setGeoJson(Polygon.fromLngLats(listOfLists));
                }

                // add bounding box layer
                if (style.getLayer(LAYER_ID) == null) {
                    // Gray fill at alpha 100 of 255, so the map stays visible under the box.
                    FillLayer layer = new FillLayer(LAYER_ID, SOURCE_ID).withProperties(
                            PropertyFactory.fillColor(Color.argb(100, 100, 100, 100)));

                    style.addLayer(layer);
                    style.addLayer(new LineLayer(LINE_LAYER_ID, SOURCE_ID).withProperties(
                            PropertyFactory.lineColor(Color.BLACK),
                            PropertyFactory.lineWidth(2f)));
                }

				// The margin view sizes become camera padding, so the zoomed box lands in the area
				// between the margins that downloadMap would return.
				RMMapboxManager.Companion.runOnMapBoxMap(new Runnable() {
					@Override
					public void run() {
					    int paddingTop = 0;
					    paddingTop += vTop.getHeight();
					    int paddingBottom = 0;
					    paddingBottom += vBottom.getHeight();
                        int paddingLeft = 0;
                        paddingLeft += vLeft.getWidth();
                        int paddingRight = 0;
                        paddingRight += vRight.getWidth();

						RMTopoManager.Companion.getInstance().zoomToBoundingBox(bb, paddingLeft, paddingTop, paddingRight, paddingBottom);
					}
				});
			}
		}
	}

	/**
	 * Stores the season for the result, swaps the tile source, and refreshes the season buttons.
	 */
	private void switchSeason(boolean isWinter) {
		winter = isWinter;
		RMTopoManager.Companion.getInstance().updateTileSource(isWinter);
		updateUI();
	}

	/**
	 * After confirmation, the existing region is deleted and downloadMap runs with its old name.
	 * The new bounds come from the current viewport and margins, not from the old region.
	 */
	private void updateMap() {
		Builder builder = new Builder();
		builder.setMessage(CommonUtils.translateString("update_map_confirmation"));
		builder.setPositiveButton(CommonUtils.translateString("Yes"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

				// The name is read before delete, because it is reused for the new download.
				String name = regionWrapper.getName();
				regionWrapper.delete();

				downloadMap(name);
			}
		});
		builder.setNegativeButton(CommonUtils.translateString("No"), null);
		builder.show();
	}

	@Override
	public void initialize(Bundle savedInstanceState) {
		super.initialize(savedInstanceState);

		// The base class overlay is hidden, so only the selection overlay covers the map.
		if (overlay != null) {
			overlay.setVisibility(View.GONE);
		}

		grpOverlaySelectBB = RMLayoutInflater.from(this).inflate(R.layout.rm_select_topo_map_bb_overlay, null, false);
		// The selection overlay fills the root view, so its margin views line up with the visible
		// map area.
		grpOverlaySelectBB.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		rootView = findViewById(R.id.rootView);
		rootView.addView(grpOverlaySelectBB);

		vTop = grpOverlaySelectBB.findViewById(R.id.top);
		vBottom = grpOverlaySelectBB.findViewById(R.id.bottom);
		vLeft = grpOverlaySelectBB.findViewById(R.id.left);
		vRight = grpOverlaySelectBB.findViewById(R.id.right);

		btnDownloadMap = grpOverlaySelectBB.findViewById(R.id.btnDownload);
		Utils.setOnClickListenerWithNullCheck(btnDownloadMap, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				downloadMap(null);
			}
		});

		btnClose = grpOverlaySelectBB.findViewById(R.id.btnClose);
		Utils.setOnClickListenerWithNullCheck(btnClose, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		btnUpdate = grpOverlaySelectBB.findViewById(R.id.btnUpdate);
		Utils.setOnClickListenerWithNullCheck(btnUpdate, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateMap();
			}
		});

		// Download is offered only for a new area, and update only for an existing summer region;
		// winter regions get neither.
		Utils.setVisibilityWithNullCheck(btnDownloadMap, regionWrapper == null ? View.VISIBLE : View.GONE);
		Utils.setVisibilityWithNullCheck(btnUpdate, regionWrapper != null && !regionWrapper.isWinter() ? View.VISIBLE : View.GONE);

		btnSummer = grpOverlaySelectBB.findViewById(R.id.grpSummerSeason);
		btnWinter = grpOverlaySelectBB.findViewById(R.id.grpWinterSeason);

		Utils.setOnClickListenerWithNullCheck(btnSummer, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchSeason(false);
			}
		});

		Utils.setOnClickListenerWithNullCheck(btnWinter, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchSeason(true);
			}
		});

        // The season starts from the region's season, or summer for a new area.
        winter = regionWrapper != null && regionWrapper.isWinter();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The region is resolved before super.onCreate, so it is set before any setup the base
		// class runs. An index outside the list leaves it null, and the screen acts as a new
		// download.
		Intent intent = getIntent();
		shownOfflineRegionIndex = intent.getIntExtra(INTENT_EXTRA_SHOWN_OFFLINE_REGION_INDEX, -1);
		if (shownOfflineRegionIndex >= 0 && shownOfflineRegionIndex < RMOfflineTopoMapsFragment.offlineRegions.size()) {
			regionWrapper = RMOfflineTopoMapsFragment.offlineRegions.get(shownOfflineRegionIndex);
		}

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDidFinishLoadingStyle() {
		super.onDidFinishLoadingStyle();

		// Rotation stays off while this screen is shown, because the pixel-to-degree conversion in
		// downloadMap needs a north-up map.
		enableMapRotation(false);
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Rotation is turned back on when leaving, since the map is shared through
		// RMMapboxManager.
		enableMapRotation(true);
	}

	@Override
	protected void onResume() {
		super.onResume();

		enableMapRotation(false);

		// Outside test builds, zooming out is limited to level 9.
		if (!Config.TEST_VERSION) {
			mTopoManager.setMinZoomLevel(9);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		MapboxMap mapboxMap = RMMapboxManager.Companion.getMapviewMap();
		if (mapboxMap != null) {
			Style style = mapboxMap.getStyle();
			if (style != null) {
				// The box layers are removed before their source, because a source still used by a
				// layer cannot be removed. All go so the box does not stay on the shared style.
				style.removeLayer(LAYER_ID);
				style.removeLayer(LINE_LAYER_ID);
				style.removeSource(SOURCE_ID);
			}
		}
	}

	@Override
	protected void setTopoMapInitialCameraPosition() {

		// Resets the orientation first, so the box and margin math see a north-up map.
		mTopoManager.resetCameraOrientation();

		// For an existing region, the box is drawn 200 ms later on the main thread instead of
		// using the base camera position.
		if (regionWrapper != null && !initialCameraHasBeenSet) {

			// draw the bounding box after a short delay
			CommonUtils.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					drawBoundingBox(regionWrapper.getRegion().getDefinition().getBounds());
				}
			}, 200);

			initialCameraHasBeenSet = true;
		} else {
			super.setTopoMapInitialCameraPosition();
		}
	}

	@Override
	protected void setTopoMapInitialStyleSource() {
		// The tile season matches the existing region, or summer for a new area.
		if (regionWrapper != null) {
			mTopoManager.updateTileSource(regionWrapper.isWinter());
		} else {
			mTopoManager.updateTileSource(false);
		}
	}

	@Override
	public void updateUI() {
		super.updateUI();

		// Exactly one season button is selected, following winter.
		if (btnSummer != null) btnSummer.setSelected(!winter);
		if (btnWinter != null) btnWinter.setSelected(winter);
	}
}
