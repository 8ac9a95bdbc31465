/*
 * Draws a tour's elevation profile as a line chart. getEntries collects the geometry of the tour,
 * or of the child shapes named in its child_shps attribute. It turns that geometry into cumulative
 * distance and height, and thins it to about twenty points, which createChart plots against
 * kilometres. The shape id comes in through the newInstance arguments and is read in onCreate.
 * onCreateView builds the chart and adds a stats child fragment when the layout has room for it,
 * while gesture callbacks and onResume show the reset-zoom button only while the chart is zoomed
 * in.
 */
package de.jalmetix.main;

import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

import de.jalmetix.fragments.RMFragment;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.FilterExpression;
import de.jalmetix.scarpedAPI.FloatArray;
import de.jalmetix.scarpedAPI.GeodCoordHArray;
import de.jalmetix.scarpedAPI.GeodCoordHFloat;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeIDArray;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class RMTourDetailsFragmentChart extends RMFragment {

    private BigInteger tourId;

    private View rootView;
    private View tvTitleElevationProfile;
    private View btnResetZoom;
    private LineChart chart;
    private LineData lineData;
    private LineDataSet elevDataSet;
    /**
     * X values in kilometres of the plotted samples, filled in step with the chart entries.
     */
    private ArrayList<Double> distanceSeries;

    private void createChart() {
        if (chart == null){
            return;
        }

        // Checks the zoom state at the start and end of every gesture, so the reset button appears
        // once the user zooms in and hides after zooming back out.
        chart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                updateVisibilityOfResetZoomButton();
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                updateVisibilityOfResetZoomButton();
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {

            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }
        });

        distanceSeries = new ArrayList<>();
        final ArrayList<Entry> entries = new ArrayList<>();

        // Entries stay empty for an invalid shape id; the data set is then built from an empty
        // list.
        getEntries(entries);

        elevDataSet = new LineDataSet(entries, "Elevation");
        elevDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        elevDataSet.setColor(getResources().getColor(R.color.chartElevationLine));
        elevDataSet.setDrawFilled(true);
        elevDataSet.setLineWidth(2.0f);
        elevDataSet.setFillColor(getResources().getColor(R.color.chartElevationFill));
        elevDataSet.setFillAlpha(128);
        elevDataSet.setDrawCircles(false);
        elevDataSet.setDrawValues(false);
        elevDataSet.setMode(LineDataSet.Mode.LINEAR);

        lineData = new LineData();
        lineData.addDataSet(elevDataSet);
        lineData.setHighlightEnabled(false);

        chart.setData(lineData);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.setDescription(null);
        chart.getLegend().setEnabled(false);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float num) {
                String str = "";
                DecimalFormat numberFormat = new DecimalFormat("######0");
                str += numberFormat.format(num);
                return str;
            }
        });

        leftAxis.setTextColor(getResources().getColor(R.color.chartElevationLabels));
        leftAxis.setDrawGridLines(true);

        // Read after setData, so the range reflects the plotted heights; it is widened by 100
        // above and 100 below but not below 0. A computed range of 350 to 820 becomes 250 to 920,
        // and a minimum of 60 yields 0.
        float max = leftAxis.getAxisMaximum();
        leftAxis.setAxisMaximum(max+100.0f);
        leftAxis.setAxisMinimum(Math.max(0,leftAxis.getAxisMinimum() - 100.0f));

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        // X Axis
        XAxis xAxis = chart.getXAxis();
        xAxis.setTextColor(getResources().getColor(R.color.chartDistanceLabels));
        xAxis.setDrawGridLines(true);

        chart.invalidate();
    }

    private void getEntries(final List<Entry> entries) {
        if (tourId == null || tourId.equals(PreferenceKeys.InvalidShapeID)) {
            return;
        }

        FloatArray distanceArray = new FloatArray();
        FloatArray elevArray = new FloatArray();

        // access layer for geometry of the tracks, ways and areas
        ShapeDatabaseAPI shapeDatabaseAPI = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();

        ShapeIDArray childShapeIds = null;
        // child_shps is a comma-separated list of fu_db_id values; each token adds an equality
        // filter ORed onto the expression, and the matching shapes are plotted in the order
        // filterShapes returns them.
        final String childShapeStr = shapeDatabaseAPI.getShapeObject(tourId).getAttributeValue("child_shps");
        if (!childShapeStr.isEmpty()) {

            final StringTokenizer st = new StringTokenizer(childShapeStr, ",");

            FilterExpression childFE = new FilterExpression(false);
            while (st.hasMoreTokens()) {
                final FilterExpression shapeFE =
                        shapeDatabaseAPI.filterByAttributeValueEquals("fu_db_id", st.nextToken());
                childFE = childFE.FilterOr(shapeFE);
            }
            childShapeIds = shapeDatabaseAPI.filterShapes(childFE);
        }
        // the shape is most likely a single track
        if (childShapeIds == null) {
            childShapeIds = new ShapeIDArray();
            childShapeIds.add(tourId);
        }

        // Location.distanceBetween writes the distance in metres into res[0]; the array is reused
        // for every pair of points.
        final float[] res = new float[3];

        // Distance is only accumulated while prevPt.isValid() holds. prevPt is not reset between
        // child shapes, so the gap from one shape's last point to the next shape's first point
        // counts toward the total.
        GeodCoordHFloat prevPt = new GeodCoordHFloat();
        float dist = 0.0f;
        for (int i=0; i < childShapeIds.size(); i++) {
            // Geometry vectors of the current shape
            final GeodCoordHArray geomInGeodCoord =
                    ScarpedApp.getShapeGeometryInGeodCoordinates(childShapeIds.get(i));

            for (int j = 0; j < geomInGeodCoord.size(); j++) {
                GeodCoordHFloat geodCoordH = geomInGeodCoord.get(j);
                if (prevPt.isValid()){
                    Location.distanceBetween(
                            prevPt.getGeodCoord().getLat(),
                            prevPt.getGeodCoord().getLon(),
                            geodCoordH.getGeodCoord().getLat(),
                            geodCoordH.getGeodCoord().getLon(), res);
                    dist += res[0];
                }
                distanceArray.add(dist);
                elevArray.add(geodCoordH.getHeight());
                prevPt = geodCoordH;
            }
        }


        // keep about 20 sample points
        int skip = (int) Math.max(1, distanceArray.size() / 20);

        // Every skip-th point is kept, starting at index 0. 105 points give skip 5 and 21 samples
        // (indices 0, 5 … 100), so the last point is dropped. 10 points give skip 1, and all of
        // them are kept.
        for (int i=0; i < distanceArray.size(); i++) {
            if (i % skip == 0) {
                // Metres to kilometres, so the x axis runs in km.
                float distKm = 0.001f * distanceArray.get(i);
                distanceSeries.add((double) distKm);
                Entry entry = new Entry(distKm, elevArray.get(i));
                entries.add(entry);

            }
        }


    }

    /**
     * Only the shape id is passed, as a long in the arguments; onCreate turns it back into a
     * BigInteger.
     */
    public static RMTourDetailsFragmentChart newInstance(final long tourId) {

        final Bundle args = new Bundle();
        args.putLong("tourId", tourId);

        RMTourDetailsFragmentChart fragment = new RMTourDetailsFragmentChart();
        fragment.setArguments(args);

        return fragment;
    }

    private void updateVisibilityOfResetZoomButton() {
        // Uses INVISIBLE rather than GONE when hidden, so the button keeps its space in the
        // layout.
        boolean b = chart != null && !chart.getViewPortHandler().isFullyZoomedOut();
        Utils.setVisibilityWithNullCheck(btnResetZoom, b ? View.VISIBLE : View.INVISIBLE);
    }

    public void actionResetZoom(View view) {
        if (chart != null) {
            long now = SystemClock.uptimeMillis();
            // A synthetic ACTION_DOWN at (0,0) is sent to the chart before fitScreen, so its touch
            // handling sees a new touch start before the zoom is reset.
            MotionEvent ev = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0);
            chart.dispatchTouchEvent(ev);
            chart.fitScreen();
        }
        updateVisibilityOfResetZoomButton();

    }

    // Overridden methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        // Relies on newInstance having set the arguments.
        tourId = BigInteger.valueOf(args.getLong("tourId"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = RMLayoutInflater.from(getContext()).inflate(R.layout.rm_tour_details_fragment_chart, container, false);

        chart = (LineChart) rootView.findViewById(R.id.chart);

        tvTitleElevationProfile = rootView.findViewById(R.id.tvTitleElevationProfile);

        btnResetZoom = rootView.findViewById(R.id.btnResetZoom);
        Utils.setOnClickListenerWithNullCheck(btnResetZoom, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionResetZoom(view);
            }
        });

        createChart();

        // The stats fragment is added only when the layout has a track_stats container and nothing
        // is attached there yet, so a child fragment restored after recreation is not added twice.
        if( rootView.findViewById(R.id.track_stats) != null
                && getChildFragmentManager().findFragmentById(R.id.track_stats) == null ) {
            getChildFragmentManager().beginTransaction().add(R.id.track_stats,RMTourDetailsStatsFragment.newInstance(tourId.longValue())).commit();
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Syncs the reset button with the chart's zoom each time the fragment resumes.
        updateVisibilityOfResetZoomButton();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
