/*
 * Wraps a native message-broker client that extends GenericMessageBrokerClient and is held through
 * a smart pointer. It is built from five shared API handles, started with a port and host, and
 * stopped with stop(). Between start and stop it sends positions, multi-live-tracking messages,
 * and friend invites, accepts, activation changes, deletes and logout. Each call is forwarded to
 * scarpedAPIJNI with the stored pointer, and a SkiAmadeMessageBrokerCallback can be registered on
 * the client.
 */
package de.jalmetix.scarpedAPI;

public class SkiAmadeMessageBrokerClient extends GenericMessageBrokerClient {
  private transient long swigCPtr;
  /**
   * Tracks ownership of the derived pointer separately from the base-class flag.
   */
  private transient boolean swigCMemOwnDerived;

  protected SkiAmadeMessageBrokerClient(long cPtr, boolean cMemoryOwn) {
    // The base always receives true. Whether delete() frees the derived pointer depends only on
    // cMemoryOwn, kept in swigCMemOwnDerived.
    super(scarpedAPIJNI.SkiAmadeMessageBrokerClient_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SkiAmadeMessageBrokerClient obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void delete() {
    synchronized (this) {
      if (swigCPtr != 0) {
        if (swigCMemOwnDerived) {
          swigCMemOwnDerived = false;
          scarpedAPIJNI.delete_SkiAmadeMessageBrokerClient(swigCPtr);
        }
        swigCPtr = 0;
      }
      // Runs whether or not the derived pointer was freed, so the base always does its own
      // cleanup.
      super.delete();
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public SkiAmadeMessageBrokerClient(SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t configapi, SWIGTYPE_p_SharedPtrT_PushNotificationAPI_t pnapi, SWIGTYPE_p_SharedPtrT_ScarpedRendererAPI_t renderapi, SWIGTYPE_p_SharedPtrT_LegacyCollisionAPI_t legacyapi, SWIGTYPE_p_SharedPtrT_TrackManagerAPI_t trackmanapi) {
    this(scarpedAPIJNI.new_SkiAmadeMessageBrokerClient(SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t.getCPtr(configapi), SWIGTYPE_p_SharedPtrT_PushNotificationAPI_t.getCPtr(pnapi), SWIGTYPE_p_SharedPtrT_ScarpedRendererAPI_t.getCPtr(renderapi), SWIGTYPE_p_SharedPtrT_LegacyCollisionAPI_t.getCPtr(legacyapi), SWIGTYPE_p_SharedPtrT_TrackManagerAPI_t.getCPtr(trackmanapi)), true);
  }

  public void start(long port, String host) {
    scarpedAPIJNI.SkiAmadeMessageBrokerClient_start(swigCPtr, this, port, host);
  }

  public void stop() {
    scarpedAPIJNI.SkiAmadeMessageBrokerClient_stop(swigCPtr, this);
  }

  public void sendPosition(float lat, float lon, long timestamp) {
    // Coordinates are floats and the timestamp is a long, all passed unchanged to native code.
    scarpedAPIJNI.SkiAmadeMessageBrokerClient_sendPosition(swigCPtr, this, lat, lon, timestamp);
  }

  public void sendMultiLiveTrackingMessage(String message, String to) {
    scarpedAPIJNI.SkiAmadeMessageBrokerClient_sendMultiLiveTrackingMessage(swigCPtr, this, message, to);
  }

  public MLTFriendsArray getSortedMLTFriendList() {
    // The returned array owns its native memory, so the caller should delete it or leave it to the
    // finalizer.
    MLTFriendsArray jresult = new MLTFriendsArray(scarpedAPIJNI.SkiAmadeMessageBrokerClient_getSortedMLTFriendList(swigCPtr, this), true);
    return jresult;
  }

  public String getMLTFriendName(long oID) {
    String jresult = scarpedAPIJNI.SkiAmadeMessageBrokerClient_getMLTFriendName(swigCPtr, this, oID);
    return jresult;
  }

  public String getMLTFriendNameForTrack(int track) {
    // Looks up a friend by an int track number rather than by the long ID that getMLTFriendName
    // takes.
    String jresult = scarpedAPIJNI.SkiAmadeMessageBrokerClient_getMLTFriendNameForTrack(swigCPtr, this, track);
    return jresult;
  }

  public void sendMLTFriendInvite(String name) {
    scarpedAPIJNI.SkiAmadeMessageBrokerClient_sendMLTFriendInvite(swigCPtr, this, name);
  }

  public void sendMLTFriendAccept(long id) {
    scarpedAPIJNI.SkiAmadeMessageBrokerClient_sendMLTFriendAccept(swigCPtr, this, id);
  }

  public void sendMLTFriendChangeActive(long id, boolean active) {
    scarpedAPIJNI.SkiAmadeMessageBrokerClient_sendMLTFriendChangeActive(swigCPtr, this, id, active);
  }

  public void sendMLTFriendDelete(long id) {
    scarpedAPIJNI.SkiAmadeMessageBrokerClient_sendMLTFriendDelete(swigCPtr, this, id);
  }

  public void sendMLTFriendLogout() {
    scarpedAPIJNI.SkiAmadeMessageBrokerClient_sendMLTFriendLogout(swigCPtr, this);
  }

  public void registerMessageBrokerCallback(SkiAmadeMessageBrokerCallback cb) {
    // A null cb reaches native code as pointer 0 through getCPtr.
    scarpedAPIJNI.SkiAmadeMessageBrokerClient_registerMessageBrokerCallback(swigCPtr, this, SkiAmadeMessageBrokerCallback.getCPtr(cb), cb);
  }

}
