/*
 * Wraps a native response that extends ResponseBase and carries an ActionResult. Each get and set
 * converts between the Java constant and its native integer.
 */
package de.jalmetix.scarpedAPI;

public class ActionResponse extends ResponseBase {
  private transient long swigCPtr;

  protected ActionResponse(long cPtr, boolean cMemoryOwn) {
    // The base class receives the address converted by ActionResponse_SWIGUpcast, while this class
    // keeps the original one. The inherited swigCMemOwn flag is shared by both.
    super(scarpedAPIJNI.ActionResponse_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ActionResponse obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Runs the derived native delete and clears the shared swigCMemOwn before calling super.delete.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_ActionResponse(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public ActionResult getActionResult() {
    // Throws IllegalArgumentException if the native side returns an integer outside 0 to 4.
    return ActionResult.swigToEnum(scarpedAPIJNI.ActionResponse_actionResult_get(swigCPtr, this));
  }

  public void setActionResult(ActionResult value) {
    scarpedAPIJNI.ActionResponse_actionResult_set(swigCPtr, this, value.swigValue());
  }

  public ActionResponse() {
    this(scarpedAPIJNI.new_ActionResponse(), true);
  }

}
