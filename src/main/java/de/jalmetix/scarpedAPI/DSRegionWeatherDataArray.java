/*
 * Wraps a growable list of DSRegionWeatherData records behind a handle; get, set, add, clear,
 * reserve and the size queries all pass that handle to scarpedAPIJNI. Owned lists are released
 * once, by delete or by the finalizer, following the same pattern as the record wrapper.
 */
package de.jalmetix.scarpedAPI;

public class DSRegionWeatherDataArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DSRegionWeatherDataArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DSRegionWeatherDataArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSRegionWeatherDataArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DSRegionWeatherData get(int index) {
    // Each call builds a new non-owning wrapper, so two calls with the same index give two
    // distinct Java objects, and deleting either one never releases the element.
    return new DSRegionWeatherData(scarpedAPIJNI.DSRegionWeatherDataArray_get(swigCPtr, this, index), false);
  }

  public void set(int index, DSRegionWeatherData value) {
    // A null value reaches the call as handle 0.
    scarpedAPIJNI.DSRegionWeatherDataArray_set(swigCPtr, this, index, DSRegionWeatherData.getCPtr(value), value);
  }

  public long capacity() {
    return scarpedAPIJNI.DSRegionWeatherDataArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.DSRegionWeatherDataArray_reserve(swigCPtr, this, n);
  }

  public DSRegionWeatherDataArray() {
    // The two public constructors use different entry points, and both produce a list that this
    // wrapper owns.
    this(scarpedAPIJNI.new_DSRegionWeatherDataArray__SWIG_0(), true);
  }

  public long size() {
    return scarpedAPIJNI.DSRegionWeatherDataArray_size(swigCPtr, this);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.DSRegionWeatherDataArray_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.DSRegionWeatherDataArray_clear(swigCPtr, this);
  }

  public void add(DSRegionWeatherData x) {
    scarpedAPIJNI.DSRegionWeatherDataArray_add(swigCPtr, this, DSRegionWeatherData.getCPtr(x), x);
  }

  public DSRegionWeatherDataArray(long nDefault) {
    this(scarpedAPIJNI.new_DSRegionWeatherDataArray__SWIG_1(nDefault), true);
  }

}
