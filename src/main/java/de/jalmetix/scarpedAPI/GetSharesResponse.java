/*
 * Wraps a native shares response that extends ActionResponse, keeping its own pointer while the
 * base class receives an upcast one.
 */
package de.jalmetix.scarpedAPI;

public class GetSharesResponse extends ActionResponse {
  private transient long swigCPtr;

  protected GetSharesResponse(long cPtr, boolean cMemoryOwn) {
    // The base constructor receives the upcast address, while swigCPtr keeps the original one for
    // calls specific to this type.
    super(scarpedAPIJNI.GetSharesResponse_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GetSharesResponse obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * swigCMemOwn is inherited, so clearing it before the native delete leaves it false when
   * super.delete runs afterwards.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_GetSharesResponse(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void finalize() {
    delete();
  }

  /**
   * Returns null for address 0, otherwise a non-owning SharesArray view.
   */
  public SharesArray getOpen_invites() {
    long cPtr = scarpedAPIJNI.GetSharesResponse_open_invites_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SharesArray(cPtr, false);
  }

  public void setOpen_invites(SharesArray value) {
    scarpedAPIJNI.GetSharesResponse_open_invites_set(swigCPtr, this, SharesArray.getCPtr(value), value);
  }

  public GetSharesResponse() {
    this(scarpedAPIJNI.new_GetSharesResponse(), true);
  }

}
