/*
 * Base class whose instances the native side calls back with the results of tour list, tour
 * download and track upload requests; a subclass overrides the three on… methods to receive them.
 * The constructor creates a native object and then connects it to this Java object. The
 * swigCMemOwn flag decides whether delete frees that native object. swigReleaseOwnership and
 * swigTakeOwnership move that responsibility between Java and native code, and finalize falls back
 * to delete when the object is collected.
 */
package de.jalmetix.scarpedAPI;

/**
 * Callback class that can be subclassed to receive asynchronous results of Komoot server requests.
 */
public class KomootServerRequestsCallback {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public KomootServerRequestsCallback() {
    this(scarpedAPIJNI.new_KomootServerRequestsCallback(), true);
    // Must run after the native object exists because it passes swigCPtr and the ownership flag;
    // it links native callbacks to this object so that methods overridden in a subclass are
    // reached.
    scarpedAPIJNI.KomootServerRequestsCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  protected KomootServerRequestsCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(KomootServerRequestsCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized and repeatable: the first call zeroes swigCPtr, so later calls, including the one
   * from finalize, do nothing. Native memory is freed only while this wrapper owns it.
   */
  public void delete() {
    synchronized (this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_KomootServerRequestsCallback(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  }

  /**
   * The base implementations forward to the native base methods; result goes over as its native
   * pointer, which is 0 when result is null.
   */
  public void onCompleteTourDownload(KomootServerRequests.ResultBase result, int downloadedTrackId) {
    scarpedAPIJNI.KomootServerRequestsCallback_onCompleteTourDownload(swigCPtr, this, KomootServerRequests.ResultBase.getCPtr(result), result, downloadedTrackId);
  }

  public void onCompleteTourUpload(KomootServerRequests.ResultBase result, int uploadedId) {
    scarpedAPIJNI.KomootServerRequestsCallback_onCompleteTourUpload(swigCPtr, this, KomootServerRequests.ResultBase.getCPtr(result), result, uploadedId);
  }

  public void onToursListUpdated(KomootServerRequests.ResultBase result, IntArray tourIds) {
    scarpedAPIJNI.KomootServerRequestsCallback_onToursListUpdated(swigCPtr, this, KomootServerRequests.ResultBase.getCPtr(result), result, IntArray.getCPtr(tourIds), tourIds);
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clearing ownership first means delete only zeroes the pointer and leaves the native object to
   * the native side.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Updates the Java flag and the native side together, so that later neither this wrapper's
   * delete nor finalize frees the native object.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    scarpedAPIJNI.KomootServerRequestsCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    scarpedAPIJNI.KomootServerRequestsCallback_change_ownership(this, swigCPtr, true);
  }

}
