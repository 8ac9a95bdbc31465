/*
 * A growable native list of Task elements, built like the other list wrappers. The list's storage
 * and size stay in native memory, and each call forwards swigCPtr. Tasks pass in as native
 * pointers, and get wraps an element without taking ownership of it.
 */
package de.jalmetix.scarpedAPI;

public class MLTTaskArray {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public MLTTaskArray() {
    this(scarpedAPIJNI.new_MLTTaskArray__SWIG_0(), true);
  }

  public MLTTaskArray(long n) {
    this(scarpedAPIJNI.new_MLTTaskArray__SWIG_1(n), true);
  }

  protected MLTTaskArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MLTTaskArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * task goes over as its native pointer; getCPtr gives 0 when task is null.
   */
  public void add(Task task) {
    scarpedAPIJNI.MLTTaskArray_add(swigCPtr, this, Task.getCPtr(task), task);
  }

  public long capacity() {
    return scarpedAPIJNI.MLTTaskArray_capacity(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.MLTTaskArray_clear(swigCPtr, this);
  }

  /**
   * Frees the native list only when this wrapper owns it; after the first call swigCPtr is 0, so
   * finalize does nothing more.
   */
  public void delete() {
    synchronized (this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_MLTTaskArray(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  }

  /**
   * index is not range-checked on the Java side. The Task wrapper is made with cMemoryOwn false,
   * so deleting it leaves the list's element alone.
   */
  public Task get(int index) {
    return new Task(scarpedAPIJNI.MLTTaskArray_get(swigCPtr, this, index), false);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.MLTTaskArray_isEmpty(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.MLTTaskArray_reserve(swigCPtr, this, n);
  }

  /**
   * Both index and the task's native pointer are handed to native code unchanged.
   */
  public void set(int index, Task task) {
    scarpedAPIJNI.MLTTaskArray_set(swigCPtr, this, index, Task.getCPtr(task), task);
  }

  public long size() {
    return scarpedAPIJNI.MLTTaskArray_size(swigCPtr, this);
  }

  protected void finalize() {
    delete();
  }

}
