/*
 * Wraps a native list of WayType entries stored as their int values: add and set send swigValue(),
 * and get converts the stored int back with WayType.swigToEnum. Construction, ownership and
 * delete() follow the same address-and-flag scheme as the other wrappers.
 */
package de.jalmetix.scarpedAPI;

public class WayTypeArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected WayTypeArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(WayTypeArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_WayTypeArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public WayTypeArray() {
    this(scarpedAPIJNI.new_WayTypeArray__SWIG_0(), true);
  }

  public WayTypeArray(long capacity) {
    this(scarpedAPIJNI.new_WayTypeArray__SWIG_1(capacity), true);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.WayTypeArray_isEmpty(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.WayTypeArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.WayTypeArray_reserve(swigCPtr, this, n);
  }

  public void clear() {
    scarpedAPIJNI.WayTypeArray_clear(swigCPtr, this);
  }

  public void add(WayType x) {
    // A null x throws NullPointerException in Java before any native call is made; set behaves the
    // same for a null val.
    scarpedAPIJNI.WayTypeArray_add(swigCPtr, this, x.swigValue());
  }

  public WayType get(int i) {
    // If the stored int matches no constant, swigToEnum throws IllegalArgumentException.
    return WayType.swigToEnum(scarpedAPIJNI.WayTypeArray_get(swigCPtr, this, i));
  }

  public void set(int i, WayType val) {
    scarpedAPIJNI.WayTypeArray_set(swigCPtr, this, i, val.swigValue());
  }

  public long size() {
    return scarpedAPIJNI.WayTypeArray_size(swigCPtr, this);
  }

}
