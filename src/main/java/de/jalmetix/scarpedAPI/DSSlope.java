/*
 * Wraps a native slope record held by a long handle, and each accessor passes the handle and this
 * object to a static scarpedAPIJNI call for one field. isValid passes the result of the native
 * check through unchanged. The difficulty and state fields cross as int codes: swigValue converts
 * them on the way in and swigToEnum on the way out. The public constructor creates an owned
 * record, and delete and finalize free it once, and only if it is owned.
 */
package de.jalmetix.scarpedAPI;

public class DSSlope {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected DSSlope(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(DSSlope obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Ownership is dropped before the native free, so repeat calls from finalize do nothing. A
   * non-owning wrapper, such as one returned by DSSlopesArray.get, only has its handle zeroed.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSSlope(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setPid(long value) {
    scarpedAPIJNI.DSSlope_pid_set(swigCPtr, this, value);
  }
  
  public long getPid() {
    return scarpedAPIJNI.DSSlope_pid_get(swigCPtr, this);
  }
  
  public void setRid(int value) {
    scarpedAPIJNI.DSSlope_rid_set(swigCPtr, this, value);
  }
  
  public int getRid() {
    return scarpedAPIJNI.DSSlope_rid_get(swigCPtr, this);
  }
  
  public void setRid_skiresort(int value) {
    scarpedAPIJNI.DSSlope_rid_skiresort_set(swigCPtr, this, value);
  }
  
  public int getRid_skiresort() {
    return scarpedAPIJNI.DSSlope_rid_skiresort_get(swigCPtr, this);
  }
  
  public void setState(DSOpenState value) {
    scarpedAPIJNI.DSSlope_state_set(swigCPtr, this, value.swigValue());
  }
  
  public DSOpenState getState() {
    return DSOpenState.swigToEnum(scarpedAPIJNI.DSSlope_state_get(swigCPtr, this));
  }
  
  public void setNumber(long value) {
    scarpedAPIJNI.DSSlope_number_set(swigCPtr, this, value);
  }
  
  public long getNumber() {
    return scarpedAPIJNI.DSSlope_number_get(swigCPtr, this);
  }
  
  /**
   * A null difficulty throws NullPointerException here, because its int code is taken before the
   * native call.
   */
  public void setDifficulty(ShapeDatabaseAPI.Difficulty value) {
    scarpedAPIJNI.DSSlope_difficulty_set(swigCPtr, this, value.swigValue());
  }
  
  /**
   * An int with no matching Difficulty constant is handled by that enum's swigToEnum, not here.
   */
  public ShapeDatabaseAPI.Difficulty getDifficulty() {
    return ShapeDatabaseAPI.Difficulty.swigToEnum(scarpedAPIJNI.DSSlope_difficulty_get(swigCPtr, this));
  }
  
  public void setName(String value) {
    scarpedAPIJNI.DSSlope_name_set(swigCPtr, this, value);
  }
  
  public String getName() {
    return scarpedAPIJNI.DSSlope_name_get(swigCPtr, this);
  }
  
  public void setTypeName(String value) {
    scarpedAPIJNI.DSSlope_typeName_set(swigCPtr, this, value);
  }
  
  public String getTypeName() {
    return scarpedAPIJNI.DSSlope_typeName_get(swigCPtr, this);
  }
  
  public boolean isValid() {
    return scarpedAPIJNI.DSSlope_isValid(swigCPtr, this);
  }
  
  public DSSlope() {
    this(scarpedAPIJNI.new_DSSlope(), true);
  }
}
