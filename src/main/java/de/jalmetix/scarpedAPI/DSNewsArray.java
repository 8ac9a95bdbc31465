/*
 * Wraps a native list of DSNewsItem objects held behind the handle swigCPtr, and every method
 * forwards that handle plus this object to a scarpedAPIJNI call. Lists built by the public
 * constructors own their native storage and free it in delete, whether delete is called directly
 * or from finalize. Item wrappers handed out by get do not own what they point to.
 */
package de.jalmetix.scarpedAPI;

public class DSNewsArray {
  /**
   * Native handle; zero means there is no native list or it was already deleted.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DSNewsArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DSNewsArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public DSNewsArray(long n) {
    this(scarpedAPIJNI.new_DSNewsArray__SWIG_1(n), true);
  }

  public void add(DSNewsItem x) {
    scarpedAPIJNI.DSNewsArray_add(swigCPtr, this, DSNewsItem.getCPtr(x), x);
  }

  public long size() {
    return scarpedAPIJNI.DSNewsArray_size(swigCPtr, this);
  }

  /**
   * The wrapper is built with ownership false, so deleting it never frees the element inside this
   * list.
   */
  public DSNewsItem get(int i) {
    return new DSNewsItem(scarpedAPIJNI.DSNewsArray_get(swigCPtr, this, i), false);
  }

  public void clear() {
    scarpedAPIJNI.DSNewsArray_clear(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.DSNewsArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.DSNewsArray_reserve(swigCPtr, this, n);
  }

  public DSNewsArray() {
    this(scarpedAPIJNI.new_DSNewsArray__SWIG_0(), true);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.DSNewsArray_isEmpty(swigCPtr, this);
  }

  public void set(int i, DSNewsItem val) {
    scarpedAPIJNI.DSNewsArray_set(swigCPtr, this, i, DSNewsItem.getCPtr(val), val);
  }

  /**
   * Frees the native list only when this wrapper owns it, then zeroes the handle, so a second call
   * or the later finalize does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSNewsArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

}
