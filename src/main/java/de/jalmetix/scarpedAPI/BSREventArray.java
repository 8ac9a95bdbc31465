/*
 * Exposes a native growable array of BerchtesgadenServerRequests.Event through the address in
 * swigCPtr, and every operation forwards to scarpedAPIJNI. Added and set events are passed by
 * their native address along with the Java object, and elements read back come wrapped without
 * ownership.
 */
package de.jalmetix.scarpedAPI;

public class BSREventArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected BSREventArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BSREventArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native array only while owned, then zeroes the pointer, so calling it again or via
   * finalize does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_BSREventArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void add(BerchtesgadenServerRequests.Event x) {
    scarpedAPIJNI.BSREventArray_add(swigCPtr, this, BerchtesgadenServerRequests.Event.getCPtr(x), x);
  }

  public long capacity() {
    return scarpedAPIJNI.BSREventArray_capacity(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.BSREventArray_clear(swigCPtr, this);
  }

  public BerchtesgadenServerRequests.Event get(int n) {
    // The Event returned by get does not own its memory, so deleting that wrapper leaves the
    // array's storage alone.
    return new BerchtesgadenServerRequests.Event(scarpedAPIJNI.BSREventArray_get(swigCPtr, this, n), false);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.BSREventArray_isEmpty(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.BSREventArray_reserve(swigCPtr, this, n);
  }

  /**
   * n is an int index, although size and capacity report long values.
   */
  public void set(int n, BerchtesgadenServerRequests.Event val) {
    scarpedAPIJNI.BSREventArray_set(swigCPtr, this, n, BerchtesgadenServerRequests.Event.getCPtr(val), val);
  }

  public long size() {
    return scarpedAPIJNI.BSREventArray_size(swigCPtr, this);
  }

  public BSREventArray() {
    this(scarpedAPIJNI.new_BSREventArray__SWIG_0(), true);
  }

  public BSREventArray(long size) {
    // Passes size to its own native constructor, distinct from the no-argument one.
    this(scarpedAPIJNI.new_BSREventArray__SWIG_1(size), true);
  }

}
