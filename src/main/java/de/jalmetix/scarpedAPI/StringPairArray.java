/*
 * List of StringPair values held natively. add and set pass each pair's handle together with the
 * pair object, and get wraps the stored element in a StringPair that does not own it. The list
 * itself is owned when built by a public constructor and freed in delete.
 */
package de.jalmetix.scarpedAPI;

public class StringPairArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected StringPairArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StringPairArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_StringPairArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StringPairArray() {
    this(scarpedAPIJNI.new_StringPairArray__SWIG_0(), true);
  }

  public StringPairArray(long n) {
    this(scarpedAPIJNI.new_StringPairArray__SWIG_1(n), true);
  }

  public long size() {
    return scarpedAPIJNI.StringPairArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.StringPairArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.StringPairArray_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.StringPairArray_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.StringPairArray_clear(swigCPtr, this);
  }

  public void add(StringPair x) {
    // Passing x along with its handle keeps x reachable, and so not finalized, while the native
    // call runs. A null x sends handle 0.
    scarpedAPIJNI.StringPairArray_add(swigCPtr, this, StringPair.getCPtr(x), x);
  }

  public StringPair get(int i) {
    // Ownership false means deleting the returned pair only drops its handle, and freeing is left
    // to the list's own delete.
    return new StringPair(scarpedAPIJNI.StringPairArray_get(swigCPtr, this, i), false);
  }

  public void set(int i, StringPair val) {
    scarpedAPIJNI.StringPairArray_set(swigCPtr, this, i, StringPair.getCPtr(val), val);
  }

}
