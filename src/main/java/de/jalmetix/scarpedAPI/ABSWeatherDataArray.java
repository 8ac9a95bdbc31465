/*
 * Exposes a native growable array of ABSServerRequests.ABSWeatherData through the address in
 * swigCPtr, and every method forwards that address to scarpedAPIJNI. Elements go in as their own
 * native addresses via getCPtr. get wraps what comes back with ownership false.
 */
package de.jalmetix.scarpedAPI;

public class ABSWeatherDataArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ABSWeatherDataArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ABSWeatherDataArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native array only if this wrapper owns it, then zeroes the pointer so a repeated
   * call or finalize is a no-op.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_ABSWeatherDataArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void add(ABSServerRequests.ABSWeatherData x) {
    // Passes both the element's native address and the Java object x itself to the native call.
    scarpedAPIJNI.ABSWeatherDataArray_add(swigCPtr, this, ABSServerRequests.ABSWeatherData.getCPtr(x), x);
  }

  public long capacity() {
    return scarpedAPIJNI.ABSWeatherDataArray_capacity(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.ABSWeatherDataArray_clear(swigCPtr, this);
  }

  public ABSServerRequests.ABSWeatherData get(int n) {
    // Ownership false means deleting or finalizing the returned wrapper never frees the element's
    // native memory.
    return new ABSServerRequests.ABSWeatherData(scarpedAPIJNI.ABSWeatherDataArray_get(swigCPtr, this, n), false);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.ABSWeatherDataArray_isEmpty(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.ABSWeatherDataArray_reserve(swigCPtr, this, n);
  }

  public void set(int n, ABSServerRequests.ABSWeatherData val) {
    scarpedAPIJNI.ABSWeatherDataArray_set(swigCPtr, this, n, ABSServerRequests.ABSWeatherData.getCPtr(val), val);
  }

  /**
   * Returns a long, while get and set take an int index.
   */
  public long size() {
    return scarpedAPIJNI.ABSWeatherDataArray_size(swigCPtr, this);
  }

  public ABSWeatherDataArray() {
    this(scarpedAPIJNI.new_ABSWeatherDataArray__SWIG_0(), true);
  }

  /**
   * Hands size straight to a separate native constructor. The no-argument form calls another one.
   */
  public ABSWeatherDataArray(long size) {
    this(scarpedAPIJNI.new_ABSWeatherDataArray__SWIG_1(size), true);
  }

}
