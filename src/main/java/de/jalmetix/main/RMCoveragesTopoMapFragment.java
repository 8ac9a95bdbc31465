/*
 * Keeps offline copies of topographic map tiles for the app's downloadable regions and shows their
 * state in a list. Each region's bounding boxes and zoom ranges become inner wrapper objects, one
 * per box, kept in static lists shared by all instances of the fragment. On first build, the
 * wrappers are compared with the stored offline regions: matching ones are reused, otherwise all
 * stored ones are deleted and new ones created. Each wrapper's region observer turns status
 * reports into a simple state and notifies weakly held listeners. The fragment registers itself as
 * a listener while resumed and refreshes the list adapter on every notification.
 */
package de.jalmetix.main;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.offline.OfflineManager;
import com.mapbox.mapboxsdk.offline.OfflineRegion;
import com.mapbox.mapboxsdk.offline.OfflineRegionDefinition;
import com.mapbox.mapboxsdk.offline.OfflineRegionError;
import com.mapbox.mapboxsdk.offline.OfflineRegionStatus;
import com.mapbox.mapboxsdk.offline.OfflineTilePyramidRegionDefinition;

import de.jalmetix.fragments.RMFragment;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.GeodCoordArray;
import de.jalmetix.scarpedAPI.GeodCoordFloat;
import de.jalmetix.scarpedAPI.Vector2iArray;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.DividerItemDecoratorOnlyBetweenItems;
import de.jalmetix.utils.RMTopoManager;
import de.jalmetix.utils.ScarpedApp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;

public class RMCoveragesTopoMapFragment extends RMFragment implements IOnTopoMapOfflineRegionStatusChangedListener {

    private String TAG = RMCoveragesTopoMapFragment.class.getName();

    // MapBox
    private OfflineManager mapboxOfflineManager;

    /**
     * Set in onViewCreated; setupRecyclerView looks up the list inside it, so it must be set
     * before the list is built.
     */
    private View rootView;

    // recyclerview
    private RecyclerView recyclerView;
    /**
     * Stays null until setupRecyclerView runs, so updateUI checks it before notifying.
     */
    private RMCoveragesTopoMapAdapter adapter;

    // rather than duplicate the offlineregion and statistics per each downloadable region, keep them in a flat list
    private static ArrayList<RMTopoMapOfflineRegionWrapper> offlineRegionWrappers = new ArrayList<>();;
    /**
     * Each downloadable region that has at least one bounding box, in ascending order, added once
     * when the wrappers are built; regions with no boxes are left out.
     */
    private static ArrayList<Integer> downloadableRegionIndices = new ArrayList<>();
    /**
     * Listeners are held weakly so a listener that is not unregistered can still be collected;
     * entries whose referent is gone are skipped when notifying.
     */
    private static ArrayList<WeakReference<IOnTopoMapOfflineRegionStatusChangedListener>> onRegionStatusChangedListeners = new ArrayList<>();

    /**
     * The wrapper's own summary of a stored region's status, set only by updateStatus and delete;
     * UNKNOWN lasts until the first status arrives.
     */
    private enum OfflineRegionState {
        UNKNOWN,
        NOT_DOWNLOADED,
        DOWNLOAD_IN_PROGRESS,
        DOWNLOAD_COMPLETE,
    }

    /**
     * Treats two bounds as equal when every edge differs by less than 0.000001 degrees, so bounds
     * that come back from storage with tiny float rounding still match the wrapper's bounds.
     */
    private boolean compareLatLngBounds(LatLngBounds a, LatLngBounds b){
        return (Math.abs(a.getLatNorth()-b.getLatNorth())<0.000001 &&
                Math.abs(a.getLatSouth()-b.getLatSouth())<0.000001 &&
                Math.abs(a.getLonWest()-b.getLonWest())<0.000001 &&
                Math.abs(a.getLonEast()-b.getLonEast())<0.000001);
    }

    /**
     * Inner class, so each wrapper uses the enclosing fragment's resources, offline manager and
     * TAG. mIndex is the flat position across all boxes, and mDownloadableRegionIndex is the
     * region the box belongs to.
     */
    public class RMTopoMapOfflineRegionWrapper {

        final int mIndex;
        final LatLngBounds mLatLngBounds;
        final int mMinZoom, mMaxZoom;
        final int mDownloadableRegionIndex;
        final String mStyle;

        /**
         * Built once in the constructor and passed to createOfflineRegion; the final fields are
         * what the stored-region comparison checks.
         */
        final OfflineRegionDefinition mDefinition;

        OfflineRegionState mState = OfflineRegionState.UNKNOWN;
        /**
         * Null until a region is created or an existing one is attached, and reset to null while
         * delete replaces it; startDownload and triggerStatusUpdate do nothing while it is null.
         */
        OfflineRegion mRegion;
        /**
         * Last status reported; the size and progress sums skip wrappers where it is still null.
         */
        OfflineRegionStatus mStatus;

        RMTopoMapOfflineRegionWrapper(int index, LatLngBounds latLngBounds, int minZoom, int maxZoom, int downloadableRegionIndex, String style){
            this.mIndex = index;
            this.mLatLngBounds = latLngBounds;
            this.mMinZoom = minZoom;
            this.mMaxZoom = maxZoom;
            // create OfflineRegionDefinition for the current wrapper
            // the offline region is the abstract object we store in internal memory, the definition is the data source
            this.mDefinition = new OfflineTilePyramidRegionDefinition(
                    RMTopoManager.Companion.getStyleUrl(style),
                    latLngBounds,
                    minZoom,
                    maxZoom,
                    getResources().getDisplayMetrics().density);
            this.mDownloadableRegionIndex = downloadableRegionIndex;
            this.mStyle = style;
        }

        /**
         * Creation is asynchronous: only onCreate stores the region and attaches the observer. If
         * the name metadata cannot be encoded, the region is still created with null metadata.
         */
        private void createRegionObject() {
            byte[] metadata;
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("FIELD_REGION_NAME", "TopoMap Offline Coverage");
                String json = jsonObject.toString();
                metadata = json.getBytes("UTF-8");
            } catch (Exception exception) {
                Log.e(TAG, "Failed to encode metadata: " + exception.getMessage());
                metadata = null;
            }
            mapboxOfflineManager.createOfflineRegion(mDefinition, metadata, new OfflineManager.CreateOfflineRegionCallback() {
                @Override
                public void onCreate(OfflineRegion offlineRegion) {
                    RMTopoMapOfflineRegionWrapper.this.mRegion = offlineRegion;

                    setupRegionObserver();
                }

                @Override
                public void onError(String error) {
                    Log.e(TAG, "Error: " + error);
                }
            });
        }

        /**
         * The state is set to NOT_DOWNLOADED and a fresh, empty region is requested right away,
         * without waiting for the delete callback. A later download therefore starts from nothing,
         * and the new region's first status report notifies the listeners again.
         */
        private void delete(){
            if(mRegion!=null) {
                mRegion.delete(new OfflineRegion.OfflineRegionDeleteCallback() {
                    @Override
                    public void onDelete() {
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
            }
            mState = OfflineRegionState.NOT_DOWNLOADED;

            // unlink the current reference to the region object and create a new one for future downloads
            mRegion = null;
            createRegionObject();
        }

        private void setRegionObject(OfflineRegion region){
            this.mRegion = region;
            setupRegionObserver();
        }

        /**
         * Needs mRegion to be non-null. The closing status request makes the list show the current
         * state at once, instead of waiting for the next change.
         */
        private void setupRegionObserver(){
            // Set an observer
            mRegion.setObserver(new OfflineRegion.OfflineRegionObserver() {
                @Override
                public void onStatusChanged(OfflineRegionStatus status) {
                    updateStatus(status);
                }

                @Override
                public void onError(OfflineRegionError error) {
                    Log.e(TAG, "onError reason: " + error.getReason());
                    Log.e(TAG, "onError message: " + error.getMessage());
                }

                @Override
                public void mapboxTileCountLimitExceeded(long limit) {
                    Log.e(TAG, "Mapbox tile count limit exceeded: " + limit);
                }
            });
            triggerStatusUpdate();
        }

        /**
         * Reading the status first means the download is only switched to active from
         * STATE_INACTIVE. Repeated taps, or a download already running, do not activate it again.
         * The status is also passed to updateStatus, so the list refreshes either way.
         */
        private void startDownload(){
            if(mRegion != null) {
                // we need to check whether the download is already running to avoid creation of multiple downloads
                mRegion.getStatus(new OfflineRegion.OfflineRegionStatusCallback() {
                    @Override
                    public void onStatus(OfflineRegionStatus status) {
                        updateStatus(status);
                        if(status.getDownloadState() == OfflineRegion.STATE_INACTIVE){
                            mRegion.setDownloadState(OfflineRegion.STATE_ACTIVE);
                            Log.e(TAG, "Started download of MapBox region " + mIndex);
                        }
                    }
                    @Override
                    public void onError(String error) {
                        Log.e(TAG, "Error: " + error);
                    }
                });
            }
        }

        /**
         * Completion is checked before the download state, so a complete region counts as
         * DOWNLOAD_COMPLETE even while still active. For example, an active, incomplete status
         * gives DOWNLOAD_IN_PROGRESS, and an inactive, incomplete status gives NOT_DOWNLOADED.
         * Every live listener is then told this wrapper's flat index.
         */
        private void updateStatus(OfflineRegionStatus status){
            this.mStatus = status;
            if(status.isComplete()){
                this.mState = OfflineRegionState.DOWNLOAD_COMPLETE;
            }else if(status.getDownloadState() == OfflineRegion.STATE_ACTIVE){
                this.mState = OfflineRegionState.DOWNLOAD_IN_PROGRESS;
            }else{
                this.mState = OfflineRegionState.NOT_DOWNLOADED;
            }

            for (WeakReference<IOnTopoMapOfflineRegionStatusChangedListener> listenersWR : onRegionStatusChangedListeners) {
                IOnTopoMapOfflineRegionStatusChangedListener listener = listenersWR.get();
                if(listener != null)
                    listener.onTopoMapOfflineRegionStatusChanged(mIndex);
            }
        }

        /**
         * Asks for the current status without changing the download; errors are ignored and leave
         * the last known state in place.
         */
        public void triggerStatusUpdate(){
            if(mRegion != null) {
                mRegion.getStatus(new OfflineRegion.OfflineRegionStatusCallback() {
                    @Override
                    public void onStatus(OfflineRegionStatus status) {
                        updateStatus(status);
                    }
                    @Override
                    public void onError(String error) {
                    }
                });
            }
        }
    }

    /**
     * The wrappers are built only while the static list is empty, which is once per process, after
     * the first fragment fills it. Later fragments only rebuild the list view on the existing
     * wrappers, so a later change in the region data is not picked up until the list is empty
     * again.
     */
    private void createOfflineRegionWrappers(){
        if(offlineRegionWrappers.size() > 0){
            // the list is initialised - do nothing
            setupRecyclerView();
            return;
        }

        // initialise the offline data set - create the link between the downloadableRegions
        // and the mapbox definitions and offlineRegions

        // get scarped resources state
        DynamicRegionsAPI resourceDB = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();

        // Flat counter across all boxes of all regions. For example, region 0 with two boxes gives
        // indices 0 and 1; region 1 with no boxes is skipped; region 2 with one box gives index 2,
        // logged as "2 = 2.0".
        int regionIndex = 0;
        // loop over all downloadable regions
        for(int downloadableRegionIndex = 0; downloadableRegionIndex < resourceDB.getRegionCount(); downloadableRegionIndex++){
            // there are potentially multiple disjoint areas in a downloadable region (e.g. island with multiple building complexes)
            // and each mapbox offline region has only one bb -> so use multiple mapbox regions for each downloadable region
            // --> (downdloadableRegionIndex x bbIndex) --> regionIndex
            // thus we need to look at the first coordinate indexer from the resourceDB
            Vector2iArray zoomMinMaxVector = resourceDB.getOfflineTopoBBZoom(downloadableRegionIndex);
            // we need the style for the region specified (summer, winter, ...)
            String regionStyle = resourceDB.getRegionStyle(downloadableRegionIndex);

            // loop over all the areas of this region
            if(zoomMinMaxVector.size() > 0){

                // Listed only when the region has at least one zoom pair; the SW and NE arrays are
                // read at the same box index as the zoom pairs.
                downloadableRegionIndices.add(downloadableRegionIndex);

                // get the bounding box arrays
                GeodCoordArray bboxSW = resourceDB.getOfflineTopoBBSW(downloadableRegionIndex);
                GeodCoordArray bboxNE = resourceDB.getOfflineTopoBBNE(downloadableRegionIndex);

                for(int bbIndex = 0; bbIndex < zoomMinMaxVector.size(); bbIndex++){

                    // create a tuple containing the bounding box of the zoom and all associated regions
                    GeodCoordFloat vectorSW = bboxSW.get(bbIndex);
                    GeodCoordFloat vectorNE = bboxNE.get(bbIndex);
                    // Building from the two included corners gives bounds that span both points in
                    // whichever order they arrive.
                    LatLngBounds tempLatLngBounds = new LatLngBounds.Builder()
                            .include(new LatLng(vectorSW.getLat(), vectorSW.getLon()))
                            .include(new LatLng(vectorNE.getLat(), vectorNE.getLon()))
                            .build();

                    // The x of the zoom pair is used as the minimum zoom and y as the maximum.
                    offlineRegionWrappers.add(new RMTopoMapOfflineRegionWrapper(regionIndex,tempLatLngBounds, zoomMinMaxVector.get(bbIndex).getX(), zoomMinMaxVector.get(bbIndex).getY(), downloadableRegionIndex, regionStyle));

                    Log.e(TAG, "Region detected: " + regionIndex +" = " + downloadableRegionIndex + "." + bbIndex);
                    Log.e(TAG, "Zoom range: " + zoomMinMaxVector.get(bbIndex).getX() + "-" + zoomMinMaxVector.get(bbIndex).getY());

                    regionIndex++;
                }
            }
        }

        // now that we created the offlineWrappers for each area specified in DynamicRegions,
        // load the already stored regions and create a Wrapper for each one

        mapboxOfflineManager.listOfflineRegions(new OfflineManager.ListOfflineRegionsCallback() {
            @Override
            public void onList(OfflineRegion[] offlineRegions) {
                // delete the previous data if the new one is different
                boolean regionsChanged = false;

                // Stored regions are matched to wrappers by position. Any difference in count, in
                // bounds within the tolerance, in minimum or maximum zoom, or in whether the style
                // URL and the wrapper's style are both winter or both not, marks the whole set as
                // changed.
                if(offlineRegions.length != offlineRegionWrappers.size()){
                    regionsChanged = true;
                }else{
                    for(int offlineRegionIndex = 0; offlineRegionIndex < offlineRegions.length; offlineRegionIndex += 1){

                        OfflineRegion storedOfflineRegion = offlineRegions[offlineRegionIndex];
                        LatLngBounds tempLatLngBounds = offlineRegionWrappers.get(offlineRegionIndex).mLatLngBounds;
                        boolean isWinter = storedOfflineRegion.getDefinition().getStyleURL().contains("winter");

                        if( !(compareLatLngBounds(
                                    storedOfflineRegion.getDefinition().getBounds(),
                                    tempLatLngBounds)
                                && (isWinter == ("winter".equals(offlineRegionWrappers.get(offlineRegionIndex).mStyle)))
                                && (storedOfflineRegion.getDefinition().getMinZoom() == offlineRegionWrappers.get(offlineRegionIndex).mMinZoom)
                                && (storedOfflineRegion.getDefinition().getMaxZoom() == offlineRegionWrappers.get(offlineRegionIndex).mMaxZoom))) {
                            regionsChanged = true;
                            break;
                        }
                    }
                }
                // show the recyclerView
                setupRecyclerView();

                // delete old if necessary and create the new regions
                if(regionsChanged) {
                    // clear the local cache and create new ones
                    for (OfflineRegion offlineRegion : offlineRegions) {
                        offlineRegion.delete(new OfflineRegion.OfflineRegionDeleteCallback() {
                            @Override
                            public void onDelete() {

                            }

                            @Override
                            public void onError(String error) {

                            }
                        });
                    }
                    for(int offlineRegionIndex = 0; offlineRegionIndex < offlineRegionWrappers.size(); offlineRegionIndex += 1){
                        offlineRegionWrappers.get(offlineRegionIndex).createRegionObject();
                        Log.e(TAG, "Creating region " + offlineRegionIndex);
                    }
                }else{
                    // With no change, the counts are equal, so stored region i goes to wrapper i
                    // and its observer reports the state already on disk.
                    for(int offlineRegionIndex = 0; offlineRegionIndex < offlineRegions.length; offlineRegionIndex += 1){
                        offlineRegionWrappers.get(offlineRegionIndex).setRegionObject(offlineRegions[offlineRegionIndex]);
                        Log.e(TAG, "Reusing region " + offlineRegionIndex);
                    }
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * A negative result from the lookup means not found, so the same listener is never added
     * twice.
     */
    static void registerRegionStatusChangedListener(IOnTopoMapOfflineRegionStatusChangedListener listener){
        if(CommonUtils.findInWeakRefArray(listener, onRegionStatusChangedListeners) < 0){
            onRegionStatusChangedListeners.add(new WeakReference<>(listener));
        }
    }

    /**
     * Removes only the first match; does nothing if the listener was never registered.
     */
    static void unregisterRegionStatusChangedListener(IOnTopoMapOfflineRegionStatusChangedListener listener){
        int index = CommonUtils.findInWeakRefArray(listener, onRegionStatusChangedListeners);
        if(index >= 0){
            onRegionStatusChangedListeners.remove(index);
        }
    }

    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * The offline manager is taken here, before onViewCreated builds the wrappers that use it.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initialise mapbox sdk
        RMTopoManager.Companion.startMapboxAccountManager(getContext());
        mapboxOfflineManager = OfflineManager.getInstance(getContext());
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;

        // Must come after rootView is set, since setupRecyclerView, whether called directly or
        // from the list callback, reads it.
        createOfflineRegionWrappers(); // this is here because of setupRecycler ()
    }

    // Called each time a view is created
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret =  inflater.inflate(de.jalmetix.package_placeholder.R.layout.rm_coverages_topo_map_fragment, container, false);

        return ret;
    }

    @Override
    public void onResume(){
        super.onResume();
        // Listening only between onResume and onPause means status changes while paused do not
        // touch this view; the state is still stored in the wrappers and shown at the next
        // refresh.
        registerRegionStatusChangedListener(this);
    }

    @Override
    public void onPause(){
        super.onPause();
        unregisterRegionStatusChangedListener(this);
    }

    @Override
    public void onTopoMapOfflineRegionStatusChanged(int regionIndex){
        updateUI();
    }

    @Override
    public void updateUI(){
        super.updateUI();
        if(adapter != null) adapter.notifyDataSetChanged();
    }

    public ArrayList<Integer> getDownloadableRegionIndices(){
        return downloadableRegionIndices;
    }

    /**
     * Picks the dialog from the region's state: when complete, it offers to delete; when any box
     * is downloading, it offers to abort, which also deletes; otherwise it checks for a connection
     * first and then offers to download. The title joins the translated map title with the
     * translated season key built from the region's style.
     */
    public void toggleTopoMapOfflineCoverage(final int downloadableRegionIndex){
        if(isDownloadComplete(downloadableRegionIndex)){
            String seasonStr = getDynamicRegionsAPI().getRegionStyle(downloadableRegionIndex);
            Builder alertCoverageChangedDialog = new Builder(getActivity());
            alertCoverageChangedDialog.setTitle(CommonUtils.translateString("LauncherOSMTitle") + " " + CommonUtils.translateString("season_" + seasonStr));
            alertCoverageChangedDialog.setMessage(CommonUtils.translateString("delete_topomap_coverage_data_message"));
            alertCoverageChangedDialog.setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    deleteOfflineRegions(downloadableRegionIndex);
                }
            });
            alertCoverageChangedDialog.setNegativeButton(CommonUtils.translateString("Cancel"), null);
            alertCoverageChangedDialog.show();
        }else if(isDownloadInProgress(downloadableRegionIndex)){
            String seasonStr = getDynamicRegionsAPI().getRegionStyle(downloadableRegionIndex);
            Builder alertCoverageChangedDialog = new Builder(getActivity());
            alertCoverageChangedDialog.setTitle(CommonUtils.translateString("LauncherOSMTitle") + " " + CommonUtils.translateString("season_" + seasonStr));
            alertCoverageChangedDialog.setMessage(CommonUtils.translateString("abortDownloadCoverage"));
            alertCoverageChangedDialog.setPositiveButton(CommonUtils.translateString("abort_download"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    deleteOfflineRegions(downloadableRegionIndex);
                }
            });
            alertCoverageChangedDialog.setNegativeButton(CommonUtils.translateString("Cancel"), null);
            alertCoverageChangedDialog.setVerticalButtonLayout();
            alertCoverageChangedDialog.show();
        }else{
            // download the missing data only if there is a connection
            if (!ScarpedApp.getInstance().isConnectionEstablished(false)) {
                CommonUtils.presentMessage(CommonUtils.translateString("no_connection"));
                return;
            }

            String seasonStr = getDynamicRegionsAPI().getRegionStyle(downloadableRegionIndex);
            Builder alertCoverageChangedDialog = new Builder(getActivity());
            alertCoverageChangedDialog.setTitle(CommonUtils.translateString("LauncherOSMTitle") + " " + CommonUtils.translateString("season_" + seasonStr));
            alertCoverageChangedDialog.setMessage(CommonUtils.translateString("downloadCoverage"));
            alertCoverageChangedDialog.setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    downloadOfflineRegion(downloadableRegionIndex);
                }
            });
            alertCoverageChangedDialog.setNegativeButton(CommonUtils.translateString("Cancel"), null);
            alertCoverageChangedDialog.show();

        }
    }

    /**
     * Starts every box of the region. Each box checks on its own whether it is already active, so
     * calling this again does not start any box twice.
     */
    public void downloadOfflineRegion(int downloadableRegionIndex){
        Log.e(TAG, "Triggering download of downloadable region " + downloadableRegionIndex);
        for(RMTopoMapOfflineRegionWrapper offlineRegionWrapper : offlineRegionWrappers){
            if(offlineRegionWrapper.mDownloadableRegionIndex == downloadableRegionIndex){
                offlineRegionWrapper.startDownload();
            }
        }
    }

    /**
     * Acts on all boxes of the region and refreshes at once, because delete sets each state
     * without waiting for a status report.
     */
    public void deleteOfflineRegions(int downloadableRegionIndex){
        for(RMTopoMapOfflineRegionWrapper offlineRegionWrapper : offlineRegionWrappers){
            if(offlineRegionWrapper.mDownloadableRegionIndex == downloadableRegionIndex){
                offlineRegionWrapper.delete();
            }
        }
        updateUI();
    }

    /**
     * True as soon as any box of the region is downloading, even when the others are not.
     */
    public boolean isDownloadInProgress(int downloadableRegionIndex){
        for(RMTopoMapOfflineRegionWrapper offlineRegionWrapper : offlineRegionWrappers){
            if(offlineRegionWrapper.mDownloadableRegionIndex == downloadableRegionIndex){
                if(offlineRegionWrapper.mState == OfflineRegionState.DOWNLOAD_IN_PROGRESS){
                    Log.e(TAG, "isDownloadInProgress(" + downloadableRegionIndex + ") return true");
                    return true;
                }
            }
        }
        Log.e(TAG, "isDownloadInProgress(" + downloadableRegionIndex + ") returns false");
        return false;
    }

    /**
     * Returns false at the first box of the region that is not complete, so the region counts as
     * complete only if every matching box is.
     */
    public boolean isDownloadComplete(int downloadableRegionIndex){
        for(RMTopoMapOfflineRegionWrapper offlineRegionWrapper : offlineRegionWrappers){
            if(offlineRegionWrapper.mDownloadableRegionIndex == downloadableRegionIndex){
                if(offlineRegionWrapper.mState != OfflineRegionState.DOWNLOAD_COMPLETE){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Sums the completed sizes of the region's boxes; boxes with no status yet add nothing.
     */
    public int getCompletedResourceSize(int downloadableRegionIndex){
        int completedSize = 0;
        for(RMTopoMapOfflineRegionWrapper offlineRegionWrapper : offlineRegionWrappers){
            if(offlineRegionWrapper.mStatus != null) {
                if (offlineRegionWrapper.mDownloadableRegionIndex == downloadableRegionIndex) {
                    completedSize += offlineRegionWrapper.mStatus.getCompletedResourceSize();
                }
            }
        }
        return completedSize;
    }

    /**
     * Same walk as the size sum, adding required resource counts instead.
     */
    public int getTotalRequiredResources(int downloadableRegionIndex){
        int totalRequired = 0;
        for(RMTopoMapOfflineRegionWrapper offlineRegionWrapper : offlineRegionWrappers){
            if(offlineRegionWrapper.mStatus != null) {
                if (offlineRegionWrapper.mDownloadableRegionIndex == downloadableRegionIndex) {
                    totalRequired += offlineRegionWrapper.mStatus.getRequiredResourceCount();
                }
            }
        }
        return totalRequired;
    }


    /**
     * Only boxes whose required count is marked precise add to the sums; the others only add to
     * the region count. When some but not all are precise, the required total is scaled up by
     * total/precise. For example, with 3 boxes of which 2 are precise, with 100 and 200 required
     * and 150 done, the estimate is 300 × 3/2 = 450 and the result is 150/450 ≈ 0.33.
     */
    public float getDownloadProgress(int downloadableRegionIndex){

        int totalRegions = 0;
        int totalRegionsStatusPrecise = 0;
        int totalCompleted = 0;
        int totalRequired = 0;

        for(RMTopoMapOfflineRegionWrapper offlineRegionWrapper : offlineRegionWrappers){
            if(offlineRegionWrapper.mDownloadableRegionIndex == downloadableRegionIndex){
                totalRegions++;
                if(offlineRegionWrapper.mStatus != null && offlineRegionWrapper.mStatus.isRequiredResourceCountPrecise()) {
                    totalRegionsStatusPrecise++;
                    totalRequired += offlineRegionWrapper.mStatus.getRequiredResourceCount();
                    totalCompleted += offlineRegionWrapper.mStatus.getCompletedResourceCount();
                }
            }
        }

        // estimate the required count if some are missing
        if(totalRegionsStatusPrecise < totalRegions && totalRegionsStatusPrecise > 0){
            Log.e(TAG, "Estimating totalRequiredResources based on " + totalRegionsStatusPrecise  + " of " + totalRegions + "regions with precise data.");
            totalRequired = (int)( (float)(totalRequired) * ((float)(totalRegions) / totalRegionsStatusPrecise));
        }

        Log.e(TAG, "Download progress of " + downloadableRegionIndex + ": " + totalCompleted + "/" + totalRequired);

        // Gives 0 when nothing precise is known yet, instead of dividing by zero.
        if(totalRequired == 0){
            return 0f;
        }
        return (float)(totalCompleted) / totalRequired;
    }

    /**
     * Each call makes a new adapter that reads its data back from this fragment.
     */
    public void setupRecyclerView() {
        recyclerView = rootView.findViewById(de.jalmetix.package_placeholder.R.id.recyclerView);
        adapter = new RMCoveragesTopoMapAdapter(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // add decorator that paints a divider between the list items
        DividerItemDecoratorOnlyBetweenItems mDividerItemDecorator = new DividerItemDecoratorOnlyBetweenItems(getContext().getDrawable(de.jalmetix.package_placeholder.R.drawable.divider_list_view));
        recyclerView.addItemDecoration(mDividerItemDecorator);
    }
}
