/*
 * Callback base for track-change events: a general change, removal, addition, one or many appended
 * samples, and metadata changes. The public constructor connects the native object to this Java
 * instance so native code can reach Java overrides, and the base methods only forward to native
 * code. swigReleaseOwnership and swigTakeOwnership move the ownership of the object, and delete()
 * frees the native object only while this wrapper owns it.
 */
package de.jalmetix.scarpedAPI;

public class TrackChangeCallback {
	protected transient boolean swigCMemOwn;
	private transient long swigCPtr;
	
	/**
	 * For internal use only.
	 */
	protected TrackChangeCallback(long pCPtr, boolean pCMemOwn) {
		this.swigCMemOwn = pCMemOwn;
		this.swigCPtr = pCPtr;
	}
	
	/**
	 * For internal use only.
	 */
	protected static long getCPtr(TrackChangeCallback obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	@Override
	protected void finalize() {
		delete();
	}
	
	public synchronized void delete() {
		// Zero means the object is already released, so repeat calls are harmless.
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				scarpedAPIJNI.delete_TrackChangeCallback(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	
	public void onTracksChanged() {
		scarpedAPIJNI.TrackChangeCallback_onTracksChanged(swigCPtr, this);
	}
	
	public void onTrackRemoved(int trackId) {
		scarpedAPIJNI.TrackChangeCallback_onTrackRemoved(swigCPtr, this, trackId);
	}
	
	public void onTrackAdded(int trackId) {
		scarpedAPIJNI.TrackChangeCallback_onTrackAdded(swigCPtr, this, trackId);
	}
	
	public void onTrackSampleAdded(int trackId, SwigableTrackSample sample) {
		// The sample is passed as its handle together with the object, and a null sample becomes
		// handle 0.
		scarpedAPIJNI.TrackChangeCallback_onTrackSampleAdded(swigCPtr, this, trackId, SwigableTrackSample.getCPtr(sample), sample);
	}
	
	public void onTrackSamplesAdded(int trackId, TrackSamplesArray samples) {
		// The whole array is passed by handle and object in the same way, and null becomes handle
		// 0.
		scarpedAPIJNI.TrackChangeCallback_onTrackSamplesAdded(swigCPtr, this, trackId, TrackSamplesArray.getCPtr(samples), samples);
	}
	
	public void onTrackMetaDataChanged(int trackId) {
		scarpedAPIJNI.TrackChangeCallback_onTrackMetaDataChanged(swigCPtr, this, trackId);
	}
	
	public TrackChangeCallback() {
		this(scarpedAPIJNI.new_TrackChangeCallback(), true);
		// This must follow this(...), because the connection needs the handle and ownership flag
		// that call sets.
		scarpedAPIJNI.TrackChangeCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
	}
	
	@SuppressWarnings("deprecation")
	protected void swigDirectorDisconnect() {
		// With ownership cleared first, delete() detaches the handle without freeing the native
		// object.
		swigCMemOwn = false;
		delete();
	}
	
	public void swigReleaseOwnership() {
		swigCMemOwn = false;
		// Java gives up the lifetime, so delete() and finalize() leave the native object in place.
		scarpedAPIJNI.TrackChangeCallback_change_ownership(this, swigCPtr, false);
	}
	
	public void swigTakeOwnership() {
		swigCMemOwn = true;
		scarpedAPIJNI.TrackChangeCallback_change_ownership(this, swigCPtr, true);
	}
	
}
