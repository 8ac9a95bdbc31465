/*
 * Wraps a native growable list of DSSkiCircuit records, and each operation is a static
 * scarpedAPIJNI call keyed by this wrapper's handle. Elements go in by handle through add and set,
 * and get returns them as wrappers that do not own them.
 */
package de.jalmetix.scarpedAPI;

public class DSSkiCircuitArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected DSSkiCircuitArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(DSSkiCircuitArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSSkiCircuitArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public DSSkiCircuitArray() {
    this(scarpedAPIJNI.new_DSSkiCircuitArray__SWIG_0(), true);
  }
  
  public DSSkiCircuitArray(long capacity) {
    this(scarpedAPIJNI.new_DSSkiCircuitArray__SWIG_1(capacity), true);
  }
  
  public long capacity() {
    return scarpedAPIJNI.DSSkiCircuitArray_capacity(swigCPtr, this);
  }
  
  public void reserve(long n) {
    scarpedAPIJNI.DSSkiCircuitArray_reserve(swigCPtr, this, n);
  }
  
  public boolean isEmpty() {
    return scarpedAPIJNI.DSSkiCircuitArray_isEmpty(swigCPtr, this);
  }
  
  public void clear() {
    scarpedAPIJNI.DSSkiCircuitArray_clear(swigCPtr, this);
  }
  
  /**
   * The element's handle comes from DSSkiCircuit.getCPtr, so a null value is sent as handle 0
   * instead of failing in Java.
   */
  public void add(DSSkiCircuit value) {
    scarpedAPIJNI.DSSkiCircuitArray_add(swigCPtr, this, DSSkiCircuit.getCPtr(value), value);
  }
  
  /**
   * The wrapper is built with ownership false, so deleting or finalizing it never frees the
   * element; it only zeroes its own handle.
   */
  public DSSkiCircuit get(int index) {
    return new DSSkiCircuit(scarpedAPIJNI.DSSkiCircuitArray_get(swigCPtr, this, index), false);
  }
  
  public void set(int index, DSSkiCircuit value) {
    scarpedAPIJNI.DSSkiCircuitArray_set(swigCPtr, this, index, DSSkiCircuit.getCPtr(value), value);
  }
  
  public long size() {
    return scarpedAPIJNI.DSSkiCircuitArray_size(swigCPtr, this);
  }
}
