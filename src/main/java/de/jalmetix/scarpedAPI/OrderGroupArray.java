/*
 * List-like wrapper over a native array of ShapeDatabaseAPI.OrderGroup values, with each operation
 * forwarded through JNI. Both public constructors create an owned array, and the second one also
 * takes an initial capacity.
 */
package de.jalmetix.scarpedAPI;

public class OrderGroupArray {
  private transient long swigCPtr;

  protected transient boolean swigCMemOwn;

  protected OrderGroupArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(OrderGroupArray obj) {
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
        scarpedAPIJNI.delete_OrderGroupArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.OrderGroupArray_isEmpty(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.OrderGroupArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.OrderGroupArray_reserve(swigCPtr, this, n);
  }

  public void clear() {
    scarpedAPIJNI.OrderGroupArray_clear(swigCPtr, this);
  }

  /**
   * Passes both the element's pointer and the element itself, so the element stays reachable
   * during the native call.
   */
  public void add(ShapeDatabaseAPI.OrderGroup x) {
    scarpedAPIJNI.OrderGroupArray_add(swigCPtr, this, ShapeDatabaseAPI.OrderGroup.getCPtr(x), x);
  }

  /**
   * Returns a non-owning wrapper: deleting or collecting it never frees the element, and it holds
   * no reference to this array. The index is an int, although size reports a long.
   */
  public ShapeDatabaseAPI.OrderGroup get(int i) {
    return new ShapeDatabaseAPI.OrderGroup(scarpedAPIJNI.OrderGroupArray_get(swigCPtr, this, i), false);
  }

  public void set(int i, ShapeDatabaseAPI.OrderGroup val) {
    scarpedAPIJNI.OrderGroupArray_set(swigCPtr, this, i, ShapeDatabaseAPI.OrderGroup.getCPtr(val), val);
  }

  public long size() {
    return scarpedAPIJNI.OrderGroupArray_size(swigCPtr, this);
  }

  public OrderGroupArray() {
    this(scarpedAPIJNI.new_OrderGroupArray__SWIG_0(), true);
  }

  public OrderGroupArray(long capacity) {
    this(scarpedAPIJNI.new_OrderGroupArray__SWIG_1(capacity), true);
  }

}
