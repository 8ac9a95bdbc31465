/*
 * A native list of DSForecastDateCode pairs behind a handle, using the same add, set, get,
 * reserve, clear, size and capacity calls as the other array wrappers here.
 */
package de.jalmetix.scarpedAPI;

public class DSForecastDateCodesArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DSForecastDateCodesArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DSForecastDateCodesArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSForecastDateCodesArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DSForecastDateCodesArray() {
    this(scarpedAPIJNI.new_DSForecastDateCodesArray__SWIG_0(), true);
  }

  public DSForecastDateCodesArray(long size) {
    this(scarpedAPIJNI.new_DSForecastDateCodesArray__SWIG_1(size), true);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.DSForecastDateCodesArray_isEmpty(swigCPtr, this);
  }

  public void add(DSForecastDateCode value) {
    // add and set pass both the element's handle and the element itself, and a null element
    // becomes handle 0.
    scarpedAPIJNI.DSForecastDateCodesArray_add(swigCPtr, this, DSForecastDateCode.getCPtr(value), value);
  }

  public void set(int index, DSForecastDateCode value) {
    scarpedAPIJNI.DSForecastDateCodesArray_set(swigCPtr, this, index, DSForecastDateCode.getCPtr(value), value);
  }

  public DSForecastDateCode get(int index) {
    // Returns a new wrapper on every call, created with ownership false. Two gets of one index
    // give distinct Java objects, and neither of them frees the native element.
    return new DSForecastDateCode(scarpedAPIJNI.DSForecastDateCodesArray_get(swigCPtr, this, index), false);
  }

  public void reserve(long size) {
    scarpedAPIJNI.DSForecastDateCodesArray_reserve(swigCPtr, this, size);
  }

  public void clear() {
    scarpedAPIJNI.DSForecastDateCodesArray_clear(swigCPtr, this);
  }

  public long size() {
    // The count is returned as long, so callers that loop with int indexes must cast when
    // comparing.
    return scarpedAPIJNI.DSForecastDateCodesArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.DSForecastDateCodesArray_capacity(swigCPtr, this);
  }

}
