/*
 * Wraps a native growable array of Group values. Each call forwards the array's address and this
 * to scarpedAPIJNI. The element accessors move Group addresses in and out of the array.
 */
package de.jalmetix.scarpedAPI;

public class GroupArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected GroupArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GroupArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void delete() {
    synchronized (this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_GroupArray(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  }

  @SuppressWarnings("deprecation")
protected void finalize() {
    delete();
  }

  public GroupArray() {
    this(scarpedAPIJNI.new_GroupArray__SWIG_0(), true);
  }

  public GroupArray(long n) {
    this(scarpedAPIJNI.new_GroupArray__SWIG_1(n), true);
  }

  /**
   * Both the element's address and the Java object are passed; a null value becomes address 0.
   */
  public void add(Group value) {
    scarpedAPIJNI.GroupArray_add(swigCPtr, this, Group.getCPtr(value), value);
  }

  public long capacity() {
    return scarpedAPIJNI.GroupArray_capacity(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.GroupArray_clear(swigCPtr, this);
  }

  /**
   * The index is an int although size returns a long. The element wrapper is built with ownership
   * false, so its delete never calls delete_Group.
   */
  public Group get(int index) {
    return new Group(scarpedAPIJNI.GroupArray_get(swigCPtr, this, index), false);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.GroupArray_isEmpty(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.GroupArray_reserve(swigCPtr, this, n);
  }

  public void set(int index, Group val) {
    // Like add, a null val is sent as address 0.
    scarpedAPIJNI.GroupArray_set(swigCPtr, this, index, Group.getCPtr(val), val);
  }

  public long size() {
    return scarpedAPIJNI.GroupArray_size(swigCPtr, this);
  }

}
