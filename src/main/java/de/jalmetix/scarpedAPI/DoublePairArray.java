/*
 * Holds a native address plus an ownership flag. The no-argument constructor allocates and owns a
 * native object; delete frees it at most once, whether it is called directly or from finalize.
 */
package de.jalmetix.scarpedAPI;

/**
 * Wraps a native list that the routing API fills.
 */
public class DoublePairArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DoublePairArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DoublePairArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DoublePairArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DoublePairArray() {
    this(scarpedAPIJNI.new_DoublePairArray(), true);
  }

}
