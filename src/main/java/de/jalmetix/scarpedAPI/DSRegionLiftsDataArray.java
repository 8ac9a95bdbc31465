/*
 * Wraps a native list of DSRegionLiftData records behind the handle swigCPtr. Add, indexed get and
 * set, clear, size, capacity and reserve are all forwarded to scarpedAPIJNI. Counts come back as
 * long while indices go in as int. Public constructors create an owning list that delete frees,
 * and element wrappers from get never own their record.
 */
package de.jalmetix.scarpedAPI;

public class DSRegionLiftsDataArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DSRegionLiftsDataArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DSRegionLiftsDataArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public DSRegionLiftsDataArray(long n) {
    this(scarpedAPIJNI.new_DSRegionLiftsDataArray__SWIG_1(n), true);
  }

  public void add(DSRegionLiftData x) {
    // Both the element's handle and the Java object go to the native call; a null element goes as
    // handle zero.
    scarpedAPIJNI.DSRegionLiftsDataArray_add(swigCPtr, this, DSRegionLiftData.getCPtr(x), x);
  }

  public long size() {
    return scarpedAPIJNI.DSRegionLiftsDataArray_size(swigCPtr, this);
  }

  public DSRegionLiftData get(int i) {
    // Built with ownership false, so deleting the returned wrapper never frees the record.
    return new DSRegionLiftData(scarpedAPIJNI.DSRegionLiftsDataArray_get(swigCPtr, this, i), false);
  }

  public void clear() {
    scarpedAPIJNI.DSRegionLiftsDataArray_clear(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.DSRegionLiftsDataArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.DSRegionLiftsDataArray_reserve(swigCPtr, this, n);
  }

  public DSRegionLiftsDataArray() {
    this(scarpedAPIJNI.new_DSRegionLiftsDataArray__SWIG_0(), true);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.DSRegionLiftsDataArray_isEmpty(swigCPtr, this);
  }

  public void set(int i, DSRegionLiftData val) {
    scarpedAPIJNI.DSRegionLiftsDataArray_set(swigCPtr, this, i, DSRegionLiftData.getCPtr(val), val);
  }

  /**
   * Only an owning wrapper frees the list. The handle is zeroed either way, so finalize after
   * delete does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSRegionLiftsDataArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

}
