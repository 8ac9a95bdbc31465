/*
 * Wraps a native int vector by raw address, with the same ownership and release rules as the other
 * wrappers: an owned wrapper frees the vector once, through delete or finalize. Sizes and
 * capacities travel as long, while element indexes are int.
 */
package de.jalmetix.scarpedAPI;

public class IntArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected IntArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IntArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_IntArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public IntArray() {
    this(scarpedAPIJNI.new_IntArray__SWIG_0(), true);
  }

  public IntArray(long newSize) {
    // Creates an owned native array of newSize elements.
    this(scarpedAPIJNI.new_IntArray__SWIG_1(newSize), true);
  }

  public long size() {
    return scarpedAPIJNI.IntArray_size(swigCPtr, this);
  }

  /**
   * The index is not checked on the Java side; n goes straight to the native call.
   */
  public int get(int n) {
    return scarpedAPIJNI.IntArray_get(swigCPtr, this, n);
  }

  public void set(int n, int val) {
    scarpedAPIJNI.IntArray_set(swigCPtr, this, n, val);
  }

  public void reserve(long n) {
    scarpedAPIJNI.IntArray_reserve(swigCPtr, this, n);
  }

  public void clear() {
    scarpedAPIJNI.IntArray_clear(swigCPtr, this);
  }

  public void add(int x) {
    scarpedAPIJNI.IntArray_add(swigCPtr, this, x);
  }

  public long capacity() {
    return scarpedAPIJNI.IntArray_capacity(swigCPtr, this);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.IntArray_isEmpty(swigCPtr, this);
  }

}
