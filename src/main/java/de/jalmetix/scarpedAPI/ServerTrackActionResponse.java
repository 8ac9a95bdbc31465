/*
 * A native response object that extends ActionResponse with a ServerTrack field. The constructor
 * gives the superclass an upcast address obtained from scarpedAPIJNI, while this class keeps the
 * original address for its own native calls.
 */
package de.jalmetix.scarpedAPI;

public class ServerTrackActionResponse extends ActionResponse {
  private transient long swigCPtr;
  
  public ServerTrackActionResponse() {
    this(scarpedAPIJNI.new_ServerTrackActionResponse(), true);
  }
  
  protected ServerTrackActionResponse(long cPtr, boolean cMemoryOwn) {
    // The base class gets the address converted to its ActionResponse part, so each class holds
    // the address that fits its own native calls.
    super(scarpedAPIJNI.ServerTrackActionResponse_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(ServerTrackActionResponse obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Clears the inherited ownership flag before freeing, then calls super.delete() to handle the
   * base class's own address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_ServerTrackActionResponse(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  protected void finalize() {
    delete();
  }
  
  public ServerTrack getServerTrack() {
    final long l = scarpedAPIJNI.ServerTrackActionResponse_serverTrack_get(swigCPtr, this);
    // The track is wrapped without ownership, so deleting the returned ServerTrack does not free
    // the native track held by this response.
    return (l == 0) ? null : new ServerTrack(l, false);
  }
  
  public void setServerTrack(ServerTrack serverTrack) {
    scarpedAPIJNI.ServerTrackActionResponse_serverTrack_set(swigCPtr, this, ServerTrack.getCPtr(serverTrack), serverTrack);
  }
  
}
