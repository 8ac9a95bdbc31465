package de.jalmetix.scarpedAPI;

/**
 * Dynamic array of Vector3i objects.
 */
public class Vector3iArray {
  /**
   * Address of the native array, or 0 once delete() has run.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Vector3iArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Vector3iArray obj) {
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
        scarpedAPIJNI.delete_Vector3iArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Default constructor.
   */
  public Vector3iArray() {
    this(scarpedAPIJNI.new_Vector3iArray__SWIG_0(), true);
  }

  /**
   * Parameter constructor.
   */
  public Vector3iArray(long reserved) {
    // The reserved count is passed to the native side unchecked.
    this(scarpedAPIJNI.new_Vector3iArray__SWIG_1(reserved), true);
  }

  /**
   * Adds another item to the array.
   */
  public void add(Vector3i item) {
    scarpedAPIJNI.Vector3iArray_add(swigCPtr, this, Vector3i.getCPtr(item), item);
  }

  /**
   * Get the capacity of the array.
   */
  public long capacity() {
    return scarpedAPIJNI.Vector3iArray_capacity(swigCPtr, this);
  }

  /**
   * Remove all elements from the array.
   */
  public void clear() {
    scarpedAPIJNI.Vector3iArray_clear(swigCPtr, this);
  }

  /**
   * Get if the array is empty.
   */
  public boolean isEmpty() {
    return scarpedAPIJNI.Vector3iArray_isEmpty(swigCPtr, this);
  }

  /**
   * Reserve enough memory for the given amount of items.
   */
  public void reserve(long size) {
    scarpedAPIJNI.Vector3iArray_reserve(swigCPtr, this, size);
  }

  /**
   * Retrieve the Vector3i at index; the returned object is owned by the array.
   */
  public Vector3i get(int index) {
    // Deleting the returned wrapper never frees the element. Only this array's own delete() does.
    return new Vector3i(scarpedAPIJNI.Vector3iArray_get(swigCPtr, this, index), false);
  }

  /**
   * Set Vector3i at index.
   */
  public void set(int index, Vector3i item) {
    // A null item reaches the native side as pointer 0.
    scarpedAPIJNI.Vector3iArray_set(swigCPtr, this, index, Vector3i.getCPtr(item), item);
  }

  /**
   * Get the array elements count.
   */
  public long size() {
    return scarpedAPIJNI.Vector3iArray_size(swigCPtr, this);
  }

}
