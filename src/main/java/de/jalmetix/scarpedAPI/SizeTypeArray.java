/*
 * Wraps a native growable list of numbers passed as Java long values, forwarding size, capacity,
 * reserve, clear, add and indexed get and set to scarpedAPIJNI. Elements cross by value, so no
 * element wrapper or element ownership is involved. A list built by either public constructor is
 * owned and is freed by delete() or the finalizer.
 */
package de.jalmetix.scarpedAPI;

public class SizeTypeArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected SizeTypeArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SizeTypeArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void delete() {
    synchronized (this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_SizeTypeArray(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public SizeTypeArray() {
    this(scarpedAPIJNI.new_SizeTypeArray__SWIG_0(), true);
  }

  public SizeTypeArray(long n) {
    this(scarpedAPIJNI.new_SizeTypeArray__SWIG_1(n), true);
  }

  public long size() {
    long jresult = scarpedAPIJNI.SizeTypeArray_size(swigCPtr, this);
    return jresult;
  }

  public long capacity() {
    long jresult = scarpedAPIJNI.SizeTypeArray_capacity(swigCPtr, this);
    return jresult;
  }

  public void reserve(long n) {
    scarpedAPIJNI.SizeTypeArray_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    boolean jresult = scarpedAPIJNI.SizeTypeArray_isEmpty(swigCPtr, this);
    return jresult;
  }

  public void clear() {
    scarpedAPIJNI.SizeTypeArray_clear(swigCPtr, this);
  }

  public void add(long x) {
    scarpedAPIJNI.SizeTypeArray_add(swigCPtr, this, x);
  }

  public long get(int i) {
    // Returns a copy of the value, so changing an element needs set(i, x). The index i is an int,
    // even though size() returns a long.
    long jresult = scarpedAPIJNI.SizeTypeArray_get(swigCPtr, this, i);
    return jresult;
  }

  public void set(int i, long x) {
    scarpedAPIJNI.SizeTypeArray_set(swigCPtr, this, i, x);
  }

}
