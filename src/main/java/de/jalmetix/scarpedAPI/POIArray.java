/*
 * List-like wrapper over a native array of POISearchServerRequests.POI values. It forwards each
 * operation through JNI and follows the same ownership rules as the order-group array: the public
 * constructors create owned storage.
 */
package de.jalmetix.scarpedAPI;

public class POIArray {
  private transient long swigCPtr;

  protected transient boolean swigCMemOwn;

  protected POIArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null array gives pointer 0 for the JNI call.
   */
  protected static long getCPtr(POIArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_POIArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.POIArray_isEmpty(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.POIArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.POIArray_reserve(swigCPtr, this, n);
  }

  public void clear() {
    scarpedAPIJNI.POIArray_clear(swigCPtr, this);
  }

  public void add(POISearchServerRequests.POI x) {
    scarpedAPIJNI.POIArray_add(swigCPtr, this, POISearchServerRequests.POI.getCPtr(x), x);
  }

  /**
   * The returned POI wrapper does not own the element, so deleting it leaves the element in place,
   * and it keeps no reference to this array.
   */
  public POISearchServerRequests.POI get(int i) {
    return new POISearchServerRequests.POI(scarpedAPIJNI.POIArray_get(swigCPtr, this, i), false);
  }

  public void set(int i, POISearchServerRequests.POI val) {
    scarpedAPIJNI.POIArray_set(swigCPtr, this, i, POISearchServerRequests.POI.getCPtr(val), val);
  }

  public long size() {
    return scarpedAPIJNI.POIArray_size(swigCPtr, this);
  }

  public POIArray() {
    this(scarpedAPIJNI.new_POIArray__SWIG_0(), true);
  }

  public POIArray(long capacity) {
    this(scarpedAPIJNI.new_POIArray__SWIG_1(capacity), true);
  }

}
