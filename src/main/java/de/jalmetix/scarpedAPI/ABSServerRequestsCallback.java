/*
 * Wraps a native callback object held as a raw address in swigCPtr, so Java code can subclass it
 * and override onAvalanchesUpdated and onWeatherUpdated. The public constructor creates the native
 * object and then connects this Java instance to it. delete, finalize and the two ownership
 * switches decide whether the native object is freed from the Java side.
 */
package de.jalmetix.scarpedAPI;

public class ABSServerRequestsCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ABSServerRequestsCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ABSServerRequestsCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native object only while this wrapper owns it. The pointer is zeroed either way, so
   * a later call, including the one from finalize, does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_ABSServerRequestsCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void onAvalanchesUpdated() {
    scarpedAPIJNI.ABSServerRequestsCallback_onAvalanchesUpdated(swigCPtr, this);
  }

  public void onWeatherUpdated() {
    scarpedAPIJNI.ABSServerRequestsCallback_onWeatherUpdated(swigCPtr, this);
  }

  public ABSServerRequestsCallback() {
    this(scarpedAPIJNI.new_ABSServerRequestsCallback(), true);
    // Runs after this(...) so that swigCPtr and swigCMemOwn are already set when they are handed
    // to the native connect call.
    scarpedAPIJNI.ABSServerRequestsCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  protected void swigDirectorDisconnect() {
    // Clearing ownership first makes the following delete drop the pointer without freeing the
    // native object.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    scarpedAPIJNI.ABSServerRequestsCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    scarpedAPIJNI.ABSServerRequestsCallback_change_ownership(this, swigCPtr, true);
  }

}
