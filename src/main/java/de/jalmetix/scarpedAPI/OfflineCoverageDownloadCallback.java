/*
 * Base class for download listeners. The constructor links its native counterpart to the Java
 * object, so overrides of onDownloadComplete and onDownloadError can be reached from native code.
 * swigTakeOwnership and swigReleaseOwnership move responsibility for freeing the native object
 * between Java and the native side, updating the flag on both.
 */
package de.jalmetix.scarpedAPI;

public class OfflineCoverageDownloadCallback {
  private transient long swigCPtr;

  protected transient boolean swigCMemOwn;

  protected OfflineCoverageDownloadCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(OfflineCoverageDownloadCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_OfflineCoverageDownloadCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void onDownloadComplete(long coverageIndex) {
    // An exact instance of this class calls the normal dispatching entry. A subclass instead calls
    // the explicit entry, which runs the base implementation directly, so a super call from an
    // override does not loop back into that override.
    if (getClass() == OfflineCoverageDownloadCallback.class) scarpedAPIJNI.OfflineCoverageDownloadCallback_onDownloadComplete(swigCPtr, this, coverageIndex); else scarpedAPIJNI.OfflineCoverageDownloadCallback_onDownloadCompleteSwigExplicitOfflineCoverageDownloadCallback(swigCPtr, this, coverageIndex);
  }

  public void onDownloadError(long coverageIndex) {
    if (getClass() == OfflineCoverageDownloadCallback.class) scarpedAPIJNI.OfflineCoverageDownloadCallback_onDownloadError(swigCPtr, this, coverageIndex); else scarpedAPIJNI.OfflineCoverageDownloadCallback_onDownloadErrorSwigExplicitOfflineCoverageDownloadCallback(swigCPtr, this, coverageIndex);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    scarpedAPIJNI.OfflineCoverageDownloadCallback_change_ownership(this, swigCPtr, true);
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    scarpedAPIJNI.OfflineCoverageDownloadCallback_change_ownership(this, swigCPtr, false);
  }

  public OfflineCoverageDownloadCallback() {
    // Allocates an owned native object first, because the connect call needs its pointer and
    // ownership flag.
    this(scarpedAPIJNI.new_OfflineCoverageDownloadCallback(), true);
    scarpedAPIJNI.OfflineCoverageDownloadCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  /**
   * Clears ownership first, so delete only zeroes the pointer and does not free the native object.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

}
