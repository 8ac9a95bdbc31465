/*
 * Shows a tour's statistics. onCreate reads the tour id from the newInstance arguments and wraps
 * the shape object fetched from the shape database in a TourData. onCreateView binds that data to
 * the inflated layout through RMTourListAdapter.ViewHolder.
 */
package de.jalmetix.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.jalmetix.fragments.RMFragment;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ShapeObject;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.TourData;

import java.math.BigInteger;

public class RMTourDetailsStatsFragment extends RMFragment {

    private long tourId;
    private TourData tourData;
    private ViewGroup rootView;

    public static RMTourDetailsStatsFragment newInstance(long tourId) {

        final Bundle args = new Bundle();
        args.putLong("tourId", tourId);

        RMTourDetailsStatsFragment fragment = new RMTourDetailsStatsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tourId = getArguments().getLong("tourId");
        // Fetched once per fragment creation, so the stats reflect the database at that moment.
        ShapeObject shapeObject = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI().
                getShapeObject(BigInteger.valueOf(tourId));
        tourData = new TourData(shapeObject);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) RMLayoutInflater.from(inflater.getContext()).inflate(R.layout.rm_tour_details_stats_fragment, container, false);

        // The holder wraps the whole root view and is filled from the TourData prepared in
        // onCreate.
        RMTourListAdapter.ViewHolder holder = new RMTourListAdapter.ViewHolder(rootView);
        holder.updateTourData(this.tourData);

        return rootView;
    }
}
