/*
 * Gives Java list-style access to a native sequence of GeodCoordFloat values, forwarding add, get,
 * set, size and capacity through scarpedAPIJNI. Elements returned by get are non-owning wrappers,
 * while both public constructors create an array that this wrapper owns and frees in delete.
 */
package de.jalmetix.scarpedAPI;

public class GeodCoordArray {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected GeodCoordArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GeodCoordArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_GeodCoordArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }
  public void add(GeodCoordFloat x) {
    scarpedAPIJNI.GeodCoordArray_add(swigCPtr, this, GeodCoordFloat.getCPtr(x), x);
  }

  public long capacity() {
    return scarpedAPIJNI.GeodCoordArray_capacity(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.GeodCoordArray_clear(swigCPtr, this);
  }

  /**
   * The element wrapper is created with ownership false, so deleting it frees no native memory.
   */
  public GeodCoordFloat get(int index) {
    return new GeodCoordFloat(scarpedAPIJNI.GeodCoordArray_get(swigCPtr, this, index), false);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.GeodCoordArray_isEmpty(swigCPtr, this);
  }

  /**
   * Counts are long here and in size and capacity, while get and set index with int.
   */
  public void reserve(long n) {
    scarpedAPIJNI.GeodCoordArray_reserve(swigCPtr, this, n);
  }

  public void set(int index, GeodCoordFloat val) {
    scarpedAPIJNI.GeodCoordArray_set(swigCPtr, this, index, GeodCoordFloat.getCPtr(val), val);
  }

  public long size() {
    return scarpedAPIJNI.GeodCoordArray_size(swigCPtr, this);
  }

  public GeodCoordArray() {
    this(scarpedAPIJNI.new_GeodCoordArray__SWIG_0(), true);
  }

  /**
   * n is handed straight to the native constructor as a long; the result is owned by this wrapper.
   */
  public GeodCoordArray(long n) {
    this(scarpedAPIJNI.new_GeodCoordArray__SWIG_1(n), true);
  }

}
