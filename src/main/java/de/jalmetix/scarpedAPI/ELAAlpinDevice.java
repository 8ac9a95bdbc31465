/*
 * Holds a native pointer, with only a protected constructor and no accessors. delete frees the
 * native object once when swigCMemOwn is set and clears the pointer either way.
 */
package de.jalmetix.scarpedAPI;

/**
 * A device known to the mission server.
 */
public class ELAAlpinDevice {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ELAAlpinDevice(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ELAAlpinDevice obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_ELAAlpinDevice(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
