/*
 * Lets Java code receive push notifications from native code. The public constructor creates the
 * native callback, then connects this Java object to it so native code can call back into it.
 * Ownership of the native object can be moved either way with swigReleaseOwnership and
 * swigTakeOwnership, which update the Java flag and tell the native side. swigDirectorDisconnect
 * drops the link without freeing anything.
 */
package de.jalmetix.scarpedAPI;

public class DSPushNotificationCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DSPushNotificationCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DSPushNotificationCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public DSPushNotificationCallback() {
    this(scarpedAPIJNI.new_DSPushNotificationCallback(), true);
    // Connecting must follow the this(...) call, because it needs the handle and ownership flag
    // that call sets.
    scarpedAPIJNI.DSPushNotificationCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSPushNotificationCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void onPushNotificationReceived(DSPushNotification notification) {
    // A plain instance goes through native dispatch. A subclass, such as one calling super, goes
    // to the explicit base entry, so the call does not route back into the subclass override.
    if (getClass() == DSPushNotificationCallback.class) scarpedAPIJNI.DSPushNotificationCallback_onPushNotificationReceived(swigCPtr, this, DSPushNotification.getCPtr(notification), notification); else scarpedAPIJNI.DSPushNotificationCallback_onPushNotificationReceivedSwigExplicitDSPushNotificationCallback(swigCPtr, this, DSPushNotification.getCPtr(notification), notification);
  }

  protected void swigDirectorDisconnect() {
    // Clearing ownership first means the following delete only zeroes the handle.
    swigCMemOwn = false;
    delete();
  }

  @SuppressWarnings("unused")
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    scarpedAPIJNI.DSPushNotificationCallback_change_ownership(this, swigCPtr, false);
  }

  @SuppressWarnings("unused")
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    scarpedAPIJNI.DSPushNotificationCallback_change_ownership(this, swigCPtr, true);
  }

  protected void finalize() {
    delete();
  }

}
