/*
 * Wraps a native webcam record held by a long handle, and each accessor passes the handle and this
 * object to one static scarpedAPIJNI field call. The type travels as the int code of DSWebcamType,
 * so setType and getType rely on that enum's numbering of 0 to 3. The no-argument constructor
 * creates an owned record that delete or finalize frees once.
 */
package de.jalmetix.scarpedAPI;

public class DSWebcam {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected DSWebcam(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(DSWebcam obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSWebcam(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setPid(long value) {
    scarpedAPIJNI.DSWebcam_pid_set(swigCPtr, this, value);
  }
  
  public long getPid() {
    return scarpedAPIJNI.DSWebcam_pid_get(swigCPtr, this);
  }
  
  public void setId(long value) {
    scarpedAPIJNI.DSWebcam_id_set(swigCPtr, this, value);
  }
  
  public long getId() {
    return scarpedAPIJNI.DSWebcam_id_get(swigCPtr, this);
  }
  
  public void setName(String value) {
    scarpedAPIJNI.DSWebcam_name_set(swigCPtr, this, value);
  }
  
  public String getName() {
    return scarpedAPIJNI.DSWebcam_name_get(swigCPtr, this);
  }
  
  /**
   * A null type throws NullPointerException. If getType reads an int with no matching constant,
   * DSWebcamType.swigToEnum throws IllegalArgumentException.
   */
  public void setType(DSWebcamType value) {
    scarpedAPIJNI.DSWebcam_type_set(swigCPtr, this, value.swigValue());
  }
  
  public DSWebcamType getType() {
    return DSWebcamType.swigToEnum(scarpedAPIJNI.DSWebcam_type_get(swigCPtr, this));
  }
  
  public void setUrl(String value) {
    scarpedAPIJNI.DSWebcam_url_set(swigCPtr, this, value);
  }
  
  public String getUrl() {
    return scarpedAPIJNI.DSWebcam_url_get(swigCPtr, this);
  }
  
  public DSWebcam() {
    this(scarpedAPIJNI.new_DSWebcam(), true);
  }
}
