/*
 * Wraps a growable list of DSRegionWebcamData records behind a handle; get, set, add, clear and
 * the size queries all pass the handle to scarpedAPIJNI. Owned lists are released once, by delete
 * or by the finalizer, and the element wrappers returned by get never own what they point to.
 */
package de.jalmetix.scarpedAPI;

public class DSRegionWebcamDataArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DSRegionWebcamDataArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DSRegionWebcamDataArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Because the handle is set to 0 after the release, any later call, including the finalizer's,
   * skips the release.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSRegionWebcamDataArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DSRegionWebcamData get(int index) {
    // Builds a new non-owning wrapper on every call, so comparing two results for the same index
    // with == gives false.
    return new DSRegionWebcamData(scarpedAPIJNI.DSRegionWebcamDataArray_get(swigCPtr, this, index), false);
  }

  public void set(int index, DSRegionWebcamData value) {
    scarpedAPIJNI.DSRegionWebcamDataArray_set(swigCPtr, this, index, DSRegionWebcamData.getCPtr(value), value);
  }

  public long capacity() {
    return scarpedAPIJNI.DSRegionWebcamDataArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.DSRegionWebcamDataArray_reserve(swigCPtr, this, n);
  }

  public DSRegionWebcamDataArray() {
    this(scarpedAPIJNI.new_DSRegionWebcamDataArray__SWIG_0(), true);
  }

  public long size() {
    return scarpedAPIJNI.DSRegionWebcamDataArray_size(swigCPtr, this);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.DSRegionWebcamDataArray_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.DSRegionWebcamDataArray_clear(swigCPtr, this);
  }

  public void add(DSRegionWebcamData x) {
    // Adding null passes handle 0, because getCPtr maps null to 0.
    scarpedAPIJNI.DSRegionWebcamDataArray_add(swigCPtr, this, DSRegionWebcamData.getCPtr(x), x);
  }

  public DSRegionWebcamDataArray(long nDefault) {
    this(scarpedAPIJNI.new_DSRegionWebcamDataArray__SWIG_1(nDefault), true);
  }

}
