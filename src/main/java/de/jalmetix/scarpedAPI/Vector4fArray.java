/*
 * Wraps a native growable list of Vector4f values using the same address-and-ownership scheme as
 * Vector4f. Constructors create an owned list, every operation forwards the list address to
 * scarpedAPIJNI, and delete() frees the list once.
 */
package de.jalmetix.scarpedAPI;

public class Vector4fArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Vector4fArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Vector4fArray obj) {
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
        scarpedAPIJNI.delete_Vector4fArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Vector4fArray() {
    this(scarpedAPIJNI.new_Vector4fArray__SWIG_0(), true);
  }

  public Vector4fArray(long capacity) {
    this(scarpedAPIJNI.new_Vector4fArray__SWIG_1(capacity), true);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.Vector4fArray_isEmpty(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.Vector4fArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.Vector4fArray_reserve(swigCPtr, this, n);
  }

  public void clear() {
    scarpedAPIJNI.Vector4fArray_clear(swigCPtr, this);
  }

  public void add(Vector4f x) {
    // A null x passes address 0, because Vector4f.getCPtr maps null to 0.
    scarpedAPIJNI.Vector4fArray_add(swigCPtr, this, Vector4f.getCPtr(x), x);
  }

  public Vector4f get(int i) {
    // The element wrapper is created with ownership false, so its delete() frees nothing and the
    // element remains in this list's native storage.
    return new Vector4f(scarpedAPIJNI.Vector4fArray_get(swigCPtr, this, i), false);
  }

  public void set(int i, Vector4f val) {
    scarpedAPIJNI.Vector4fArray_set(swigCPtr, this, i, Vector4f.getCPtr(val), val);
  }

  public long size() {
    return scarpedAPIJNI.Vector4fArray_size(swigCPtr, this);
  }

}
