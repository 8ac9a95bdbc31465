/*
 * Wraps a native list of DSRegionSlopeData records. Every operation, from add and indexed access
 * to size, capacity and reserve, forwards the handle swigCPtr and this object to scarpedAPIJNI.
 * Lists from the public constructors own their native storage and free it in delete or finalize.
 * Records returned by get are non-owning wrappers that never free anything.
 */
package de.jalmetix.scarpedAPI;

public class DSRegionSlopesDataArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DSRegionSlopesDataArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DSRegionSlopesDataArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public DSRegionSlopesDataArray(long n) {
    this(scarpedAPIJNI.new_DSRegionSlopesDataArray__SWIG_1(n), true);
  }

  public void add(DSRegionSlopeData x) {
    scarpedAPIJNI.DSRegionSlopesDataArray_add(swigCPtr, this, DSRegionSlopeData.getCPtr(x), x);
  }

  public long size() {
    return scarpedAPIJNI.DSRegionSlopesDataArray_size(swigCPtr, this);
  }

  public DSRegionSlopeData get(int i) {
    // Ownership false here means deleting the returned record wrapper only zeroes its handle.
    return new DSRegionSlopeData(scarpedAPIJNI.DSRegionSlopesDataArray_get(swigCPtr, this, i), false);
  }

  public void clear() {
    scarpedAPIJNI.DSRegionSlopesDataArray_clear(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.DSRegionSlopesDataArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.DSRegionSlopesDataArray_reserve(swigCPtr, this, n);
  }

  public DSRegionSlopesDataArray() {
    this(scarpedAPIJNI.new_DSRegionSlopesDataArray__SWIG_0(), true);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.DSRegionSlopesDataArray_isEmpty(swigCPtr, this);
  }

  public void set(int i, DSRegionSlopeData val) {
    // val goes as its handle through DSRegionSlopeData.getCPtr, with null sent as zero.
    scarpedAPIJNI.DSRegionSlopesDataArray_set(swigCPtr, this, i, DSRegionSlopeData.getCPtr(val), val);
  }

  /**
   * After this the handle is zero, and any later method still passes that zero to scarpedAPIJNI.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSRegionSlopesDataArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

}
