/*
 * Wraps a native sequence of flight-plan points behind a long pointer and forwards each query and
 * change to scarpedAPIJNI along with this object. The swigCMemOwn flag decides whether delete,
 * called directly or from finalize, passes the pointer to the native release call. In both cases
 * delete zeroes the pointer, so any later call passes 0.
 */
package de.jalmetix.scarpedAPI;

public class FlightPlanPoints {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected FlightPlanPoints(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FlightPlanPoints obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and safe to call twice: ownership is cleared before the native release and the
   * pointer is zeroed after it, so a second call or a later finalize releases nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_FlightPlanPoints(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FlightPlanPoints() {
    this(scarpedAPIJNI.new_FlightPlanPoints__SWIG_0(), true);
  }

  public FlightPlanPoints(long n) {
    this(scarpedAPIJNI.new_FlightPlanPoints__SWIG_1(n), true);
  }

  public long size() {
    return scarpedAPIJNI.FlightPlanPoints_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.FlightPlanPoints_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.FlightPlanPoints_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.FlightPlanPoints_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.FlightPlanPoints_clear(swigCPtr, this);
  }

  public void add(FlightPlannerAPI.FlightPlan.Point x) {
    scarpedAPIJNI.FlightPlanPoints_add(swigCPtr, this, FlightPlannerAPI.FlightPlan.Point.getCPtr(x), x);
  }

  /**
   * The Point is created with ownership false, so it only wraps the pointer the native get
   * returns, and its delete never calls the native release.
   */
  public FlightPlannerAPI.FlightPlan.Point get(int i) {
    return new FlightPlannerAPI.FlightPlan.Point(scarpedAPIJNI.FlightPlanPoints_get(swigCPtr, this, i), false);
  }

  public void set(int i, FlightPlannerAPI.FlightPlan.Point val) {
    scarpedAPIJNI.FlightPlanPoints_set(swigCPtr, this, i, FlightPlannerAPI.FlightPlan.Point.getCPtr(val), val);
  }

}
