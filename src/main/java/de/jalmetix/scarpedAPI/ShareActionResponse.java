/*
 * Wraps a native share response that extends ActionResponse and exposes notified_users as a
 * property. It keeps its own pointer next to the upcast pointer held by the base class.
 */
package de.jalmetix.scarpedAPI;

public class ShareActionResponse extends ActionResponse {
  private transient long swigCPtr;

  protected ShareActionResponse(long cPtr, boolean cMemoryOwn) {
    super(scarpedAPIJNI.ShareActionResponse_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ShareActionResponse obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void delete() {
    synchronized (this) {
      if (swigCPtr != 0) {
        // The ownership flag is inherited from the base, and it is cleared here before
        // super.delete() runs.
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_ShareActionResponse(swigCPtr);
        }
        swigCPtr = 0;
      }
      super.delete();
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public ShareActionResponse() {
    this(scarpedAPIJNI.new_ShareActionResponse(), true);
  }

  public UIntArray getNotified_users() {
    long cPtr = scarpedAPIJNI.ShareActionResponse_notified_users_get(swigCPtr, this);
    // A zero pointer maps to null. Otherwise the wrapper does not own the array, so deleting it
    // frees nothing.
    return (cPtr == 0) ? null : new UIntArray(cPtr, false);
  }

  public void setNotified_users(UIntArray value) {
    scarpedAPIJNI.ShareActionResponse_notified_users_set(swigCPtr, this, UIntArray.getCPtr(value), value);
  }

}
