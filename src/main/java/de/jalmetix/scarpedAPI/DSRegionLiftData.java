/*
 * Wraps a native per-resort lift record holding a DSLiftsArray, the resort's RID and a count of
 * open lifts. Each of these is read and written through scarpedAPIJNI with the handle swigCPtr.
 * Objects from the public constructor own the record, while those from DSRegionLiftsDataArray.get
 * do not.
 */
package de.jalmetix.scarpedAPI;

public class DSRegionLiftData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DSRegionLiftData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DSRegionLiftData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public DSRegionLiftData() {
    this(scarpedAPIJNI.new_DSRegionLiftData(), true);
  }

  public DSLiftsArray getLifts() {
    // A zero pointer yields null. Otherwise the array wrapper is non-owning, so deleting it leaves
    // the lifts inside this record untouched.
    long cPtr = scarpedAPIJNI.DSRegionLiftData_lifts_get(swigCPtr, this);
    return (cPtr == 0) ? null : new DSLiftsArray(cPtr, false);
  }

  public int getSkiresortRID() {
    return scarpedAPIJNI.DSRegionLiftData_skiresortRID_get(swigCPtr, this);
  }

  public long getOpenLiftCount() {
    return scarpedAPIJNI.DSRegionLiftData_openLiftCount_get(swigCPtr, this);
  }

  public void setLifts(DSLiftsArray value) {
    // A null value is sent as handle zero through DSLiftsArray.getCPtr.
    scarpedAPIJNI.DSRegionLiftData_lifts_set(swigCPtr, this, DSLiftsArray.getCPtr(value), value);
  }

  public void setSkiresortRID(int value) {
    scarpedAPIJNI.DSRegionLiftData_skiresortRID_set(swigCPtr, this, value);
  }

  public void setOpenLiftCount(long value) {
    scarpedAPIJNI.DSRegionLiftData_openLiftCount_set(swigCPtr, this, value);
  }

  /**
   * Only an owning wrapper frees the record; the handle is zeroed either way.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSRegionLiftData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

}
