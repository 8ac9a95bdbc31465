/*
 * Wraps a native position that holds UTM x and y values, a zone, a height and a nested geodetic
 * coordinate. Each accessor forwards through swigCPtr, and isValid leaves the check to native
 * code. swigCMemOwn decides whether delete(), which finalize() also calls, frees the native
 * object.
 */
package de.jalmetix.scarpedAPI;

public class TerrainCoordinates {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	/**
	 * For internal use only.
	 */
	protected TerrainCoordinates(long pCPtr, boolean pCMemOwn) {
		swigCMemOwn = pCMemOwn;
		swigCPtr = pCPtr;
	}
	
	/**
	 * For internal use only.
	 */
	protected static long getCPtr(TerrainCoordinates obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				scarpedAPIJNI.delete_TerrainCoordinates(swigCPtr);
			}
			// The handle is zeroed whether or not the object was owned, so later calls pass 0.
			swigCPtr = 0;
		}
	}
	
	public void setUtmx(double value) {
		scarpedAPIJNI.TerrainCoordinates_utmx_set(swigCPtr, this, value);
	}
	
	public double getUtmx() {
		return scarpedAPIJNI.TerrainCoordinates_utmx_get(swigCPtr, this);
	}
	
	public void setUtmy(double value) {
		scarpedAPIJNI.TerrainCoordinates_utmy_set(swigCPtr, this, value);
	}
	
	public double getUtmy() {
		return scarpedAPIJNI.TerrainCoordinates_utmy_get(swigCPtr, this);
	}
	
	public void setUtm_zone(long value) {
		// The zone is carried as a Java long in both directions.
		scarpedAPIJNI.TerrainCoordinates_utm_zone_set(swigCPtr, this, value);
	}
	
	public long getUtm_zone() {
		return scarpedAPIJNI.TerrainCoordinates_utm_zone_get(swigCPtr, this);
	}
	
	public void setHeight(double value) {
		scarpedAPIJNI.TerrainCoordinates_height_set(swigCPtr, this, value);
	}
	
	public double getHeight() {
		return scarpedAPIJNI.TerrainCoordinates_height_get(swigCPtr, this);
	}
	
	public void setGeodCoord(GeodCoordDouble value) {
		// Passes both the handle and the object, and a null value becomes handle 0 through
		// getCPtr.
		scarpedAPIJNI.TerrainCoordinates_geodCoord_set(swigCPtr, this, GeodCoordDouble.getCPtr(value), value);
	}
	
	public GeodCoordDouble getGeodCoord() {
		long cPtr = scarpedAPIJNI.TerrainCoordinates_geodCoord_get(swigCPtr, this);
		// Returns a non-owning view of the coordinate inside this object, and it is invalid after
		// delete(). It is null when the native side gives handle 0.
		return (cPtr == 0) ? null : new GeodCoordDouble(cPtr, false);
	}
	
	public boolean isValid() {
		// The validity check is decided entirely on the native side.
		return scarpedAPIJNI.TerrainCoordinates_isValid(swigCPtr, this);
	}
	
	public TerrainCoordinates() {
		// Creates a new native object and owns it.
		this(scarpedAPIJNI.new_TerrainCoordinates(), true);
	}
	
}
