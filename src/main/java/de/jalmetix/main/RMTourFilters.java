/*
 * Holds tour filter settings: activity types, three difficulty flags, a text search, min/max
 * bounds for duration, distance, altitude and ascent, and a favourites flag. The object can be
 * written to a Parcel and rebuilt from one. Each numeric bound uses a sentinel that means "off".
 * The is...Enabled methods compare against that sentinel, and each remove... call restores it. The
 * getters return copies of the list and the array, so editing a returned value never changes the
 * stored filter.
 */
package de.jalmetix.main;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class RMTourFilters implements Parcelable {
    /**
     * Log tag for the difficulty setters, built from the runtime class name.
     */
    private final String TAG = this.getClass().getName();
    private final boolean[] tourDifficultyFilter = new boolean[]{false, false, false}; // easy, moderate, hard
    /**
     * An empty list means the filter is off. addEntryToActivityTypeFilter keeps out duplicates,
     * but setActivityTypeFilter copies its argument as is, duplicates included.
     */
    private final List<String> activityTypeFilter = new ArrayList<>();
    /**
     * Null and an empty string both mean no search is set, and getSearchFilter reports either one
     * as an empty string.
     */
    private String searchFilter = null;

    /**
     * Double.MIN_VALUE is the smallest positive double, not the most negative one. A lower bound
     * therefore counts as enabled only when it is above that tiny positive number, so a minimum of
     * 0 or below reads as disabled: setMinAscentFilter(0) leaves isMinAscentFilterEnabled() false.
     * Upper bounds use Double.MAX_VALUE as their "off" value in the same way.
     */
    private double minDurationFilter = Double.MIN_VALUE;
    private double maxDurationFilter = Double.MAX_VALUE;
    private double minDistanceFilter = Double.MIN_VALUE;
    private double maxDistanceFilter = Double.MAX_VALUE;
    private double minAltitudeFilter = Double.MIN_VALUE;
    private double maxAltitudeFilter = Double.MAX_VALUE;
    private double minAscentFilter = Double.MIN_VALUE;
    private double maxAscentFilter = Double.MAX_VALUE;

    private boolean favouritesFilter = false;

    public RMTourFilters() {}

    protected RMTourFilters(Parcel in) {
        // Reads the fields in exactly the order writeToParcel writes them, so both sides must
        // change together or every later value is misread. readBooleanArray fills the existing
        // three-element array and throws if the parcel holds a different length.
        in.readStringList(activityTypeFilter);
        in.readBooleanArray(tourDifficultyFilter);
        searchFilter = in.readString();
        minDurationFilter = in.readDouble();
        maxDurationFilter = in.readDouble();
        minDistanceFilter = in.readDouble();
        maxDistanceFilter = in.readDouble();
        minAltitudeFilter = in.readDouble();
        maxAltitudeFilter = in.readDouble();
        minAscentFilter = in.readDouble();
        maxAscentFilter = in.readDouble();
        favouritesFilter = in.readByte() != 0;
    }

    public void addEntryToActivityTypeFilter(String entry) {
        // This is a linear search using equals, so a duplicate entry is ignored without any
        // message.
        boolean alreadyContainsEntry = activityTypeFilter.indexOf(entry) >= 0;

        if(!alreadyContainsEntry) {
            activityTypeFilter.add(entry);
        }
    }

    public boolean checkIfActivityTypeFilterContainsEntry(String entry) {
        return activityTypeFilter.indexOf(entry) >= 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<String> getActivityTypeFilter() {
        // Returns a copy, so editing the result does not change this filter.
        return new ArrayList<>(activityTypeFilter);
    }

    public double getMaxAltitudeFilter() {
        return maxAltitudeFilter;
    }

    public double getMaxAscentFilter() {
        return maxAscentFilter;
    }

    public double getMaxDistanceFilter() {
        return maxDistanceFilter;
    }

    public double getMaxDurationFilter() {
        return maxDurationFilter;
    }

    public double getMinAltitudeFilter() {
        return minAltitudeFilter;
    }

    public double getMinAscentFilter() {
        return minAscentFilter;
    }

    public double getMinDistanceFilter() {
        return minDistanceFilter;
    }

    public double getMinDurationFilter() {
        return minDurationFilter;
    }

    public String getSearchFilter() {
        // An unset search is returned as an empty string rather than null.
        return searchFilter == null ? "" : searchFilter;
    }

    public boolean[] getTourDifficultyFilter() {
        return tourDifficultyFilter.clone();
    }

    public boolean isActivityTypeFilterEnabled() {
        return activityTypeFilter.size() > 0;
    }

    public boolean isFavouritesFilterEnabled() {
        return favouritesFilter;
    }

    public boolean isMaxAltitudeFilterEnabled() {
        return maxAltitudeFilter < Double.MAX_VALUE;
    }

    public boolean isMaxAscentFilterEnabled() {
        return maxAscentFilter < Double.MAX_VALUE;
    }

    public boolean isMaxDistanceFilterEnabled() {
        return maxDistanceFilter < Double.MAX_VALUE;
    }

    public boolean isMaxDurationFilterEnabled() {
        return maxDurationFilter < Double.MAX_VALUE;
    }

    public boolean isMinAltitudeFilterEnabled() {
        return minAltitudeFilter > Double.MIN_VALUE;
    }

    public boolean isMinAscentFilterEnabled() {
        return minAscentFilter > Double.MIN_VALUE;
    }

    public boolean isMinDistanceFilterEnabled() {
        return minDistanceFilter > Double.MIN_VALUE;
    }

    public boolean isMinDurationFilterEnabled() {
        return minDurationFilter > Double.MIN_VALUE;
    }

    public boolean isSearchFilterEnabled() {
        return searchFilter != null && !searchFilter.isEmpty();
    }

    public boolean isTourDifficultyFilterEnabled() {
        // The filter is active only for a partial selection. With {true, false, true}, two of
        // three flags are set, so it is enabled. With none or all three set, every tour passes
        // anyway, so it reports disabled.
        int noOfTrue = 0;
        for(boolean isTrue: tourDifficultyFilter) {
            if(isTrue) noOfTrue++;
        }

        return noOfTrue != 0 && noOfTrue != tourDifficultyFilter.length;
    }

    public void removeActivityTypeFilter() {
        activityTypeFilter.clear();
    }

    public void removeDifficultyFilter() {
        for(int i = 0; i < tourDifficultyFilter.length; i++) {
            tourDifficultyFilter[i] = false;
        }
    }

    public void removeEntryFromActivityTypeFilter(String entry) {
        // Removes only the first match, which is the only one when entries were added through
        // addEntryToActivityTypeFilter.
        activityTypeFilter.remove(entry);
    }

    public void removeMaxAltitudeFilter() {
        maxAltitudeFilter = Double.MAX_VALUE;
    }

    public void removeMaxAscentFilter() {
        maxAscentFilter = Double.MAX_VALUE;
    }

    public void removeMaxDistanceFilter() {
        maxDistanceFilter = Double.MAX_VALUE;
    }

    public void removeMaxDurationFilter() {
        maxDurationFilter = Double.MAX_VALUE;
    }

    public void removeMinAltitudeFilter() {
        minAltitudeFilter = Double.MIN_VALUE;
    }

    public void removeMinAscentFilter() {
        minAscentFilter = Double.MIN_VALUE;
    }

    public void removeMinDistanceFilter() {
        minDistanceFilter = Double.MIN_VALUE;
    }

    public void removeMinDurationFilter() {
        minDurationFilter = Double.MIN_VALUE;
    }

    public void setActivityTypeFilter(List<String> activityTypeFilter) {
        // Clears the list before copying, so the new entries replace the old ones instead of
        // merging with them.
        this.activityTypeFilter.clear();
        this.activityTypeFilter.addAll(activityTypeFilter);
    }

    public void setFavouritesFilterEnabled(boolean favouritesFilter) {
        this.favouritesFilter = favouritesFilter;
    }

    public void setMaxAltitudeFilter(double maxAltitudeFilter) {
        this.maxAltitudeFilter = maxAltitudeFilter;
    }

    public void setMaxAscentFilter(double maxAscentFilter) {
        this.maxAscentFilter = maxAscentFilter;
    }

    public void setMaxDistanceFilter(double maxDistanceFilter) {
        this.maxDistanceFilter = maxDistanceFilter;
    }

    public void setMaxDurationFilter(double maxDurationFilter) {
        this.maxDurationFilter = maxDurationFilter;
    }

    public void setMinAltitudeFilter(double minAltitudeFilter) {
        this.minAltitudeFilter = minAltitudeFilter;
    }

    public void setMinAscentFilter(double minAscentFilter) {
        this.minAscentFilter = minAscentFilter;
    }

    public void setMinDistanceFilter(double minDistanceFilter) {
        this.minDistanceFilter = minDistanceFilter;
    }

    public void setMinDurationFilter(double minDurationFilter) {
        this.minDurationFilter = minDurationFilter;
    }

    public void setSearchFilter(String searchFilter) {
        this.searchFilter = searchFilter;
    }

    public void setTourDifficultyFilter(int difficulty, boolean isSelected) {
        // Indexes 0 to 2 select a difficulty. An index of 3 or more is logged and ignored, and the
        // flags stay unchanged.
        if(difficulty >= tourDifficultyFilter.length) {
            Log.e(TAG, "setTourDifficultyFilter(): position must be less than " + tourDifficultyFilter.length + ".");
            return;
        }

        this.tourDifficultyFilter[difficulty] = isSelected;
    }

    public void setTourDifficultyFilter(boolean[] input) {
        // Only the first three values are copied, so extra elements of a longer array are ignored.
        // A shorter array is logged and no flag changes.
        if(input.length >= tourDifficultyFilter.length) {
            for (int i = 0; i < tourDifficultyFilter.length; i++) {
                this.tourDifficultyFilter[i] = input[i];
            }
        }
        else {
            Log.e(TAG, "setTourDifficultyFilter(): input must have at least " + tourDifficultyFilter.length + " booleans.");
        }
    }

    public boolean stringContainsSearchFilter(String entry) {
        // A null or empty entry never matches, even when no search is set.
        if(entry == null || entry.isEmpty()) {
            return false;
        }

        if(searchFilter == null || searchFilter.isEmpty()) {
            return true;
        }

        // Case-insensitive substring test. For example, the entry "Alpine Loop" with the search
        // "loop" lowercases to "alpine loop" and "loop", which matches.
        return entry.toLowerCase().contains(searchFilter.toLowerCase());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(activityTypeFilter);
        dest.writeBooleanArray(tourDifficultyFilter);
        // writeString accepts null, so an unset search comes back as null after the round trip.
        dest.writeString(searchFilter);
        dest.writeDouble(minDurationFilter);
        dest.writeDouble(maxDurationFilter);
        dest.writeDouble(minDistanceFilter);
        dest.writeDouble(maxDistanceFilter);
        dest.writeDouble(minAltitudeFilter);
        dest.writeDouble(maxAltitudeFilter);
        dest.writeDouble(minAscentFilter);
        dest.writeDouble(maxAscentFilter);
        dest.writeByte((byte) (favouritesFilter ? 1 : 0));
    }

    /**
     * Required by the Parcelable contract. createFromParcel hands the parcel to the protected
     * constructor, which reads the fields back.
     */
    public static final Creator<RMTourFilters> CREATOR = new Creator<RMTourFilters>() {
        @Override
        public RMTourFilters createFromParcel(Parcel in) {
            return new RMTourFilters(in);
        }

        @Override
        public RMTourFilters[] newArray(int size) {
            return new RMTourFilters[size];
        }
    };
}
