package de.jalmetix.interfaces;

import de.jalmetix.utils.Utils;

/**
 * A track list screen whose sorting, activity filter and track visibility are set from
 * ListSettingsFragment.
 */
public interface ISortFilterTracks {
    void sortByExpression(Utils.TrackSortExpression sortExpression);

    void onActivityFilterChanged();

    void onVisibilityChanged();
}
