/*
 * Java handle to a native growable array of path_condition_t elements, with add, indexed set and
 * get, size, capacity, reserve and clear all forwarded to native code. get returns non-owning
 * wrappers that point into the array's storage, so they are usable only while the array lives and
 * that storage is not cleared or reallocated. Both public constructors own the new native array,
 * and delete frees it once.
 */
package de.jalmetix.scarpedAPI;

public class PathConditionArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected PathConditionArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PathConditionArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_PathConditionArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void add(ShapeDatabaseAPI.path_condition_t elem) {
    // Both the element's address and the object are passed, so the element stays reachable during
    // the native call.
    scarpedAPIJNI.PathConditionArray_add(swigCPtr, this, ShapeDatabaseAPI.path_condition_t.getCPtr(elem), elem);
  }

  public void set(int index, ShapeDatabaseAPI.path_condition_t insert_elem) {
    scarpedAPIJNI.PathConditionArray_set(swigCPtr, this, index, ShapeDatabaseAPI.path_condition_t.getCPtr(insert_elem), insert_elem);
  }

  public ShapeDatabaseAPI.path_condition_t get(int index) {
    // false: the element belongs to the array, so deleting the returned wrapper never frees it.
    return new ShapeDatabaseAPI.path_condition_t(scarpedAPIJNI.PathConditionArray_get(swigCPtr, this, index), false);
  }

  public long size() {
    // Sizes and capacities are returned as long, while set and get take an int index.
    return scarpedAPIJNI.PathConditionArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.PathConditionArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.PathConditionArray_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.PathConditionArray_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.PathConditionArray_clear(swigCPtr, this);
  }

  public PathConditionArray(long capacity) {
    this(scarpedAPIJNI.new_PathConditionArray__SWIG_1(capacity), true);
  }

  public PathConditionArray() {
    this(scarpedAPIJNI.new_PathConditionArray__SWIG_0(), true);
  }

}
