/*
 * List of string-and-timestamp pairs held natively and driven through scarpedAPIJNI with the
 * stored handle. Elements go in through add and set as StringTimestampPair handles and come out of
 * get as non-owning StringTimestampPair wrappers. Lists built by the public constructors own their
 * storage, which delete frees once and finalize also reaches.
 */
package de.jalmetix.scarpedAPI;

public class StringTimestampPairArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected StringTimestampPairArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StringTimestampPairArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // A zero handle means already released or never owned, so the native free is skipped and the
    // call is a no-op.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_StringTimestampPairArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StringTimestampPairArray() {
    this(scarpedAPIJNI.new_StringTimestampPairArray__SWIG_0(), true);
  }

  public StringTimestampPairArray(long n) {
    this(scarpedAPIJNI.new_StringTimestampPairArray__SWIG_1(n), true);
  }

  public long size() {
    return scarpedAPIJNI.StringTimestampPairArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.StringTimestampPairArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.StringTimestampPairArray_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.StringTimestampPairArray_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.StringTimestampPairArray_clear(swigCPtr, this);
  }

  public void add(StringTimestampPair x) {
    // x is passed next to its handle so it stays reachable during the native call. A null x
    // becomes handle 0.
    scarpedAPIJNI.StringTimestampPairArray_add(swigCPtr, this, StringTimestampPair.getCPtr(x), x);
  }

  public StringTimestampPair get(int i) {
    // The wrapper is created with ownership false, so its delete or finalize never frees the
    // element held by this list.
    return new StringTimestampPair(scarpedAPIJNI.StringTimestampPairArray_get(swigCPtr, this, i), false);
  }

  public void set(int i, StringTimestampPair val) {
    scarpedAPIJNI.StringTimestampPairArray_set(swigCPtr, this, i, StringTimestampPair.getCPtr(val), val);
  }

}
