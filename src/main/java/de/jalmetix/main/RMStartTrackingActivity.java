/*
 * Screen where the user picks a track type from a two-column grid and starts tracking. Whenever a
 * recording is already running, on setup or on any resume, it opens the track details for the
 * current track and closes itself. The selected type is saved as a preference before tracking
 * starts.
 */
package de.jalmetix.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.tracker.RMTrackingService;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;

public class RMStartTrackingActivity extends RMActivity {

    public static final String TAG = RMStartTrackingActivity.class.getName();

    private RMTrackTypesAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * The finishing check stops a second launch when both initialize and the onResume updateUI
     * call find tracking active.
     */
    private void openTrackDetails() {

        if (isFinishing()) {
            return;
        }

        Intent callingIntent = getIntent();
        // The starting intent's extras are passed on, with TRACK_ID added (or a new bundle if
        // there were none).
        Bundle bundle = callingIntent.getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }

        int trackId = RMTrackingService.getCurrentTrackingTrackId();
        bundle.putInt("TRACK_ID", trackId);
        QuickLinkFactory.startActivity(this,
                QuickLinkFactory.IntentActionTrackDetails, "",
                bundle);
        finish();
    }

    @Override
    public void updateUI() {
        if (isCurrentlyTracking()) {
            openTrackDetails();
        }
    }

    /**
     * Ignored while tracking. The type is saved only when the adapter exists, and before tracking
     * starts.
     */
    public void actionStart(View view) {
        if (!isCurrentlyTracking()) {

            // save track type as new preference
            if (adapter != null) {
                PreferenceKeys.put(PreferenceKeys.TrackTypeSelectedBeforeStart, adapter.getSelectedType());
            }

            actionStartTracking(view);
        }
    }

    public void actionConnectToPolarDevice(View view) {
        QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionManagePolarDevices);
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);

        setContentView(R.layout.rm_start_tracking_activity);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Track types are laid out in two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(RMStartTrackingActivity.this, 2));
        adapter = new RMTrackTypesAdapter(RMStartTrackingActivity.this);
        recyclerView.setAdapter(adapter);

        if (isCurrentlyTracking()) {
            openTrackDetails();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        updateUI();
    }
}
