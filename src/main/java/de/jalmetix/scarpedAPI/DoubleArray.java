/*
 * Holds a native pointer and an ownership flag. The public constructor creates a native object
 * this wrapper owns, so delete, or finalization, frees it once and then zeroes the pointer.
 */
package de.jalmetix.scarpedAPI;

/**
 * Wraps a native list that the routing API fills.
 */
public class DoubleArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DoubleArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DoubleArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DoubleArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DoubleArray() {
    this(scarpedAPIJNI.new_DoubleArray(), true);
  }

}
