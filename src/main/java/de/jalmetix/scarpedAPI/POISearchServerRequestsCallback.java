/*
 * Java end of a native callback for POI query results. The public constructor creates the native
 * peer and then connects it to this Java object, so that native calls to onQueriedPOIs can reach
 * overrides in Java subclasses. swigReleaseOwnership and swigTakeOwnership hand ownership to
 * native code or take it back, and they also flip the local flag that delete checks.
 */
package de.jalmetix.scarpedAPI;

public class POISearchServerRequestsCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected POISearchServerRequestsCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(POISearchServerRequestsCallback obj) {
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
        scarpedAPIJNI.delete_POISearchServerRequestsCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    // Clears ownership first, so delete only drops the address and never frees the native object
    // from Java.
    swigCMemOwn = false;
    delete();
  }

  public POISearchServerRequestsCallback() {
    this(scarpedAPIJNI.new_POISearchServerRequestsCallback(), true);
    // Has to run after the this(...) call because it needs the freshly set swigCPtr and
    // swigCMemOwn.
    scarpedAPIJNI.POISearchServerRequestsCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public void onQueriedPOIs(POISearchServerRequests.ResultBase result, POIArray pois) {
    scarpedAPIJNI.POISearchServerRequestsCallback_onQueriedPOIs(swigCPtr, this, POISearchServerRequests.ResultBase.getCPtr(result), result, POIArray.getCPtr(pois), pois);
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    scarpedAPIJNI.POISearchServerRequestsCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    scarpedAPIJNI.POISearchServerRequestsCallback_change_ownership(this, swigCPtr, true);
  }

}
