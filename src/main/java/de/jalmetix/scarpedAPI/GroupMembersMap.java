/*
 * Wraps a native map from long keys to GroupMembership entries, the type Group.getMembers returns.
 * get wraps whatever address the native lookup returns in a non-owning GroupMembership. Entries
 * are added and removed with set and del, and has_key, empty and size report on the map's
 * contents.
 */
package de.jalmetix.scarpedAPI;

public class GroupMembersMap {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected GroupMembersMap(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GroupMembersMap obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void delete() {
    synchronized (this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_GroupMembersMap(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  }

  @SuppressWarnings("deprecation")
protected void finalize() {
    delete();
  }

  public GroupMembersMap() {
    this(scarpedAPIJNI.new_GroupMembersMap__SWIG_0(), true);
  }

  /**
   * Builds a separate native map from other and owns it; a null other is passed as address 0.
   */
  public GroupMembersMap(GroupMembersMap other) {
    this(scarpedAPIJNI.new_GroupMembersMap__SWIG_1(GroupMembersMap.getCPtr(other), other), true);
  }

  public void clear() {
    scarpedAPIJNI.GroupMembersMap_clear(swigCPtr, this);
  }

  public void del(long key) {
    scarpedAPIJNI.GroupMembersMap_del(swigCPtr, this, key);
  }

  public boolean empty() {
    return scarpedAPIJNI.GroupMembersMap_empty(swigCPtr, this);
  }

  public GroupMembership get(long key) {
    // Ownership is false, so the entry wrapper's delete leaves the map's element untouched.
    return new GroupMembership(scarpedAPIJNI.GroupMembersMap_get(swigCPtr, this, key), false);
  }

  public boolean has_key(long key) {
    return scarpedAPIJNI.GroupMembersMap_has_key(swigCPtr, this, key);
  }

  public void set(long key, GroupMembership elem) {
    // The element's address and the Java object are both passed; a null elem becomes address 0.
    scarpedAPIJNI.GroupMembersMap_set(swigCPtr, this, key, GroupMembership.getCPtr(elem), elem);
  }

  public long size() {
    return scarpedAPIJNI.GroupMembersMap_size(swigCPtr, this);
  }

}
