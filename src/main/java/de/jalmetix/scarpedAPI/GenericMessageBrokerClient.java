/*
 * Wraps a native message-broker client built from five shared handles, and forwards start, stop
 * and every status or lookup query to scarpedAPIJNI with the held pointer. Unlike the field
 * getters in the other wrappers, each method here that returns a wrapper object marks it as owned
 * and wraps it without a null check. Each such result must therefore be deleted or left to
 * finalize.
 */
package de.jalmetix.scarpedAPI;

public class GenericMessageBrokerClient {
  private transient long swigCPtr;
  /**
   * Private rather than protected, unlike the other wrappers, so a subclass cannot change who
   * releases the native client.
   */
  private transient boolean swigCMemOwn;

  protected GenericMessageBrokerClient(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GenericMessageBrokerClient obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_GenericMessageBrokerClient(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public GenericMessageBrokerClient(SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t configuration, SWIGTYPE_p_SharedPtrT_PushNotificationAPI_t pushNotification, SWIGTYPE_p_SharedPtrT_ScarpedRendererAPI_t renderer, SWIGTYPE_p_SharedPtrT_LegacyCollisionAPI_t legacyCollision, SWIGTYPE_p_SharedPtrT_TrackManagerAPI_t trackManager) {
    this(scarpedAPIJNI.new_GenericMessageBrokerClient(SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t.getCPtr(configuration), SWIGTYPE_p_SharedPtrT_PushNotificationAPI_t.getCPtr(pushNotification), SWIGTYPE_p_SharedPtrT_ScarpedRendererAPI_t.getCPtr(renderer), SWIGTYPE_p_SharedPtrT_LegacyCollisionAPI_t.getCPtr(legacyCollision), SWIGTYPE_p_SharedPtrT_TrackManagerAPI_t.getCPtr(trackManager)), true);
  }

  public boolean isStarted() {
    return scarpedAPIJNI.GenericMessageBrokerClient_isStarted(swigCPtr, this);
  }

  public boolean isLoggedIn() {
    return scarpedAPIJNI.GenericMessageBrokerClient_isLoggedIn(swigCPtr, this);
  }

  /**
   * Both arguments go unchanged to the native start. The Java side keeps no started state, so
   * isStarted is the only way to learn whether start took effect.
   */
  public void start(long id, String value) {
    scarpedAPIJNI.GenericMessageBrokerClient_start(swigCPtr, this, id, value);
  }

  public void stop() {
    scarpedAPIJNI.GenericMessageBrokerClient_stop(swigCPtr, this);
  }

  public void setLogToFile(boolean enabled) {
    scarpedAPIJNI.GenericMessageBrokerClient_setLogToFile(swigCPtr, this, enabled);
  }

  public UIntArray getEnabledUsers() {
    // The list is wrapped as owned, so the caller is responsible for releasing it through delete
    // or finalize.
    return new UIntArray(scarpedAPIJNI.GenericMessageBrokerClient_getEnabledUsers(swigCPtr, this), true);
  }

  public GeodCoordFloat getMarkerPositionForUser(long userId) {
    // The result is wrapped as owned with no null check, so a zero pointer still yields a
    // GeodCoordFloat object rather than null.
    return new GeodCoordFloat(scarpedAPIJNI.GenericMessageBrokerClient_getMarkerPositionForUser(swigCPtr, this, userId), true);
  }

  public String getMarkerLabelForUser(long userId) {
    return scarpedAPIJNI.GenericMessageBrokerClient_getMarkerLabelForUser(swigCPtr, this, userId);
  }

  public Vector4f getColorForUser(long userId) {
    return new Vector4f(scarpedAPIJNI.GenericMessageBrokerClient_getColorForUser(swigCPtr, this, userId), true);
  }

  /**
   * Maps a long user id to an int track id. getUIDOfMLTTrack goes the other way, from an int track
   * id to a long.
   */
  public int getTrackIdOfUser(long userId) {
    return scarpedAPIJNI.GenericMessageBrokerClient_getTrackIdOfUser(swigCPtr, this, userId);
  }

  public MLTIDArray getMLTTrackIds() {
    return new MLTIDArray(scarpedAPIJNI.GenericMessageBrokerClient_getMLTTrackIds(swigCPtr, this), true);
  }

  public long getUIDOfMLTTrack(int trackId) {
    return scarpedAPIJNI.GenericMessageBrokerClient_getUIDOfMLTTrack(swigCPtr, this, trackId);
  }

}
