/*
 * Wraps a native growable float sequence by pointer and forwards each query and change to
 * scarpedAPIJNI. Unlike FlightPlanPoints, elements cross as plain float values, so reads return
 * the number itself, with no element wrapper or ownership involved.
 */
package de.jalmetix.scarpedAPI;

public class FloatArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected FloatArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FloatArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_FloatArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FloatArray() {
    this(scarpedAPIJNI.new_FloatArray__SWIG_0(), true);
  }

  /**
   * n is passed straight to the native sized constructor, and the resulting array is owned by this
   * wrapper.
   */
  public FloatArray(long n) {
    this(scarpedAPIJNI.new_FloatArray__SWIG_1(n), true);
  }

  public long size() {
    return scarpedAPIJNI.FloatArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.FloatArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.FloatArray_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.FloatArray_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.FloatArray_clear(swigCPtr, this);
  }

  public void add(float x) {
    scarpedAPIJNI.FloatArray_add(swigCPtr, this, x);
  }

  /**
   * Indexes are int while size returns a long, so positions beyond int range cannot be reached
   * through get or set.
   */
  public float get(int i) {
    return scarpedAPIJNI.FloatArray_get(swigCPtr, this, i);
  }

  public void set(int i, float val) {
    scarpedAPIJNI.FloatArray_set(swigCPtr, this, i, val);
  }

}
