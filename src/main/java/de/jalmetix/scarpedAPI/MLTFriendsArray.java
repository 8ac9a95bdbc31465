/*
 * A growable native list of MLTFriendPair elements, as add, reserve, capacity and size show. All
 * state sits in native memory and each method forwards swigCPtr. Elements passed in go over as
 * native pointers, and get hands back wrappers that do not own their element.
 */
package de.jalmetix.scarpedAPI;

public class MLTFriendsArray {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public MLTFriendsArray() {
    this(scarpedAPIJNI.new_MLTFriendsArray__SWIG_0(), true);
  }

  /**
   * n is passed unchanged to the native constructor.
   */
  public MLTFriendsArray(long n) {
    this(scarpedAPIJNI.new_MLTFriendsArray__SWIG_1(n), true);
  }

  protected MLTFriendsArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MLTFriendsArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * friend goes over as its native pointer, which is 0 when friend is null.
   */
  public void add(MLTFriendPair friend) {
    scarpedAPIJNI.MLTFriendsArray_add(swigCPtr, this, MLTFriendPair.getCPtr(friend), friend);
  }

  public long capacity() {
    return scarpedAPIJNI.MLTFriendsArray_capacity(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.MLTFriendsArray_clear(swigCPtr, this);
  }

  public void delete() {
    synchronized (this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_MLTFriendsArray(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  }

  /**
   * index goes to native code with no range check on the Java side. The returned wrapper has
   * cMemoryOwn false, so its delete does not free the element.
   */
  public MLTFriendPair get(int index) {
    return new MLTFriendPair(scarpedAPIJNI.MLTFriendsArray_get(swigCPtr, this, index), false);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.MLTFriendsArray_isEmpty(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.MLTFriendsArray_reserve(swigCPtr, this, n);
  }

  /**
   * friend goes over as its native pointer; index is an int even though size reports a long.
   */
  public void set(int index, MLTFriendPair friend) {
    scarpedAPIJNI.MLTFriendsArray_set(swigCPtr, this, index, MLTFriendPair.getCPtr(friend), friend);
  }

  public long size() {
    return scarpedAPIJNI.MLTFriendsArray_size(swigCPtr, this);
  }

  protected void finalize() {
    delete();
  }

}
