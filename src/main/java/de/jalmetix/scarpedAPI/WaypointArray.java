/*
 * Wraps a native list of Waypoint records. add and set pass a waypoint's native address, and get
 * wraps a returned address without ownership. size, capacity, reserve and clear forward straight
 * to scarpedAPIJNI. The instance that creates the list owns it, and delete() frees it once.
 */
package de.jalmetix.scarpedAPI;

public class WaypointArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected WaypointArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(WaypointArray obj) {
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
        scarpedAPIJNI.delete_WaypointArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public WaypointArray() {
    this(scarpedAPIJNI.new_WaypointArray__SWIG_0(), true);
  }

  public WaypointArray(long capacity) {
    this(scarpedAPIJNI.new_WaypointArray__SWIG_1(capacity), true);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.WaypointArray_isEmpty(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.WaypointArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.WaypointArray_reserve(swigCPtr, this, n);
  }

  public void clear() {
    scarpedAPIJNI.WaypointArray_clear(swigCPtr, this);
  }

  public void add(Waypoint x) {
    // A null x passes address 0, because Waypoint.getCPtr maps null to 0.
    scarpedAPIJNI.WaypointArray_add(swigCPtr, this, Waypoint.getCPtr(x), x);
  }

  public Waypoint get(int i) {
    // Ownership false means delete() on the result frees nothing; the element is left to this
    // list.
    return new Waypoint(scarpedAPIJNI.WaypointArray_get(swigCPtr, this, i), false);
  }

  public void set(int i, Waypoint val) {
    scarpedAPIJNI.WaypointArray_set(swigCPtr, this, i, Waypoint.getCPtr(val), val);
  }

  public long size() {
    return scarpedAPIJNI.WaypointArray_size(swigCPtr, this);
  }

}
