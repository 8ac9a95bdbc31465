/*
 * Shows the tours matching its RMTourFilters in a vertical RecyclerView, or a placeholder group
 * when none match. The list is rebuilt from the database with a new adapter on every onResume and
 * every setTourFilters call.
 */
package de.jalmetix.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.jalmetix.fragments.RMFragment;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.Utils;

import java.math.BigInteger;
import java.util.List;

public class RMTourListFragment extends RMFragment {
    private static String TAG = "de.jalmetix.main.RMTourListFragment";

    private View rootView;
    private RecyclerView recyclerView;
    private View grpNoTours;
    private RMTourListAdapter adapter;
    /**
     * Starts with no filters set, so the first build lists every tour in the "tours" category.
     */
    private RMTourFilters tourFilters = new RMTourFilters();

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = RMLayoutInflater.from(inflater.getContext()).inflate(R.layout.rm_tour_list_fragment, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        grpNoTours = rootView.findViewById(R.id.grpNoTracks);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUI();
    }

    /**
     * Stores the filter object by reference. If the view does not exist yet, the list is built
     * later in onResume.
     */
    public void setTourFilters(RMTourFilters tourFilters) {
        this.tourFilters = tourFilters;
        updateUI();
    }

    public void updateList() {
        // Before onCreateView there is no RecyclerView, so the build is skipped and any earlier
        // adapter is kept.
        if(recyclerView == null) return;

        List<BigInteger> shapeIds = new RMTourListBuilder(tourFilters).build();
        adapter = new RMTourListAdapter(getActivity(), shapeIds);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void updateUI() {
        super.updateUI();

        updateList();

        // Hide / Show GUI
        boolean hasTracks = adapter != null && adapter.getItemCount() > 0;

        // A null adapter (no view yet) or an empty result shows the placeholder instead of the
        // list.
        if(hasTracks) {
            Utils.setVisibilityWithNullCheck(recyclerView, View.VISIBLE);
            Utils.setVisibilityWithNullCheck(grpNoTours, View.GONE);
        }
        else {
            Utils.setVisibilityWithNullCheck(recyclerView, View.GONE);
            Utils.setVisibilityWithNullCheck(grpNoTours, View.VISIBLE);
        }
    }
}
