/*
 * Wraps a native array of multi-touch finger-state pointers, and each list operation forwards to
 * scarpedAPIJNI with the stored native address. The ownership flag decides whether delete frees
 * the native memory, and delete then zeroes the address that later calls pass.
 */
package de.jalmetix.scarpedAPI;

public class MultiTouchStateArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected MultiTouchStateArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper yields address 0, so native calls receive a zero pointer instead of failing in
   * Java.
   */
  protected static long getCPtr(MultiTouchStateArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, and clears the ownership flag before freeing, so repeated calls (an explicit
   * delete followed by finalize) free native memory at most once.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_MultiTouchStateArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MultiTouchStateArray() {
    this(scarpedAPIJNI.new_MultiTouchStateArray__SWIG_0(), true);
  }

  public MultiTouchStateArray(long n) {
    this(scarpedAPIJNI.new_MultiTouchStateArray__SWIG_1(n), true);
  }

  public long size() {
    return scarpedAPIJNI.MultiTouchStateArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.MultiTouchStateArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.MultiTouchStateArray_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.MultiTouchStateArray_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.MultiTouchStateArray_clear(swigCPtr, this);
  }

  public void add(SWIGTYPE_p_MultiTouchFingerState x) {
    scarpedAPIJNI.MultiTouchStateArray_add(swigCPtr, this, SWIGTYPE_p_MultiTouchFingerState.getCPtr(x));
  }

  /**
   * The returned wrapper is created without ownership, so deleting it never frees the element.
   */
  public SWIGTYPE_p_MultiTouchFingerState get(int i) {
    return new SWIGTYPE_p_MultiTouchFingerState(scarpedAPIJNI.MultiTouchStateArray_get(swigCPtr, this, i), false);
  }

  public void set(int i, SWIGTYPE_p_MultiTouchFingerState val) {
    scarpedAPIJNI.MultiTouchStateArray_set(swigCPtr, this, i, SWIGTYPE_p_MultiTouchFingerState.getCPtr(val));
  }

}
