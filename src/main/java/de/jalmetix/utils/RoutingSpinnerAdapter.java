/*
 * Presents routing point names in a spinner, with up to two optional leading entries, and maps
 * spinner positions back to waypoint indices. Display work is delegated to an ArrayAdapter backed
 * by baseAdapterStrings, which is rebuilt whenever a flag changes. getItem and getItemType
 * translate a position into -2 for the freely chosen entry, -1 for the current position, or a
 * zero-based waypoint index.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import de.jalmetix.package_placeholder.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter listing the routing points, optionally preceded by special entries:
 * - "Chosen freely" (-2)
 * - "Current position" (-1)
 * - first waypoint (0)
 * - ...
 */
public class RoutingSpinnerAdapter implements SpinnerAdapter {
    private boolean allowUserPos = true;
    private boolean freelyChosen = false;
    private ArrayAdapter<String> baseAdapter;
    private List<String> routingPointNames;
    /**
     * Backing list shared with baseAdapter. It is rebuilt in place, so the adapter sees the change
     * after notifyDataSetChanged.
     */
    private ArrayList<String> baseAdapterStrings = new ArrayList<String>();
    private Resources res;

    public RoutingSpinnerAdapter(final Context context, final int resource, final List<String> routingPointNames) {
        res = ScarpedApp.getInstance().getResources();

        baseAdapter = new ArrayAdapter<String>(context, resource, baseAdapterStrings);
        this.routingPointNames = routingPointNames;
        updateBaseAdapterStrings();
    }

    /**
     * Number of special entries in front of the first waypoint, from 0 to 2.
     */
    private int getOffset() {
        return (allowUserPos ? 1 : 0) + (freelyChosen ? 1 : 0);
    }

    /**
     * The order is fixed: the chosen-freely entry, then the current position, then the waypoint
     * names. Names are copied from routingPointNames only here, which runs in the constructor and
     * when a flag actually changes.
     */
    private void updateBaseAdapterStrings() {
        baseAdapterStrings.clear();
        if (freelyChosen)
            baseAdapterStrings.add(res.getString(R.string.ChosenFreely));
        if (allowUserPos)
            baseAdapterStrings.add(CommonUtils.translateString("CurrentPosition"));
        baseAdapterStrings.addAll(routingPointNames);
        baseAdapter.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return baseAdapter.getCount();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return baseAdapter.getDropDownView(position, convertView, parent);
    }

    //ID to know which waypoint has been selected, because of the special entries e.g. "chosen freely"
    @Override
    public Integer getItem(int position) {
        // With both entries enabled the offset is 2, so position 0 gives -2, 1 gives -1 and 2
        // gives waypoint 0. With only the current position enabled, position 0 gives -1.
        final int i = position - getOffset();

        if (i >= 0) {
            return i;
        } else if (freelyChosen && position == 0) {
            return -2;
        } else {
            return -1;
        }
    }

    @Override
    public long getItemId(int position) {
        return baseAdapter.getItemId(position);
    }

    public enum SpinnerItemType {ChosenFreely, UserPos, RoutingPoint}

    ;

    public SpinnerItemType getItemType(int position) {
        final int i = getItem(position);
        if (i == -2) {
            return SpinnerItemType.ChosenFreely;
        } else if (i == -1) {
            return SpinnerItemType.UserPos;
        } else {
            return SpinnerItemType.RoutingPoint;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return baseAdapter.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return baseAdapter.getView(position, convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        return baseAdapter.getViewTypeCount();
    }

    @Override
    public boolean hasStableIds() {
        return baseAdapter.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        return baseAdapter.isEmpty();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        baseAdapter.registerDataSetObserver(observer);
    }

    /**
     * Returns the position of the last special entry, or -1 if there is none. With the user
     * position allowed and nothing freely chosen it is 0; with both entries it is 1.
     */
    public int setAllowUserPos(final boolean allow) {
        if (allowUserPos == allow)
            return getOffset() - 1;

        allowUserPos = allow;
        updateBaseAdapterStrings();
        return getOffset() - 1;
    }

    /**
     * Returns 0, the position of the chosen-freely entry, when enabled, else -1. The list is
     * rebuilt only on an actual change.
     */
    public int setPointFreelyChosen(final boolean freelyChosen) {
        if (this.freelyChosen == freelyChosen)
            return this.freelyChosen ? 0 : -1;

        this.freelyChosen = freelyChosen;
        updateBaseAdapterStrings();

        return this.freelyChosen ? 0 : -1;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        baseAdapter.unregisterDataSetObserver(observer);
    }
}
