/*
 * Java handle to a native growable array of ABSServerRequests.ABSEquipment records. Each method
 * forwards the stored pointer to its scarpedAPIJNI counterpart. Elements travel as wrapper objects
 * together with their native pointers. The public constructors create owning handles, which free
 * the native array in the synchronized, run-once delete, also reached through finalize.
 */
package de.jalmetix.scarpedAPI;

public class ABSEquipmentArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ABSEquipmentArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null handle maps to pointer value 0.
   */
  protected static long getCPtr(ABSEquipmentArray obj) {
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
        scarpedAPIJNI.delete_ABSEquipmentArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ABSEquipmentArray() {
    this(scarpedAPIJNI.new_ABSEquipmentArray__SWIG_0(), true);
  }

  /**
   * The argument is passed as a capacity to the native constructor; size stays separate from
   * capacity.
   */
  public ABSEquipmentArray(long capacity) {
    this(scarpedAPIJNI.new_ABSEquipmentArray__SWIG_1(capacity), true);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.ABSEquipmentArray_isEmpty(swigCPtr, this);
  }

  public long size() {
    return scarpedAPIJNI.ABSEquipmentArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.ABSEquipmentArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.ABSEquipmentArray_reserve(swigCPtr, this, n);
  }

  public void clear() {
    scarpedAPIJNI.ABSEquipmentArray_clear(swigCPtr, this);
  }

  public ABSServerRequests.ABSEquipment get(int i) {
    // The returned ABSEquipment is marked non-owning, so its own delete leaves the element's
    // native memory untouched.
    return new ABSServerRequests.ABSEquipment(scarpedAPIJNI.ABSEquipmentArray_get(swigCPtr, this, i), false);
  }

  public void set(int i, ABSServerRequests.ABSEquipment val) {
    scarpedAPIJNI.ABSEquipmentArray_set(swigCPtr, this, i, ABSServerRequests.ABSEquipment.getCPtr(val), val);
  }

  public void add(ABSServerRequests.ABSEquipment x) {
    // Passes both the element's native pointer and the wrapper itself to the native add.
    scarpedAPIJNI.ABSEquipmentArray_add(swigCPtr, this, ABSServerRequests.ABSEquipment.getCPtr(x), x);
  }

}
