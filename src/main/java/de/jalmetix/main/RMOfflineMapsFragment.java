/*
 * Lists the offline map coverages of the current country, one row per CoverageRegion, and turns a
 * tap on a row into a download, update, abort or delete action after the user confirms it in a
 * dialog. updateList builds both the row list and the coverageRegions map. The map is keyed by
 * region ID when Config.USE_DYNAMIC_REGIONS_API_COVERAGE_DOWNLOADS is set and by coverage ID
 * otherwise, and getCoverageRegion and getViewHolder use the same key to find the visible row for
 * a coverage index. Download progress reaches the fragment through the DownloadUpdateListener
 * callbacks, which redraw rows; startDownloadUpdates registers the listener from onResume and
 * onPause unregisters it. The static API fields and static dialog helpers are shared with the
 * nested DownloadCoverage class, which runs the same status-driven actions for a single coverage
 * ID.
 */
package de.jalmetix.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.jalmetix.fragments.RMFragment;
import de.jalmetix.interfaces.IDialogClick;
import de.jalmetix.interfaces.IRMCoverages;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.OfflineCoverageAPI;
import de.jalmetix.scarpedAPI.OfflineCoverageAPI.CoverageStatus;
import de.jalmetix.scarpedAPI.OfflineCoverageDownloadCallback;
import de.jalmetix.scarpedAPI.UIntArray;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.CoverageAdapterSingleRow;
import de.jalmetix.utils.DownloadUpdateListener;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.RMTopoManager;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.TaskCompletionDelegate;
import de.jalmetix.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The two API fields, the downloading set and the shown-message flag are static, so every instance
 * of this fragment and every DownloadCoverage shares them. Instance state is limited to the views,
 * the adapter and the region list for the current country.
 */
public class RMOfflineMapsFragment extends RMFragment implements IRMCoverages, DownloadUpdateListener {

    /**
     * Runs the status-driven action for one coverage identified by its string ID, outside the list
     * rows. Because the class is static, it reaches the outer class's static API fields and static
     * helpers but no fragment instance state; the fragment to draw dialogs on is passed into
     * execute.
     */
    public static class DownloadCoverage {

        /**
         * Taken from the app instance at the end of the constructor and not read by any method
         * shown here.
         */
        private Resources mResources;

        /**
         * Coverage size in bytes as a float, set only in the not-yet-downloaded branch of execute;
         * handleMessage compares reported progress against it.
         */
        private float mExactValue;

        /**
         * mExactValue converted to whole megabytes, for example 157286400 bytes / 1048576 = 150.
         * It is the figure shown in the download confirmation dialog.
         */
        private int mTotalData;

        /**
         * Reacts to download messages by status in arg2. Status 1 carries progress in arg1 and
         * ends the download only when progress has reached the coverage size and the API reports
         * the coverage available. Statuses 0 and 2 end it at once, and any other status is
         * ignored.
         */
        final Handler handler = new Handler() {
            private void finishDownload() {
                ScarpedApp.coverageDownloadStopped(coverageIndex);
            }

            @Override
            public void handleMessage(Message msg) {
                int status = msg.arg2;
                // Progress is compared with mExactValue, which is in bytes. With mExactValue at
                // 1000, an arg1 of 999 leaves the download running and an arg1 of 1000 ends it,
                // provided the coverage is also reported available.
                if (status == 1) {
                    // coverage progress
                    float progress = msg.arg1;
                    // when downloaded
                    if (progress >= mExactValue && offlineCoverageAPI.isCoverageAvailable(coverageIndex)) {
                        finishDownload();
                    }
                } else if (status == 0) {
                    finishDownload();
                } else if (status == 2) {
                    ScarpedApp.coverageDownloadStopped(coverageIndex);
                }
            }

        };

        /**
         * Resolved from coverageID on every update call rather than kept as the identity; the ID
         * is the stable key. It is compared against the invalid coverage index to decide validity.
         */
        private long coverageIndex;

        /**
         * First dynamic region linked to the coverage. It can be the invalid region index, in
         * which case execute falls back to downloading by coverage index.
         */
        private long regionIndex;
        /**
         * All coverages of regionIndex. getDirtyCoverageIndices scans them so that an update or
         * dead-coverage action covers the whole region, not only this coverage.
         */
        private UIntArray mCoverageIndices;

        private String coverageID;

        /**
         * Stores the outer class's static API references before update runs, because
         * adjustToIndexChange needs both. Constructing one therefore overwrites the API fields
         * shared with the fragment.
         */
        public DownloadCoverage(String coverageID) {
            offlineCoverageAPI = ScarpedApp.getInstance().getScarpedApp().getOfflineCoverageAPI();
            dynamicRegionsAPI = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();
            this.coverageID = coverageID;
            update();
            mResources = ScarpedApp.getInstance().getResources();
        }

        /**
         * Picks the coverages of the region that still need work, meaning every status except
         * Available and Downloading. For example, with statuses Available, Outdated, Dead and
         * Downloading, only the Outdated and Dead indices are returned. An empty region yields an
         * empty list.
         */
        private ArrayList<Long> getDirtyCoverageIndices() {
            ArrayList<Long> dirtyList = new ArrayList<Long>();
            for (int i = 0; i < mCoverageIndices.size(); ++i) {
                long coverageIndex = mCoverageIndices.get(i);
                CoverageStatus status = offlineCoverageAPI.getCoverageStatus(coverageIndex);
                if (!status.equals(CoverageStatus.Available) && !status.equals(CoverageStatus.Downloading)) {
                    dirtyList.add(coverageIndex);
                }
            }
            return dirtyList;
        }

        /**
         * Looks the index, the region and the region's coverage list up again from the stored ID.
         * Returns false when the ID no longer resolves to a coverage; the other fields are still
         * overwritten in that case.
         */
        public boolean adjustToIndexChange() {
            this.coverageIndex = offlineCoverageAPI.getCoverageIndex(this.coverageID);
            this.regionIndex = dynamicRegionsAPI.findFirstRegionAssociatedToCoverage(this.coverageIndex);
            this.mCoverageIndices = dynamicRegionsAPI.getCoverageIndices(this.regionIndex);
            return this.coverageIndex != OfflineCoverageAPI.getInvalidOfflineCoverageIndex();
        }

        /**
         * Picks one action from the coverage's own status. Available deletes it, when deletion is
         * allowed. Outdated and Dead act on all dirty coverages of the region. Downloading offers
         * to abort. Any other status offers a download if a connection exists, or shows a
         * no-connection notice otherwise.
         */
        public void execute(final RMOfflineMapsFragment offlineMapsFragment) {
            CoverageStatus status = offlineCoverageAPI.getCoverageStatus(this.coverageIndex);

            if (status.equals(CoverageStatus.Available)) {
                if (Config.COVERAGE_DELETION_ALLOWED) {
                    removeCoverage(this.coverageIndex, offlineMapsFragment);
                }
            } else if (status.equals(CoverageStatus.Outdated)) {
                updateCoverage(getDirtyCoverageIndices(), offlineMapsFragment);
            } else if (status.equals(CoverageStatus.Dead)) {
                handleDeadCoverage(getDirtyCoverageIndices(), offlineMapsFragment);
            } else if (status.equals(CoverageStatus.Downloading)) {
                String title = RMOfflineMapsFragment.getCoverageName(this.coverageIndex);
                verifyAbortCoverageDownload(title, offlineMapsFragment, new IDialogClick() {
                    @Override
                    public void onClickPositiveButton() {
                        ScarpedApp.stopCoverageByCoverageIndex(DownloadCoverage.this.coverageIndex);
                    }
                });
            } else {

                if (ScarpedApp.getInstance().isConnectionEstablished(false)) {
                    // Only this branch sets the size fields, so handleMessage's progress check
                    // depends on a download having been offered here first.
                    this.mExactValue = offlineCoverageAPI.getCoverageSize(this.coverageIndex).floatValue();
                    this.mTotalData = Math.round(this.mExactValue / (1024 * 1024));
                    verifyCoverageDownload(offlineMapsFragment, this.mTotalData, new IDialogClick() {
                        @Override
                        public void onClickPositiveButton() {
                            // Decides the download path after the user confirms. Downloading by
                            // region fetches all of the region's coverages at once and is used
                            // only when a region is known and the
                            // use_dynamic_regions_api_coverage_downloads resource flag is true.
                            // Otherwise only this coverage is downloaded.
                            if (DownloadCoverage.this.regionIndex != DynamicRegionsAPI.getInvalidRegionIndex()) {
                                if (!ScarpedApp.getInstance().getResources()
                                        .getBoolean(R.bool.use_dynamic_regions_api_coverage_downloads)) {
                                    ScarpedApp.downloadCoverageByCoverageIndex(DownloadCoverage.this.coverageIndex);
                                } else {
                                    downloadCoverageByRegionIndex(DownloadCoverage.this.regionIndex);
                                }
                            } else {
                                ScarpedApp.downloadCoverageByCoverageIndex(DownloadCoverage.this.coverageIndex);
                            }
                        }
                    });
                } else {
                    // The connection check passes false as its argument; on failure the user only
                    // gets a dismissible notice, and nothing is downloaded.
                    Builder builder = new Builder(offlineMapsFragment.getContext());
                    builder.setMessage(CommonUtils.translateString("no_connection")).setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    builder.show();
                }
            }
        }

        /**
         * Public entry point used after coverage indices may have moved; its return value is
         * adjustToIndexChange's validity result.
         */
        public boolean update() {
            return adjustToIndexChange();
        }

    }

    /**
     * One list row. It holds either a single coverage ID (the plain mode) or the coverages of one
     * or more dynamic regions whose associated region equals regionName (the region mode). Status,
     * size and click handling aggregate over all IDs in coverageIDs.
     */
    public class CoverageRegion {

        /**
         * A set, so a coverage reached through several region indices is counted only once in the
         * size and status totals.
         */
        private final HashSet<String> coverageIDs = new HashSet<>();

        /**
         * Empty for rows built by the single-coverage constructor. handleClick uses this to skip
         * region selection for those rows.
         */
        private final ArrayList<Long> regionIndices;

        /**
         * Cache for isPurchase; null means it has not been computed yet.
         */
        private Boolean isPurchase;

        /**
         * Position of this row in coverageRegionsArray, and so in the ListView. getViewHolder
         * turns it into a child view.
         */
        public int index;

        public String title;

        public String regionName;

        /**
         * Plain-mode constructor: the row wraps the given coverage IDs and has no region indices.
         */
        CoverageRegion(int index, String title, ArrayList<String> coverageIDs) {
            this.index = index;
            this.title = title;
            this.regionIndices = new ArrayList<>();
            this.coverageIDs.addAll(coverageIDs);
        }

        /**
         * Region-mode constructor: regionName must be set before collectCoverageIDs runs, because
         * the collection filters on it.
         */
        CoverageRegion(int index, String title, String regionName, ArrayList<Long> regionIndices) {
            this.index = index;
            this.title = title;
            this.regionName = regionName;
            this.regionIndices = regionIndices;
            collectCoverageIDs();
        }

        /**
         * Adds each coverage of each region index whose associated region equals regionName and
         * whose ID is not the invalid ID. The set is added to, never cleared, so calling it again
         * after a region is selected only adds newly known IDs.
         */
        private void collectCoverageIDs() {
            for (long regionIndex : this.regionIndices) {
                long ci;
                String cid;
                UIntArray coverageIndices = dynamicRegionsAPI.getCoverageIndices(regionIndex);
                for (int i = 0; i < coverageIndices.size(); i++) {
                    ci = coverageIndices.get(i);

                    if (offlineCoverageAPI.getAssociatedRegion(ci).equals(this.regionName)) {
                        cid = offlineCoverageAPI.getCoverageID(ci);
                        if (!OfflineCoverageAPI.getInvalidOfflineCoverageID().equals(cid)) {
                            this.coverageIDs.add(cid);
                        }
                    }

                }
            }
        }

        /**
         * Converts IDs back to current indices on each call, so callers always act on indices
         * valid at that moment. Iteration follows HashSet order.
         */
        private ArrayList<Long> getCoverageIndices() {
            ArrayList<Long> coverageIndices = new ArrayList<>();
            for (String coverageID : this.coverageIDs) {
                coverageIndices.add(offlineCoverageAPI.getCoverageIndex(coverageID));
            }
            return coverageIndices;
        }

        /**
         * Same status dispatch as DownloadCoverage.execute, but driven by the combined status of
         * all coverages in the row. Confirmed actions loop over every coverage: each one is
         * tracked, acted on and has its row redrawn.
         */
        private void performCoverageOperation() {
            CoverageStatus status = getCombinedStatus();

            if (status.equals(CoverageStatus.Available)) {
                if (Config.COVERAGE_DELETION_ALLOWED) {
                    verifyCoverageDeletion(this.title, RMOfflineMapsFragment.this, new IDialogClick() {
                        @Override
                        public void onClickPositiveButton() {
                            for (long coverageIndex : getCoverageIndices()) {
                                scarpedApp.TrackEvent("CoverageRemoval", resolveToCoverageName(coverageIndex), null);
                                ScarpedApp.removeCoverageByCoverageIndex(coverageIndex);
                                updateCoverageListRow(coverageIndex);
                            }
                        }
                    });
                }
            } else if (status.equals(CoverageStatus.Outdated)) {
                updateCoverage(getCoverageIndices(), RMOfflineMapsFragment.this);
            } else if (status.equals(CoverageStatus.Dead)) {
                handleDeadCoverage(getCoverageIndices(), RMOfflineMapsFragment.this);
            } else if (status.equals(CoverageStatus.Downloading)) {
                verifyAbortCoverageDownload(this.title, RMOfflineMapsFragment.this, new IDialogClick() {
                    @Override
                    public void onClickPositiveButton() {
                        // Only coverages that are still downloading are stopped and tracked, but
                        // every coverage's row is refreshed so the whole row leaves the
                        // downloading state.
                        for (long coverageIndex : getCoverageIndices()) {
                            if (offlineCoverageAPI.getCoverageStatus(coverageIndex).equals(CoverageStatus.Downloading)) {
                                scarpedApp.TrackEvent("CoverageDownloadAbort", resolveToCoverageName(coverageIndex), null);
                                ScarpedApp.stopCoverageByCoverageIndex(coverageIndex);
                            }
                            updateCoverageListRow(coverageIndex);
                        }
                    }
                });
            } else {
                if (scarpedApp.isConnectionEstablished(false)) {
                    // The byte total is divided as a long, so it is already truncated before
                    // Math.round sees it. For example, 1572863 bytes gives 1535 KB and then 1 MB.
                    verifyCoverageDownload(RMOfflineMapsFragment.this, Math.round((this.getTotalSize() / 1024) / 1024), new IDialogClick() {
                        @Override
                        public void onClickPositiveButton() {
                            // Starts a download for every coverage in the row, including ones that
                            // are already available, each as a separate coverage download.
                            for (long coverageIndex : getCoverageIndices()) {
                                scarpedApp.TrackEvent("CoverageDownload", resolveToCoverageName(coverageIndex), null);
                                ScarpedApp.downloadCoverageByCoverageIndex(coverageIndex);
                            }
                        }
                    });
                } else {
                    Builder builder = new Builder(getContext());
                    builder.setMessage(CommonUtils.translateString("no_connection")).setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    builder.show();
                }
            }
        }

        /**
         * Folds each coverage's status into the running result with combineStatus, starting from
         * Available. For example, Available, Downloading and Outdated give Outdated. A row without
         * coverage IDs reports Available.
         */
        public CoverageStatus getCombinedStatus() {
            CoverageStatus status = CoverageStatus.Available;
            for (String coverageID : this.coverageIDs) {
                status = combineStatus(offlineCoverageAPI.getCoverageStatus(coverageID), status);
            }
            return status;
        }

        /**
         * Read-only view over the live set, so callers see IDs added later by collectCoverageIDs.
         */
        public Set<String> getCoverageIDs() {
            return Collections.unmodifiableSet(this.coverageIDs);
        }

        /**
         * Sum of the API's size for each ID, in bytes as the megabyte conversion in
         * performCoverageOperation treats it; an empty row sums to 0.
         */
        public long getTotalSize() {
            long totalSize = 0;
            for (String coverageID : this.coverageIDs) {
                totalSize += offlineCoverageAPI.getCoverageSize(coverageID).longValue();
            }
            return totalSize;
        }

        /**
         * Sum of bytes received so far across all coverages, to be set against getTotalSize for
         * row progress.
         */
        public long getTotalSizeDownloaded() {
            long totalSizeDownloaded = 0;
            for (String coverageID : this.coverageIDs) {
                totalSizeDownloaded += offlineCoverageAPI.getCoverageBytesDownloaded(coverageID).longValue();
            }
            return totalSizeDownloaded;
        }

        /**
         * Entry point for a row tap. Semi-pro users whose row does not qualify are sent to the
         * purchase screen instead. A region-mode row that has no coverages yet, or whose first
         * region is a purchase, first selects that region asynchronously. When the selection
         * finishes and the region is active, the coverage IDs are collected again, the list is
         * refreshed and the operation runs if any coverage is now known.
         */
        public void handleClick() {
            if (scarpedApp.isSemiPro() && !qualifiesForDownload()) {
                QuickLinkFactory.startActivity(getActivity(), QuickLinkFactory.IntentActionPurchasesImplicit, CommonUtils.translateString("Coverages"));
            } else {
                if (!regionIndices.isEmpty()) {
                    final long regionIndex = regionIndices.get(0);
                    if (coverageIDs.isEmpty() || dynamicRegionsAPI.isPurchase(regionIndex)) {
                        getRMActivity().selectRegion(regionIndex, true, false, new TaskCompletionDelegate() {
                            @Override
                            public void onTaskCompleted(AsyncTask<?, ?, ?> task) {
                                if (regionIndex == dynamicRegionsAPI.getActiveRegion()) {
                                    collectCoverageIDs();
                                    mCoveragesAdapter.notifyDataSetChanged();
                                    if (!coverageIDs.isEmpty()) {
                                        // The row is looked up again by regionName rather than
                                        // using this object, so the operation runs on whatever row
                                        // the map now holds under that name.
                                        coverageRegions.get(regionName).performCoverageOperation();
                                    }
                                }
                            }
                        });
                        // Returning here keeps performCoverageOperation from running before the
                        // asynchronous region selection has collected the coverages.
                        return;
                    }
                }
                performCoverageOperation();
            }
        }

        /**
         * True only when every coverage reports available; a row with no coverage IDs counts as
         * downloaded.
         */
        public boolean isDownloaded() {
            for (String coverageID : this.coverageIDs) {
                if (!offlineCoverageAPI.isCoverageAvailable(coverageID)) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Computes the value once on first call and caches it in the Boolean field; later calls
         * return the cached value without consulting the regions again.
         */
        public boolean isPurchase() {
            if (this.isPurchase == null) {
                this.isPurchase = true;
                for (long regionIndex : this.regionIndices) {
                    if (dynamicRegionsAPI.isPurchase(regionIndex)) {
                        this.isPurchase = true;
                        break;
                    }
                }
            }
            return this.isPurchase;
        }

        /**
         * In region mode a row qualifies when at least one of its regions is purchased and is not
         * a demo region; a row without regions does not qualify. In plain mode every row
         * qualifies.
         */
        public boolean qualifiesForDownload() {
            if (Config.USE_DYNAMIC_REGIONS_API_COVERAGE_DOWNLOADS) {
                for (long regionIndex : this.regionIndices) {
                    if (scarpedApp.isRegionPurchased(regionIndex) && !(scarpedApp.isDemoRegion(regionIndex))) {
                        return true;
                    }
                }
                return false;
            } else {
                return true;
            }
        }

    }

    /**
     * Receives completion and error notices for any coverage and only records an analytics event
     * named by resolveToCoverageName.
     */
    public static class OfflineCoverageDownloadUpdates extends OfflineCoverageDownloadCallback {
        @Override
        public void onDownloadComplete(long coverageIndex) {
            ScarpedApp.getInstance().TrackEvent("CoverageDownloadComplete", resolveToCoverageName(coverageIndex), null);
        }

        @Override
        public void onDownloadError(long coverageIndex) {
            ScarpedApp.getInstance().TrackEvent("CoverageDownloadError", resolveToCoverageName(coverageIndex), null);
        }
    }

    private final String TAG = this.getClass().getName();

    /**
     * Single shared callback instance that the rest of the app can hand to the coverage API.
     */
    public static final OfflineCoverageDownloadUpdates sOfflineCoverageDownloadUpdates = new OfflineCoverageDownloadUpdates();

    private ScarpedApp scarpedApp;

    /**
     * Static so the static helpers and DownloadCoverage can use them. They are assigned in
     * onCreateView and in the DownloadCoverage constructor, so a helper can only run after one of
     * those has run.
     */
    private static DynamicRegionsAPI dynamicRegionsAPI;
    private static OfflineCoverageAPI offlineCoverageAPI;

    /**
     * Obsolete coverage count read when the view is created; onResume reports it once.
     */
    private int deletedCoveragesCount;
    /**
     * Static, so the obsolete-coverage notice appears at most once per process even if the
     * fragment is recreated.
     */
    private static boolean deletedCoveragesMessageShown = false;

    /**
     * Coverages known to be downloading, filled by onStarted and drained by onUpdate once their
     * status leaves Downloading. Being static, it outlives a single fragment instance.
     */
    private static HashSet<Long> downloadingCoverages = new HashSet<>();

    private View rootView;
    private ListView mListView;
    private CoverageAdapterSingleRow mCoveragesAdapter;

    /**
     * Rows in display order, backing the adapter; a row's index field is its position here.
     */
    private ArrayList<CoverageRegion> coverageRegionsArray;
    /**
     * Lookup from region ID or coverage ID, depending on mode, to the row. It is cleared before
     * each rebuild so rows from another country do not linger.
     */
    private HashMap<String, CoverageRegion> coverageRegions = new HashMap<>();

    private TextView mTVTextMain;
    private TextView mTVTextLocation;
    private ImageView mIVCoverage;
    private ImageView ivCountrySingle;
    private TextView tvCountry;

    /**
     * Combines two statuses by fixed priority: Error, then Dead, Outdated, NotDownloaded,
     * Downloading, and Available last. Either input at a higher level wins. For example,
     * Downloading with NotDownloaded gives NotDownloaded, and Available with Available stays
     * Available. The result is symmetric in its arguments.
     */
    public static CoverageStatus combineStatus(CoverageStatus first, CoverageStatus second) {
        CoverageStatus status;
        if ((first == CoverageStatus.Error) || (second == CoverageStatus.Error)) {
            status = CoverageStatus.Error;
        } else if ((first == CoverageStatus.Dead) || (second == CoverageStatus.Dead)) {
            status = CoverageStatus.Dead;
        } else if ((first == CoverageStatus.Outdated) || (second == CoverageStatus.Outdated)) {
            status = CoverageStatus.Outdated;
        } else if ((first == CoverageStatus.NotDownloaded) || (second == CoverageStatus.NotDownloaded)) {
            status = CoverageStatus.NotDownloaded;
        } else if ((first == CoverageStatus.Downloading) || (second == CoverageStatus.Downloading)) {
            status = CoverageStatus.Downloading;
        } else {
            status = CoverageStatus.Available;
        }
        return status;
    }

    /**
     * Asks the region API to download all coverages of the region in one call, then marks each of
     * those coverages as started in ScarpedApp.
     */
    protected static void downloadCoverageByRegionIndex(long regionIndex) {
        UIntArray coverageIndices = dynamicRegionsAPI.getCoverageIndices(regionIndex);
        dynamicRegionsAPI.downloadCoverages(regionIndex);
        for (int i = 0; i < coverageIndices.size(); ++i) {
            long coverageIndex = coverageIndices.get(i);
            ScarpedApp.coverageDownloadStarted(coverageIndex);
        }
    }

    /**
     * Coverage names may contain HTML markup; Html.fromHtml renders it so the returned string is
     * plain text.
     */
    public static String getCoverageName(long coverageIndex) {
        String withTags = ScarpedApp.getInstance().getScarpedApp()
                .getOfflineCoverageAPI()
                .getCoverageName(coverageIndex);
        return Html.fromHtml(withTags).toString();
    }

    /**
     * Adds up the API size of each listed index; an empty list gives 0.
     */
    private static long getTotalSizeInBytes(ArrayList<Long> coverageIndices) {
        long totalSize = 0;
        for (int i = 0; i < coverageIndices.size(); ++i) {
            long coverageIndex = coverageIndices.get(i);
            totalSize += offlineCoverageAPI.getCoverageSize(coverageIndex).longValue();
        }
        return totalSize;
    }

    /**
     * Integer division drops the remainder, for example 3145727 bytes gives 2 MB.
     */
    private static long getTotalSizeInMegaBytes(ArrayList<Long> coverageIndices) {
        return getTotalSizeInBytes(coverageIndices) / (1024 * 1024);
    }

    /**
     * Offers a dead region's coverages for re-download. Negative removes only those still in the
     * Dead state. Positive removes outdated or dead data and downloads all listed coverages again.
     * Both paths refresh the fragment UI and the affected rows afterwards.
     */
    public static void handleDeadCoverage(final ArrayList<Long> coverageIndices,
                                          final RMOfflineMapsFragment offlineMapsFragment) {
        verifyDeadCoverageHandling(coverageIndices, offlineMapsFragment, new IDialogClick() {

            @Override
            public void onClickNegativeButton() {
                removeDeadCoverages(coverageIndices);
                offlineMapsFragment.updateUI();
                offlineMapsFragment.updateCoverageListRows(coverageIndices);
            }

            @Override
            public void onClickPositiveButton() {
                startUpdate(coverageIndices);
                offlineMapsFragment.updateUI();
                offlineMapsFragment.updateCoverageListRows(coverageIndices);
            }
        });
    }

    /**
     * Only the positive button is handled here: it runs the same re-download as for dead coverages
     * and then refreshes the UI. The neutral and negative buttons go to the IDialogClick defaults.
     */
    public static void updateCoverage(final ArrayList<Long> coverageIndices,
                                      final RMOfflineMapsFragment offlineMapsFragment) {
        verifyCoverageUpdate(coverageIndices, offlineMapsFragment, new IDialogClick() {
            @Override
            public void onClickPositiveButton() {
                startUpdate(coverageIndices);
                offlineMapsFragment.updateUI();
                offlineMapsFragment.updateCoverageListRows(coverageIndices);
            }
        });
    }

    /**
     * Offers deletion only when the coverage is available or dead; for any other status nothing is
     * shown. On confirmation the data is removed, then the UI and the coverage's row are
     * refreshed.
     */
    public static void removeCoverage(final long coverageIndex, final RMOfflineMapsFragment offlineMapsFragment) {
        if (offlineCoverageAPI.isCoverageAvailable(coverageIndex)
                || offlineCoverageAPI.getCoverageStatus(coverageIndex).equals(CoverageStatus.Dead)) {
            verifyCoverageDeletion(dynamicRegionsAPI.getCoverageTitle(coverageIndex), offlineMapsFragment, new IDialogClick() {
                @Override
                public void onClickPositiveButton() {
                    ScarpedApp.removeCoverageByCoverageIndex(coverageIndex);
                    offlineMapsFragment.updateUI();
                    offlineMapsFragment.updateCoverageListRow(coverageIndex);
                }
            });
        }
    }

    /**
     * Skips entries whose status is no longer Dead, so the list may safely contain mixed statuses.
     */
    private static void removeDeadCoverages(ArrayList<Long> coverageIndices) {
        for (int i = 0; i < coverageIndices.size(); ++i) {
            long coverageIndex = coverageIndices.get(i);
            if (offlineCoverageAPI.getCoverageStatus(coverageIndex) == CoverageStatus.Dead) {
                ScarpedApp.removeCoverageByCoverageIndex(coverageIndex);
            }
        }
    }

    /**
     * Uses the rendered coverage name and falls back to the display name of the coverage's
     * associated region when that name is empty. The result labels analytics events.
     */
    public static String resolveToCoverageName(long coverageIndex) {
        String coverageName = getCoverageName(coverageIndex);
        if (coverageName.isEmpty()) {
            DynamicRegionsAPI api = ScarpedApp.getInstance()
                    .getScarpedApp()
                    .getDynamicRegionsAPI();
            long regionIndex = api.getRegionIndex(ScarpedApp.getInstance().getScarpedApp().getOfflineCoverageAPI().getAssociatedRegion(coverageIndex));
            coverageName = api.getRegionDisplayName(regionIndex);
        }
        return coverageName;
    }

    /**
     * Outdated or dead data is removed before the download starts again; coverages in any other
     * status are downloaded without a prior removal. Order within the list is kept.
     */
    private static void startUpdate(ArrayList<Long> coverageIndices) {
        for (int i = 0; i < coverageIndices.size(); ++i) {
            long coverageIndex = coverageIndices.get(i);
            CoverageStatus status = offlineCoverageAPI.getCoverageStatus(coverageIndex);
            if ((status == CoverageStatus.Outdated) || (status == CoverageStatus.Dead)) {
                ScarpedApp.removeCoverageByCoverageIndex(coverageIndex);
            }
            ScarpedApp.downloadCoverageByCoverageIndex(coverageIndex);
        }
    }

    /**
     * The title is rendered from HTML. Only the positive button calls back; cancel just dismisses
     * the dialog.
     */
    private static void verifyAbortCoverageDownload(String mapName,
                                                    RMOfflineMapsFragment offlineMapsFragment,
                                                    final IDialogClick callback) {
        Builder builder = new Builder(offlineMapsFragment.getContext());
        builder.setMessage(CommonUtils.translateString("abort_download")).setTitle(Html.fromHtml(mapName)).setCancelable(true)
                .setPositiveButton(CommonUtils.translateString("abortDownloadCoverage"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        callback.onClickPositiveButton();
                    }
                })
                .setNegativeButton(CommonUtils.translateString("Cancel"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // do nothing
                    }
                });
        builder.show();
    }

    /**
     * On confirm, the callback runs first and a toast naming the rendered map name then reports
     * the deletion. Abort forwards to the negative callback.
     */
    private static void verifyCoverageDeletion(String mapName, final RMOfflineMapsFragment offlineMapsFragment, final IDialogClick callback) {
        Builder builder = new Builder(offlineMapsFragment.getContext());
        builder.setMessage(CommonUtils.translateString("delete_coverage_data_message")).setTitle(Html.fromHtml(mapName)).setCancelable(true)
                .setPositiveButton(CommonUtils.translateString("delete_coverage_data"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        callback.onClickPositiveButton();
                        CommonUtils.showStyledToastOnMainThread(offlineMapsFragment.getContext(),
                                String.format(CommonUtils.translateString("coverage_data_deleted"), Html.fromHtml(mapName)), Toast.LENGTH_LONG);
                    }
                })
                .setNegativeButton(CommonUtils.translateString("abort"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        callback.onClickNegativeButton();
                    }
                });
        builder.show();
    }

    /**
     * totalData is in megabytes and fills the format string. On Wi-Fi the plain usage message is
     * shown with no title; otherwise a no-Wi-Fi title and warning replace it.
     */
    private static void verifyCoverageDownload(final RMOfflineMapsFragment offlineMapsFragment, final int totalData, final IDialogClick callback) {
        String message;
        String title = null;
        ScarpedApp scarpedApp = ScarpedApp.getInstance();
        if (scarpedApp.isWifiActive()) {
            message = String.format(CommonUtils.translateString("usage_option_message"), totalData);
        } else {
            title = CommonUtils.translateString("no_wifi_title");
            message = String.format(CommonUtils.translateString("no_wifi_message"), totalData);
        }
        Builder builder = new Builder(offlineMapsFragment.getContext());
        builder.setMessage(message);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setCancelable(true).setPositiveButton(CommonUtils.translateString("load_map"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                callback.onClickPositiveButton();
            }
        }).setNegativeButton(CommonUtils.translateString("abort"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                callback.onClickNegativeButton();
            }
        });
        builder.show();
    }

    /**
     * The message shows the megabyte total of the listed coverages. Each coverage gets an approval
     * event before the positive callback runs, so the tracking happens even if the callback fails.
     */
    private static void verifyCoverageUpdate(final ArrayList<Long> coverageIndices,
                                             final RMOfflineMapsFragment offlineMapsFragment,
                                             final IDialogClick callback) {
        Builder builder = new Builder(offlineMapsFragment.getContext());
        builder.setMessage(String.format(CommonUtils.translateString("coverage_outdatedQ"),
                getTotalSizeInMegaBytes(coverageIndices)))
                .setTitle(CommonUtils.translateString("coverage_outdated"))
                .setCancelable(true)
                .setPositiveButton(CommonUtils.translateString("load_map"),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                for (long coverageIndex : coverageIndices) {
                                    ScarpedApp.getInstance()
                                            .TrackEvent("CoverageOutdatedUpdateApproved",
                                                    resolveToCoverageName(coverageIndex), null);

                                }
                                callback.onClickPositiveButton();
                            }
                        })
                .setNeutralButton(CommonUtils.translateString("abort"),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                callback.onClickNeutralButton();
                            }
                        })
                .setNegativeButton(CommonUtils.translateString("coverage_deadAnswerNegative"),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                callback.onClickNegativeButton();
                            }
                        });
        builder.show();
    }

    /**
     * Same pattern as the update dialog, but with dead-coverage texts and no neutral button.
     */
    private static void verifyDeadCoverageHandling(final ArrayList<Long> coverageIndices,
                                                   final RMOfflineMapsFragment offlineMapsFragment,
                                                   final IDialogClick callback) {
        Builder builder = new Builder(offlineMapsFragment.getContext());
        builder.setMessage(String.format(CommonUtils.translateString("coverage_deadQ"),
                getTotalSizeInMegaBytes(coverageIndices)))
                .setTitle(CommonUtils.translateString("coverage_dead"))
                .setCancelable(true)
                .setPositiveButton(CommonUtils.translateString("coverage_deadAnswerPositive"),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                for (long coverageIndex : coverageIndices) {
                                    ScarpedApp.getInstance()
                                            .TrackEvent("CoverageDeadUpdateApproved",
                                                    resolveToCoverageName(coverageIndex), null);

                                }
                                callback.onClickPositiveButton();
                            }
                        })
                .setNegativeButton(CommonUtils.translateString("coverage_deadAnswerNegative"),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                callback.onClickNegativeButton();
                            }
                        });
        builder.show();
    }

    /**
     * Moves the app's current country with the flags true and false, differing from
     * actionPrevCountry only in the second flag. It then redraws the flag and rebuilds the rows
     * from an empty map.
     */
    public void actionNextCountry(View view) {
        ScarpedApp.getCurrentCountry(true, false);
        updateCountryFlag();
        coverageRegions.clear();
        updateList();
    }

    public void actionPrevCountry(View view) {
        ScarpedApp.getCurrentCountry(true, true);
        updateCountryFlag();
        coverageRegions.clear();
        updateList();
    }

    /**
     * Derives the map key the same way updateList stored it, so a coverage finds its row. Returns
     * null when the coverage belongs to no listed row.
     */
    CoverageRegion getCoverageRegion(long coverageIndex) {
        if (Config.USE_DYNAMIC_REGIONS_API_COVERAGE_DOWNLOADS) {
            String regionID = offlineCoverageAPI.getAssociatedRegion(coverageIndex);
            return coverageRegions.get(regionID);
        } else {
            String coverageID = offlineCoverageAPI.getCoverageID(coverageIndex);
            return coverageRegions.get(coverageID);
        }
    }

    /**
     * Null when the coverage's row is not on screen.
     */
    ProgressBar getProgressBar(long coverageIndex) {
        CoverageAdapterSingleRow.ViewHolder holder = getViewHolder(coverageIndex);
        if (holder != null) {
            return holder.progressBar;
        }
        return null;
    }

    ImageView getStatusIcon(long coverageIndex) {
        return null;
    }

    Pair<CheckBox, TextView> getStatusViews(long coverageIndex) {
        return null;
    }

    CoverageAdapterSingleRow.ViewHolder getViewHolder(long coverageIndex) {
        return getViewHolder(getCoverageRegion(coverageIndex));
    }

    /**
     * Maps a row index to a ListView child by subtracting the first visible position. For example,
     * with positions 3 to 8 visible, index 5 gives child 2, while index 2 or 9 gives null. A null
     * region becomes index -1 and therefore also returns null.
     */
    CoverageAdapterSingleRow.ViewHolder getViewHolder(CoverageRegion coverageRegion) {
        final int indexOfElement = (coverageRegion != null) ? coverageRegion.index : -1;
        final int positionOfElement = indexOfElement - mListView.getFirstVisiblePosition();

        if ((positionOfElement < 0) || (indexOfElement > mListView.getLastVisiblePosition())) {
            return null;
        }

        View childView = mListView.getChildAt(positionOfElement);
        return (CoverageAdapterSingleRow.ViewHolder) childView.getTag();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app instance is taken here so it is set before any view callback uses scarpedApp.
        scarpedApp = ScarpedApp.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Context context = inflater.getContext();
        RMLayoutInflater l = RMLayoutInflater.from(context);

        rootView = l.inflate(R.layout.rm_coverages, null, false);

        mTVTextMain = (TextView) rootView.findViewById(R.id.tv_text_main);
        mTVTextLocation = (TextView) rootView.findViewById(R.id.tv_text_location);
        mIVCoverage = (ImageView) rootView.findViewById(R.id.ivCoverage);
        tvCountry = (TextView) rootView.findViewById(R.id.tvCountry);

        // The coverage banner image is read from the app's persistent files; if loading fails the
        // image view is hidden so no empty space remains.
        if (mIVCoverage != null) {
            ImageLoader collector = CommonUtils.getImageLoader();
            collector.displayImage("file://" + scarpedApp.getPersistentsPath() + "images/offlinekarten.png", mIVCoverage, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    mIVCoverage.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        }

        // Text views whose layout text is empty are hidden to avoid blank lines.
        if (mTVTextMain != null && mTVTextMain.getText().toString().isEmpty()) {
            mTVTextMain.setVisibility(View.GONE);
        }

        if (mTVTextLocation != null && mTVTextLocation.getText().toString().isEmpty()) {
            mTVTextLocation.setVisibility(View.GONE);
        }

        scarpedApp = ScarpedApp.getInstance();
        // These assignments give the static helpers their API references; onResume and the row
        // logic depend on them being set here.
        offlineCoverageAPI = ScarpedApp.getInstance()
                .getScarpedApp()
                .getOfflineCoverageAPI();
        dynamicRegionsAPI = ScarpedApp.getInstance()
                .getScarpedApp()
                .getDynamicRegionsAPI();

        RMTopoManager.Companion.startMapboxAccountManager(getContext());

        // Read once per view creation; onResume decides whether to show the notice.
        deletedCoveragesCount = offlineCoverageAPI.getObsoleteCoverageCount();

        mListView = (ListView) rootView.findViewById(R.id.list);
        ivCountrySingle = (ImageView) rootView.findViewById(R.id.ivCountrySingle);

        // Utils.setOnClickListenerWithNullCheck lets layouts without the country buttons skip
        // them.
        Utils.setOnClickListenerWithNullCheck(rootView.findViewById(R.id.btnCountryNext), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionNextCountry(v);
            }
        });

        Utils.setOnClickListenerWithNullCheck(rootView.findViewById(R.id.btnCountryPrev), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionPrevCountry(v);
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in startDownloadUpdates, so row updates stop while the
        // fragment is not resumed.
        ScarpedApp.unregisterCoverageDownloadUpdateListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map is cleared and rebuilt before startDownloadUpdates so that holders are bound to
        // current rows. updateUI then refreshes the country flag.
        coverageRegions.clear();
        updateList();
        startDownloadUpdates();
        updateUI();
        // Shows the obsolete-coverage notice only if coverages were removed and it has not already
        // been shown in this process.
        if (!RMOfflineMapsFragment.deletedCoveragesMessageShown && 0 < deletedCoveragesCount) {
            RMOfflineMapsFragment.deletedCoveragesMessageShown = true;
            Builder builder = new Builder(getContext());
            builder.setMessage(String.format(CommonUtils.translateString("obsolete_offline_coverages_deleted_format_message"), deletedCoveragesCount))
                    .setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            builder.show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStarted(long coverageIndex) {
        // Tracking the index here lets onUpdate poll it until its status changes.
        downloadingCoverages.add(coverageIndex);
        updateCoverageListRow(coverageIndex);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStopped(long coverageIndex) {
        updateCoverageListRow(coverageIndex);
    }

    @Override
    public void onUpdate() {
        // Coverages whose downloads ended are gathered in a separate set and removed afterwards,
        // because removing from downloadingCoverages while iterating it would throw a
        // ConcurrentModificationException. Every tracked row is redrawn before the check.
        HashSet<Long> stoppedDownloadCoverages = new HashSet<>();
        CoverageStatus status;
        for (long coverageIndex : downloadingCoverages) {
            updateCoverageListRow(coverageIndex);
            status = offlineCoverageAPI.getCoverageStatus(coverageIndex);
            if (!status.equals(CoverageStatus.Downloading)) {
                stoppedDownloadCoverages.add(coverageIndex);
            }
        }

        for (long coverageIndex : stoppedDownloadCoverages) {
            ScarpedApp.coverageDownloadStopped(coverageIndex);
            downloadingCoverages.remove(coverageIndex);
        }
    }

    /**
     * Resolves the flag drawable by name from the current country code and sets the translated
     * country name when a country is known. The text view may be absent from the layout.
     */
    private void updateCountryFlag() {
        String country = ScarpedApp.getCurrentCountry();
        int id = getResources().getIdentifier(getContext().getPackageName() + ":drawable/quicklink_country_" + country, null, null);
        if (ivCountrySingle != null) {
            ivCountrySingle.setImageResource(id);
        }

        if (tvCountry != null && country != null) {
            String country_name = CommonUtils.translateString("country_name_" + country);
            tvCountry.setText(country_name);
        }
    }

    /**
     * Rebinding the holder to the row's region makes the visible row redraw from the API's current
     * state; rows that are off screen are skipped. The status icon branch changes the image only
     * when an icon view is returned.
     */
    private void updateCoverageListRow(long coverageIndex) {
        ImageView iv = getStatusIcon(coverageIndex);
        CoverageRegion region = getCoverageRegion(coverageIndex);
        CoverageAdapterSingleRow.ViewHolder holder = getViewHolder(region);
        if (holder != null) {
            holder.setCoverageRegion(region);
        }
        if (iv != null) {
            CoverageStatus status = offlineCoverageAPI.getCoverageStatus(coverageIndex);
            if (status.equals(CoverageStatus.Outdated)) {
                iv.setImageResource(R.drawable.icon_coverage_outdated);
            } else if (status.equals(CoverageStatus.Dead)) {
                iv.setImageResource(R.drawable.icon_coverage_dead);
            } else {
                iv.setImageBitmap(null);
            }
        }
    }

    private void updateCoverageListRows(ArrayList<Long> coverageIndices) {
        for (int i = 0; i < coverageIndices.size(); ++i) {
            long coverageIndex = coverageIndices.get(i);
            updateCoverageListRow(coverageIndex);
        }
    }

    /**
     * Builds rows for the current mode, then installs a new adapter. In plain mode every coverage
     * is sorted by its region's sort index, and coverages are skipped when their region is invalid
     * or not allowed, when the app has no full features or the region is not purchased, when the
     * region is a hidden winter region, or when the region is a non-purchase without coverages. In
     * region mode rows come from the sorted region list of the current country.
     */
    private void updateList() {

        coverageRegionsArray = new ArrayList<>();

        if (!Config.USE_DYNAMIC_REGIONS_API_COVERAGE_DOWNLOADS) {
            ArrayList<Pair<Integer, Integer>> coverageRegionIndexPairs = new ArrayList<Pair<Integer, Integer>>(0);
            for (int k = 0; k < offlineCoverageAPI.getCoverageCount(); ++k) {
                String regionID = offlineCoverageAPI.getAssociatedRegion(k);
                long regionIndex = dynamicRegionsAPI.getRegionIndex(regionID);
                int sortIndex = dynamicRegionsAPI.getSortIndex((int) regionIndex);
                coverageRegionIndexPairs.add(new Pair<Integer, Integer>(sortIndex, k));
            }

            // Collections.sort is stable, so coverages with equal sort index keep their
            // coverage-index order.
            Collections.sort(coverageRegionIndexPairs, new Comparator<Pair<Integer, Integer>>() {
                @Override
                public int compare(Pair<Integer, Integer> lhs, Pair<Integer, Integer> rhs) {
                    return lhs.first - rhs.first;
                }
            });

            for (int j = 0; j < coverageRegionIndexPairs.size(); ++j) {
                long coverageIndex = coverageRegionIndexPairs.get(j).second;
                String regionID = offlineCoverageAPI.getAssociatedRegion(coverageIndex);
                long regionIndex = dynamicRegionsAPI.getRegionIndex(regionID);
                // This filter applies only when regions exist at all; with no regions every
                // coverage passes this check.
                if ((dynamicRegionsAPI.getRegionCount() != 0) && ((regionIndex == DynamicRegionsAPI.getInvalidRegionIndex())
                        || (!Config.COVERAGE_FOR_NON_PURCHASE_ALLOWED && !dynamicRegionsAPI.isPurchase(regionIndex)))) {
                    continue;
                }
                // && binds tighter than ||, so the semi-features test requires the region to be
                // purchased while the other options pass alone.
                if (!(Config.ALWAYS_ALLOW_COVERAGE_DOWNLOAD || scarpedApp.fullFeaturesActivated()
                        || scarpedApp.semiFeaturesActivated() && scarpedApp.isRegionPurchased(regionIndex))) {
                    continue;
                }
                if (Config.HIDE_WINTER_COVERAGES && Utils.isWinterRegion(regionIndex)) {
                    continue;
                }
                UIntArray coverageIndices = dynamicRegionsAPI.getCoverageIndices(regionIndex);
                if (!dynamicRegionsAPI.isPurchase(regionIndex) && (coverageIndices.size() == 0)) {
                    continue;
                }
                String coverageID = offlineCoverageAPI.getCoverageID(coverageIndex);
                String title = offlineCoverageAPI.getCoverageName(coverageIndex);
                // The row index is the current list size, taken before the add, so it matches the
                // row's later position.
                CoverageRegion region = new CoverageRegion(coverageRegionsArray.size(),
                        title, new ArrayList<String>(Arrays.asList(coverageID)));
                coverageRegions.put(coverageID, region);
                coverageRegionsArray.add(region);
            }
        } else {
            for (Map.Entry<String, ArrayList<Long>> entry : Utils.getSortedRegionList(ScarpedApp.getCurrentCountry(), false).entrySet()) {
                long regionIndex = dynamicRegionsAPI.getRegionIndex(entry.getKey());
                String title = dynamicRegionsAPI.getRegionDisplayName(entry.getValue().iterator().next());
                String regionName = entry.getKey();
                // The row is built, and its coverages collected, before the winter and empty
                // checks; a skipped row's index is then reused by the next row.
                CoverageRegion region = new CoverageRegion(coverageRegionsArray.size(), title, regionName, entry.getValue());
                if (Config.HIDE_WINTER_COVERAGES && Utils.isWinterRegion(regionName)) {
                    continue;
                }
                UIntArray coverageIndices = dynamicRegionsAPI.getCoverageIndices(regionIndex);
                if (!dynamicRegionsAPI.isPurchase(regionIndex) && (coverageIndices.size() == 0)) {
                    continue;
                }
                coverageRegions.put(regionName, region);
                coverageRegionsArray.add(region);
            }
        }

        // A new adapter is set on every rebuild, replacing any views bound to the old rows.
        mCoveragesAdapter = new CoverageAdapterSingleRow(getRMActivity(), coverageRegionsArray);
        mListView.setAdapter(mCoveragesAdapter);
    }

    protected void startDownloadUpdates() {
        // Rebinds each visible row to its region, visiting coverage indices in order. Several
        // coverages in one row bind the same holder again, since the visited set is created inside
        // the loop. Registration comes last, so callbacks start only after the rows are bound.
        for (long k = 0; k < offlineCoverageAPI.getCoverageCount(); ++k) {
            CoverageAdapterSingleRow.ViewHolder holder = getViewHolder(k);
            Set<String> visitedCoverageIDs = new HashSet<>();
            if (holder != null) {
                if (Config.USE_DYNAMIC_REGIONS_API_COVERAGE_DOWNLOADS) {
                    String regionID = offlineCoverageAPI.getAssociatedRegion(k);
                    if (!visitedCoverageIDs.contains(regionID)) {
                        CoverageRegion coverageRegion = coverageRegions.get(regionID);
                        holder.setCoverageRegion(coverageRegion);
                        visitedCoverageIDs.add(regionID);
                    }
                } else {
                    String coverageID = offlineCoverageAPI.getCoverageID(k);
                    if (!visitedCoverageIDs.contains(coverageID)) {
                        CoverageRegion coverageRegion = coverageRegions.get(coverageID);
                        holder.setCoverageRegion(coverageRegion);
                        visitedCoverageIDs.add(coverageID);
                    }
                }
            }
        }
        ScarpedApp.registerCoverageDownloadUpdateListener(this);
    }

    @Override
    public void updateUI() {
        // Extends the base UI refresh with the country flag, which changes when the user switches
        // country.
        super.updateUI();
        updateCountryFlag();
    }


}
