/*
 * Wraps a native friend entry that holds a name, a MLTFriendStatus and an online flag. Every
 * getter and setter reads or writes the native fields directly, so a change shows through any
 * other wrapper of the same pointer.
 */
package de.jalmetix.scarpedAPI;

public class MLTFriendListEntry {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public MLTFriendListEntry() {
    this(scarpedAPIJNI.new_MLTFriendListEntry__SWIG_0(), true);
  }

  /**
   * status is sent as its swigValue, so a null status throws NullPointerException before any
   * native object is made.
   */
  public MLTFriendListEntry(String name, MLTFriendStatus status, boolean online) {
    this(scarpedAPIJNI.new_MLTFriendListEntry__SWIG_1(name, status.swigValue(), online), true);
  }

  protected MLTFriendListEntry(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MLTFriendListEntry obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees the native entry only if this wrapper owns it; wrappers made with cMemoryOwn false, such
   * as those MLTFriendPair.getSecond returns, just drop the pointer.
   */
  public void delete() {
    synchronized (this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_MLTFriendListEntry(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  }

  public String getName() {
    return scarpedAPIJNI.MLTFriendListEntry_name_get(swigCPtr, this);
  }

  public boolean getOnline() {
    return scarpedAPIJNI.MLTFriendListEntry_online_get(swigCPtr, this);
  }

  /**
   * Converts the stored int back with swigToEnum, which throws IllegalArgumentException unless the
   * int is 0, 1 or 2.
   */
  public MLTFriendStatus getStatus() {
    return MLTFriendStatus.swigToEnum(scarpedAPIJNI.MLTFriendListEntry_status_get(swigCPtr, this));
  }

  public void setName(String name) {
    scarpedAPIJNI.MLTFriendListEntry_name_set(swigCPtr, this, name);
  }

  public void setOnline(boolean online) {
    scarpedAPIJNI.MLTFriendListEntry_online_set(swigCPtr, this, online);
  }

  public void setStatus(MLTFriendStatus status) {
    scarpedAPIJNI.MLTFriendListEntry_status_set(swigCPtr, this, status.swigValue());
  }

  protected void finalize() {
    delete();
  }

}
