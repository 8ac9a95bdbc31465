/*
 * Lists the offline map regions stored by the Mapbox OfflineManager, lets the user pick a bounding
 * box and name for a new download, and resumes unfinished downloads. onCreate asks the manager for
 * all regions. onList wraps each region in an RMMapBoxOfflineRegionWrapper and puts it in the
 * static offlineRegions list, which the adapter built in onCreateView also reads and changes. A
 * new region starts in RMSelectTopoMapBoundingBox and comes back through onActivityResult. It then
 * gets a name from a text dialog and is created by addNewTopoMap, and the create callback
 * onCreate(OfflineRegion) starts its download.
 */
package de.jalmetix.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.offline.OfflineManager;
import com.mapbox.mapboxsdk.offline.OfflineRegion;
import com.mapbox.mapboxsdk.offline.OfflineRegionError;
import com.mapbox.mapboxsdk.offline.OfflineRegionStatus;
import com.mapbox.mapboxsdk.offline.OfflineTilePyramidRegionDefinition;

import de.jalmetix.fragments.RMFragment;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ScarpedApplication;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.RMTopoManager;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.TextInputDialogCallback;
import de.jalmetix.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RMOfflineTopoMapsFragment extends RMFragment implements OfflineManager.ListOfflineRegionsCallback, OfflineManager.CreateOfflineRegionCallback {

    /**
     * Charset used when writing region metadata; reads decode it with the platform default String
     * constructor.
     */
    public static final String JSON_CHARSET = "UTF-8";
    public static final String JSON_FIELD_REGION_NAME = "JSON_FIELD_REGION_NAME";
    public static final String JSON_FIELD_REGION_IS_WINTER = "JSON_FIELD_REGION_IS_WINTER";

    private static final int REQUEST_GET_BOUNDING_BOX = 0;

    /**
     * Static, so it outlives any one fragment instance and is shared with the adapter. onList
     * replaces its whole contents, and created, deleted and restored regions are added or removed
     * here one at a time.
     */
    public static final List<RMOfflineTopoMapsFragment.RMMapBoxOfflineRegionWrapper> offlineRegions = new ArrayList<>();

    private final String TAG = getClass().getName();

    private RMOfflineTopoMapsAdapter adapter;
    private RecyclerView recyclerView;
    private View rootView;
    private OfflineManager offlineManager;
    private TextView tvNoDownloads;
    /**
     * Field initializers run when the fragment is constructed, so the application object must
     * already be available then; the zoom range is read only once.
     */
    private final ScarpedApplication scarpedApplication = ScarpedApp.getInstance().getScarpedApp();
    private final int mMinZoom = scarpedApplication.getTopoNavigationBBMinZoom();
    /**
     * One below the configured maximum, so with a configured 16 the tiles are downloaded up to
     * zoom 15.
     */
    private final int mMaxZoom = (scarpedApplication.getTopoNavigationBBMaxZoom() - 1);

    /**
     * Uses the same request code as downloadNewTopoMap, so a confirmed result from this view is
     * handled the same way in onActivityResult and creates a new region.
     */
    public void showRegionOnTopoMap(int regionIndex) {
        Intent intent = new Intent(getContext(), RMSelectTopoMapBoundingBox.class);
        intent.putExtra("INTENT_EXTRA_SHOWN_OFFLINE_REGION_INDEX", regionIndex);
        startActivityForResult(intent, REQUEST_GET_BOUNDING_BOX);
    }

    /**
     * Does nothing when the manager is missing or the metadata cannot be encoded. The metadata is
     * a JSON object with the name and season flag, which the wrapper's getName and isWinter read
     * back later.
     */
    private void addNewTopoMap(LatLngBounds bounds, String regionName, boolean isWinter) {
        if (offlineManager != null) {
            // The pixel ratio comes from the screen density, so the tiles match this display.
            OfflineTilePyramidRegionDefinition definition = new OfflineTilePyramidRegionDefinition(RMTopoManager.Companion.getStyleUrl(isWinter ? "winter" : "summer"), bounds, mMinZoom, mMaxZoom,
                    getResources().getDisplayMetrics().density);

            // Set the metadata
            byte[] metadata = null;
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(JSON_FIELD_REGION_NAME, regionName);
                jsonObject.put(JSON_FIELD_REGION_IS_WINTER, isWinter);
                String json = jsonObject.toString();
                metadata = json.getBytes(JSON_CHARSET);
            } catch (Exception exception) {
                Log.e(TAG, "Failed to encode metadata: " + exception.getMessage());
            }

            if (metadata != null) {
                // The result comes back to this fragment through onCreate(OfflineRegion) or
                // onError(String).
                offlineManager.createOfflineRegion(definition, metadata, this);
            }
        }
    }

    private void downloadNewTopoMap() {
        Intent intent = new Intent(getContext(), RMSelectTopoMapBoundingBox.class);
        startActivityForResult(intent, REQUEST_GET_BOUNDING_BOX);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a confirmed result carrying a bounding box goes on; the picker also supplies a
        // suggested name and a season flag, which defaults to summer.
        if (requestCode == REQUEST_GET_BOUNDING_BOX && resultCode == Activity.RESULT_OK) {
            LatLngBounds boundingBox = data.getParcelableExtra("INTENT_EXTRA_BOUNDING_BOX");
            String currentName = data.getStringExtra("INTENT_EXTRA_REGION_NAME");
            boolean winter = data.getBooleanExtra("INTENT_EXTRA_IS_WINTER_SEASON", false);
            if (boundingBox != null) {
                Utils.showTextInputDialog(getContext(), currentName, CommonUtils.translateString("enter_map_name"), new TextInputDialogCallback() {
                    @Override
                    public void onTextInput(String regionName) {
                        // An empty or null entry falls back to the suggested name, and cancelling
                        // creates the region with that name too, so both ways of closing the
                        // dialog start a download. If the suggested name is null, org.json's put
                        // drops the key, and getName later shows its fallback text.
                        if (regionName == null || regionName.isEmpty()) {
                            regionName = currentName;
                        }

                        addNewTopoMap(boundingBox, regionName, winter);
                    }

                    @Override
                    public void onCancel() {
                        addNewTopoMap(boundingBox, currentName, winter);
                    }
                });
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The account manager is started before the offline manager is obtained.
        RMTopoManager.Companion.startMapboxAccountManager(getContext());
        offlineManager = OfflineManager.getInstance(ScarpedApp.getContext());
        // The list arrives asynchronously, in onList or onError(String).
        offlineManager.listOfflineRegions(this);

        // Raises the tile-count cap to the largest long value.
        offlineManager.setOfflineMapboxTileCountLimit(Long.MAX_VALUE);
    }

    /**
     * This is the create callback, not the lifecycle method. Setting the region active starts its
     * download, and the new wrapper registers itself for the region's status.
     */
    @Override
    public void onCreate(OfflineRegion offlineRegion) {

        offlineRegion.setDownloadState(OfflineRegion.STATE_ACTIVE);

        offlineRegions.add(new RMOfflineTopoMapsFragment.RMMapBoxOfflineRegionWrapper(offlineRegion));
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = RMLayoutInflater.from(inflater.getContext()).inflate(R.layout.rm_offline_topo_maps_fragment, null, false);

        tvNoDownloads = rootView.findViewById(R.id.tvNoDownloads);
        recyclerView = rootView.findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(inflater.getContext());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new RMOfflineTopoMapsAdapter(getActivity(), this, offlineRegions);
        recyclerView.setAdapter(adapter);
        // The empty-list label changes only when notifyDataSetChanged fires onChanged, which is
        // how every list change in these files is announced.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                Utils.setVisibilityWithNullCheck(tvNoDownloads, adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
            }
        });

        Utils.setOnClickListenerWithNullCheck(rootView.findViewById(R.id.btnDownload), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadNewTopoMap();
            }
        });

        return rootView;
    }

    /**
     * Adapts one OfflineRegion for the list. It acts as the region's status callback, observer and
     * delete callback, keeps the last status, and forwards status, error and tile-limit events to
     * a single observer that can be replaced. The name and season are parsed from the metadata on
     * each call.
     */
    public class RMMapBoxOfflineRegionWrapper implements OfflineRegion.OfflineRegionStatusCallback,
            OfflineRegion.OfflineRegionObserver, OfflineRegion.OfflineRegionDeleteCallback {

        private final OfflineRegion region;
        private OfflineRegionStatus status;
        private OfflineRegion.OfflineRegionObserver observer;
        /**
         * Set while a delete is pending; it stops status requests and lets onError(String)
         * recognise a failed delete.
         */
        private boolean deleted = false;

        public RMMapBoxOfflineRegionWrapper(OfflineRegion offlineRegion) {
            region = offlineRegion;
            // Requests the first status and registers as observer; status stays null until
            // onStatus arrives.
            region.getStatus(this);
            region.setObserver(RMMapBoxOfflineRegionWrapper.this);
        }

        /**
         * Calls after the first do nothing until a failed delete clears the flag. The wrapper
         * leaves the list at once, and onDelete refreshes the adapter after the region is gone.
         */
        public void delete() {
            if (!deleted) {
                deleted = true;
                region.delete(this);

                offlineRegions.remove(RMMapBoxOfflineRegionWrapper.this);
            }
        }

        public String getName() {
            String name;
            try {
                byte[] metadata = region.getMetadata();
                JSONObject jsonObject = new JSONObject(new String(metadata));
                name = jsonObject.getString(JSON_FIELD_REGION_NAME);
            } catch (Exception exception) {
                Log.e(TAG, "Error handling region metadata: " + exception.toString());
                // Fallback name used when the metadata is missing, is not JSON or lacks the name
                // field.
                name = "TopoMap Region";
            }
            return name;
        }

        public OfflineRegion getRegion() {
            return region;
        }

        /**
         * Returns the cached status, which may be null or out of date; the fresh status requested
         * here arrives later through onStatus.
         */
        public OfflineRegionStatus getStatus() {
            if (!deleted) {
                region.getStatus(this);
            }
            return status;
        }

        public boolean isWinter() {
            boolean isWinter;
            try {
                byte[] metadata = region.getMetadata();
                JSONObject jsonObject = new JSONObject(new String(metadata));
                isWinter = jsonObject.getBoolean(JSON_FIELD_REGION_IS_WINTER);
            } catch (Exception exception) {
                Log.e(TAG, "Error handling region metadata: " + exception.toString());
                // Regions without a readable flag count as summer.
                isWinter = false;
            }
            return isWinter;
        }

        @Override
        public void mapboxTileCountLimitExceeded(long l) {
            if (observer != null) {
                observer.mapboxTileCountLimitExceeded(l);
            }
        }

        @Override
        public void onDelete() {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onError(OfflineRegionError error) {
            if (observer != null) {
                observer.onError(error);
            }
        }

        /**
         * Receives errors from both status requests and deletes, and undoes the removal only while
         * a delete is pending.
         */
        @Override
        public void onError(String error) {
            Log.e(TAG, "OfflineRegion error: " + error);
            if (deleted) {
                // The delete did not go through, so the region is still stored; show its row again.
                deleted = false;
                offlineRegions.add(RMMapBoxOfflineRegionWrapper.this);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }

        /**
         * onStatus answers getStatus requests, and onStatusChanged comes from the region's
         * observer during downloads; both update the cache and notify the observer the same way.
         */
        @Override
        public void onStatus(OfflineRegionStatus status) {
            this.status = status;
            if (observer != null) {
                observer.onStatusChanged(status);
            }
        }

        @Override
        public void onStatusChanged(OfflineRegionStatus offlineRegionStatus) {
            this.status = offlineRegionStatus;
            if (observer != null) {
                observer.onStatusChanged(offlineRegionStatus);
            }
        }

        public void setObserver(OfflineRegion.OfflineRegionObserver observer) {
            this.observer = observer;
        }
    }

    /**
     * Shared error callback for listing and for creating regions; failures are only logged.
     */
    @Override
    public void onError(String s) {
        Log.e(TAG, "OfflineRegion error: " + s);
    }

    /**
     * The parameter shadows the static list, so the list is named through the class. Its contents
     * are cleared and rebuilt in the order the manager returns the regions.
     */
    @Override
    public void onList(OfflineRegion[] offlineRegions) {
        RMOfflineTopoMapsFragment.offlineRegions.clear();
        for (OfflineRegion offlineRegion : offlineRegions) {
            RMOfflineTopoMapsFragment.offlineRegions.add(new RMOfflineTopoMapsFragment.RMMapBoxOfflineRegionWrapper(offlineRegion));
            // A separate status request for each region sets every region that is not complete
            // back to active, which resumes its download.
            offlineRegion.getStatus(new OfflineRegion.OfflineRegionStatusCallback() {
                @Override
                public void onError(String error) {
                }

                @Override
                public void onStatus(OfflineRegionStatus status) {
                    // Resume downloads that were not finished
                    if (!status.isComplete()) {
                        offlineRegion.setDownloadState(OfflineRegion.STATE_ACTIVE);
                    }
                }
            });
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
