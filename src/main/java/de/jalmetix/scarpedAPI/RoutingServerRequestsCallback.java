/*
 * Wraps a native route-result callback. The constructor links the native object back to this Java
 * object so native code can reach it, and the ownership flags decide which side frees it.
 */
package de.jalmetix.scarpedAPI;

public class RoutingServerRequestsCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected RoutingServerRequestsCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RoutingServerRequestsCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void delete() {
    synchronized (this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_RoutingServerRequestsCallback(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  }

  public RoutingServerRequestsCallback() {
    this(scarpedAPIJNI.new_RoutingServerRequestsCallback(), true);
    // Links the new native object to this instance. It must follow the this(...) call, which sets
    // swigCPtr.
    scarpedAPIJNI.RoutingServerRequestsCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // Java stops freeing the object, and the native side is told the same.
    scarpedAPIJNI.RoutingServerRequestsCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    scarpedAPIJNI.RoutingServerRequestsCallback_change_ownership(this, swigCPtr, true);
  }

  public void onRouteResult(RoutingServerRequests.ResultRoute result) {
    scarpedAPIJNI.RoutingServerRequestsCallback_onRouteResult(swigCPtr, this, RoutingServerRequests.ResultRoute.getCPtr(result), result);
  }

  protected void swigDirectorDisconnect() {
    // Clearing ownership first makes delete only zero the address, without freeing.
    swigCMemOwn = false;
    delete();
  }

  protected void finalize() {
    delete();
  }
}
