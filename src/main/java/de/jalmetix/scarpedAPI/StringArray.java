/*
 * Growable list of strings held on the native side. Each method forwards the stored handle and its
 * arguments to scarpedAPIJNI, and strings pass in and out as Java String values. An instance built
 * by a public constructor owns the list and frees it in delete or finalize.
 */
package de.jalmetix.scarpedAPI;

public class StringArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected StringArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StringArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Repeat calls find a zero handle and do nothing. A wrapper built without ownership only drops
   * its handle and leaves the list alive.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_StringArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StringArray() {
    this(scarpedAPIJNI.new_StringArray__SWIG_0(), true);
  }

  public StringArray(long n) {
    // Uses a separate native constructor that receives n, unlike the no-argument form, which takes
    // nothing.
    this(scarpedAPIJNI.new_StringArray__SWIG_1(n), true);
  }

  public long size() {
    return scarpedAPIJNI.StringArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.StringArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.StringArray_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.StringArray_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.StringArray_clear(swigCPtr, this);
  }

  public void add(String x) {
    scarpedAPIJNI.StringArray_add(swigCPtr, this, x);
  }

  public String get(int i) {
    return scarpedAPIJNI.StringArray_get(swigCPtr, this, i);
  }

  public void set(int i, String val) {
    scarpedAPIJNI.StringArray_set(swigCPtr, this, i, val);
  }

}
