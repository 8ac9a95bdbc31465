/*
 * Wrapper for a native callback object that Java subclasses can extend to receive update-check
 * results. The public constructor creates the native object and connects it as a director, so
 * native calls can reach Java overrides. swigReleaseOwnership and swigTakeOwnership hand ownership
 * over and back, and that ownership decides whether delete frees the native object.
 */
package de.jalmetix.scarpedAPI;

public class NetworkRequestsCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected NetworkRequestsCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(NetworkRequestsCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_NetworkRequestsCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Clears ownership first, so delete only drops the pointer and leaves the native object in
   * place.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public NetworkRequestsCallback() {
    this(scarpedAPIJNI.new_NetworkRequestsCallback(), true);
    // Runs after this(...) has stored the new pointer, because the connect call needs swigCPtr and
    // swigCMemOwn already set.
    scarpedAPIJNI.NetworkRequestsCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public void onFileUpdateCheckComplete(String filename, String url, String md5CheckSum, long fileSize, NetworkFileUpdateCheckResult result) {
    // result is sent as its int code, so a null result throws NullPointerException before the
    // native call.
    scarpedAPIJNI.NetworkRequestsCallback_onFileUpdateCheckComplete(swigCPtr, this, filename, url, md5CheckSum, fileSize, result.swigValue());
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    scarpedAPIJNI.NetworkRequestsCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    scarpedAPIJNI.NetworkRequestsCallback_change_ownership(this, swigCPtr, true);
  }

}
