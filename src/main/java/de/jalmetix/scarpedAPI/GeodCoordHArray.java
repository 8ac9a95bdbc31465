/*
 * Gives list-style access to a native sequence of GeodCoordHFloat values, each call going through
 * scarpedAPIJNI with the array's pointer. get hands back non-owning element wrappers, while the
 * two public constructors create an array that this wrapper owns and frees in delete.
 */
package de.jalmetix.scarpedAPI;

public class GeodCoordHArray {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected GeodCoordHArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GeodCoordHArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_GeodCoordHArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }
  public void add(GeodCoordHFloat x) {
    scarpedAPIJNI.GeodCoordHArray_add(swigCPtr, this, GeodCoordHFloat.getCPtr(x), x);
  }

  public long capacity() {
    return scarpedAPIJNI.GeodCoordHArray_capacity(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.GeodCoordHArray_clear(swigCPtr, this);
  }

  /**
   * Built with ownership false, so deleting the returned element frees no native memory.
   */
  public GeodCoordHFloat get(int index) {
    return new GeodCoordHFloat(scarpedAPIJNI.GeodCoordHArray_get(swigCPtr, this, index), false);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.GeodCoordHArray_isEmpty(swigCPtr, this);
  }

  /**
   * reserve, size and capacity use long counts, while get and set take an int index.
   */
  public void reserve(long n) {
    scarpedAPIJNI.GeodCoordHArray_reserve(swigCPtr, this, n);
  }

  /**
   * val goes across as its address plus its wrapper; a null val becomes address 0 through getCPtr.
   */
  public void set(int index, GeodCoordHFloat val) {
    scarpedAPIJNI.GeodCoordHArray_set(swigCPtr, this, index, GeodCoordHFloat.getCPtr(val), val);
  }

  public long size() {
    return scarpedAPIJNI.GeodCoordHArray_size(swigCPtr, this);
  }

  public GeodCoordHArray() {
    this(scarpedAPIJNI.new_GeodCoordHArray__SWIG_0(), true);
  }

  public GeodCoordHArray(long n) {
    this(scarpedAPIJNI.new_GeodCoordHArray__SWIG_1(n), true);
  }

}
