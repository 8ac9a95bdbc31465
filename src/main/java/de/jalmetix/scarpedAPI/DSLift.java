/*
 * A record of a lift held in native memory and accessed field by field through scarpedAPIJNI. It
 * covers identifiers, type, open state, season and opening dates, counts, texts and a native
 * validity check. Every accessor reads or writes the native record directly, so nothing is cached
 * in the Java object.
 */
package de.jalmetix.scarpedAPI;

public class DSLift {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DSLift(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DSLift obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSLift(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The default constructor creates a record that this wrapper owns; its field values start as the
   * native side sets them.
   */
  public DSLift() {
    this(scarpedAPIJNI.new_DSLift(), true);
  }

  public void setRid(int value) {
    scarpedAPIJNI.DSLift_rid_set(swigCPtr, this, value);
  }

  public int getRid() {
    return scarpedAPIJNI.DSLift_rid_get(swigCPtr, this);
  }

  public void setRid_skiresort(int value) {
    scarpedAPIJNI.DSLift_rid_skiresort_set(swigCPtr, this, value);
  }

  public int getRid_skiresort() {
    return scarpedAPIJNI.DSLift_rid_skiresort_get(swigCPtr, this);
  }

  public void setPid(long value) {
    // pid, typeCode, number and capacity are exchanged as long, while rid and rid_skiresort use
    // int.
    scarpedAPIJNI.DSLift_pid_set(swigCPtr, this, value);
  }

  public long getPid() {
    return scarpedAPIJNI.DSLift_pid_get(swigCPtr, this);
  }

  public void setTypeCode(long value) {
    scarpedAPIJNI.DSLift_typeCode_set(swigCPtr, this, value);
  }

  public long getTypeCode() {
    return scarpedAPIJNI.DSLift_typeCode_get(swigCPtr, this);
  }

  public void setState(DSOpenState value) {
    // The enum is sent as its swigValue integer, so a null state throws NullPointerException
    // before any native call is made.
    scarpedAPIJNI.DSLift_state_set(swigCPtr, this, value.swigValue());
  }

  public DSOpenState getState() {
    // Maps the stored integer back with DSOpenState.swigToEnum, which decides how an unknown
    // integer is handled.
    return DSOpenState.swigToEnum(scarpedAPIJNI.DSLift_state_get(swigCPtr, this));
  }

  public void setSeasenStart(java.util.Date value) {
    // The season and opening bounds are four separate Date fields, and nothing in this class
    // checks that a start comes before its end.
    scarpedAPIJNI.DSLift_seasenStart_set(swigCPtr, this, value);
  }

  public java.util.Date getSeasenStart() {
    return scarpedAPIJNI.DSLift_seasenStart_get(swigCPtr, this);
  }

  public void setSeasenEnd(java.util.Date value) {
    scarpedAPIJNI.DSLift_seasenEnd_set(swigCPtr, this, value);
  }

  public java.util.Date getSeasenEnd() {
    return scarpedAPIJNI.DSLift_seasenEnd_get(swigCPtr, this);
  }

  public void setOpenStart(java.util.Date value) {
    scarpedAPIJNI.DSLift_openStart_set(swigCPtr, this, value);
  }

  public java.util.Date getOpenStart() {
    return scarpedAPIJNI.DSLift_openStart_get(swigCPtr, this);
  }

  public void setOpenEnd(java.util.Date value) {
    scarpedAPIJNI.DSLift_openEnd_set(swigCPtr, this, value);
  }

  public java.util.Date getOpenEnd() {
    return scarpedAPIJNI.DSLift_openEnd_get(swigCPtr, this);
  }

  public void setNumber(long value) {
    scarpedAPIJNI.DSLift_number_set(swigCPtr, this, value);
  }

  public long getNumber() {
    return scarpedAPIJNI.DSLift_number_get(swigCPtr, this);
  }

  public void setCapacity(long value) {
    scarpedAPIJNI.DSLift_capacity_set(swigCPtr, this, value);
  }

  public long getCapacity() {
    return scarpedAPIJNI.DSLift_capacity_get(swigCPtr, this);
  }

  public void setName(String value) {
    scarpedAPIJNI.DSLift_name_set(swigCPtr, this, value);
  }

  public String getName() {
    return scarpedAPIJNI.DSLift_name_get(swigCPtr, this);
  }

  public void setTypeName(String value) {
    scarpedAPIJNI.DSLift_typeName_set(swigCPtr, this, value);
  }

  public String getTypeName() {
    return scarpedAPIJNI.DSLift_typeName_get(swigCPtr, this);
  }

  public void setInfoText(String value) {
    scarpedAPIJNI.DSLift_infoText_set(swigCPtr, this, value);
  }

  public String getInfoText() {
    return scarpedAPIJNI.DSLift_infoText_get(swigCPtr, this);
  }

  public boolean isValid() {
    // Validity is decided entirely by the native isValid call; no field check is made on the Java
    // side.
    return scarpedAPIJNI.DSLift_isValid(swigCPtr, this);
  }
}
