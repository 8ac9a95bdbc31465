/*
 * Wraps a handle to an underlying mission record. The getters and setters for ID, title,
 * descriptions, state, creation date, entities, equipped devices and member dates forward to
 * scarpedAPIJNI with that handle. Most collection getters return wrappers that own their result.
 * getEntity and the entity and join-date map getters instead return null for a zero handle and do
 * not take ownership. delete frees the record only when this wrapper owns it, and then zeroes the
 * handle.
 */
package de.jalmetix.scarpedAPI;

import java.math.BigInteger;
import java.util.Date;

public class ELAAlpinMission {
  /**
   * Handle to the mission record, and zero after delete.
   */
  private transient long swigCPtr;
  /**
   * Protected so that code in the package can see whether this wrapper frees the record on delete.
   */
  protected transient boolean swigCMemOwn;

  protected ELAAlpinMission(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public ELAAlpinMission(){
      // Creates an empty record that this wrapper owns.
      this(scarpedAPIJNI.new_ELAAlpinMission__SWIG_0(),true);
  }


  public ELAAlpinMission(BigInteger missionID, String title, String description, String objectDescription, Date created, UIntArray managers, UIntArray team, UIntArray pendingInvites, ShapeIDArray devices) {
    // Arrays are passed both as a handle and as a wrapper object, and a null array becomes a zero
    // handle.
    this(scarpedAPIJNI.new_ELAAlpinMission__SWIG_1(missionID, title, description, objectDescription, created, UIntArray.getCPtr(managers), managers, UIntArray.getCPtr(team), team, UIntArray.getCPtr(pendingInvites), pendingInvites, ShapeIDArray.getCPtr(devices), devices), true);
  }

  protected static long getCPtr(ELAAlpinMission obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // The check on zero makes repeated calls, including the one from finalize, do nothing after
    // the first.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_ELAAlpinMission(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public BigInteger getMissionID() {
    return scarpedAPIJNI.ELAAlpinMission_missionID_get(swigCPtr, this);
  }

  public String getTitle() {
    return scarpedAPIJNI.ELAAlpinMission_title_get(swigCPtr, this);
  }

  public String getDescription() {
    return scarpedAPIJNI.ELAAlpinMission_description_get(swigCPtr, this);
  }

  public String getObjectDescription() {
    return scarpedAPIJNI.ELAAlpinMission_objectDescription_get(swigCPtr, this);
  }

  public ShapeIDArray getTaskIDs() {
    return new ShapeIDArray(scarpedAPIJNI.ELAAlpinMission_getTaskIDs(swigCPtr, this), true);
  }

  public ShapeIDArray getTaskIDsOfUser(long userID) {
    return new ShapeIDArray(scarpedAPIJNI.ELAAlpinMission_getTaskIDsOfUser(swigCPtr, this, userID), true);
  }

  public ShapeIDArray getEntityIDs() {
    return new ShapeIDArray(scarpedAPIJNI.ELAAlpinMission_getEntityIDs(swigCPtr, this), true);
  }

  public GenericEntity getEntity(BigInteger entityID) {
    long cPtr = scarpedAPIJNI.ELAAlpinMission_getEntity(swigCPtr, this, entityID);
    // Zero maps to null, and the entity wrapper is created with ownership false, so it does not
    // release the entity itself.
    return (cPtr == 0) ? null : new GenericEntity(cPtr, false);
  }

  public UIntArray getManagers() {
    return new UIntArray(scarpedAPIJNI.ELAAlpinMission_getManagers(swigCPtr, this), true);
  }

  public UIntArray getTeam() {
    return new UIntArray(scarpedAPIJNI.ELAAlpinMission_getTeam(swigCPtr, this), true);
  }

  public ELAAlpinMissionState getState() {
    // The state is stored as an integer code and converted through
    // ELAAlpinMissionState.swigToEnum.
    return ELAAlpinMissionState.swigToEnum(scarpedAPIJNI.ELAAlpinMission_state_get(swigCPtr, this));
  }

  public Date getCreated() {
    return scarpedAPIJNI.ELAAlpinMission_created_get(swigCPtr, this);
  }

  public UIntArray getPendingInvites() {
    return new UIntArray(scarpedAPIJNI.ELAAlpinMission_getPendingInvites(swigCPtr, this), true);
  }

  public boolean isManager(long userID) {
    return scarpedAPIJNI.ELAAlpinMission_isManager(swigCPtr, this, userID);
  }

  public Date getJoinDateOfUser(long userID) {
    return scarpedAPIJNI.ELAAlpinMission_getJoinDateOfUser(swigCPtr, this, userID);
  }

  public Date getLeaveDateOfUser(long userID) {
    return scarpedAPIJNI.ELAAlpinMission_getLeaveDateOfUser(swigCPtr, this, userID);
  }

  public void setMissionID(BigInteger value) {
    scarpedAPIJNI.ELAAlpinMission_missionID_set(swigCPtr, this, value);
  }

  public void setTitle(String value) {
    scarpedAPIJNI.ELAAlpinMission_title_set(swigCPtr, this, value);
  }

  public void setDescription(String value) {
    scarpedAPIJNI.ELAAlpinMission_description_set(swigCPtr, this, value);
  }

  public void setObjectDescription(String value) {
    scarpedAPIJNI.ELAAlpinMission_objectDescription_set(swigCPtr, this, value);
  }

  public ShapeIDArray getDevices() {
    return new ShapeIDArray(scarpedAPIJNI.ELAAlpinMission_getDevices(swigCPtr, this), true);
  }

  public Task getTask(BigInteger taskID) {
    return new Task(scarpedAPIJNI.ELAAlpinMission_getTask(swigCPtr, this, taskID), true);
  }

  public void setState(ELAAlpinMissionState value) {
    // value.swigValue() runs first, so a null state throws NullPointerException before the record
    // is touched.
    scarpedAPIJNI.ELAAlpinMission_state_set(swigCPtr, this, value.swigValue());
  }

  public void setCreated(Date value) {
    scarpedAPIJNI.ELAAlpinMission_created_set(swigCPtr, this, value);
  }

  public SWIGTYPE_p_std__mapT_unsigned_long_long_SharedPtrT_ELAAlpinEntity__GenericEntity_t_t getEntities() {
    long cPtr = scarpedAPIJNI.ELAAlpinMission_entities_get(swigCPtr, this);
    // The entity map is not owned by the returned wrapper, unlike the set from getEquippedDevices,
    // which is created with ownership true.
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__mapT_unsigned_long_long_SharedPtrT_ELAAlpinEntity__GenericEntity_t_t(cPtr, false);
  }

  public void setEntities(SWIGTYPE_p_std__mapT_unsigned_long_long_SharedPtrT_ELAAlpinEntity__GenericEntity_t_t value) {
    scarpedAPIJNI.ELAAlpinMission_entities_set(swigCPtr, this, SWIGTYPE_p_std__mapT_unsigned_long_long_SharedPtrT_ELAAlpinEntity__GenericEntity_t_t.getCPtr(value));
  }

  public void setEquippedDevices(SWIGTYPE_p_std__setT_unsigned_long_long_t value) {
    scarpedAPIJNI.ELAAlpinMission_equippedDevices_set(swigCPtr, this, SWIGTYPE_p_std__setT_unsigned_long_long_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__setT_unsigned_long_long_t getEquippedDevices() {
    return new SWIGTYPE_p_std__setT_unsigned_long_long_t(scarpedAPIJNI.ELAAlpinMission_equippedDevices_get(swigCPtr, this), true);
  }

  public SWIGTYPE_p_std__mapT_unsigned_int_std__pairT_boost__posix_time__ptime_boost__posix_time__ptime_t_t getUserJoinAndLeaveDates() {
    long cPtr = scarpedAPIJNI.ELAAlpinMission_userJoinAndLeaveDates_get(swigCPtr, this);
    // Follows the same pattern as getEntities: null for a zero handle, and a wrapper that does not
    // own the map.
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__mapT_unsigned_int_std__pairT_boost__posix_time__ptime_boost__posix_time__ptime_t_t(cPtr, false);
  }

  public void setUserJoinAndLeaveDates(SWIGTYPE_p_std__mapT_unsigned_int_std__pairT_boost__posix_time__ptime_boost__posix_time__ptime_t_t value) {
    scarpedAPIJNI.ELAAlpinMission_userJoinAndLeaveDates_set(swigCPtr, this, SWIGTYPE_p_std__mapT_unsigned_int_std__pairT_boost__posix_time__ptime_boost__posix_time__ptime_t_t.getCPtr(value));
  }

  public BigInteger getTaskIDFromTrack(int trackIndex) {
    // Resolves a track index to the ID of the task in this mission.
    return scarpedAPIJNI.ELAAlpinMission_getTaskIDFromTrack(swigCPtr, this, trackIndex);
  }

}
