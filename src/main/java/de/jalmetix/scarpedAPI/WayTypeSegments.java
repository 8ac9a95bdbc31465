/*
 * Wraps a native list of RoutingServerRequests.RouteData.WayTypeSegment records, offering the same
 * add, get, set, size and capacity calls as the other list wrappers. Elements cross as native
 * addresses: add and set pass an element's address, and get wraps a returned address without
 * taking ownership. The instance that creates the list owns it, and delete() frees it once.
 */
package de.jalmetix.scarpedAPI;

public class WayTypeSegments {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected WayTypeSegments(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(WayTypeSegments obj) {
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
        scarpedAPIJNI.delete_WayTypeSegments(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public WayTypeSegments() {
    this(scarpedAPIJNI.new_WayTypeSegments__SWIG_0(), true);
  }

  public WayTypeSegments(long capacity) {
    this(scarpedAPIJNI.new_WayTypeSegments__SWIG_1(capacity), true);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.WayTypeSegments_isEmpty(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.WayTypeSegments_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.WayTypeSegments_reserve(swigCPtr, this, n);
  }

  public void clear() {
    scarpedAPIJNI.WayTypeSegments_clear(swigCPtr, this);
  }

  public void add(RoutingServerRequests.RouteData.WayTypeSegment x) {
    // The native address of x is passed together with x itself, which keeps x reachable until the
    // native add returns.
    scarpedAPIJNI.WayTypeSegments_add(swigCPtr, this, RoutingServerRequests.RouteData.WayTypeSegment.getCPtr(x), x);
  }

  public RoutingServerRequests.RouteData.WayTypeSegment get(int i) {
    // The segment wrapper does not own its element, so calling delete() on it leaves the list's
    // storage alone.
    return new RoutingServerRequests.RouteData.WayTypeSegment(scarpedAPIJNI.WayTypeSegments_get(swigCPtr, this, i), false);
  }

  public void set(int i, RoutingServerRequests.RouteData.WayTypeSegment val) {
    scarpedAPIJNI.WayTypeSegments_set(swigCPtr, this, i, RoutingServerRequests.RouteData.WayTypeSegment.getCPtr(val), val);
  }

  public long size() {
    return scarpedAPIJNI.WayTypeSegments_size(swigCPtr, this);
  }

}
