/*
 * Java handle to a native growable array of path_condition_renderable_t elements, which are nested
 * in path_condition_t. Every operation forwards the raw address, together with this, to a native
 * function: add, indexed set and get, size, capacity, reserve, isEmpty and clear. Elements
 * returned by get do not own their memory and are tied to the array's storage. The array itself is
 * owned by its wrapper when made through a public constructor, and delete releases it exactly
 * once, after which the address is zero.
 */
package de.jalmetix.scarpedAPI;

public class PathConditionRenderableArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected PathConditionRenderableArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PathConditionRenderableArray obj) {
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
        scarpedAPIJNI.delete_PathConditionRenderableArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void add(ShapeDatabaseAPI.path_condition_t.path_condition_renderable_t elem) {
    // Passing the element object alongside its address keeps it reachable for the duration of the
    // native call.
    scarpedAPIJNI.PathConditionRenderableArray_add(swigCPtr, this, ShapeDatabaseAPI.path_condition_t.path_condition_renderable_t.getCPtr(elem), elem);
  }

  public void set(int index, ShapeDatabaseAPI.path_condition_t.path_condition_renderable_t insert_elem) {
    scarpedAPIJNI.PathConditionRenderableArray_set(swigCPtr, this, index, ShapeDatabaseAPI.path_condition_t.path_condition_renderable_t.getCPtr(insert_elem), insert_elem);
  }

  public ShapeDatabaseAPI.path_condition_t.path_condition_renderable_t get(int index) {
    // The wrapper is created with ownership false, so it must not outlive the array, and deleting
    // it leaves the array's element intact.
    return new ShapeDatabaseAPI.path_condition_t.path_condition_renderable_t(scarpedAPIJNI.PathConditionRenderableArray_get(swigCPtr, this, index), false);
  }

  public long size() {
    return scarpedAPIJNI.PathConditionRenderableArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.PathConditionRenderableArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.PathConditionRenderableArray_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.PathConditionRenderableArray_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.PathConditionRenderableArray_clear(swigCPtr, this);
  }

  public PathConditionRenderableArray(long capacity) {
    // Creates and owns a native array through the variant that takes a capacity argument.
    this(scarpedAPIJNI.new_PathConditionRenderableArray__SWIG_1(capacity), true);
  }

  public PathConditionRenderableArray() {
    // Creates and owns an empty native array through the no-argument native constructor.
    this(scarpedAPIJNI.new_PathConditionRenderableArray__SWIG_0(), true);
  }

}
