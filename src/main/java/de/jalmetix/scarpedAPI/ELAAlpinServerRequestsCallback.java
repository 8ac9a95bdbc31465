/*
 * Lets Java code receive native server-request notifications: the public constructor creates a
 * native object and connects this Java instance to it as a director, so native calls to
 * onMissionRetrieved and the other handlers can reach Java overrides, while the base versions
 * forward to the native implementation. Ownership flags decide which side frees the native object.
 */
package de.jalmetix.scarpedAPI;

import java.math.BigInteger;

public class ELAAlpinServerRequestsCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ELAAlpinServerRequestsCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ELAAlpinServerRequestsCallback obj) {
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
        scarpedAPIJNI.delete_ELAAlpinServerRequestsCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Ownership is cleared before delete, so the native object is not freed here and only the
   * pointer is zeroed.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void onMissionRetrieved(BigInteger missionNIDArg0, ActionResult resultArg1) {
    scarpedAPIJNI.ELAAlpinServerRequestsCallback_onMissionRetrieved(swigCPtr, this, missionNIDArg0, resultArg1.swigValue());
  }

  public void onMissionsRetrieved(ActionResult resultArg0) {
    scarpedAPIJNI.ELAAlpinServerRequestsCallback_onMissionsRetrieved(swigCPtr, this, resultArg0.swigValue());
  }

  public void onUsersRetrieved(ActionResult resultArg0) {
    scarpedAPIJNI.ELAAlpinServerRequestsCallback_onUsersRetrieved(swigCPtr, this, resultArg0.swigValue());
  }

  public void onDevicesRetrieved(ActionResult resultArg0) {
    scarpedAPIJNI.ELAAlpinServerRequestsCallback_onDevicesRetrieved(swigCPtr, this, resultArg0.swigValue());
  }

  public void onVocabulariesRetrieved(ActionResult resultArg0) {
    scarpedAPIJNI.ELAAlpinServerRequestsCallback_onVocabulariesRetrieved(swigCPtr, this, resultArg0.swigValue());
  }

  public ELAAlpinServerRequestsCallback() {
    this(scarpedAPIJNI.new_ELAAlpinServerRequestsCallback(), true);
    // Connecting runs after the chained constructor because it needs swigCPtr and the ownership
    // flag that constructor sets.
    scarpedAPIJNI.ELAAlpinServerRequestsCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // Hands ownership to native code, so a Java-side delete no longer frees the object.
    scarpedAPIJNI.ELAAlpinServerRequestsCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    scarpedAPIJNI.ELAAlpinServerRequestsCallback_change_ownership(this, swigCPtr, true);
  }

}
