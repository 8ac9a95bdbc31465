/*
 * Wraps a native group record behind the JNI address in swigCPtr, with swigCMemOwn deciding
 * whether delete frees it. The gid, name and members accessors and the per-partner queries
 * (acceptance, activity, ownership, movement type, last state change) each pass that address and
 * this to scarpedAPIJNI and convert the result to a Java value or wrapper.
 */
package de.jalmetix.scarpedAPI;

import java.util.Date;

public class Group {
  /**
   * Native address; zero once released, and getCPtr also reports zero for a null wrapper.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Group(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Group obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Can be called more than once: the address is zeroed after the first call, and the lock keeps
   * an explicit call and finalize from both reaching delete_Group for the same address.
   */
  public void delete() {
    synchronized (this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_Group(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  }

  @SuppressWarnings("deprecation")
protected void finalize() {
    delete();
  }

  public Group() {
    this(scarpedAPIJNI.new_Group__SWIG_0(), true);
  }

  public Group(long gid) {
    this(scarpedAPIJNI.new_Group__SWIG_1(gid), true);
  }

  public long getGid() {
    return scarpedAPIJNI.Group_gid_get(swigCPtr, this);
  }

  public Date getLastStateChangeTimestamp(long partnerId) {
    return scarpedAPIJNI.Group_getLastStateChangeTimestamp(swigCPtr, this, partnerId);
  }

  public GroupMembersMap getMembers() {
    long cPtr = scarpedAPIJNI.Group_members_get(swigCPtr, this);
    // Zero maps to null; otherwise the map is wrapped with ownership false, so delete on the
    // returned wrapper never calls delete_GroupMembersMap.
    return (cPtr == 0) ? null : new GroupMembersMap(cPtr, false);
  }

  public String getName() {
    return scarpedAPIJNI.Group_name_get(swigCPtr, this);
  }

  public long getOwner() {
    return scarpedAPIJNI.Group_getOwner(swigCPtr, this);
  }

  public TypeOfMovement getTypeOfMovement(long partnerId) {
    return TypeOfMovement.swigToEnum(scarpedAPIJNI.Group_getTypeOfMovement(swigCPtr, this, partnerId));
  }

  public boolean hasAccepted(long partnerId) {
    return scarpedAPIJNI.Group_hasAccepted(swigCPtr, this, partnerId);
  }

  public boolean isActive(long partnerId) {
    return scarpedAPIJNI.Group_isActive(swigCPtr, this, partnerId);
  }

  public boolean isMember(long partnerId) {
    return scarpedAPIJNI.Group_isMember(swigCPtr, this, partnerId);
  }

  public boolean isOwner(long partnerId) {
    return scarpedAPIJNI.Group_isOwner(swigCPtr, this, partnerId);
  }

  public UIntArray listMembers() {
    // Unlike getMembers, the returned array wrapper owns its native array and frees it on delete
    // or finalize.
    return new UIntArray(scarpedAPIJNI.Group_listMembers(swigCPtr, this), true);
  }

  public void setGid(long value) {
    scarpedAPIJNI.Group_gid_set(swigCPtr, this, value);
  }

  public void setMembers(GroupMembersMap value) {
    // A null value is passed as address 0 by getCPtr.
    scarpedAPIJNI.Group_members_set(swigCPtr, this, GroupMembersMap.getCPtr(value), value);
  }

  public void setName(String value) {
    scarpedAPIJNI.Group_name_set(swigCPtr, this, value);
  }

}
