/*
 * A native list of DSLift records behind a handle, using the same add, set, get, reserve, clear,
 * size and capacity calls as the other array wrappers.
 */
package de.jalmetix.scarpedAPI;

public class DSLiftsArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DSLiftsArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DSLiftsArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSLiftsArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DSLiftsArray() {
    this(scarpedAPIJNI.new_DSLiftsArray__SWIG_0(), true);
  }

  public DSLiftsArray(long size) {
    // Passes the requested size to the native constructor; this wrapper owns the new list and
    // frees it in delete.
    this(scarpedAPIJNI.new_DSLiftsArray__SWIG_1(size), true);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.DSLiftsArray_isEmpty(swigCPtr, this);
  }

  public void add(DSLift value) {
    scarpedAPIJNI.DSLiftsArray_add(swigCPtr, this, DSLift.getCPtr(value), value);
  }

  public void set(int index, DSLift value) {
    // index is an int while size returns long, and a null value is forwarded as handle 0.
    scarpedAPIJNI.DSLiftsArray_set(swigCPtr, this, index, DSLift.getCPtr(value), value);
  }

  public DSLift get(int index) {
    // Each get builds a new DSLift with ownership false, so calling delete on it leaves the native
    // record untouched.
    return new DSLift(scarpedAPIJNI.DSLiftsArray_get(swigCPtr, this, index), false);
  }

  public void reserve(long size) {
    scarpedAPIJNI.DSLiftsArray_reserve(swigCPtr, this, size);
  }

  public void clear() {
    scarpedAPIJNI.DSLiftsArray_clear(swigCPtr, this);
  }

  public long size() {
    return scarpedAPIJNI.DSLiftsArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.DSLiftsArray_capacity(swigCPtr, this);
  }

}
