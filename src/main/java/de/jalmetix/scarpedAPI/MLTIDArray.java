/*
 * A growable native list of MLTTrackId elements that mirrors MLTFriendsArray: every operation
 * forwards swigCPtr to native code, and the list lives only in native memory. Ownership stays with
 * the list, so elements read through get are non-owning wrappers.
 */
package de.jalmetix.scarpedAPI;

public class MLTIDArray {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public MLTIDArray() {
    this(scarpedAPIJNI.new_MLTIDArray__SWIG_0(), true);
  }

  public MLTIDArray(long n) {
    this(scarpedAPIJNI.new_MLTIDArray__SWIG_1(n), true);
  }

  protected MLTIDArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MLTIDArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * id goes over as its native pointer, which is 0 when id is null.
   */
  public void add(MLTTrackId id) {
    scarpedAPIJNI.MLTIDArray_add(swigCPtr, this, MLTTrackId.getCPtr(id), id);
  }

  public long capacity() {
    return scarpedAPIJNI.MLTIDArray_capacity(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.MLTIDArray_clear(swigCPtr, this);
  }

  /**
   * Frees the native list only when this wrapper owns it; repeat calls see a zero pointer and do
   * nothing.
   */
  public void delete() {
    synchronized (this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_MLTIDArray(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  }

  /**
   * index goes to native code with no range check on the Java side. The wrapper has cMemoryOwn
   * false, so deleting it does not free the element.
   */
  public MLTTrackId get(int index) {
    return new MLTTrackId(scarpedAPIJNI.MLTIDArray_get(swigCPtr, this, index), false);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.MLTIDArray_isEmpty(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.MLTIDArray_reserve(swigCPtr, this, n);
  }

  /**
   * id goes over as its native pointer, which is 0 for null; index is an int even though size
   * returns a long.
   */
  public void set(int index, MLTTrackId id) {
    scarpedAPIJNI.MLTIDArray_set(swigCPtr, this, index, MLTTrackId.getCPtr(id), id);
  }

  public long size() {
    return scarpedAPIJNI.MLTIDArray_size(swigCPtr, this);
  }

  protected void finalize() {
    delete();
  }

}
