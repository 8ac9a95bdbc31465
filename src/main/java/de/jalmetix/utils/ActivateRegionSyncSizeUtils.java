/*
 * Computes in the background how much data activating each dynamic region would need to sync,
 * caching the size, an activateable flag and a timestamp per region index in PreferenceKeys and
 * passing each result to registered listeners. getSyncSizeForRegionAsync checks a shared
 * per-region busy flag and the cached age under the sTasks lock, and submits a job to the thread
 * pool only when a refresh is due. That job queries DynamicRegionsAPI, stores the results,
 * notifies listeners and then clears the region's busy flag.
 */
package de.jalmetix.utils;

import de.jalmetix.interfaces.IActivateRegionSyncSizeGetter;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.SyncPersistentsProgressCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ActivateRegionSyncSizeUtils {
	private static final String TAG = ActivateRegionSyncSizeUtils.class.getCanonicalName();
	
	private static final ScarpedApp scarpedApp = ScarpedApp.getInstance();
	private static final DynamicRegionsAPI dynamicRegionsAPI = scarpedApp.getScarpedApp().getDynamicRegionsAPI();

	private static final ArrayList<IActivateRegionSyncSizeGetter> sListeners = new ArrayList<IActivateRegionSyncSizeGetter>();
	/**
	 * Up to eight region queries run at once; further submissions wait in the pool's queue.
	 */
	private static final ExecutorService service = Executors.newFixedThreadPool(8);
	
	/**
	 * One busy flag per region index, sized once from the region count at class load; an index at
	 * or beyond that count makes get or set throw.
	 */
	private static ArrayList<Boolean> sTasks = new ArrayList<Boolean>();
	
	// init task container 
	static {
		long regionCount = dynamicRegionsAPI.getRegionCount();
		for (long i = 0; i < regionCount; i++) {
			sTasks.add(false);
		}
	}

	public static void getSyncSizeForRegionAsync(final long regionIndex) {
		// Defaults the cache lifetime to one hour.
		getSyncSizeForRegionAsync(regionIndex, 3600);
	}
	
	public static void getSyncSizeForRegionAsync(final long regionIndex, long maxAgeInSeconds) {
		
		// only one task for one specific region is allowed, a shared list stores the current state of each task
		synchronized (sTasks) {
			
			if(sTasks.get((int) regionIndex) == true){
				return;
			}
			
			boolean needsUpdate = false;
			long lastRequestSize = PreferenceKeys.get(PreferenceKeys.LastSyncSizeForRegionIndex, Long.toString(regionIndex));
			// New region
			if (lastRequestSize == -2) {
				needsUpdate = true;
			}
			// Validation of date
			else {
				long lastRequestTimestamp = PreferenceKeys.get(PreferenceKeys.LastSyncSizeForRegionIndexTimestamp, Long.toString(regionIndex));
				long ts = new Date().getTime();
				// A stored timestamp in the future also counts as stale. Example with 3600 s:
				// stored at 10:00:00 and now 11:00:01 gives 10:00:00 + 3,600,000 ms < now, so a
				// refresh runs.
				if (lastRequestTimestamp > ts || lastRequestTimestamp + (maxAgeInSeconds * 1000) < ts) {
					needsUpdate = true;
				}
			}
			
			if (needsUpdate) {
				// The busy flag is set after submit but still inside the lock, and the job's reset
				// also locks sTasks, so the job cannot clear the flag before it is set.
				service.submit(new Runnable() {
	
					@Override
					public void run() {
						SyncProgressUpdates progressUpdate = new SyncProgressUpdates();
						boolean activateable = dynamicRegionsAPI.getActivateRegionSyncSize(regionIndex, progressUpdate);
						String strIndex = Long.toString(regionIndex);
						
						// store the size if it is valid or if no valid size has been stored yet
						if (progressUpdate.totalSize >= 0 || PreferenceKeys.get(PreferenceKeys.LastSyncSizeForRegionIndex, strIndex) < 0) {
							PreferenceKeys.put(PreferenceKeys.LastSyncSizeForRegionIndex, strIndex, progressUpdate.totalSize);
						}
						
						PreferenceKeys.put(PreferenceKeys.LastSyncSizeForRegionIndexActivateable, strIndex, activateable);
						PreferenceKeys.put(PreferenceKeys.LastSyncSizeForRegionIndexTimestamp, strIndex, new Date().getTime());
						
						// Listeners are called on the pool thread, not the main thread.
						notifyListeners(regionIndex, activateable, progressUpdate.totalSize);
						
						// remove this task reference
						synchronized (sTasks) {
							sTasks.set((int) regionIndex, false);
						}
						
					}
					
				});
				
				// this task is now running, dont allow any other request for this region to process further.
				sTasks.set((int) regionIndex, true);
				
				
			}
			
		}

			
	}
	
	private static void notifyListeners(final long regionIndex, final boolean activateable, final long totalSize) {
		ArrayList<IActivateRegionSyncSizeGetter> listeners;
		synchronized (sListeners) {
			// Copying under the lock lets callbacks run unlocked, so a listener may register or
			// unregister while being notified.
			listeners = new ArrayList<IActivateRegionSyncSizeGetter>(sListeners);
		}
		for (IActivateRegionSyncSizeGetter listener : listeners) {
			listener.onActivateRegionSyncSizeResult(regionIndex, activateable, totalSize);
		}
	}
	
	public static void registerActivateRegionSyncSizeListener(IActivateRegionSyncSizeGetter listener) {
		synchronized (sListeners) {
			sListeners.add(listener);
		}
	}
	
	public static void unregisterActivateRegionSyncSizeListener(IActivateRegionSyncSizeGetter listener) {
		boolean removed;
		synchronized (sListeners) {
			removed = sListeners.remove(listener);
		}
		if (!removed) {
			throw new RuntimeException("This listener has not been registered, or is being unregistered twice!");
		}
	}
	
	private static class SyncProgressUpdates extends SyncPersistentsProgressCallback {
		/**
		 * Stays -1 when the API never reports progress; that value is stored only if no
		 * non-negative size is cached yet.
		 */
		public long totalSize = -1;
		
		@Override
		public void onConnectionError() {
			// not relevant
		}

		@Override
		public void onPersistentsDownloadSuccessful() {
			// not relevant
		}
		
		@Override
		public void onProgressUpdate(long completedSize, long totalSize) {
			this.totalSize = totalSize;
		}

	};
}
