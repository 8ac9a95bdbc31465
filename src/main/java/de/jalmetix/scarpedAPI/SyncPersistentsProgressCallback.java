/*
 * Callback base for the progress of a persistents synchronisation. Subclasses override
 * onPersistentsDownloadSuccessful, onConnectionError and onProgressUpdate, and the public
 * constructor connects the new native object to this Java instance so that native code can reach
 * those overrides. The base methods only forward to native code. swigReleaseOwnership and
 * swigTakeOwnership move the ownership of the object and keep the Java flag and the native side in
 * step.
 */
package de.jalmetix.scarpedAPI;

public class SyncPersistentsProgressCallback {
	protected transient boolean swigCMemOwn;
	private transient long swigCPtr;
	
	/**
	 * For internal use only.
	 */
	protected SyncPersistentsProgressCallback(long pCPtr, boolean pCMemOwn) {
		this.swigCMemOwn = pCMemOwn;
		this.swigCPtr = pCPtr;
	}
	
	/**
	 * For internal use only.
	 */
	protected static long getCPtr(SyncPersistentsProgressCallback obj) {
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
				scarpedAPIJNI.delete_SyncPersistentsProgressCallback(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	
	public SyncPersistentsProgressCallback() {
		this(scarpedAPIJNI.new_SyncPersistentsProgressCallback(), true);
		// This must run after this(...) has set swigCPtr and swigCMemOwn, because both values are
		// passed to the connection.
		scarpedAPIJNI.SyncPersistentsProgressCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
	}
	
	public void onPersistentsDownloadSuccessful() {
		scarpedAPIJNI.SyncPersistentsProgressCallback_onPersistentsDownloadSuccessful(swigCPtr, this);
	}
	
	public void onConnectionError() {
		scarpedAPIJNI.SyncPersistentsProgressCallback_onConnectionError(swigCPtr, this);
	}
	
	public void onProgressUpdate(long remainingSeconds, long totalSeconds) {
		// Both durations are passed on unchanged as Java longs.
		scarpedAPIJNI.SyncPersistentsProgressCallback_onProgressUpdate(swigCPtr, this, remainingSeconds, totalSeconds);
	}
	
	@SuppressWarnings("deprecation")
	protected void swigDirectorDisconnect() {
		// Clearing ownership first means delete() only zeroes the handle and does not free the
		// native object.
		swigCMemOwn = false;
		delete();
	}
	
	public void swigReleaseOwnership() {
		swigCMemOwn = false;
		// The flag is cleared first so that a later delete() leaves the native object alone. The
		// native side is then told it holds the lifetime.
		scarpedAPIJNI.SyncPersistentsProgressCallback_change_ownership(this, swigCPtr, false);
	}
	
	public void swigTakeOwnership() {
		swigCMemOwn = true;
		scarpedAPIJNI.SyncPersistentsProgressCallback_change_ownership(this, swigCPtr, true);
	}
	
}
