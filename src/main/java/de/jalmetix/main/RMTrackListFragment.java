/*
 * A fragment listing the user's own tracks that pass the current RMTourFilters in a RecyclerView.
 * onCreateView only looks up the views; onResume and setTourFilters both go through updateUI.
 * updateUI rebuilds the filtered ID list via RMTrackListBuilder in updateList, then shows either
 * the list or a message, and either the current-track panel or the record-new-track panel. A new
 * adapter is created only when the rebuilt list differs from the one the current adapter holds.
 */
package de.jalmetix.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.jalmetix.fragments.RMFragment;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

import java.util.List;

public class RMTrackListFragment extends RMFragment {

    private View rootView;
    private static String TAG = "de.jalmetix.main.RMTrackListFragment";
    private final TrackManagerAPI trackManagerAPI = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
    private RecyclerView recyclerView;
    private RMTrackListAdapter adapter;
    /**
     * Starts with default filters until setTourFilters replaces them.
     */
    private RMTourFilters tourFilters = new RMTourFilters();
    private View grpRecyclerView, grpNoTracks, grpCurrentTrack, grpRecordNewTrack;
    private TextView tvNoTracks;

    /**
     * Each call builds a fresh filtered list; it is protected, so a subclass can supply a
     * different list.
     */
    protected List<Integer> getTrackList() {
        return new RMTrackListBuilder(tourFilters).build();
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = RMLayoutInflater.from(inflater.getContext()).inflate(R.layout.rm_track_list_fragment, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        grpRecyclerView = rootView.findViewById(R.id.grpRecyclerView);
        grpNoTracks = rootView.findViewById(R.id.grpNoTracks);
        tvNoTracks = rootView.findViewById(R.id.tvMessageNoTracks);

        grpCurrentTrack = rootView.findViewById(R.id.grpCurrentTrack);
        grpRecordNewTrack = rootView.findViewById(R.id.grpRecordNewTrack);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUI();
    }

    public void setTourFilters(RMTourFilters newFilters) {
        this.tourFilters = newFilters;
        updateUI();
    }

    public void updateList() {
        // Before onCreateView the RecyclerView does not exist yet, so calls from setTourFilters at
        // that point leave the adapter null and updateUI shows the empty state.
        if (recyclerView == null) {
            return;
        }

        List<Integer> trackIds = getTrackList();

        // List.equals compares elements in order: an unchanged [3, 5] keeps the adapter and only
        // rebinds its rows, while [5, 3] or a different length gets a new adapter.
        if (this.adapter == null || !trackIds.equals(this.adapter.getTrackIds())) {
            this.adapter = new RMTrackListAdapter(getRMActivity(), trackIds);
            recyclerView.setAdapter(this.adapter);
        } else {
            if (this.adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void updateUI() {
        super.updateUI();

        updateList();

        boolean hasTracks = this.adapter != null && this.adapter.getItemCount() > 0;
        boolean isRecording = ScarpedApp.isCurrentlyRecordingTrack();
        if (hasTracks) {
            Utils.setVisibilityWithNullCheck(this.grpRecyclerView, View.VISIBLE);
            Utils.setVisibilityWithNullCheck(this.grpNoTracks, View.GONE);
        } else {
            Utils.setVisibilityWithNullCheck(this.grpRecyclerView, View.GONE);
            Utils.setVisibilityWithNullCheck(this.grpNoTracks, View.VISIBLE);

            // depends on whether we have tracks with an active filter, or no tracks at all
            boolean haveTracksForCurrentActiveFilters = trackManagerAPI.getTrackIds(TrackManagerAPI.getOriginGroupOwn()).size() > 0;

            if (haveTracksForCurrentActiveFilters) {
                Utils.setTextWithNullCheck(this.tvNoTracks, CommonUtils.translateString("no_tracks_for_current_filters"));
            } else {
                Utils.setTextWithNullCheck(this.tvNoTracks, CommonUtils.translateString("no_tracks_yet"));
            }
        }

        // Recording state switches between two panels, so exactly one of them is visible.
        Utils.setVisibilityWithNullCheck(this.grpCurrentTrack, isRecording ? View.VISIBLE : View.GONE);
        Utils.setVisibilityWithNullCheck(this.grpRecordNewTrack, isRecording ? View.GONE : View.VISIBLE);


    }
}
