/*
 * Wraps a native growable list of MSNILocation records. Add, set and indexed get are forwarded to
 * scarpedAPIJNI, and size and capacity come back as long. The wrapper frees the list on delete
 * only when it owns it, as both public constructors do.
 */
package de.jalmetix.scarpedAPI;

public class MSNILocationsArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected MSNILocationsArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MSNILocationsArray obj) {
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
        scarpedAPIJNI.delete_MSNILocationsArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Both the pointer and the wrapper are passed, so loc stays reachable while the native call
   * runs; a null loc is sent as pointer 0.
   */
  public void add(MSNILocation loc) {
    scarpedAPIJNI.MSNILocationsArray_add(swigCPtr, this, MSNILocation.getCPtr(loc), loc);
  }

  public void reserve(long size) {
    scarpedAPIJNI.MSNILocationsArray_reserve(swigCPtr, this, size);
  }

  public void clear() {
    scarpedAPIJNI.MSNILocationsArray_clear(swigCPtr, this);
  }

  /**
   * The returned wrapper has ownership false, so deleting or collecting it never frees the
   * element; it only forgets the pointer.
   */
  public MSNILocation get(int index) {
    return new MSNILocation(scarpedAPIJNI.MSNILocationsArray_get(swigCPtr, this, index), false);
  }

  public void set(int index, MSNILocation val) {
    scarpedAPIJNI.MSNILocationsArray_set(swigCPtr, this, index, MSNILocation.getCPtr(val), val);
  }

  public long size() {
    return scarpedAPIJNI.MSNILocationsArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.MSNILocationsArray_capacity(swigCPtr, this);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.MSNILocationsArray_isEmpty(swigCPtr, this);
  }

  public MSNILocationsArray() {
    this(scarpedAPIJNI.new_MSNILocationsArray__SWIG_0(), true);
  }

  public MSNILocationsArray(long alloc) {
    this(scarpedAPIJNI.new_MSNILocationsArray__SWIG_1(alloc), true);
  }

}
