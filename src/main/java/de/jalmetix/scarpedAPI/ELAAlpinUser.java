/*
 * Wraps a native user record: a full constructor sets identity, team, region, skill and names, a
 * default one builds an empty record, and each getter or setter is a round trip through
 * scarpedAPIJNI, so nothing is cached in Java and native changes show up on the next read. Marker
 * label and icon name come from native methods rather than field accessors.
 */
package de.jalmetix.scarpedAPI;

import java.math.BigInteger;
import java.util.Date;

public class ELAAlpinUser {
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native user; wrappers returned by
   * ELAAlpinServerRequests.getUser set it.
   */
  protected transient boolean swigCMemOwn;

  protected ELAAlpinUser(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ELAAlpinUser obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native user only when owned, then zeroes the pointer so later calls and finalize do
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_ELAAlpinUser(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ELAAlpinUser(long uidArg0, long teamIDArg1, BigInteger regionIDArg2, long skillArg3, String firstNameArg4, String lastNameArg5, String radioNameArg6, String teamNameArg7) {
    // Region name, activity timestamps, equipped device and the active flag are not parameters
    // here and must be set afterwards through setters.
    this(scarpedAPIJNI.new_ELAAlpinUser__SWIG_1(uidArg0, teamIDArg1, regionIDArg2, skillArg3, firstNameArg4, lastNameArg5, radioNameArg6, teamNameArg7), true);
  }

  public ELAAlpinUser() {
    // Calls the native no-argument overload.
    this(scarpedAPIJNI.new_ELAAlpinUser__SWIG_0(), true);
  }

  public void setUid(long uid) {
    scarpedAPIJNI.ELAAlpinUser_uid_set(swigCPtr, this, uid);
  }

  public long getUid() {
    return scarpedAPIJNI.ELAAlpinUser_uid_get(swigCPtr, this);
  }

  public void setTeamID(long teamID) {
    scarpedAPIJNI.ELAAlpinUser_teamID_set(swigCPtr, this, teamID);
  }

  public long getTeamID() {
    return scarpedAPIJNI.ELAAlpinUser_teamID_get(swigCPtr, this);
  }

  public void setTeamName(String teamName) {
    scarpedAPIJNI.ELAAlpinUser_teamName_set(swigCPtr, this, teamName);
  }

  public String getTeamName() {
    return scarpedAPIJNI.ELAAlpinUser_teamName_get(swigCPtr, this);
  }

  public void setRegionID(BigInteger regionID) {
    scarpedAPIJNI.ELAAlpinUser_regionID_set(swigCPtr, this, regionID);
  }

  public BigInteger getRegionID() {
    // Region IDs travel as BigInteger, like node IDs in ELAAlpinServerRequests, while uid and
    // teamID use long.
    return scarpedAPIJNI.ELAAlpinUser_regionID_get(swigCPtr, this);
  }

  public void setRegionName(String regionName) {
    scarpedAPIJNI.ELAAlpinUser_regionName_set(swigCPtr, this, regionName);
  }

  public String getRegionName() {
    return scarpedAPIJNI.ELAAlpinUser_regionName_get(swigCPtr, this);
  }

  public void setFirstName(String firstName) {
    scarpedAPIJNI.ELAAlpinUser_firstName_set(swigCPtr, this, firstName);
  }

  public String getFirstName() {
    return scarpedAPIJNI.ELAAlpinUser_firstName_get(swigCPtr, this);
  }

  public void setLastName(String lastName) {
    scarpedAPIJNI.ELAAlpinUser_lastName_set(swigCPtr, this, lastName);
  }

  public String getLastName() {
    return scarpedAPIJNI.ELAAlpinUser_lastName_get(swigCPtr, this);
  }

  public void setRadioName(String radioName) {
    scarpedAPIJNI.ELAAlpinUser_radioName_set(swigCPtr, this, radioName);
  }

  public String getRadioName() {
    return scarpedAPIJNI.ELAAlpinUser_radioName_get(swigCPtr, this);
  }

  public void setLastActivity(Date lastActivity) {
    scarpedAPIJNI.ELAAlpinUser_lastActivity_set(swigCPtr, this, lastActivity);
  }

  public Date getLastActivity() {
    return scarpedAPIJNI.ELAAlpinUser_lastActivity_get(swigCPtr, this);
  }

  public void setJoinedMissionTS(Date joinedMissionTS) {
    scarpedAPIJNI.ELAAlpinUser_joinedMissionTS_set(swigCPtr, this, joinedMissionTS);
  }

  public Date getJoinedMissionTS() {
    return scarpedAPIJNI.ELAAlpinUser_joinedMissionTS_get(swigCPtr, this);
  }

  public void setEquippedDeviceNID(BigInteger equippedDeviceNID) {
    // The equipped device is held as a node ID rather than a device object, the same kind of ID
    // that ELAAlpinServerRequests.setUserEquippedDevice and getDevice take.
    scarpedAPIJNI.ELAAlpinUser_equippedDeviceNID_set(swigCPtr, this, equippedDeviceNID);
  }

  public BigInteger getEquippedDeviceNID() {
    return scarpedAPIJNI.ELAAlpinUser_equippedDeviceNID_get(swigCPtr, this);
  }

  public void setSkill(long skill) {
    scarpedAPIJNI.ELAAlpinUser_skill_set(swigCPtr, this, skill);
  }

  public long getSkill() {
    return scarpedAPIJNI.ELAAlpinUser_skill_get(swigCPtr, this);
  }

  public void setActive(boolean active) {
    scarpedAPIJNI.ELAAlpinUser_active_set(swigCPtr, this, active);
  }

  public boolean getActive() {
    return scarpedAPIJNI.ELAAlpinUser_active_get(swigCPtr, this);
  }

  public String getMarkerLabel() {
    // The label comes from a native method, not a stored field.
    return scarpedAPIJNI.ELAAlpinUser_getMarkerLabel(swigCPtr, this);
  }

  public String getIconName() {
    return scarpedAPIJNI.ELAAlpinUser_getIconName(swigCPtr, this);
  }

}
