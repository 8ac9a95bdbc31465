package de.jalmetix.scarpedAPI;

/**
 * Dynamic array of Vector3f objects.
 */
public class Vector3fArray {
  /**
   * Address of the native array, or 0 once delete() has run.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Vector3fArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Vector3fArray obj) {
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
        // The flag is cleared first, so a repeated delete() cannot free the array twice.
        scarpedAPIJNI.delete_Vector3fArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Default constructor.
   */
  public Vector3fArray() {
    this(scarpedAPIJNI.new_Vector3fArray__SWIG_0(), true);
  }

  /**
   * Parameter constructor.
   */
  public Vector3fArray(long reserved) {
    // The reserved count is passed to the native side unchecked.
    this(scarpedAPIJNI.new_Vector3fArray__SWIG_1(reserved), true);
  }

  /**
   * Adds another item to the array.
   */
  public void add(Vector3f item) {
    scarpedAPIJNI.Vector3fArray_add(swigCPtr, this, Vector3f.getCPtr(item), item);
  }

  /**
   * Get the capacity of the array.
   */
  public long capacity() {
    return scarpedAPIJNI.Vector3fArray_capacity(swigCPtr, this);
  }

  /**
   * Remove all elements from the array.
   */
  public void clear() {
    scarpedAPIJNI.Vector3fArray_clear(swigCPtr, this);
  }

  /**
   * Get if the array is empty.
   */
  public boolean isEmpty() {
    return scarpedAPIJNI.Vector3fArray_isEmpty(swigCPtr, this);
  }

  /**
   * Reserve enough memory for the given amount of items.
   */
  public void reserve(long size) {
    scarpedAPIJNI.Vector3fArray_reserve(swigCPtr, this, size);
  }

  /**
   * Retrieve the Vector3f at index; the returned object is owned by the array.
   */
  public Vector3f get(int index) {
    // Deleting the returned wrapper never frees the element. Only this array's own delete() does.
    return new Vector3f(scarpedAPIJNI.Vector3fArray_get(swigCPtr, this, index), false);
  }

  /**
   * Set Vector3f at index.
   */
  public void set(int index, Vector3f item) {
    // A null item reaches the native side as pointer 0.
    scarpedAPIJNI.Vector3fArray_set(swigCPtr, this, index, Vector3f.getCPtr(item), item);
  }

  /**
   * Get the array elements count.
   */
  public long size() {
    return scarpedAPIJNI.Vector3fArray_size(swigCPtr, this);
  }

}
