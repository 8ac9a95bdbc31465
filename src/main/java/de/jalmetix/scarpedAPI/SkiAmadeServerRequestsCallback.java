/*
 * Java side of a native weather-update callback: the public constructor creates the native object
 * and connects this Java instance to it, so native calls to onWeatherUpdatedForRegion can reach an
 * override in a Java subclass. Ownership of the native object can be handed over or taken back at
 * runtime.
 */
package de.jalmetix.scarpedAPI;

public class SkiAmadeServerRequestsCallback {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public SkiAmadeServerRequestsCallback() {
    this(scarpedAPIJNI.new_SkiAmadeServerRequestsCallback(), true);
    // Connecting after this() is needed because the native address must exist before it can be
    // linked.
    scarpedAPIJNI.SkiAmadeServerRequestsCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  protected SkiAmadeServerRequestsCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SkiAmadeServerRequestsCallback obj) {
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
        scarpedAPIJNI.delete_SkiAmadeServerRequestsCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Drops ownership first, so delete() only zeroes the address and frees nothing.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Native code then frees the object; this wrapper stops freeing it.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    scarpedAPIJNI.SkiAmadeServerRequestsCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    scarpedAPIJNI.SkiAmadeServerRequestsCallback_change_ownership(this, swigCPtr, true);
  }

  public void onWeatherUpdatedForRegion(String regionName) {
    scarpedAPIJNI.SkiAmadeServerRequestsCallback_onWeatherUpdatedForRegion(swigCPtr, this, regionName);
  }

}
