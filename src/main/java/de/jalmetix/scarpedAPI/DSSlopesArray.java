/*
 * Wraps a native list of DSSlope records that is sized through capacity and reserve and filled
 * through add and set, which pass each slope's handle. The wrappers that get returns never own
 * their slope, so this class's delete frees only the list's own handle.
 */
package de.jalmetix.scarpedAPI;

public class DSSlopesArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected DSSlopesArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(DSSlopesArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Frees only when owned, then zeroes the handle, so repeat calls, including the one from
   * finalize, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSSlopesArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public DSSlopesArray() {
    this(scarpedAPIJNI.new_DSSlopesArray__SWIG_0(), true);
  }
  
  public DSSlopesArray(long capacity) {
    this(scarpedAPIJNI.new_DSSlopesArray__SWIG_1(capacity), true);
  }
  
  public long capacity() {
    return scarpedAPIJNI.DSSlopesArray_capacity(swigCPtr, this);
  }
  
  public void reserve(long n) {
    scarpedAPIJNI.DSSlopesArray_reserve(swigCPtr, this, n);
  }
  
  public boolean isEmpty() {
    return scarpedAPIJNI.DSSlopesArray_isEmpty(swigCPtr, this);
  }
  
  public void clear() {
    scarpedAPIJNI.DSSlopesArray_clear(swigCPtr, this);
  }
  
  public void add(DSSlope value) {
    scarpedAPIJNI.DSSlopesArray_add(swigCPtr, this, DSSlope.getCPtr(value), value);
  }
  
  /**
   * The index is an int while size returns a long. Ownership false means this wrapper's delete
   * only zeroes its handle.
   */
  public DSSlope get(int index) {
    return new DSSlope(scarpedAPIJNI.DSSlopesArray_get(swigCPtr, this, index), false);
  }
  
  public void set(int index, DSSlope value) {
    scarpedAPIJNI.DSSlopesArray_set(swigCPtr, this, index, DSSlope.getCPtr(value), value);
  }
  
  public long size() {
    return scarpedAPIJNI.DSSlopesArray_size(swigCPtr, this);
  }
}
