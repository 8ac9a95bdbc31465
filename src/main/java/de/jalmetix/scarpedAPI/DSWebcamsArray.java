/*
 * Wraps a native list of DSWebcam records and forwards each list operation to a static
 * scarpedAPIJNI call with this wrapper's handle. add and set pass an element's handle, and a null
 * element becomes handle 0 through DSWebcam.getCPtr. get wraps the stored element without taking
 * ownership.
 */
package de.jalmetix.scarpedAPI;

public class DSWebcamsArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected DSWebcamsArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(DSWebcamsArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Freeing only when owned and then zeroing the handle makes repeat calls, including the one from
   * finalize, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSWebcamsArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public DSWebcamsArray() {
    this(scarpedAPIJNI.new_DSWebcamsArray__SWIG_0(), true);
  }
  
  public DSWebcamsArray(long capacity) {
    this(scarpedAPIJNI.new_DSWebcamsArray__SWIG_1(capacity), true);
  }
  
  public long capacity() {
    return scarpedAPIJNI.DSWebcamsArray_capacity(swigCPtr, this);
  }
  
  public void reserve(long n) {
    scarpedAPIJNI.DSWebcamsArray_reserve(swigCPtr, this, n);
  }
  
  public boolean isEmpty() {
    return scarpedAPIJNI.DSWebcamsArray_isEmpty(swigCPtr, this);
  }
  
  public void clear() {
    scarpedAPIJNI.DSWebcamsArray_clear(swigCPtr, this);
  }
  
  public void add(DSWebcam value) {
    scarpedAPIJNI.DSWebcamsArray_add(swigCPtr, this, DSWebcam.getCPtr(value), value);
  }
  
  /**
   * The wrapper does not own the element, so calling delete on it only zeroes its handle and frees
   * nothing.
   */
  public DSWebcam get(int index) {
    return new DSWebcam(scarpedAPIJNI.DSWebcamsArray_get(swigCPtr, this, index), false);
  }
  
  public void set(int index, DSWebcam value) {
    scarpedAPIJNI.DSWebcamsArray_set(swigCPtr, this, index, DSWebcam.getCPtr(value), value);
  }
  
  public long size() {
    return scarpedAPIJNI.DSWebcamsArray_size(swigCPtr, this);
  }
}
