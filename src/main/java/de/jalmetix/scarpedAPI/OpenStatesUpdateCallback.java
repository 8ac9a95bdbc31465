/*
 * Wraps a native callback whose onOpenStatesUpdate forwards directly to native code. Its only
 * constructor is protected and takes an existing pointer, so an instance is always built around a
 * native object that already exists.
 */
package de.jalmetix.scarpedAPI;

public class OpenStatesUpdateCallback {
  private transient long swigCPtr;

  protected transient boolean swigCMemOwn;

  protected OpenStatesUpdateCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(OpenStatesUpdateCallback obj) {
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
        scarpedAPIJNI.delete_OpenStatesUpdateCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void onOpenStatesUpdate() {
    scarpedAPIJNI.OpenStatesUpdateCallback_onOpenStatesUpdate(swigCPtr, this);
  }

}
