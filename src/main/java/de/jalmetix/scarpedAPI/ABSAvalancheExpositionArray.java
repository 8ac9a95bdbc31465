/*
 * Java handle to a native growable array of ABSAvalancheExposition values. Each method passes the
 * stored pointer to its matching scarpedAPIJNI function. Elements cross as int codes, converted
 * with swigValue and swigToEnum. The public constructors create owning handles that free the
 * native array in delete.
 */
package de.jalmetix.scarpedAPI;

public class ABSAvalancheExpositionArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ABSAvalancheExpositionArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Gives 0 for null, so a missing array is passed on as pointer value 0.
   */
  protected static long getCPtr(ABSAvalancheExpositionArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, and does nothing after the first call because the pointer is zeroed, so a later
   * finalize is harmless; a non-owning handle only drops its pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_ABSAvalancheExpositionArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ABSAvalancheExpositionArray() {
    this(scarpedAPIJNI.new_ABSAvalancheExpositionArray__SWIG_0(), true);
  }

  public ABSAvalancheExpositionArray(long capacity) {
    this(scarpedAPIJNI.new_ABSAvalancheExpositionArray__SWIG_1(capacity), true);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.ABSAvalancheExpositionArray_isEmpty(swigCPtr, this);
  }

  public long size() {
    return scarpedAPIJNI.ABSAvalancheExpositionArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.ABSAvalancheExpositionArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.ABSAvalancheExpositionArray_reserve(swigCPtr, this, n);
  }

  public void clear() {
    scarpedAPIJNI.ABSAvalancheExpositionArray_clear(swigCPtr, this);
  }

  public ABSAvalancheExposition get(int i) {
    return ABSAvalancheExposition.swigToEnum(scarpedAPIJNI.ABSAvalancheExpositionArray_get(swigCPtr, this, i));
  }

  public void set(int i, ABSAvalancheExposition val) {
    // Sends the element's int code; a null val throws NullPointerException before any native call.
    scarpedAPIJNI.ABSAvalancheExpositionArray_set(swigCPtr, this, i, val.swigValue());
  }

  public void add(ABSAvalancheExposition x) {
    scarpedAPIJNI.ABSAvalancheExpositionArray_add(swigCPtr, this, x.swigValue());
  }

}
