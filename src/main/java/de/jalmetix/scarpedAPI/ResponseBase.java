/*
 * Wraps a native response record that carries a status code and a status message, read and written
 * through the stored address. The record is freed by delete or finalize when this wrapper owns it.
 */
package de.jalmetix.scarpedAPI;

public class ResponseBase {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Creates the native record and takes ownership of it.
   */
  public ResponseBase() {
    this(scarpedAPIJNI.new_ResponseBase(), true);
  }

  protected ResponseBase(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ResponseBase obj) {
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
        scarpedAPIJNI.delete_ResponseBase(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The status setters write straight to native memory, so the matching getters return what was
   * last set on this address.
   */
  public void setStatusMessage(String v) {
    scarpedAPIJNI.ResponseBase_statusMessage_set(swigCPtr, this, v);
  }

  public void setStatusCode(int v) {
    scarpedAPIJNI.ResponseBase_statusCode_set(swigCPtr, this, v);
  }

  public String getStatusMessage() {
    return scarpedAPIJNI.ResponseBase_statusMessage_get(swigCPtr, this);
  }

  public int getStatusCode() {
    return scarpedAPIJNI.ResponseBase_statusCode_get(swigCPtr, this);
  }
}
