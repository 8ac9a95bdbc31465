/*
 * Exposes a native growable array of BerchtesgadenServerRequests.Event.Date through the address in
 * swigCPtr. Every method forwards that address to scarpedAPIJNI. Dates go in as their native
 * address plus the Java object. get returns a Date wrapper created with ownership false.
 */
package de.jalmetix.scarpedAPI;

public class BSREventDateArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected BSREventDateArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BSREventDateArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Releases the native array only if this wrapper owns it, and clears the flag before the call.
   * The pointer is zeroed in both cases, making repeat calls no-ops.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_BSREventDateArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void add(BerchtesgadenServerRequests.Event.Date x) {
    scarpedAPIJNI.BSREventDateArray_add(swigCPtr, this, BerchtesgadenServerRequests.Event.Date.getCPtr(x), x);
  }

  public long capacity() {
    return scarpedAPIJNI.BSREventDateArray_capacity(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.BSREventDateArray_clear(swigCPtr, this);
  }

  public BerchtesgadenServerRequests.Event.Date get(int n) {
    // Ownership false here means finalizing the returned Date never frees memory that belongs to
    // the array.
    return new BerchtesgadenServerRequests.Event.Date(scarpedAPIJNI.BSREventDateArray_get(swigCPtr, this, n), false);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.BSREventDateArray_isEmpty(swigCPtr, this);
  }

  public void reserve(long n) {
    // Takes a long, while get and set index with an int.
    scarpedAPIJNI.BSREventDateArray_reserve(swigCPtr, this, n);
  }

  public void set(int n, BerchtesgadenServerRequests.Event.Date val) {
    scarpedAPIJNI.BSREventDateArray_set(swigCPtr, this, n, BerchtesgadenServerRequests.Event.Date.getCPtr(val), val);
  }

  public long size() {
    return scarpedAPIJNI.BSREventDateArray_size(swigCPtr, this);
  }

  public BSREventDateArray() {
    this(scarpedAPIJNI.new_BSREventDateArray__SWIG_0(), true);
  }

  public BSREventDateArray(long size) {
    // Creates the native array through a separate constructor that receives size.
    this(scarpedAPIJNI.new_BSREventDateArray__SWIG_1(size), true);
  }

}
