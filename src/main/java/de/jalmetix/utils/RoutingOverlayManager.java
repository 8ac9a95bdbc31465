/*
 * Binds the routing overlay's controls and elevation chart to the shared routing state in
 * RoutingOverlayHelper, and reacts to its routing callbacks. One lazily created instance registers
 * itself as the routing listener when it is created. A GraphHopperRoutingOverlay is then attached
 * or detached through setGraphHopperRoutingOverlay, which looks up or drops the view references.
 * Control changes write the weighting or vehicle into the helper and trigger rerouting through the
 * overlay. New routes and render-mode changes come back through onNewRoute and onRenderModeChanged
 * and redraw a chart of elevation over distance, colored by way type, by slope or in a single
 * color.
 */
package de.jalmetix.utils;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.ToggleButton;

import com.androidplot.Plot;
import com.androidplot.ui.HorizontalPosition;
import com.androidplot.ui.HorizontalPositioning;
import com.androidplot.xy.AdvancedLineAndPointRenderer;
import com.androidplot.xy.BoundaryMode;
import com.androidplot.xy.FastLineAndPointRenderer;
import com.androidplot.xy.PanZoom;
import com.androidplot.xy.SimpleXYSeries;
import com.androidplot.xy.StepMode;
import com.androidplot.xy.XYGraphWidget.Edge;
import com.androidplot.xy.XYPlot;
import com.androidplot.xy.XYRegionFormatter;
import com.androidplot.xy.XYSeriesFormatter;

import de.jalmetix.interfaces.IRoutingCallback;
import de.jalmetix.main.RMActivity;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.WayType;
import de.jalmetix.scarpedAPI.Weighting;
import de.jalmetix.scarpedAPI.scarpedAPI;
import de.jalmetix.views.GraphHopperRoutingOverlay;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Diese Klasse dient der Verwaltung (Zeichnen etc.) eines Routes bei Verwendung von GraphHopper
 */
public class RoutingOverlayManager implements IRoutingCallback {

    //Singleton
    protected static ScarpedApp scarpedApp = ScarpedApp.getInstance();
    /**
     * Overlay whose views are wired up. While it is null, the view fields set by initViews are
     * null too and drawRoute does nothing.
     */
    GraphHopperRoutingOverlay graphHopperRoutingOverlay;
    protected Spinner profileSpinner;
    protected SeekBar slopinessSeekbar;
    protected SeekBar pavednessSeekbar;
    protected SeekBar wtPrioSeekbars[] = new SeekBar[0];
    protected LinearLayout legend;
    protected XYPlot plot;
    private ToggleButton toggleButtonHike;
    private ToggleButton toggleButtonBikeHike;
    private ToggleButton toggleButtonBike;
    /**
     * Lazily created shared instance, guarded by the class lock in getInstance.
     */
    private static RoutingOverlayManager instance;

    protected RoutingOverlayManager() {
    }

    private static void checkAndPreventOverlap(View v) {
    }

    private void deinitViews() {
        profileSpinner = null;
        slopinessSeekbar = null;
        pavednessSeekbar = null;
        toggleButtonHike = null;
        toggleButtonBikeHike = null;
        toggleButtonBike = null;
        legend = null;
        plot = null;
    }

    /**
     * Creates the instance on first call under the class lock. updateInstance assigns the field
     * before running setup, so the nested getInstance call inside setupRoutingOverlay returns the
     * new object instead of recursing. The lock is reentrant, so that nested call does not block.
     */
    public static RoutingOverlayManager getInstance() {
        synchronized (RoutingOverlayManager.class) {
            if (instance == null) {
                updateInstance();
            }
            return instance;
        }
    }

    /**
     * Looks up the controls inside the attached overlay and installs their listeners. It requires
     * graphHopperRoutingOverlay to be non-null, which setGraphHopperRoutingOverlay guarantees.
     */
    private void initViews() {
        //setting up profile preference spinner
        profileSpinner = (Spinner) graphHopperRoutingOverlay.findViewById(R.id.kr_spinner_profile);
        slopinessSeekbar = (SeekBar) graphHopperRoutingOverlay.findViewById(R.id.kr_seekBar_prefs_slopiness);
        pavednessSeekbar = (SeekBar) graphHopperRoutingOverlay.findViewById(R.id.kr_seekBar_prefs_pavedness);

        //setting up VehicleType select buttons
        toggleButtonHike = (ToggleButton) graphHopperRoutingOverlay.findViewById(R.id.kr_button_hike);
        toggleButtonBikeHike = (ToggleButton) graphHopperRoutingOverlay.findViewById(R.id.kr_button_bikehike);
        toggleButtonBike = (ToggleButton) graphHopperRoutingOverlay.findViewById(R.id.kr_button_mtb);

        // Spinner positions map to Weighting constants by name, so the same list both labels the
        // items and converts a selected position back with valueOf.
        final ArrayList<String> spinnerItems = new ArrayList<>(3);
        spinnerItems.add(Weighting.Fastest.name());
        spinnerItems.add(Weighting.Shortest.name());
        spinnerItems.add(Weighting.LowestEnergy.name());

        ArrayAdapter adapter1 = new ArrayAdapter(graphHopperRoutingOverlay.getContext(), android.R.layout.simple_spinner_dropdown_item, spinnerItems);
        profileSpinner.setAdapter(adapter1);
        // Preselects the helper's current weighting so the spinner shows the existing state rather
        // than its first entry.
        profileSpinner.setSelection(spinnerItems.indexOf(RoutingOverlayHelper.INSTANCE.getRouteWeighting().name()));

        profileSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                RoutingOverlayHelper.INSTANCE.setRouteWeighting(Weighting.valueOf(spinnerItems.get(position)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });


        // Reroutes only when the user releases the thumb, not on every progress step, so one drag
        // triggers a single routing request.
        slopinessSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                graphHopperRoutingOverlay.startRouting();
            }
        });

        // Same release-only rerouting as the slopiness bar.
        pavednessSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                graphHopperRoutingOverlay.startRouting();
            }
        });


        LinearLayout layoutWtPrios = (LinearLayout) graphHopperRoutingOverlay.findViewById(R.id.kr_layout_wtprios);

        //setting up route chart
        plot = (XYPlot) graphHopperRoutingOverlay.getRouteDetailsLayout().findViewById(R.id.plot_route);
        // The plot is looked up in the route details layout, not in the overlay itself, and may be
        // absent; both here and in drawRoute the chart work is skipped when it is null.
        final XYPlot plot = this.plot;

        // Makes the plot, the graph and the grid backgrounds transparent and removes the border.
        // Each Paint is fetched, recolored and set back.
        if (plot != null) {
            plot.setBackgroundColor(Color.TRANSPARENT);
            Paint p = plot.getGraph().getGridBackgroundPaint();
            p.setColor(Color.TRANSPARENT);
            plot.getGraph().setGridBackgroundPaint(p);
            p = plot.getBackgroundPaint();
            p.setColor(Color.TRANSPARENT);
            plot.setBackgroundPaint(p);
            p = plot.getGraph().getBackgroundPaint();
            p.setColor(Color.TRANSPARENT);
            plot.getGraph().setBackgroundPaint(p);
            plot.setBorderStyle(Plot.BorderStyle.NONE, null, null);

            // Both axes are split into 5 subdivisions, and the domain title is centered
            // horizontally.
            plot.setDomainStep(StepMode.SUBDIVIDE, 5);
            plot.setDomainLabel(CommonUtils.translateString("trackingChartDomain"));
            plot.getDomainTitle().getPositionMetrics().setXPositionMetric(new HorizontalPosition(0, HorizontalPositioning.ABSOLUTE_FROM_CENTER));
            plot.setRangeStep(StepMode.SUBDIVIDE, 5);
            plot.setRangeLabel(CommonUtils.translateString("trackingChartRangeElevation"));

            Resources res = graphHopperRoutingOverlay.getContext().getResources();
            plot.getGraph().getLineLabelStyle(Edge.LEFT).getPaint().setColor(res.getColor(R.color.green_dark));
            plot.getGraph().getLineLabelStyle(Edge.BOTTOM).getPaint().setColor(res.getColor(R.color.green_dark));
            plot.getRangeTitle().getLabelPaint().setColor(res.getColor(R.color.green_dark));
            plot.getDomainTitle().getLabelPaint().setColor(res.getColor(R.color.green_dark));
            plot.getGraph().getDomainOriginLinePaint().setColor(res.getColor(R.color.green_dark));
            plot.getGraph().getRangeOriginLinePaint().setColor(res.getColor(R.color.green_dark));

            // A single light-gray paint is shared by the domain and range grid lines.
            Paint lineFill = new Paint();
            lineFill.setColor(Color.LTGRAY);
            plot.getGraph().setDomainGridLinePaint(lineFill);
            plot.getGraph().setRangeGridLinePaint(lineFill);

            plot.getGraph().getLineLabelStyle(Edge.BOTTOM).getPaint().setTextAlign(Paint.Align.CENTER);

        }
    }

    /**
     * Registers the singleton with the helper and asks the topo manager to set up its routing
     * overlay. Registration happens before initializeRoutes runs.
     */
    private void setupRoutingOverlay() {
        ScarpedApp.getInstance();
        RoutingOverlayHelper.INSTANCE.registerRoutingListener(getInstance());
        RMTopoManager.Companion.getInstance().setupRoutingOverlay();

        RoutingOverlayHelper.INSTANCE.initializeRoutes();
    }

    private static void updateInstance() {
        instance = new RoutingOverlayManager();
        instance.setupRoutingOverlay();
    }

    /**
     * Removes every waypoint marker and invalidates the map view so it redraws without them.
     */
    public void deleteAllWaypoints() {
        RoutingOverlayHelper.INSTANCE.wpMarkerOverlayRemoveAllItems();
        RMTopoManager.Companion.getInstance().invalidateMapView();
    }

    /**
     * Rebuilds the elevation chart for the given route. The plot is cleared first, so an invalid
     * route id leaves it empty. Distances are divided by 1000 to give kilometres and plotted
     * against elevations.
     */
    protected void drawRoute(long route_key) {
        XYPlot plot = this.plot;
        if (plot != null) {
            plot.clear();

            if (route_key == scarpedAPI.getInvalidRouteID())
                return;

            //setting up data for plot
            ArrayList<Float> routeDistances = new ArrayList<>();
            ArrayList<Float> routeElevations = new ArrayList<>();
            ArrayList<Float> routeSlopes = new ArrayList<>();
            ArrayList<WayType> routeWayTypes = new ArrayList<>();

            // The helper fills four parallel lists, where index i describes route point i. The
            // formatters look up way type or slope by the same point index the renderer uses for
            // the series, so the lists must have equal length.
            RoutingOverlayHelper.INSTANCE.getRouteSeries(route_key, routeDistances, routeElevations, routeSlopes, routeWayTypes);

            //converting distances into kilometers
            for (int i = 0; i < routeDistances.size(); i++) {
                routeDistances.set(i, routeDistances.get(i) / 1000);
            }

            //Create a series of elevations over distance
            SimpleXYSeries series = new SimpleXYSeries(routeDistances, routeElevations, "elevations");

            //drawing normal route line

            XYSeriesFormatter<XYRegionFormatter> formatter = null;
            // Picks a single-color line or a per-segment colored renderer. Any other mode falls
            // back to slope coloring.
            switch (RoutingOverlayHelper.INSTANCE.getRouteRenderMode()) {
                case SingleColor:
                    formatter = new FastLineAndPointRenderer.Formatter(RoutingOverlayHelper.INSTANCE.getSingleColorInt(), null, null);
                    break;
                case WayType:
                    formatter = new WayTypeSeriesFormatter(routeWayTypes);
                    break;
                case Slope:
                    formatter = new SlopeSeriesFormatter(routeSlopes);
                    break;
                default:
                    formatter = new SlopeSeriesFormatter(routeSlopes);
                    break;
            }
            plot.addSeries(series, formatter);

            // Tick spacing is one power of ten below the data span, at least 10 for elevation and
            // 1 km for distance. Example: elevations 200 to 650 give a span of 450; log10 is 2.65,
            // rounded to 3, minus 1 gives 2, so the interval is 100 and the axis runs 200..700.
            // Distances 0 to 12.3 km give log10 1.09, rounded to 1, minus 1 gives 0, so the
            // interval is 1 and the axis runs 0..13. Collections.max and min need non-empty
            // series.
            long rangeOom = Math.max(1, Math.round(Math.log10(Math.max(1, Collections.max(routeElevations) - Collections.min(routeElevations)))) - 1);
            long domainOom = Math.max(0, Math.round(Math.log10(Math.max(1, Collections.max(routeDistances) - Collections.min(routeDistances)))) - 1);

            long rangeInterval = Math.round(Math.pow(10, rangeOom));
            long domainInterval = Math.round(Math.pow(10, domainOom));

            // Bounds snap outward to whole intervals. The max term keeps at least one interval
            // between the bounds when all values coincide.
            long minDomain = Math.round(Math.floor(Collections.min(routeDistances) / domainInterval)) * domainInterval;
            long maxDomain = Math.max(minDomain + domainInterval, Math.round(Math.ceil(Collections.max(routeDistances) / domainInterval)) * domainInterval);
            long minRange = Math.round(Math.floor(Collections.min(routeElevations) / rangeInterval)) * rangeInterval;
            long maxRange = Math.max(minRange + rangeInterval, Math.round(Math.ceil(Collections.max(routeElevations) / rangeInterval)) * rangeInterval);

            // The outer limits confine pan and zoom to the computed box, and the fixed boundaries
            // then set the initial view to that same box.
            plot.getOuterLimits().set(minDomain, maxDomain, minRange, maxRange);
            PanZoom.attach(plot);

            plot.setRangeBoundaries(minRange, maxRange, BoundaryMode.FIXED);
            plot.setDomainBoundaries(minDomain, maxDomain, BoundaryMode.FIXED);

            // Elevation labels are shown without decimals.
            plot.getGraph().getLineLabelStyle(Edge.LEFT).setFormat(new DecimalFormat("0"));

            plot.invalidate();
        }
    }


    public GraphHopperRoutingOverlay getRoutingOverlay() {
        return graphHopperRoutingOverlay;
    }

    /**
     * Handles the three vehicle toggles as a radio group: the clicked one is forced checked and
     * the other two are cleared. The vehicle is stored only when it differs, and only then is the
     * route updated. When route planning is not active, the overlay's startRouting is also called,
     * whether or not the vehicle changed.
     */
    public void onButtonClick(final View v) {
        final int id = v.getId();
        boolean update = false;

        if (id == R.id.kr_button_mtb) {
            ((ToggleButton) v).setChecked(true);
            v.invalidate();
            toggleButtonHike.setChecked(false);
            toggleButtonBikeHike.setChecked(false);
            if (!"custommtb".equals(RoutingOverlayHelper.INSTANCE.getVehicle())) {
                RoutingOverlayHelper.INSTANCE.setVehicle("custommtb");
                update = true;
            }

            if (!RoutingOverlayHelper.INSTANCE.getRoutePlanning()) {
                this.graphHopperRoutingOverlay.startRouting();
            }
        } else if (id == R.id.kr_button_hike) {
            ((ToggleButton) v).setChecked(true);
            v.postInvalidate();
            toggleButtonBike.setChecked(false);
            toggleButtonBikeHike.setChecked(false);
            if (!"customhike".equals(RoutingOverlayHelper.INSTANCE.getVehicle())) {
                RoutingOverlayHelper.INSTANCE.setVehicle("customhike");
                update = true;
            }

            if (!RoutingOverlayHelper.INSTANCE.getRoutePlanning()) {
                this.graphHopperRoutingOverlay.startRouting();
            }
        } else if (id == R.id.kr_button_bikehike) {
            ((ToggleButton) v).setChecked(true);
            toggleButtonBike.setChecked(false);
            toggleButtonHike.setChecked(false);
            if (!"combi".equals(RoutingOverlayHelper.INSTANCE.getVehicle())) {
                RoutingOverlayHelper.INSTANCE.setVehicle("combi");
                update = true;
            }

            if (!RoutingOverlayHelper.INSTANCE.getRoutePlanning()) {
                this.graphHopperRoutingOverlay.startRouting();
            }
        }

        if (update) {
            this.graphHopperRoutingOverlay.updateRoute();
        }
    }


    /**
     * Redraws the chart before forwarding to the overlay. The forward is skipped while no overlay
     * is attached.
     */
    @Override
    public void onNewRoute(long routingKey) {
        drawRoute(routingKey);
        if (graphHopperRoutingOverlay != null)
            graphHopperRoutingOverlay.onNewRoute(routingKey);
    }

    @Override
    public void onRenderModeChanged() {
        //redraw route in new style
        drawRoute(RoutingOverlayHelper.INSTANCE.getRenderingRouteID());
    }

    @Override
    public void onRoutingFailed(int routingErrCode, String message) {
        // Only forwards the failure; the chart keeps whatever it last showed.
        if (graphHopperRoutingOverlay != null)
            graphHopperRoutingOverlay.onRoutingFailed(routingErrCode, message);
    }

    /**
     * Attaching looks up the views and installs listeners. Passing null drops the view references,
     * so drawRoute stops touching detached views.
     */
    public void setGraphHopperRoutingOverlay(final GraphHopperRoutingOverlay graphHopperRoutingOverlay) {
        this.graphHopperRoutingOverlay = graphHopperRoutingOverlay;

        if (graphHopperRoutingOverlay == null) {
            deinitViews();
        } else {
            initViews();
        }
    }

    /**
     * Does nothing while route planning is active. Combined bike-and-hike routing needs at least 3
     * waypoint markers. With fewer, it shows an error dialog and calls routePlanning(true) on the
     * overlay instead of routing; if no activity is in the foreground, nothing further happens.
     */
    public void startRouting() {
        if (!RoutingOverlayHelper.INSTANCE.getRoutePlanning()) {
            RMTopoManager.Companion.getInstance().invalidateMapView();
            if (toggleButtonBikeHike.isChecked() && RoutingOverlayHelper.INSTANCE.wpMarkerOverlaySize() < 3) {
                final RMActivity activity = RMActivity.getForegroundActivity();
                if (activity != null) {
                    new de.jalmetix.utils.AlertDialog.Builder(activity)
                            .setMessage(R.string.kr_dialog_error_combiModePoints)
                            .setNeutralButton(R.string.kr_dialog_ok, null)
                            .show();
                    graphHopperRoutingOverlay.routePlanning(true);
                }
            } else {
                RoutingOverlayHelper.INSTANCE.performRouting();
            }
        }
    }

    /**
     * Syncs only the hike and mountain-bike toggles with the stored vehicle. For any other
     * vehicle, including combi, the toggles stay as they are. Skipped while views are detached.
     */
    public void updateVehicleButtons() {
        if (toggleButtonHike != null && toggleButtonBike != null) {
            if (RoutingOverlayHelper.INSTANCE.getVehicle().equals("customhike")) {
                toggleButtonHike.setChecked(true);
                toggleButtonBike.setChecked(false);
            } else if (RoutingOverlayHelper.INSTANCE.getVehicle().equals("custommtb")) {
                toggleButtonHike.setChecked(false);
                toggleButtonBike.setChecked(true);
            }
        }
    }

    /**
     * Colors each line segment by the way type at the point index the renderer passes in, using
     * the helper's way-type color.
     */
    protected static class WayTypeSeriesFormatter extends AdvancedLineAndPointRenderer.Formatter {
        private ArrayList<WayType> wayTypes;

        WayTypeSeriesFormatter(ArrayList<WayType> routeWayTypes) {
            wayTypes = routeWayTypes;
        }

        @Override
        public Paint getLinePaint(int routePointIndex, int seriesIndex, int segmentIndex) {
            WayType wayType = wayTypes.get(routePointIndex);
            // Reuses the formatter's own line paint, so each call overwrites the width and color
            // set by the previous one.
            Paint resPaint = getLinePaint();
            resPaint.setStrokeWidth(CommonUtils.convertDpToPixel(2));
            resPaint.setColor(RoutingOverlayHelper.INSTANCE.getWayTypeColorInt(wayType));
            return resPaint;
        }
    }

    /**
     * Same per-point coloring as WayTypeSeriesFormatter, with the color taken from the slope at
     * that index.
     */
    protected static class SlopeSeriesFormatter extends AdvancedLineAndPointRenderer.Formatter {
        private ArrayList<Float> slopes;

        SlopeSeriesFormatter(ArrayList<Float> routeSlopes) {
            slopes = routeSlopes;
        }

        @Override
        public Paint getLinePaint(int routePointIndex, int seriesIndex, int segmentIndex) {
            float slope = slopes.get(routePointIndex);
            Paint resPaint = getLinePaint();
            resPaint.setStrokeWidth(CommonUtils.convertDpToPixel(2));
            resPaint.setColor(RoutingOverlayHelper.INSTANCE.getSlopeColorInt(slope));
            return resPaint;
        }
    }

}
