/*
 * Tracks one download per local file name and tells weakly held listeners about progress, outcome
 * and online update checks. downloadFile queues an HTTP download and starts a main-thread poll
 * that, every 500 ms while any download is tracked, reports progress, records checksums, extracts
 * successful .zip downloads in the background and drops finished entries. getFileInfoAsync
 * refreshes the online size and checksum at most once per max age and reports the cached state by
 * comparing online and local checksums. Locks are taken as sTransferHandles, then
 * sRequestListeners.
 */
package de.jalmetix.utils;

import de.jalmetix.interfaces.INetworkRequestCallback;
import de.jalmetix.scarpedAPI.AssetLoaderAPI;
import de.jalmetix.scarpedAPI.NetworkAPI;
import de.jalmetix.scarpedAPI.NetworkFileUpdateCheckResult;
import de.jalmetix.scarpedAPI.NetworkRequestsCallback;
import de.jalmetix.scarpedAPI.NetworkTransferHandle;
import de.jalmetix.scarpedAPI.TrackManagerAPI;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class NetworkDownloads {

    static final String TAG = NetworkDownloads.class.getName();

    /**
     * Filled once by initialize; downloadFile and getFileInfoAsync call it before using
     * networkAPI.
     */
    private static TrackManagerAPI trackManagerAPI;
    private static NetworkAPI networkAPI;
    private static AssetLoaderAPI assetLoaderAPI;

    /**
     * Keyed by local file name; a finished handle stays until the poll removes it, so getProgress
     * can still report its outcome.
     */
    private static final HashMap<String, NetworkTransferHandle> sTransferHandles = new HashMap<>();
    /**
     * Local file names whose online check is pending, so a second request for the same file is not
     * queued; the check callback removes the name.
     */
    private static final HashSet<String> sRunningChecks = new HashSet<>();

    /**
     * Main-thread poll that reschedules itself only while handles remain, so it stops by itself
     * once every tracked download has finished.
     */
    private static final Runnable sRunnable = new Runnable() {

        @Override
        public void run() {

            synchronized (sTransferHandles) {
                ArrayList<String> finished = new ArrayList<>();

                // Iterates over a copy of the entries, so a change to the map during the pass does
                // not break the loop.
                for (final Map.Entry<String, NetworkTransferHandle> entry : new ArrayList<>(sTransferHandles.entrySet())) {
                    notifyListeners(entry.getKey(), Change.ProgressUpdate, entry.getValue().getProgress());
                    if (entry.getValue().hasTransferFinished()) {
                        finished.add(entry.getKey());
                        // A successful .zip download is not reported yet: success is announced on
                        // the main thread after the extraction attempt, whether or not extraction
                        // worked.
                        if (entry.getValue().hasTransferSucceeded() && entry.getKey().endsWith(".zip")) {
                            // extract the archive on a background thread
                            CommonUtils.runOnBackgroundThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The checksum is taken before extraction, while the archive
                                    // still exists; only a successful extraction deletes the
                                    // archive and stores the checksum as the local one.
                                    String md5Sum = networkAPI.getMd5Sum(entry.getKey());
                                    // extract all files from the zip into the persistents path
                                    boolean extractSuccessful = assetLoaderAPI.extractFile(
                                            entry.getKey(),
                                            ScarpedApp.getInstance().getPersistentsPath());
                                    if (extractSuccessful) {
                                        //noinspection ResultOfMethodCallIgnored
                                        new File(entry.getKey()).delete();
                                        PreferenceKeys.put(PreferenceKeys.FileMD5SumLocal,
                                                entry.getKey(), md5Sum);
                                    }
                                    CommonUtils.runOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            notifyListeners(entry.getKey(), Change.FinishedSuccess, 0);
                                        }
                                    });
                                }
                            });
                        } else {
                            // Other finished downloads have their checksum recorded on success and
                            // are reported at once as success or failure.
                            if (entry.getValue().hasTransferSucceeded()) {
                                PreferenceKeys.put(PreferenceKeys.FileMD5SumLocal, entry.getKey(),
                                        networkAPI.getMd5Sum(entry.getKey()));
                            }
                            notifyListeners(entry.getKey(), entry.getValue().hasTransferSucceeded() ?
                                    Change.FinishedSuccess :
                                    Change.FinishedFailure, 0);
                        }
                    }
                }

                // A listener called in this pass runs on this thread and holds the lock
                // re-entrantly, so it may have replaced the entry through downloadFile with a new
                // running handle; the re-check keeps such a handle.
                for (String key : finished) {
                    if (sTransferHandles.get(key).hasTransferFinished()) {
                        sTransferHandles.remove(key);
                    }
                }

                // Keeps polling every 500 ms while any handle remains; downloadFile posts the poll
                // again when it adds to an empty map.
                if (!sTransferHandles.isEmpty()) {
                    CommonUtils.runOnMainThread(sRunnable, 500L);
                }
            }
        }
    };

    private static final HashSet<WeakReference<INetworkRequestCallback>> sRequestListeners = new HashSet<>();

    private static final NetworkrequestsUpdates sNetworkRequestsUpdates = new NetworkrequestsUpdates();

    //downloads the file (distributing callbacks to the listeners)
    public static NetworkTransferHandle downloadFile(String url, String localFileName) {
        initialize();
        NetworkTransferHandle handle;
        synchronized (sTransferHandles) {
            handle = sTransferHandles.get(localFileName);
            // a finished download is started again, a running one is reused
            if (handle != null && handle.hasTransferFinished()) {
                handle = null;
            }
            // if we are not already downloading this, create a new download
            if (handle == null) {
                // Converting through URL and URI rejects a malformed address; either exception
                // leaves handle null, so null is returned and nothing is tracked.
                try {
                    // Dropping the stored local checksum first means the file does not count as up
                    // to date until a successful download writes it again.
                    PreferenceKeys.remove(PreferenceKeys.FileMD5SumLocal, localFileName);
                    // trigger asynchronous download
                    handle = networkAPI.queueHTTPGet(new URL(url).toURI().toString(), localFileName, 1.0f, true);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                if (handle != null) {
                    // The poll is posted only when the map is empty, because a running poll
                    // already reschedules itself; the check must come before the put.
                    if (sTransferHandles.isEmpty()) {
                        CommonUtils.uiHandler().post(sRunnable);
                    }
                    sTransferHandles.put(localFileName, handle);
                }
            }
            return handle;
        }
    }


    /**
     * maxAge is in seconds. A new online check is queued when the stored last-check time is in the
     * future or older than maxAge, e.g. maxAge 3600 with a check 7,200,000 ms ago gives 7,200,000
     * > 3,600,000, so a check runs. The cached state is reported right away, before that check
     * completes, and only when the stored check time is positive.
     */
    public static void getFileInfoAsync(String url, String localFileName, long maxAge) {
        initialize();
        long currentTime = new Date().getTime();
        long lastCheckTime = PreferenceKeys.get(PreferenceKeys.FileSizeOnlineLastCheck, localFileName);
        long cacheValidityInSeconds = maxAge;
        if ((currentTime - lastCheckTime) < 0 || (currentTime - lastCheckTime) > cacheValidityInSeconds * 1000) {
            synchronized (sRunningChecks) {
                if (!sRunningChecks.contains(localFileName)) {
                    sRunningChecks.add(localFileName);
                    // queue an async checkIfUpdateAvailable request
                    networkAPI.checkIfUpdateAvailableAsync(url, localFileName, sNetworkRequestsUpdates);
                }
            }
        }
        // in order to keep the interface simple,
        // notifyListeners is also invoked even if the data
        // has not been fully updated yet
        if (lastCheckTime > 0) {
            // The stored size encodes state: Long.MIN_VALUE means unknown length, values below -1
            // (the callback writes -2) mean the file is missing online, and anything else goes on
            // to the checksum comparison.
            long fileSize = PreferenceKeys.get(PreferenceKeys.FileSizeOnline, localFileName);
            // unknown file length
            if (fileSize == Long.MIN_VALUE) {
                notifyListeners(localFileName, NetworkFileUpdateCheckResult.Unknown);
            }
            // file does not exist online
            else if (fileSize < -1L) {
                notifyListeners(localFileName, NetworkFileUpdateCheckResult.FileDoesNotExist);
            }
            // valid file length
            else {
                String md5Sum = PreferenceKeys.get(PreferenceKeys.FileMD5SumOnline, localFileName);
                // An empty online checksum gives Unknown; otherwise the local checksum, written
                // only after a successful download or extraction, decides between up to date and
                // update available.
                if (md5Sum.isEmpty()) {
                    notifyListeners(localFileName, NetworkFileUpdateCheckResult.Unknown);
                } else if (PreferenceKeys.get(PreferenceKeys.FileMD5SumLocal, localFileName).equals(md5Sum)) {
                    notifyListeners(localFileName, NetworkFileUpdateCheckResult.FileUpToDate);
                } else {
                    notifyListeners(localFileName, NetworkFileUpdateCheckResult.FileUpdateAvailable);
                }
            }
        }
    }

    /**
     * Returns -1 when nothing is tracked or the transfer failed, 2 when it succeeded, and
     * otherwise the handle's own progress. Once the poll removes a finished handle, -1 is returned
     * even after a success.
     */
    public static float getProgress(String localFileName) {
        NetworkTransferHandle handle;
        synchronized (sTransferHandles) {
            handle = sTransferHandles.get(localFileName);
            if (handle == null) {
                return -1;
            }
            if (handle.hasTransferSucceeded()) {
                return 2;
            }
            if (handle.hasTransferFailed()) {
                return -1;
            }
            return handle.getProgress();
        }
    }

    /**
     * Only trackManagerAPI is tested, but all three fields are set together, so this one test
     * covers them.
     */
    private static void initialize() {
        if (trackManagerAPI == null) {
            trackManagerAPI = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
            networkAPI      = ScarpedApp.getInstance().getScarpedApp().getNetworkAPI();
            assetLoaderAPI  = ScarpedApp.getInstance().getScarpedApp().getAssetLoaderAPI();
        }
    }

    /**
     * Counts only values from 0 to 1, so the 2 for success and the -1 for absent or failed
     * transfers are excluded.
     */
    public static boolean isDownloading(String localFileName) {
        float progress = getProgress(localFileName);
        return progress >= 0 && progress <= 1;
    }

    //notifies all listeners about the result of the online file check
    private static void notifyListeners(final String localFileName, final NetworkFileUpdateCheckResult result) {
        // Takes the same two locks in the same order as the other overload and the poll. Cleared
        // references are collected and removed after the loop, because removing from the set while
        // iterating over it would throw ConcurrentModificationException.
        synchronized (sTransferHandles) {
            synchronized (sRequestListeners) {
                ArrayList<WeakReference<INetworkRequestCallback>> discard = null;
                for (WeakReference<INetworkRequestCallback> listener : sRequestListeners) {
                    INetworkRequestCallback callback = listener.get();
                    if (callback != null) {
                        // notify the request callback
                        callback.onFileUpdateCheckComplete(localFileName, result);
                    } else {
                        // collect cleared references, removed after the loop
                        if (discard == null) {
                            discard = new ArrayList<>();
                        }
                        discard.add(listener);
                    }
                }
                for (WeakReference<?> listener : CommonUtils.safe(discard)) {
                    sRequestListeners.remove(listener);
                }
            }
        }
    }

    /**
     * Kind of download event the poll passes to listeners.
     */
    enum Change {
        FinishedSuccess,
        FinishedFailure,
        ProgressUpdate
    }

    //notifies all listeners about the progress or outcome of a download
    private static void notifyListeners(final String localFileName, final Change change, final float progress) {
        // Same locking and cleanup as the check overload; the change picks the callback, and
        // progress is passed only for ProgressUpdate.
        synchronized (sTransferHandles) {
            synchronized (sRequestListeners) {
                ArrayList<WeakReference<INetworkRequestCallback>> discard = null;
                for (WeakReference<INetworkRequestCallback> listener : sRequestListeners) {
                    INetworkRequestCallback callback = listener.get();
                    if (callback != null) {
                        // notify the request callback
                        if (change == Change.FinishedSuccess) {
                            callback.onDownloadSuccess(localFileName);
                        } else if (change == Change.FinishedFailure) {
                            callback.onDownloadFailure(localFileName);
                        } else if (change == Change.ProgressUpdate) {
                            callback.onDownloadProgressUpdate(localFileName, progress);
                        }
                    } else {
                        // collect cleared references, removed after the loop
                        if (discard == null) {
                            discard = new ArrayList<>();
                        }
                        discard.add(listener);
                    }
                }
                for (WeakReference<?> listener : CommonUtils.safe(discard)) {
                    sRequestListeners.remove(listener);
                }
            }
        }
    }

    /**
     * Listeners are held weakly, so the caller must keep a strong reference or the listener is
     * dropped once collected. WeakReference compares by identity, so registering the same listener
     * twice adds two entries and it is notified twice.
     */
    public static void registerRequestListener(INetworkRequestCallback listener) {
        synchronized (sRequestListeners) {
            sRequestListeners.add(new WeakReference<>(listener));
        }
    }

    /**
     * Only cancels; the handle stays tracked, and the poll reports and removes it once it reports
     * finished.
     */
    public static void stopDownload(String localFileName) {
        synchronized (sTransferHandles) {
            NetworkTransferHandle handle = sTransferHandles.get(localFileName);
            if (handle != null) {
                handle.cancelTransfer();
            }
        }
    }

    /**
     * Removes the first entry holding this listener; breaking right after the removal keeps the
     * loop from iterating the changed set.
     */
    public static void unregisterRequestListener(INetworkRequestCallback listener) {
        synchronized (sRequestListeners) {
            for (WeakReference<INetworkRequestCallback> existingListener : sRequestListeners) {
                if (existingListener.get() == listener) {
                    sRequestListeners.remove(existingListener);
                    break;
                }
            }
        }
    }

    /**
     * Receives the results of checks queued by getFileInfoAsync.
     */
    private static class NetworkrequestsUpdates extends NetworkRequestsCallback {

        @Override
        public void onFileUpdateCheckComplete(String localFileName, String remoteFilename, String onlineMD5Sum, long fileSize, NetworkFileUpdateCheckResult result) {
            // set file size and MD5 sum
            if (result != NetworkFileUpdateCheckResult.NetworkError) {
                // A network error stores nothing, not even the check time, so the next
                // getFileInfoAsync call queues another check; any other result stores size,
                // checksum and the time of this check.
                if (result.equals(NetworkFileUpdateCheckResult.FileDoesNotExist)) {
                    // a file size of -2 marks a file that does not exist online
                    PreferenceKeys.put(PreferenceKeys.FileSizeOnline, localFileName, -2L);
                    PreferenceKeys.remove(PreferenceKeys.FileMD5SumOnline, localFileName);
                } else {
                    PreferenceKeys.put(PreferenceKeys.FileSizeOnline, localFileName, fileSize);
                    PreferenceKeys.put(PreferenceKeys.FileMD5SumOnline, localFileName, onlineMD5Sum);
                }
                PreferenceKeys.put(PreferenceKeys.FileSizeOnlineLastCheck, localFileName, new Date().getTime());
            }
            // no longer running the check
            synchronized (sRunningChecks) {
                // The pending mark is cleared for every result, errors included, so a later
                // request can check again.
                sRunningChecks.remove(localFileName);
            }
            // notify all listeners
            notifyListeners(localFileName, result);
        }
    }

}
