/*
 * Wraps a native vector of booleans; each method forwards to scarpedAPIJNI with the stored
 * address, and the wrapper frees the vector in delete only when it owns it.
 */
package de.jalmetix.scarpedAPI;

public class BoolVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected BoolVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BoolVector obj) {
    // A null vector is passed on as address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing the flag before the native delete stops a second free from finalize.
        swigCMemOwn = false;
        scarpedAPIJNI.delete_BoolVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void add(boolean x) {
    scarpedAPIJNI.BoolVector_add(swigCPtr, this, x);
  }

  public boolean get(int i) {
    // Indexes are int here, though size and capacity are returned as long.
    return scarpedAPIJNI.BoolVector_get(swigCPtr, this, i);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.BoolVector_isEmpty(swigCPtr, this);
  }

  public BoolVector(long n) {
    // The vector built from n is owned by this wrapper.
    this(scarpedAPIJNI.new_BoolVector__SWIG_1(n), true);
  }

  public BoolVector() {
    this(scarpedAPIJNI.new_BoolVector__SWIG_0(), true);
  }

  public long size() {
    return scarpedAPIJNI.BoolVector_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.BoolVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.BoolVector_reserve(swigCPtr, this, n);
  }

  public void clear() {
    scarpedAPIJNI.BoolVector_clear(swigCPtr, this);
  }

  public void set(int i, boolean v) {
    // Same int index as get.
    scarpedAPIJNI.BoolVector_set(swigCPtr, this, i, v);
  }

}
