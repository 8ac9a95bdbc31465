/*
 * Wraps a native pair of a long key and an MLTFriendListEntry, the element type of
 * MLTFriendsArray. Getters and setters go straight to the native fields, and getSecond hands out a
 * wrapper that does not own its entry.
 */
package de.jalmetix.scarpedAPI;

public class MLTFriendPair {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public MLTFriendPair() {
    this(scarpedAPIJNI.new_MLTFriendPair__SWIG_0(), true);
  }

  /**
   * second goes over as its native pointer, which is 0 when second is null.
   */
  public MLTFriendPair(long first, MLTFriendListEntry second) {
    this(scarpedAPIJNI.new_MLTFriendPair__SWIG_1(first, MLTFriendListEntry.getCPtr(second), second), true);
  }

  protected MLTFriendPair(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Builds a new native pair, owned by this wrapper, from other's native object; getCPtr passes 0
   * when other is null.
   */
  public MLTFriendPair(MLTFriendPair other) {
    this(scarpedAPIJNI.new_MLTFriendPair__SWIG_2(MLTFriendPair.getCPtr(other), other), true);
  }

  protected static long getCPtr(MLTFriendPair obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void delete() {
    synchronized (this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_MLTFriendPair(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  }

  public long getFirst() {
    return scarpedAPIJNI.MLTFriendPair_first_get(swigCPtr, this);
  }

  /**
   * A native pointer of 0 gives null. Otherwise the wrapper is made with cMemoryOwn false, so
   * calling delete on it leaves the native entry alone.
   */
  public MLTFriendListEntry getSecond() {
    long cPtr = scarpedAPIJNI.MLTFriendPair_second_get(swigCPtr, this);
    return (cPtr == 0) ? null : new MLTFriendListEntry(cPtr, false);
  }

  public void setFirst(long first) {
    scarpedAPIJNI.MLTFriendPair_first_set(swigCPtr, this, first);
  }

  public void setSecond(MLTFriendListEntry second) {
    scarpedAPIJNI.MLTFriendPair_second_set(swigCPtr, this, MLTFriendListEntry.getCPtr(second), second);
  }

  protected void finalize() {
    delete();
  }

}
