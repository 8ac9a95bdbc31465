/*
 * Wraps a native growable sequence of route segments with list-style calls, each of which forwards
 * the stored address to scarpedAPIJNI. The constructor that takes a count pre-sizes the sequence
 * through a second native constructor.
 */
package de.jalmetix.scarpedAPI;

public class RoutePartArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected RoutePartArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RoutePartArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_RoutePartArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public RoutePartArray() {
    this(scarpedAPIJNI.new_RoutePartArray__SWIG_0(), true);
  }

  public void clear() {
	  scarpedAPIJNI.RoutePartArray_clear(swigCPtr, this);
  }
  
  public void add(RoutePart val) {
	  // Passes both the part's native address and the part object. A null part becomes address 0.
	  scarpedAPIJNI.RoutePartArray_add(swigCPtr, this, RoutePart.getCPtr(val), val);
  }

  public RoutePartArray(long n) {
    this(scarpedAPIJNI.new_RoutePartArray__SWIG_1(n), true);
  }

  /**
   * Wraps the returned element address without ownership, so each call builds a new borrowed view
   * and deleting it leaves the array's element in place. The index is not checked in Java.
   */
  public RoutePart get(int index) {
	    return new RoutePart(scarpedAPIJNI.RoutePartArray_get(swigCPtr, this, index), false);
  }

  public void set(int index, RoutePart val) {
	    scarpedAPIJNI.RoutePartArray_set(swigCPtr, this, index, RoutePart.getCPtr(val), val);
  }

  public long size() {
	    return scarpedAPIJNI.RoutePartArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.RoutePartArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.RoutePartArray_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.RoutePartArray_isEmpty(swigCPtr, this);
  }

}
