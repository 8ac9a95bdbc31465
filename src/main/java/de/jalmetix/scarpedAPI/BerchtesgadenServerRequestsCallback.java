/*
 * Wraps a native callback object whose two notification methods Java subclasses can override. The
 * constructor links the native object to this Java instance, and ownership can later be handed to
 * or taken from the native side.
 */
package de.jalmetix.scarpedAPI;

public class BerchtesgadenServerRequestsCallback {
  private transient long swigCPtr;

  /**
   * True when delete must free the native callback.
   */
  protected transient boolean swigCMemOwn;

  protected BerchtesgadenServerRequestsCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BerchtesgadenServerRequestsCallback obj) {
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
        scarpedAPIJNI.delete_BerchtesgadenServerRequestsCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public BerchtesgadenServerRequestsCallback() {
    this(scarpedAPIJNI.new_BerchtesgadenServerRequestsCallback(), true);
    // Links the new native object to this Java instance, so native calls can reach overrides of
    // the methods below.
    scarpedAPIJNI.BerchtesgadenServerRequestsCallback_director_connect(this, swigCPtr, this.swigCMemOwn, true);
  }

  public void onEventsUpdated() {
    scarpedAPIJNI.BerchtesgadenServerRequestsCallback_onEventsUpdated(swigCPtr, this);
  }

  public void onPathConditionsUpdated() {
    scarpedAPIJNI.BerchtesgadenServerRequestsCallback_onPathConditionsUpdated(swigCPtr, this);
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // Java stops freeing the object, and the native side is told of the change.
    scarpedAPIJNI.BerchtesgadenServerRequestsCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    scarpedAPIJNI.BerchtesgadenServerRequestsCallback_change_ownership(this, swigCPtr, true);
  }

  protected void swigDirectorDisconnect() {
    // The flag is cleared first, so delete only zeroes the address and does not free the native
    // object.
    swigCMemOwn = false;
    delete();
  }

}
