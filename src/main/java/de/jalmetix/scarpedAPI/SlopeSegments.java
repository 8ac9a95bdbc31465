/*
 * Java handle to a list of slope segments whose contents live on the native side. Each method
 * passes the stored handle to scarpedAPIJNI. The public constructors create and own that storage,
 * and delete, also reached from finalize, frees it. The protected constructor wraps an existing
 * handle with or without ownership.
 */
package de.jalmetix.scarpedAPI;

public class SlopeSegments {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected SlopeSegments(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SlopeSegments obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees only when this wrapper owns the list, then zeroes the handle. A second call, or finalize
   * after an explicit delete, therefore does nothing, and later method calls pass handle 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_SlopeSegments(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SlopeSegments() {
    this(scarpedAPIJNI.new_SlopeSegments__SWIG_0(), true);
  }

  public SlopeSegments(long n) {
    this(scarpedAPIJNI.new_SlopeSegments__SWIG_1(n), true);
  }

  public long size() {
    return scarpedAPIJNI.SlopeSegments_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.SlopeSegments_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.SlopeSegments_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.SlopeSegments_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.SlopeSegments_clear(swigCPtr, this);
  }

  public void add(RoutingServerRequests.RouteData.SlopeSegment x) {
    scarpedAPIJNI.SlopeSegments_add(swigCPtr, this, RoutingServerRequests.RouteData.SlopeSegment.getCPtr(x), x);
  }

  public RoutingServerRequests.RouteData.SlopeSegment get(int i) {
    // The element wrapper is built with ownership false, so its delete only zeroes its own handle
    // and never frees the element.
    return new RoutingServerRequests.RouteData.SlopeSegment(scarpedAPIJNI.SlopeSegments_get(swigCPtr, this, i), false);
  }

  public void set(int i, RoutingServerRequests.RouteData.SlopeSegment val) {
    scarpedAPIJNI.SlopeSegments_set(swigCPtr, this, i, RoutingServerRequests.RouteData.SlopeSegment.getCPtr(val), val);
  }

}
