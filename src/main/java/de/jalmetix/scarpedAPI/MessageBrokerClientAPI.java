/*
 * Hands out message broker client wrappers of two types from one native factory object. Both
 * getters return null when the native call yields pointer 0. Otherwise they wrap the result with
 * ownership true, so each non-null client returned is freed by its own delete or finalization.
 */
package de.jalmetix.scarpedAPI;

public class MessageBrokerClientAPI {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected MessageBrokerClientAPI(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MessageBrokerClientAPI obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_MessageBrokerClientAPI(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ELAAlpinMessageBrokerClient getELAAlpinMessageBrokerClient(ELAAlpinServerRequests elaa_server_requests, TrackManagerAPI track_manager_api) {
    // Each argument goes in as pointer plus wrapper; a null argument is sent as pointer 0 through
    // getCPtr.
    long cPtr = scarpedAPIJNI.MessageBrokerClientAPI_getELAAlpinMessageBrokerClient(swigCPtr, this, ELAAlpinServerRequests.getCPtr(elaa_server_requests), elaa_server_requests, TrackManagerAPI.getCPtr(track_manager_api), track_manager_api);
    return (cPtr == 0) ? null : new ELAAlpinMessageBrokerClient(cPtr, true);
  }

  public SkiAmadeMessageBrokerClient getSkiAmadeMessageBrokerClient(TrackManagerAPI track_manager_api) {
    long cPtr = scarpedAPIJNI.MessageBrokerClientAPI_getSkiAmadeMessageBrokerClient(swigCPtr, this, TrackManagerAPI.getCPtr(track_manager_api), track_manager_api);
    return (cPtr == 0) ? null : new SkiAmadeMessageBrokerClient(cPtr, true);
  }

}
