/*
 * Android screen that narrows a list of tours, or of tracks when the incoming intent asks for
 * track mode, by activity type, difficulty and ranges of distance, duration, maximum altitude and
 * ascent. initialize takes the filters from the intent and builds every control from data of two
 * lists made with a default-constructed RMTourFilters. Each control writes into the shared
 * tourFilters and calls onFiltersChanged. That call copies the filters through a Parcel, counts
 * the matching entries on a background thread, and updates the apply button only if no newer
 * request has started since. actionApplyFilters returns the edited filters as the activity result
 * and closes the screen.
 */
package de.jalmetix.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.brividex.rangeseekbar.RangeSeekBar;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.TrackStatistics;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.Utils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class RMTourFiltersActivity extends RMActivity {
    private static String TAG = "de.jalmetix.main.RMTourFiltersActivity";

    /**
     * Intent extra key that carries an RMTourFilters both into this screen and back out in the
     * result intent.
     */
    public static final String EXTRA_TOUR_FILTERS = "EXTRA_TOUR_FILTERS";
    /**
     * Boolean extra: when true in the incoming intent it switches to track mode, and
     * actionApplyFilters sets it true in the result when in track mode.
     */
    public static final String EXTRA_FILTERS_FOR_TRACKS = "EXTRA_FILTERS_FOR_TRACKS";

    /**
     * Picks the data source that every init method and the result count use: tour IDs from
     * shapeDatabaseAPI, or track IDs from trackManagerAPI.
     */
    private enum TypeOfFilters {
        TOUR_FILTERS,
        TRACK_FILTERS
    }

    private TextView btnApplyFilters;
    private ViewGroup grpActivityType;
    private RangeSeekBar rsbDistance;
    private TextView tvDistance;
    private RangeSeekBar rsbDuration;
    private TextView tvDuration;
    private RangeSeekBar rsbAltitude;
    private TextView tvAltitude;
    private RangeSeekBar rsbAscent;
    private TextView tvAscent;

    /**
     * Starts in tour mode; only initialize switches it, and it does so before any control is
     * built.
     */
    private TypeOfFilters typeOfFilters = TypeOfFilters.TOUR_FILTERS;
    /**
     * The one filter object that every checkbox and seek bar listener edits; initialize replaces
     * it with the intent's filters when present.
     */
    private RMTourFilters tourFilters = new RMTourFilters();
    /**
     * Built once when the instance is created, with a fresh RMTourFilters rather than the incoming
     * one, so activity types and range bounds come from this list and not from the current
     * selection; both lists are built whatever the mode.
     */
    private List<BigInteger> allTours = new RMTourListBuilder(new RMTourFilters()).build();
    private List<Integer> allTracks = new RMTrackListBuilder(new RMTourFilters()).build();
    /**
     * One entry per inflated activity-type row, possibly null when the row has no checkbox;
     * actionClearAllFilters skips nulls.
     */
    private List<CheckBox> cbActivityTypes = new ArrayList<>();
    /**
     * Index 0 is easy, 1 medium and 2 hard; the same index is passed to setTourDifficultyFilter
     * and used for the difficulty array read from the filters.
     */
    private CheckBox[] cbDifficultyArray = new CheckBox[] { null, null, null };
    /**
     * Tappable rows that share the index of the matching checkbox in cbDifficultyArray.
     */
    private View[] grpDifficultyArray = new View[] { null, null, null };
    /**
     * Generation counter for count requests: each call to updateApplyFiltersButton takes the next
     * value, and a background result is shown only if the counter still holds that value.
     */
    private int applyButtonUpdateCount = 0;

    /**
     * Builds one checkbox row per distinct activity type found in the full tour or track list, and
     * links each row to the activity-type set in tourFilters.
     */
    private void initActivityTypeCheckBoxes() {
        grpActivityType = (ViewGroup)findViewById(R.id.grpActivityType);
        if (grpActivityType == null) {
            return;
        }

        // The TreeSet removes duplicates and sorts by the raw type string, so rows come out in
        // that order and not in the order of their translated names.
        final Set<String> activityTypes = new TreeSet<>();
        final Map<String, String> activityTypeToDisplayString = new HashMap<>();

        if (typeOfFilters == TypeOfFilters.TOUR_FILTERS) {
            // Determine the different activity types used by all tours.
            for (BigInteger tourId : allTours) {
                // Tours take their type from the shape's class and show shapeDatabaseAPI's
                // translation of it.
                String activityType = shapeDatabaseAPI.getClass(tourId);
                activityTypes.add(activityType);
                activityTypeToDisplayString.put(activityType, shapeDatabaseAPI.translateClassName(activityType));
            }
        } else {
            // Determine the different activity types used by all tracks.
            for (Integer trackId : allTracks) {
                String activityType = trackManagerAPI.getType(trackId);
                activityTypes.add(activityType);
                // Tracks show the translation of "Type" plus the raw type; for a type X the key is
                // "TypeX".
                activityTypeToDisplayString.put(activityType, CommonUtils.translateString("Type" + activityType));
            }
        }

        // With zero or one type the filter would offer no choice; cbActivityTypes then stays
        // empty, so clear-all has no type boxes to reset.
        if (activityTypes.size() < 2) {
            // Hide the whole group if fewer than 2 activity types have been found.
            grpActivityType.setVisibility(View.GONE);
            return;
        }

        // List copy of the sorted set gives index access, which is needed to spot the last row for
        // the separator.
        final List<String> activityTypeList = new ArrayList<>(activityTypes);
        RMLayoutInflater rmLayoutInflater = RMLayoutInflater.from(this);
        for (int i = 0; i < activityTypes.size(); i++) {
            final String activityType = activityTypeList.get(i);

            // Inflate the checkbox item.
            View checkBoxItemView = rmLayoutInflater.inflate(R.layout.rm_tour_filters_checkbox_item, null);

            // Initialize text of the CheckBox.
            TextView tvCheckBoxText = (TextView)checkBoxItemView.findViewById(R.id.tvName);
            Utils.setTextWithNullCheck(tvCheckBoxText, activityTypeToDisplayString.get(activityType));

            // Wire the checkbox to perform the appropriate filtering action.
            final CheckBox checkBox = (CheckBox)checkBoxItemView.findViewById(R.id.checkBox);
            // Added before the null check, so the list may hold nulls; actionClearAllFilters
            // tolerates them.
            cbActivityTypes.add(checkBox);
            if (checkBox != null) {
                // The initial state comes from the incoming filters, and it is set before the
                // listener is attached, so restoring it does not trigger onFiltersChanged.
                checkBox.setChecked(tourFilters.checkIfActivityTypeFilterContainsEntry(activityType));
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // A checked box adds the type to the filter and an unchecked box removes
                        // it, and each toggle then refreshes the result count.
                        if (isChecked) {
                            tourFilters.addEntryToActivityTypeFilter(activityType);
                        } else {
                            tourFilters.removeEntryFromActivityTypeFilter(activityType);
                        }
                        onFiltersChanged();
                    }
                });
            }
            // A tap anywhere on the row goes through performClick, so it toggles the box and runs
            // the change listener just as a tap on the box does.
            Utils.setOnClickListenerWithNullCheck(checkBoxItemView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkBox != null) {
                        checkBox.performClick();
                    }
                }
            });


            // Initialize the image of the activity type.
            ImageView ivImage = (ImageView)checkBoxItemView.findViewById(R.id.ivImage);
            // The icon file name comes from the raw type; type X loads "icon_tracktype_X.png".
            Utils.loadImage(ivImage, "icon_tracktype_" + activityType + ".png");
            Utils.setVisibilityWithNullCheck(ivImage, View.VISIBLE);

            // Hide the separator for the last activity type.
            if (i == activityTypeList.size() - 1) {
                // The last row has no separator below it.
                Utils.setVisibilityWithNullCheck(checkBoxItemView.findViewById(R.id.separator), View.GONE);
            }

            grpActivityType.addView(checkBoxItemView);
        }
    }

    /**
     * Finds the min and max of each numeric property over all entries, sets each seek bar to that
     * range, restores stored bounds, attaches a listener and then calls it once so that the labels
     * and tourFilters match the thumbs.
     */
    private void initRangeSeekBars() {
        // Each minimum starts at Double.MAX_VALUE and each maximum at -Double.MAX_VALUE. If no
        // value is ever read, the minimum stays above the maximum, and the min <= max checks below
        // use this to hide a filter that has no data.
        double minTourLength = Double.MAX_VALUE, maxTourLength = -Double.MAX_VALUE;
        double minTourDuration = Double.MAX_VALUE, maxTourDuration = -Double.MAX_VALUE;
        double minMaxAltitude = Double.MAX_VALUE, maxMaxAltitude = -Double.MAX_VALUE;
        double minTourAscent = Double.MAX_VALUE, maxTourAscent = -Double.MAX_VALUE;

        if (typeOfFilters == TypeOfFilters.TOUR_FILTERS) {
            // Determine min/max of the different properties of tours.
            for (BigInteger tourId : allTours) {
                // The inner catch rethrows, so any failure, such as a null shape object, a null
                // attribute (parseDouble throws on null) or text that is not a number, reaches the
                // outer catch. There it is logged and only this attribute of this tour is skipped.
                try {
                    String lengthStr = shapeDatabaseAPI.getShapeObject(tourId).getAttributeValue("length");
                    try {
                        double length = Double.parseDouble(lengthStr);
                        minTourLength = Math.min(minTourLength, length);
                        maxTourLength = Math.max(maxTourLength, length);
                    } catch (Exception e) {
                        throw e;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Error parsing attribute length of tour/shape ID: " + tourId);
                }

                try {
                    // The shape object is fetched again for each attribute, so one failure doesn't
                    // stop the others from being read.
                    String durationStr = shapeDatabaseAPI.getShapeObject(tourId).getAttributeValue("duration");
                    try {
                        double duration = Double.parseDouble(durationStr);
                        minTourDuration = Math.min(minTourDuration, duration);
                        maxTourDuration = Math.max(maxTourDuration, duration);
                    } catch (Exception e) {
                        throw e;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Error parsing attribute duration of tour/shape ID: " + tourId);
                }

                try {
                    String maxMStr = shapeDatabaseAPI.getShapeObject(tourId).getAttributeValue("max_m");
                    try {
                        double maxMeters = Double.parseDouble(maxMStr);
                        minMaxAltitude = Math.min(minMaxAltitude, maxMeters);
                        maxMaxAltitude = Math.max(maxMaxAltitude, maxMeters);
                    } catch (Exception e) {
                        throw e;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Error parsing attribute max_m of tour/shape ID: " + tourId);
                }

                try {
                    String ascentStr = shapeDatabaseAPI.getShapeObject(tourId).getAttributeValue("ascent");
                    try {
                        double ascent = Double.parseDouble(ascentStr);
                        minTourAscent = Math.min(minTourAscent, ascent);
                        maxTourAscent = Math.max(maxTourAscent, ascent);
                    } catch (Exception e) {
                        throw e;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Error parsing attribute ascent of tour/shape ID: " + tourId);
                }
            }
        } else {
            // Determine min/max of the different properties of tracks.
            for (Integer trackId : allTracks) {
                TrackStatistics trackStatistics = trackManagerAPI.getTrackStatistics(trackId);

                // Length is scaled by 0.001 to match the km label, e.g. 12345 becomes about
                // 12.345.
                double length = trackStatistics.getLength() * 0.001f;
                minTourLength = Math.min(minTourLength, length);
                maxTourLength = Math.max(maxTourLength, length);

                // Duration is divided by 3600 to give hours, the unit that
                // convertDurationInHoursToHHMM and the duration steps expect, e.g. 5400 becomes
                // 1.5.
                double duration = trackStatistics.getDuration() / 3600.0f;
                minTourDuration = Math.min(minTourDuration, duration);
                maxTourDuration = Math.max(maxTourDuration, duration);

                double maxMeters = trackStatistics.getElevationMax();
                minMaxAltitude = Math.min(minMaxAltitude, maxMeters);
                maxMaxAltitude = Math.max(maxMaxAltitude, maxMeters);

                double ascent = trackStatistics.getElevationUp();
                minTourAscent = Math.min(minTourAscent, ascent);
                maxTourAscent = Math.max(maxTourAscent, ascent);
            }
        }

        rsbDistance = (RangeSeekBar)findViewById(R.id.rsbDistance);
        tvDistance = (TextView)findViewById(R.id.tvDistance);
        if (rsbDistance != null) {
            // True only if at least one length value was read, because the starting values keep
            // min above max until one is.
            if (minTourLength <= maxTourLength) {
                // Distance uses a single step of 0.5, so bounds snap outward to half units.
                setRangeOfRangeSeekBar(rsbDistance, minTourLength, maxTourLength,
                        new double[] { 0.5 });

                // After setRange the range info holds the rounded bounds, not the raw data min and
                // max.
                RangeSeekBar.RangeInfo rangeInfo = rsbDistance.getRangeInfo();
                double currentLowerValue = rangeInfo.getMinValue();
                double currentUpperValue = rangeInfo.getMaxValue();
                if (tourFilters.isMinDistanceFilterEnabled() || tourFilters.isMaxDistanceFilterEnabled()) {
                    if (tourFilters.isMinDistanceFilterEnabled()) {
                        // The stored bounds are clamped into the bar's range, so the listener call
                        // below writes a stored 5.5 back unchanged.
                        currentLowerValue = Math.max(currentLowerValue, tourFilters.getMinDistanceFilter());
                    }
                    if (tourFilters.isMaxDistanceFilterEnabled()) {
                        currentUpperValue = Math.min(currentUpperValue, tourFilters.getMaxDistanceFilter());
                    }
                    // Thumbs move only when a stored bound exists; otherwise they stay where they
                    // are and the listener call below still receives the range ends.
                    rsbDistance.setCurrentValues((float)currentLowerValue, (float)currentUpperValue);
                }
                // A thumb at the range end means "no bound", so that bound is removed from the
                // filters instead of being set to the edge value. With a range of 0–50 and thumbs
                // at 0 and 30, the min filter is removed and the max is set to 30.
                rsbDistance.setListenerRealTime(new RangeSeekBar.OnRangeSeekBarRealTimeListener() {
                    @Override
                    public void onValuesChanging(float minValue, float maxValue) {
                        // %.0f rounds half up, so a thumb at 2.5 shows as 3 in the label while the
                        // filter keeps 2.5.
                        Utils.setTextWithNullCheck(tvDistance, String.format("%.0f - %.0f km", minValue, maxValue));
                        if (minValue == rsbDistance.getRangeInfo().getMinValue()) {
                            tourFilters.removeMinDistanceFilter();
                        } else {
                            tourFilters.setMinDistanceFilter(minValue);
                        }
                        if (maxValue == rsbDistance.getRangeInfo().getMaxValue()) {
                            tourFilters.removeMaxDistanceFilter();
                        } else {
                            tourFilters.setMaxDistanceFilter(maxValue);
                        }
                        onFiltersChanged();
                    }
                    @Override
                    public void onValuesChanging(int minValue, int maxValue) { }
                });
                // This call fills the label and normalizes the stored bounds. For example, a
                // stored max of 80 km with a data max of 50 gives an upper value of 50, which
                // equals the range max, so the max filter is removed. It also reaches
                // onFiltersChanged, which is why btnApplyFilters must already be assigned.
                rsbDistance.getListenerRealTime().onValuesChanging((float)currentLowerValue, (float)currentUpperValue);
            } else {
                // Distance not available for any tour, so hide the filter
                Utils.setVisibilityWithNullCheck(findViewById(R.id.grpDistance), View.GONE);
            }
        }

        rsbDuration = (RangeSeekBar)findViewById(R.id.rsbDuration);
        tvDuration = (TextView)findViewById(R.id.tvDuration);
        if (rsbDuration != null) {
            if (minTourDuration <= maxTourDuration) {
                // Duration is in hours, and the steps are 1, 2, 4 and 6 minutes, then a quarter
                // hour and a half hour.
                setRangeOfRangeSeekBar(rsbDuration, minTourDuration, maxTourDuration,
                        new double[] { 1.0f / 60.0f, 2.0f / 60.0f, 4.0f / 60.0f, 6.0f / 60.0f,
                                0.25, 0.50 });
                RangeSeekBar.RangeInfo rangeInfo = rsbDuration.getRangeInfo();
                double currentLowerValue = rangeInfo.getMinValue();
                double currentUpperValue = rangeInfo.getMaxValue();
                if (tourFilters.isMinDurationFilterEnabled() || tourFilters.isMaxDurationFilterEnabled()) {
                    if (tourFilters.isMinDurationFilterEnabled()) {
                        // Stored duration bounds are clamped without rounding, in the same way as
                        // distance.
                        currentLowerValue = Math.max(currentLowerValue, tourFilters.getMinDurationFilter());
                    }
                    if (tourFilters.isMaxDurationFilterEnabled()) {
                        currentUpperValue = Math.min(currentUpperValue, tourFilters.getMaxDurationFilter());
                    }
                    rsbDuration.setCurrentValues((float)currentLowerValue, (float)currentUpperValue);
                }
                rsbDuration.setListenerRealTime(new RangeSeekBar.OnRangeSeekBarRealTimeListener() {
                    @Override
                    public void onValuesChanging(float minValue, float maxValue) {
                        // Both thumb values are shown as hours and minutes, followed by the
                        // translated hour unit.
                        String textMinValue = Utils.convertDurationInHoursToHHMM(minValue);
                        String textMaxValue = Utils.convertDurationInHoursToHHMM(maxValue);
                        String durationFormat = "%s - %s " + CommonUtils.translateString("unit_hour");
                        Utils.setTextWithNullCheck(tvDuration, String.format(durationFormat, textMinValue, textMaxValue));
                        // As with distance, a thumb resting on the range end removes that bound.
                        if (minValue == rsbDuration.getRangeInfo().getMinValue()) {
                            tourFilters.removeMinDurationFilter();
                        } else {
                            tourFilters.setMinDurationFilter(minValue);
                        }
                        if (maxValue == rsbDuration.getRangeInfo().getMaxValue()) {
                            tourFilters.removeMaxDurationFilter();
                        } else {
                            tourFilters.setMaxDurationFilter(maxValue);
                        }
                        onFiltersChanged();
                    }

                    @Override
                    public void onValuesChanging(int minValue, int maxValue) {
                    }
                });
                // Syncs the duration label and filters with the restored thumbs right away.
                rsbDuration.getListenerRealTime().onValuesChanging((float)currentLowerValue, (float)currentUpperValue);
            } else {
                // Duration not available for any tour, so hide the filter
                Utils.setVisibilityWithNullCheck(findViewById(R.id.grpDuration), View.GONE);
            }
        }

        rsbAltitude = (RangeSeekBar)findViewById(R.id.rsbAltitude);
        tvAltitude = (TextView)findViewById(R.id.tvAltitude);
        if (rsbAltitude != null) {
            if (minMaxAltitude <= maxMaxAltitude) {
                // Altitude steps are in metres: 100, 200, 500 or 1000.
                setRangeOfRangeSeekBar(rsbAltitude, minMaxAltitude, maxMaxAltitude,
                        new double[] { 100.0, 200.0, 500.0, 1000.0 });

                RangeSeekBar.RangeInfo rangeInfo = rsbAltitude.getRangeInfo();
                double currentLowerValue = rangeInfo.getMinValue();
                double currentUpperValue = rangeInfo.getMaxValue();
                if (tourFilters.isMinAltitudeFilterEnabled() || tourFilters.isMaxAltitudeFilterEnabled()) {
                    if (tourFilters.isMinAltitudeFilterEnabled()) {
                        // The stored min is floored and the stored max ceiled before clamping, and
                        // the listener call below writes these back. A stored min of 812.4
                        // therefore becomes 812 in tourFilters.
                        currentLowerValue = Math.max(currentLowerValue, Math.floor(tourFilters.getMinAltitudeFilter()));
                    }
                    if (tourFilters.isMaxAltitudeFilterEnabled()) {
                        currentUpperValue = Math.min(currentUpperValue, Math.ceil(tourFilters.getMaxAltitudeFilter()));
                    }
                    rsbAltitude.setCurrentValues((float)currentLowerValue, (float)currentUpperValue);
                }
                rsbAltitude.setListenerRealTime(new RangeSeekBar.OnRangeSeekBarRealTimeListener() {
                    @Override
                    public void onValuesChanging(float minValue, float maxValue) {
                        // The label has no decimals and ends in m; a thumb at the range end
                        // removes that bound, as with the other bars.
                        Utils.setTextWithNullCheck(tvAltitude, String.format("%.0f - %.0f m", minValue, maxValue));
                        if (minValue == rsbAltitude.getRangeInfo().getMinValue()) {
                            tourFilters.removeMinAltitudeFilter();
                        } else {
                            tourFilters.setMinAltitudeFilter(minValue);
                        }
                        if (maxValue == rsbAltitude.getRangeInfo().getMaxValue()) {
                            tourFilters.removeMaxAltitudeFilter();
                        } else {
                            tourFilters.setMaxAltitudeFilter(maxValue);
                        }
                        onFiltersChanged();
                    }
                    @Override
                    public void onValuesChanging(int minValue, int maxValue) { }
                });
                // Syncs the altitude label and filters with the restored thumbs.
                rsbAltitude.getListenerRealTime().onValuesChanging((float)currentLowerValue, (float)currentUpperValue);
            } else {
                // Altitude not available for any tour, so hide the filter
                Utils.setVisibilityWithNullCheck(findViewById(R.id.grpAltitude), View.GONE);
            }
        }

        rsbAscent = (RangeSeekBar)findViewById(R.id.rsbAscent);
        tvAscent = (TextView)findViewById(R.id.tvAscent);
        if (rsbAscent != null) {
            if (minTourAscent <= maxTourAscent) {
                // Ascent uses the same metre steps as altitude.
                setRangeOfRangeSeekBar(rsbAscent, minTourAscent, maxTourAscent,
                    new double[] { 100.0, 200.0, 500.0, 1000.0 });

                RangeSeekBar.RangeInfo rangeInfo = rsbAscent.getRangeInfo();
                double currentLowerValue = rangeInfo.getMinValue();
                double currentUpperValue = rangeInfo.getMaxValue();
                if (tourFilters.isMinAscentFilterEnabled() || tourFilters.isMaxAscentFilterEnabled()) {
                    if (tourFilters.isMinAscentFilterEnabled()) {
                        // Same floor and ceil widening as altitude, e.g. a stored max of 640.2
                        // becomes 641.
                        currentLowerValue = Math.max(currentLowerValue, Math.floor(tourFilters.getMinAscentFilter()));
                    }
                    if (tourFilters.isMaxAscentFilterEnabled()) {
                        currentUpperValue = Math.min(currentUpperValue, Math.ceil(tourFilters.getMaxAscentFilter()));
                    }
                    rsbAscent.setCurrentValues((float)currentLowerValue, (float)currentUpperValue);
                }
                rsbAscent.setListenerRealTime(new RangeSeekBar.OnRangeSeekBarRealTimeListener() {
                    @Override
                    public void onValuesChanging(float minValue, float maxValue) {
                        Utils.setTextWithNullCheck(tvAscent, String.format("%.0f - %.0f m", minValue, maxValue));
                        // A thumb at the range end clears that ascent bound instead of storing the
                        // edge value.
                        if (minValue == rsbAscent.getRangeInfo().getMinValue()) {
                            tourFilters.removeMinAscentFilter();
                        } else {
                            tourFilters.setMinAscentFilter(minValue);
                        }
                        if (maxValue == rsbAscent.getRangeInfo().getMaxValue()) {
                            tourFilters.removeMaxAscentFilter();
                        } else {
                            tourFilters.setMaxAscentFilter(maxValue);
                        }

                        onFiltersChanged();
                    }
                    @Override
                    public void onValuesChanging(int minValue, int maxValue) { }
                });
                // Syncs the ascent label and filters with the restored thumbs.
                rsbAscent.getListenerRealTime().onValuesChanging((float)currentLowerValue, (float)currentUpperValue);
            } else {
                // Ascent not available for any tour, so hide the filter
                Utils.setVisibilityWithNullCheck(findViewById(R.id.grpAscent), View.GONE);
            }
        }
    }

    /**
     * Links the three difficulty checkboxes and their rows to the difficulty flags in tourFilters,
     * in tour mode only.
     */
    private void initTourDifficultyCheckBoxes() {
        cbDifficultyArray[0] = (CheckBox)findViewById(R.id.cbDifficultyEasy);
        cbDifficultyArray[1] = (CheckBox)findViewById(R.id.cbDifficultyMedium);
        cbDifficultyArray[2] = (CheckBox)findViewById(R.id.cbDifficultyHard);
        grpDifficultyArray[0] = findViewById(R.id.grpDifficultyEasy);
        grpDifficultyArray[1] = findViewById(R.id.grpDifficultyMedium);
        grpDifficultyArray[2] = findViewById(R.id.grpDifficultyHard);

        // In track mode the method returns before any listener is attached, so clear-all can still
        // uncheck these boxes but the filters do not change.
        if (typeOfFilters == TypeOfFilters.TRACK_FILTERS) {
            // Simply hide all the tour difficulty controls for tracks.
            Utils.setVisibilityWithNullCheck(findViewById(R.id.grpDifficulty), View.GONE);
            return;
        }

        // The flags are restored only when the difficulty filter is enabled, and before the
        // listeners are attached, so the restore does not trigger onFiltersChanged.
        if (tourFilters.isTourDifficultyFilterEnabled()) {
            boolean[] enabled = tourFilters.getTourDifficultyFilter();
            // A stored array shorter than three entries is ignored rather than read past its end.
            if (enabled.length >= cbDifficultyArray.length) {
                for (int i = 0; i < cbDifficultyArray.length; i++) {
                    if (cbDifficultyArray[i] != null) {
                        cbDifficultyArray[i].setChecked(enabled[i]);
                    }
                }
            }
        }

        for (int i = 0; i < cbDifficultyArray.length; i++) {
            if (cbDifficultyArray[i] != null) {
                final int index = i;
                cbDifficultyArray[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The checkbox index is used as the difficulty index: 0 easy, 1 medium, 2
                        // hard.
                        tourFilters.setTourDifficultyFilter(index, isChecked);
                        onFiltersChanged();
                    }
                });
                // A row click handler is attached only when its checkbox exists, so the
                // performClick call never runs on a missing box.
                if (grpDifficultyArray[i] != null) {
                    final int grpIndex = i;
                    grpDifficultyArray[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cbDifficultyArray[grpIndex].performClick();
                        }
                    });
                }
            }
        }
    }

    /**
     * Single hook that every filter control calls after it changes tourFilters.
     */
    private void onFiltersChanged() {
        updateApplyFiltersButton();
    }

    /**
     * Snaps minValue down and maxValue up to multiples of the first step that setRange accepts,
     * then for steps above 1 halves the step until the span holds at least 20 steps. For altitude
     * 800–1300 with step 100 the span gives 5 steps, so the step goes to 50 (10 steps), then to 25
     * (20 steps). The first accepted step wins even if a later one would fit better. If every step
     * throws, the bar falls back to a step of 1 with floored and ceiled bounds.
     */
    private void setRangeOfRangeSeekBar(final RangeSeekBar rsb, final double minValue, final double maxValue, final double[] steps) {
        // Try the given step sizes in order until one is accepted.
        for (double step : steps) {
            double minStep = minValue / step;
            try {
                // Distance 3.2–47.6 with step 0.5 gives 3.0–48.0.
                double roundedMin = Math.floor(minStep) * step;
                double roundedMax = Math.ceil(maxValue / step) * step;
                // Halving keeps the step a divisor of both rounded bounds, so the bounds need no
                // new rounding; steps of 1 or less are never refined.
                while (step > 1.0 && ((roundedMax - roundedMin) / step) < 20.0) {
                    step *= 0.5;
                }

                rsb.setRange((float)roundedMin, (float)roundedMax, (float)step);
                return;
            } catch (Exception e) {
                // Because the loop variable may have been halved, the logged value can differ from
                // the step in the array.
                Log.e(TAG, "Step = " + step + " was not accepted for RangeSeekBar.");
            }
        }

        rsb.setRange((float)Math.floor(minValue), (float)Math.ceil(maxValue), 1.0f);
    }

    /**
     * Deep copy made by writing the filters into a Parcel and reading them back, so the background
     * count works on a snapshot that later UI edits cannot change.
     */
    private RMTourFilters copyTourFilters() {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(tourFilters, 0);
            // The read position must be moved back to the start, or readParcelable would begin
            // after the data just written.
            parcel.setDataPosition(0);
            return (RMTourFilters)parcel.readParcelable(RMTourFilters.class.getClassLoader());
        } finally {
            // The parcel goes back to the pool even when the read throws.
            parcel.recycle();
        }
    }

    /**
     * Counts the entries that match the current filters and shows the count on the apply button,
     * which is disabled when the count is zero.
     */
    private void updateApplyFiltersButton() {
        // The increment is done before the background work starts. If requests 5 and 6 overlap,
        // the counter is already 6 when result 5 arrives, so result 5 is dropped whatever the
        // finishing order.
        final int updateCount = ++applyButtonUpdateCount;
        final RMTourFilters filters = copyTourFilters();
        CommonUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                final int finalListSize;
                if (typeOfFilters == TypeOfFilters.TOUR_FILTERS) {
                    // The same builders that made the full lists, now given the snapshot, give the
                    // number of matching entries.
                    finalListSize = new RMTourListBuilder(filters).build().size();
                } else {
                    finalListSize = new RMTrackListBuilder(filters).build().size();
                }

                CommonUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (updateCount != applyButtonUpdateCount) {
                            return;
                        }
                        if (btnApplyFilters != null) {
                            // The count is put into a translated format string, and the same text
                            // is used for tours and tracks.
                            btnApplyFilters.setText(String.format(CommonUtils.translateString("show_n_tours_format"), finalListSize));
                            btnApplyFilters.setEnabled(finalListSize > 0);
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns the current filters with RESULT_OK and closes the screen; the track flag is added
     * only in track mode.
     */
    public void actionApplyFilters(View view) {
        Intent resultIntent = new Intent();
        if (typeOfFilters == TypeOfFilters.TRACK_FILTERS) {
            resultIntent.putExtra(EXTRA_FILTERS_FOR_TRACKS, true);
        }
        resultIntent.putExtra(EXTRA_TOUR_FILTERS, tourFilters);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Resets every control, and its listener brings tourFilters back into line. Each setChecked
     * that changes a box with a listener triggers its own count request, and the generation
     * counter keeps only the last one.
     */
    public void actionClearAllFilters(View view) {
        // Clear activity type filter
        for (CheckBox cb : cbActivityTypes) {
            if (cb != null) {
                cb.setChecked(false);
            }
        }

        // Clear tour difficulty filter
        for (int i = 0; i < cbDifficultyArray.length; i++) {
            if (cbDifficultyArray[i] != null) {
                cbDifficultyArray[i].setChecked(false);
            }
        }

        // Clear range selection filters
        for (RangeSeekBar rsb : new RangeSeekBar[] { rsbDistance, rsbDuration, rsbAltitude, rsbAscent }) {
            if (rsb != null) {
                float lowerValue = rsb.getRangeInfo().getMinValue();
                float upperValue = rsb.getRangeInfo().getMaxValue();
                // The thumbs go to the range ends, and the listener is then called directly with
                // those ends, which removes both bounds and resets the label.
                rsb.setCurrentValues(lowerValue, upperValue);
                if (rsb.getListenerRealTime() != null) {
                    rsb.getListenerRealTime().onValuesChanging(lowerValue, upperValue);
                }
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every close, including the one after applying filters, uses the slide animation pair.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            RMTourFilters tourFilters = (RMTourFilters)intent.getParcelableExtra(EXTRA_TOUR_FILTERS);
            if (tourFilters != null) {
                this.tourFilters = tourFilters;
                // The search filter is dropped from the received filters, so both the counts and
                // the returned filters ignore any search text.
                this.tourFilters.setSearchFilter(null);
            }

            if (intent.getBooleanExtra(EXTRA_FILTERS_FOR_TRACKS, false)) {
                typeOfFilters = TypeOfFilters.TRACK_FILTERS;
            }
        }

        // Initialize layout
        setContentView(R.layout.rm_tour_filters);
        // Must be assigned before the init methods run, because the seek bar listeners fire during
        // initRangeSeekBars and update this button.
        btnApplyFilters = (TextView)findViewById(R.id.btnApplyFilters);

        // Initialize content.
        initActivityTypeCheckBoxes();
        initTourDifficultyCheckBoxes();
        initRangeSeekBars();

        // Update the apply button once the UI has been set up.
        CommonUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                onFiltersChanged();
            }
        });
    }

    @Override
    protected void onResume() {
        // The result count is computed again each time the screen comes to the front.
        super.onResume();

        updateUI();
    }

    @Override
    public void updateUI() {
        updateApplyFiltersButton();
    }
}
