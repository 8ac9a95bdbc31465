/*
 * Wraps a native ski-circuit record held by a long handle, and each getter or setter passes that
 * handle and this object to one static call in scarpedAPIJNI that reads or writes one field. The
 * public constructor creates a new native record that this wrapper owns. The protected constructor
 * adopts an existing handle and owns it only when told to. delete and finalize share the handle
 * and the ownership flag, so the record is freed at most once, and only by a wrapper that owns it.
 */
package de.jalmetix.scarpedAPI;

import java.util.Date;

public class DSSkiCircuit {
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native record; DSSkiCircuitArray.get builds wrappers
   * with this set to false.
   */
  protected transient boolean swigCMemOwn;
  
  protected DSSkiCircuit(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Returns 0 for null, so callers such as DSSkiCircuitArray.add pass a zero handle instead of
   * throwing.
   */
  protected static long getCPtr(DSSkiCircuit obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * The ownership flag is cleared before the free, so a later call such as the one from finalize
   * cannot free twice. The handle is zeroed whether or not this wrapper owned it, which detaches a
   * borrowed wrapper without freeing anything.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSSkiCircuit(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setPid(long value) {
    scarpedAPIJNI.DSSkiCircuit_pid_set(swigCPtr, this, value);
  }
  
  public long getPid() {
    return scarpedAPIJNI.DSSkiCircuit_pid_get(swigCPtr, this);
  }
  
  public void setTitle(String value) {
    scarpedAPIJNI.DSSkiCircuit_title_set(swigCPtr, this, value);
  }
  
  public String getTitle() {
    return scarpedAPIJNI.DSSkiCircuit_title_get(swigCPtr, this);
  }
  
  public void setColorKey(String value) {
    scarpedAPIJNI.DSSkiCircuit_colorKey_set(swigCPtr, this, value);
  }
  
  public String getColorKey() {
    return scarpedAPIJNI.DSSkiCircuit_colorKey_get(swigCPtr, this);
  }
  
  public void setColorString(String value) {
    scarpedAPIJNI.DSSkiCircuit_colorString_set(swigCPtr, this, value);
  }
  
  public String getColorString() {
    return scarpedAPIJNI.DSSkiCircuit_colorString_get(swigCPtr, this);
  }
  
  public void setClockwise(boolean value) {
    scarpedAPIJNI.DSSkiCircuit_clockwise_set(swigCPtr, this, value);
  }
  
  public boolean getClockwise() {
    return scarpedAPIJNI.DSSkiCircuit_clockwise_get(swigCPtr, this);
  }
  
  /**
   * A null value throws NullPointerException before any native call, because its int code is read
   * first.
   */
  public void setState(DSOpenState value) {
    scarpedAPIJNI.DSSkiCircuit_state_set(swigCPtr, this, value.swigValue());
  }
  
  /**
   * The native side stores the state as an int, which DSOpenState.swigToEnum turns back into a
   * constant.
   */
  public DSOpenState getState() {
    return DSOpenState.swigToEnum(scarpedAPIJNI.DSSkiCircuit_state_get(swigCPtr, this));
  }
  
  public void setUpdateDate(Date value) {
    scarpedAPIJNI.DSSkiCircuit_updateDate_set(swigCPtr, this, value);
  }
  
  public Date getUpdateDate() {
    return scarpedAPIJNI.DSSkiCircuit_updateDate_get(swigCPtr, this);
  }
  
  public void setInfo_text(String value) {
    scarpedAPIJNI.DSSkiCircuit_info_text_set(swigCPtr, this, value);
  }
  
  public String getInfo_text() {
    return scarpedAPIJNI.DSSkiCircuit_info_text_get(swigCPtr, this);
  }
  
  public void setAssociatedRegionID(long value) {
    scarpedAPIJNI.DSSkiCircuit_associatedRegionID_set(swigCPtr, this, value);
  }
  
  public long getAssociatedRegionID() {
    return scarpedAPIJNI.DSSkiCircuit_associatedRegionID_get(swigCPtr, this);
  }
  
  public DSSkiCircuit() {
    this(scarpedAPIJNI.new_DSSkiCircuit(), true);
  }
}
