/*
 * Java object whose onCanceled and onCompleted calls go to a native peer. The public constructor
 * creates the peer and then links it to this instance. The ownership methods update both the Java
 * flag and the native side, which decides whether delete frees the peer.
 */
package de.jalmetix.scarpedAPI;

public class StatusCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected StatusCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StatusCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_StatusCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StatusCallback() {
    this(scarpedAPIJNI.new_StatusCallback(), true);
    // Must follow the this(...) call, because linking needs the handle and ownership flag that the
    // call has just stored.
    scarpedAPIJNI.StatusCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public void onCanceled() {
    scarpedAPIJNI.StatusCallback_onCanceled(swigCPtr, this);
  }

  public void onCompleted() {
    scarpedAPIJNI.StatusCallback_onCompleted(swigCPtr, this);
  }

  protected void swigDirectorDisconnect() {
    // Clearing ownership first makes delete only zero the handle, without freeing the native
    // object.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    scarpedAPIJNI.StatusCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    scarpedAPIJNI.StatusCallback_change_ownership(this, swigCPtr, true);
  }

}
