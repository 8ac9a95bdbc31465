/*
 * Holds one member's state inside a group: accepted, active and owner flags, a movement type and
 * the time of the last state change. Each field lives in the native object and is read or written
 * through a JNI getter or setter pair.
 */
package de.jalmetix.scarpedAPI;

import java.util.Date;

public class GroupMembership {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected GroupMembership(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GroupMembership obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void delete() {
    synchronized (this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_GroupMembership(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  }

  @SuppressWarnings("deprecation")
protected void finalize() {
    delete();
  }

  public GroupMembership() {
    this(scarpedAPIJNI.new_GroupMembership(), true);
  }

  public boolean getAccepted() {
    return scarpedAPIJNI.GroupMembership_accepted_get(swigCPtr, this);
  }

  public boolean getActive() {
    return scarpedAPIJNI.GroupMembership_active_get(swigCPtr, this);
  }

  public Date getLast_state_change() {
    // The Date comes straight from the JNI call, with no conversion in Java.
    return scarpedAPIJNI.GroupMembership_last_state_change_get(swigCPtr, this);
  }

  public boolean getOwner() {
    return scarpedAPIJNI.GroupMembership_owner_get(swigCPtr, this);
  }

  public TypeOfMovement getTypeOfMovement() {
    // TypeOfMovement crosses JNI as its integer swigValue and is mapped back here by swigToEnum.
    return TypeOfMovement.swigToEnum(scarpedAPIJNI.GroupMembership_typeOfMovement_get(swigCPtr, this));
  }

  public void setAccepted(boolean value) {
    scarpedAPIJNI.GroupMembership_accepted_set(swigCPtr, this, value);
  }

  public void setActive(boolean value) {
    scarpedAPIJNI.GroupMembership_active_set(swigCPtr, this, value);
  }

  public void setLast_state_change(Date value) {
    scarpedAPIJNI.GroupMembership_last_state_change_set(swigCPtr, this, value);
  }

  public void setOwner(boolean value) {
    scarpedAPIJNI.GroupMembership_owner_set(swigCPtr, this, value);
  }

  public void setTypeOfMovement(TypeOfMovement value) {
    // A null value throws NullPointerException from swigValue before any native call is made.
    scarpedAPIJNI.GroupMembership_typeOfMovement_set(swigCPtr, this, value.swigValue());
  }

}
