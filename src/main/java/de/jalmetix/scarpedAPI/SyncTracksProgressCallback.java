/*
 * Callback base for track synchronisation events: per-track upload, download, removal and data
 * update, then onSyncFinished with a connection-error flag. The public constructor connects the
 * native object to this instance so native code can reach Java overrides, and the base methods
 * only forward to native code. swigReleaseOwnership and swigTakeOwnership keep the Java ownership
 * flag and the native side in agreement.
 */
package de.jalmetix.scarpedAPI;

public class SyncTracksProgressCallback {
	protected transient boolean swigCMemOwn;
	private transient long swigCPtr;
	
	/**
	 * For internal use only.
	 */
	protected SyncTracksProgressCallback(long pCPtr, boolean pCMemOwn) {
		this.swigCMemOwn = pCMemOwn;
		this.swigCPtr = pCPtr;
	}
	
	/**
	 * For internal use only.
	 */
	protected static long getCPtr(SyncTracksProgressCallback obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	@Override
	protected void finalize() {
		delete();
	}
	
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				scarpedAPIJNI.delete_SyncTracksProgressCallback(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	
	public void onTrackUploaded(int id) {
		scarpedAPIJNI.SyncTracksProgressCallback_onTrackUploaded(swigCPtr, this, id);
	}
	
	public void onTrackDownloaded(int remoteTrackId) {
		scarpedAPIJNI.SyncTracksProgressCallback_onTrackDownloaded(swigCPtr, this, remoteTrackId);
	}
	
	public void onTrackRemoved(int remoteTrackId) {
		scarpedAPIJNI.SyncTracksProgressCallback_onTrackRemoved(swigCPtr, this, remoteTrackId);
	}
	
	public void onTrackDataUpdated(int remoteTrackId) {
		scarpedAPIJNI.SyncTracksProgressCallback_onTrackDataUpdated(swigCPtr, this, remoteTrackId);
	}
	
	public void onSyncFinished(boolean connectionError) {
		scarpedAPIJNI.SyncTracksProgressCallback_onSyncFinished(swigCPtr, this, connectionError);
	}
	
	public SyncTracksProgressCallback() {
		this(scarpedAPIJNI.new_SyncTracksProgressCallback(), true);
		// The connection uses the handle and ownership flag that this(...) has just set, so it
		// must come after that call.
		scarpedAPIJNI.SyncTracksProgressCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
	}
	
	@SuppressWarnings("deprecation")
	protected void swigDirectorDisconnect() {
		// With ownership cleared, delete() only detaches the handle and leaves the native object
		// alive.
		swigCMemOwn = false;
		delete();
	}
	
	public void swigReleaseOwnership() {
		swigCMemOwn = false;
		// After this call, delete() and finalize() no longer free the native object.
		scarpedAPIJNI.SyncTracksProgressCallback_change_ownership(this, swigCPtr, false);
	}
	
	public void swigTakeOwnership() {
		swigCMemOwn = true;
		// This reverses swigReleaseOwnership, so delete() frees the native object again.
		scarpedAPIJNI.SyncTracksProgressCallback_change_ownership(this, swigCPtr, true);
	}
	
}
