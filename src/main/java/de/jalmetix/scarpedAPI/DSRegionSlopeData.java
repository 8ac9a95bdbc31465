/*
 * Wraps a native record holding a DSSlopesArray, which is read and replaced through scarpedAPIJNI
 * with the handle swigCPtr. A record made by the public constructor is owned, and delete frees it.
 */
package de.jalmetix.scarpedAPI;

public class DSRegionSlopeData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DSRegionSlopeData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DSRegionSlopeData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public DSRegionSlopeData() {
    this(scarpedAPIJNI.new_DSRegionSlopeData(), true);
  }

  public DSSlopesArray getSlopes() {
    // Returns null for a zero pointer, otherwise a wrapper that does not own the slopes array, so
    // deleting it leaves this record intact.
    long cPtr = scarpedAPIJNI.DSRegionSlopeData_slopes_get(swigCPtr, this);
    return (cPtr == 0) ? null : new DSSlopesArray(cPtr, false);
  }

  public void setSlopes(DSSlopesArray value) {
    // A null value is sent as handle zero.
    scarpedAPIJNI.DSRegionSlopeData_slopes_set(swigCPtr, this, DSSlopesArray.getCPtr(value), value);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSRegionSlopeData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

}
