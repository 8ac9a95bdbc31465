/*
 * Wraps a native receiver of lift and slope open-state updates, and each method forwards its
 * arguments with the handle swigCPtr to scarpedAPIJNI. There is no public constructor, so
 * instances come only from the protected handle constructor. Its cMemoryOwn flag decides whether
 * delete frees the native object.
 */
package de.jalmetix.scarpedAPI;

public class DSOpenStateUpdatesCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DSOpenStateUpdatesCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DSOpenStateUpdatesCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSOpenStateUpdatesCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * rid and state pass through unchanged; no mapping to DSOpenState happens here.
   */
  public void onLiftOpenStateUpdate(int rid, short state) {
    scarpedAPIJNI.DSOpenStateUpdatesCallback_onLiftOpenStateUpdate(swigCPtr, this, rid, state);
  }

  public void onSlopeOpenStateUpdate(int rid, short state) {
    scarpedAPIJNI.DSOpenStateUpdatesCallback_onSlopeOpenStateUpdate(swigCPtr, this, rid, state);
  }

  public void onCompleted() {
    scarpedAPIJNI.DSOpenStateUpdatesCallback_onCompleted(swigCPtr, this);
  }

  protected void finalize() {
    delete();
  }

}
