/*
 * Wraps a native track sample of longitude, latitude, elevation and timestamp, and each accessor
 * reads or writes the native field in place through swigCPtr. swigCMemOwn decides whether
 * delete(), which finalize() also runs, frees the native sample.
 */
package de.jalmetix.scarpedAPI;

import java.util.Date;

public class SwigableTrackSample {
	private transient long swigCPtr;
	
	protected transient boolean swigCMemOwn;
	
	/**
	 * For internal use only.
	 */
	protected SwigableTrackSample(long pCPtr, boolean pCMemOwn) {
		swigCMemOwn = pCMemOwn;
		swigCPtr = pCPtr;
	}
	
	/**
	 * For internal use only.
	 */
	protected static long getCPtr(SwigableTrackSample obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	public synchronized void delete() {
		// Repeat calls do nothing, because the handle is zeroed after the first call.
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				scarpedAPIJNI.delete_SwigableTrackSample(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	
	public void setLon(float value) {
		scarpedAPIJNI.SwigableTrackSample_lon_set(swigCPtr, this, value);
	}
	
	public float getLon() {
		return scarpedAPIJNI.SwigableTrackSample_lon_get(swigCPtr, this);
	}
	
	public void setLat(float value) {
		scarpedAPIJNI.SwigableTrackSample_lat_set(swigCPtr, this, value);
	}
	
	public float getLat() {
		return scarpedAPIJNI.SwigableTrackSample_lat_get(swigCPtr, this);
	}
	
	public void setElevation(float value) {
		scarpedAPIJNI.SwigableTrackSample_elevation_set(swigCPtr, this, value);
	}
	
	public float getElevation() {
		return scarpedAPIJNI.SwigableTrackSample_elevation_get(swigCPtr, this);
	}
	
	public void setTimestamp(Date value) {
		// The Date is handed to native code inside the JNI call, and the getter returns a Date
		// from the same bridge.
		scarpedAPIJNI.SwigableTrackSample_timestamp_set(swigCPtr, this, value);
	}
	
	public Date getTimestamp() {
		return scarpedAPIJNI.SwigableTrackSample_timestamp_get(swigCPtr, this);
	}
	
	public SwigableTrackSample() {
		// Creates a new native sample owned by this wrapper, so delete() frees it.
		this(scarpedAPIJNI.new_SwigableTrackSample(), true);
	}
	
}
