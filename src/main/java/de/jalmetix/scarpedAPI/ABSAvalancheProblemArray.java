/*
 * Java handle to a native growable array of avalanche problem records. Each method forwards the
 * stored pointer to a matching scarpedAPIJNI function. Elements are exchanged as
 * ABSServerRequests.ABSAvalancheData.Problem wrappers, passed as pointer plus object. Handles made
 * by the public constructors own the native array and free it once in delete, which finalize also
 * calls.
 */
package de.jalmetix.scarpedAPI;

public class ABSAvalancheProblemArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ABSAvalancheProblemArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ABSAvalancheProblemArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Only an owning handle frees native memory; the ownership flag is cleared first so the free
      // happens once.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_ABSAvalancheProblemArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ABSAvalancheProblemArray() {
    this(scarpedAPIJNI.new_ABSAvalancheProblemArray__SWIG_0(), true);
  }

  public ABSAvalancheProblemArray(long capacity) {
    this(scarpedAPIJNI.new_ABSAvalancheProblemArray__SWIG_1(capacity), true);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.ABSAvalancheProblemArray_isEmpty(swigCPtr, this);
  }

  public long size() {
    return scarpedAPIJNI.ABSAvalancheProblemArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.ABSAvalancheProblemArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.ABSAvalancheProblemArray_reserve(swigCPtr, this, n);
  }

  public void clear() {
    scarpedAPIJNI.ABSAvalancheProblemArray_clear(swigCPtr, this);
  }

  public ABSServerRequests.ABSAvalancheData.Problem get(int i) {
    // The returned wrapper is created as non-owning, so deleting it never frees the element's
    // native memory.
    return new ABSServerRequests.ABSAvalancheData.Problem(scarpedAPIJNI.ABSAvalancheProblemArray_get(swigCPtr, this, i), false);
  }

  public void set(int i, ABSServerRequests.ABSAvalancheData.Problem val) {
    // The element's native pointer comes from Problem.getCPtr, which is passed together with the
    // wrapper object.
    scarpedAPIJNI.ABSAvalancheProblemArray_set(swigCPtr, this, i, ABSServerRequests.ABSAvalancheData.Problem.getCPtr(val), val);
  }

  public void add(ABSServerRequests.ABSAvalancheData.Problem x) {
    scarpedAPIJNI.ABSAvalancheProblemArray_add(swigCPtr, this, ABSServerRequests.ABSAvalancheData.Problem.getCPtr(x), x);
  }

}
