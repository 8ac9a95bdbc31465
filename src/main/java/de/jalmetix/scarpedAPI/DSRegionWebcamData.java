/*
 * Wraps a region's webcam record behind a handle and exposes only its webcam list through
 * scarpedAPIJNI; ownership and release work as in the other record wrappers.
 */
package de.jalmetix.scarpedAPI;

public class DSRegionWebcamData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DSRegionWebcamData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DSRegionWebcamData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSRegionWebcamData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setWebcams(DSWebcamsArray value) {
    // A null list is passed as handle 0 through getCPtr.
    scarpedAPIJNI.DSRegionWebcamData_webcams_set(swigCPtr, this, DSWebcamsArray.getCPtr(value), value);
  }

  public DSWebcamsArray getWebcams() {
    long cPtr = scarpedAPIJNI.DSRegionWebcamData_webcams_get(swigCPtr, this);
    // A 0 handle yields null; otherwise the list wrapper is non-owning, so deleting it releases
    // nothing.
    return (cPtr == 0) ? null : new DSWebcamsArray(cPtr, false);
  }

  public DSRegionWebcamData() {
    this(scarpedAPIJNI.new_DSRegionWebcamData(), true);
  }

}
