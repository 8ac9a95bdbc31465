/*
 * A growable native list of CombinedRoutePart records, reached through a handle and scarpedAPIJNI
 * calls, with add, indexed set and get, reserve, clear, size and capacity.
 */
package de.jalmetix.scarpedAPI;

public class CombinedRoutePartArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected CombinedRoutePartArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CombinedRoutePartArray obj) {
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
        scarpedAPIJNI.delete_CombinedRoutePartArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public CombinedRoutePartArray() {
    this(scarpedAPIJNI.new_CombinedRoutePartArray__SWIG_0(), true);
  }

  public CombinedRoutePartArray(long size) {
    this(scarpedAPIJNI.new_CombinedRoutePartArray__SWIG_1(size), true);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.CombinedRoutePartArray_isEmpty(swigCPtr, this);
  }

  public void add(CombinedRoutePart value) {
    // A null value is forwarded as handle 0 together with the null reference.
    scarpedAPIJNI.CombinedRoutePartArray_add(swigCPtr, this, CombinedRoutePart.getCPtr(value), value);
  }

  public void set(int index, CombinedRoutePart value) {
    scarpedAPIJNI.CombinedRoutePartArray_set(swigCPtr, this, index, CombinedRoutePart.getCPtr(value), value);
  }

  /**
   * The element wrapper is created with ownership false, so deleting or finalizing it only zeroes
   * its own handle and never calls delete_CombinedRoutePart.
   */
  public CombinedRoutePart get(int index) {
    return new CombinedRoutePart(scarpedAPIJNI.CombinedRoutePartArray_get(swigCPtr, this, index), false);
  }

  public void reserve(long size) {
    scarpedAPIJNI.CombinedRoutePartArray_reserve(swigCPtr, this, size);
  }

  public void clear() {
    scarpedAPIJNI.CombinedRoutePartArray_clear(swigCPtr, this);
  }

  /**
   * Counts are long while set and get take an int index, so indexes above Integer.MAX_VALUE cannot
   * be reached from Java.
   */
  public long size() {
    return scarpedAPIJNI.CombinedRoutePartArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.CombinedRoutePartArray_capacity(swigCPtr, this);
  }

}
