/*
 * Wraps a handle to an underlying mission broker client and forwards each public method other than
 * delete to a static function in scarpedAPIJNI, passing the handle together with this wrapper. The
 * constructor builds the underlying object from the given API handles. The superclass then
 * receives an upcast handle, while this class keeps the raw handle and its own ownership flag.
 * delete releases this class's object only when owned, zeroes the handle and then calls
 * GenericMessageBrokerClient.delete, and finalize routes through the same path. Queries that
 * return arrays, missions, coordinates or colors wrap the returned handle in a new Java object
 * that owns it.
 */
package de.jalmetix.scarpedAPI;

import java.math.BigInteger;
import java.util.Date;

public class ELAAlpinMessageBrokerClient extends GenericMessageBrokerClient {
  /**
   * Handle to this class's underlying object, passed first to every scarpedAPIJNI call and set to
   * zero by delete.
   */
  private transient long swigCPtr;
  /**
   * Ownership flag kept apart from the superclass flag, because the superclass is always handed
   * true and so cannot say whether this derived object should be freed.
   */
  private transient boolean swigCMemOwnDerived;

  protected ELAAlpinMessageBrokerClient(long cPtr, boolean cMemoryOwn) {
    // The superclass gets the upcast handle with ownership true whatever cMemoryOwn is, so
    // cMemoryOwn only decides whether delete_ELAAlpinMessageBrokerClient runs below.
    super(scarpedAPIJNI.ELAAlpinMessageBrokerClient_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ELAAlpinMessageBrokerClient obj) {
    // A null wrapper maps to a zero handle, which lets callers pass null where a handle is
    // expected.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    // Safe to reach after an explicit delete, because the zeroed handle makes the second pass skip
    // the release.
    delete();
  }

  /**
   * synchronized together with the zeroing of swigCPtr, so a finalizer and an explicit call cannot
   * both release the same object.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        // The flag is cleared before the release, so a later call cannot free the object a second
        // time even if the handle were still set.
        swigCMemOwnDerived = false;
        scarpedAPIJNI.delete_ELAAlpinMessageBrokerClient(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs on every call, including repeated ones, so the base part is handled by the superclass's
    // own checks.
    super.delete();
  }

  public ELAAlpinMessageBrokerClient(SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t pConfigurationAPI, SWIGTYPE_p_SharedPtrT_PushNotificationAPI_t pPushNotificationAPI, SWIGTYPE_p_SharedPtrT_ScarpedRendererAPI_t pScarpedRendererAPI, SWIGTYPE_p_SharedPtrT_LegacyCollisionAPI_t pLegacyCollisionAPI, ELAAlpinServerRequests pServerRequests, SWIGTYPE_p_SharedPtrT_TrackManagerAPI_t pTrackManagerAPI) {
    // Each API argument is reduced to its handle via getCPtr. pServerRequests is passed both as a
    // handle and as its wrapper object, and ownership true makes this wrapper free the new object
    // in delete.
    this(scarpedAPIJNI.new_ELAAlpinMessageBrokerClient(SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t.getCPtr(pConfigurationAPI), SWIGTYPE_p_SharedPtrT_PushNotificationAPI_t.getCPtr(pPushNotificationAPI), SWIGTYPE_p_SharedPtrT_ScarpedRendererAPI_t.getCPtr(pScarpedRendererAPI), SWIGTYPE_p_SharedPtrT_LegacyCollisionAPI_t.getCPtr(pLegacyCollisionAPI), ELAAlpinServerRequests.getCPtr(pServerRequests), pServerRequests, SWIGTYPE_p_SharedPtrT_TrackManagerAPI_t.getCPtr(pTrackManagerAPI)), true);
  }

  public void registerMessageBrokerCallback(ELAAlpinMessageBrokerCallback callback) {
    // The callback is passed both as a handle and as the Java object, like the other wrapper
    // arguments in this class.
    scarpedAPIJNI.ELAAlpinMessageBrokerClient_registerMessageBrokerCallback(swigCPtr, this, ELAAlpinMessageBrokerCallback.getCPtr(callback), callback);
  }

  public void start(long userId, String authToken) {
    // The two start overloads reach separate native entry points, _0 for an auth token and _1 for
    // user name and licence plate.
    scarpedAPIJNI.ELAAlpinMessageBrokerClient_start__SWIG_0(swigCPtr, this, userId, authToken);
  }

  public void start(long userId, String userName, String licensePlate) {
    scarpedAPIJNI.ELAAlpinMessageBrokerClient_start__SWIG_1(swigCPtr, this, userId, userName, licensePlate);
  }

  public void stop() {
    scarpedAPIJNI.ELAAlpinMessageBrokerClient_stop(swigCPtr, this);
  }

  public void setLogToFile(boolean log) {
    scarpedAPIJNI.ELAAlpinMessageBrokerClient_setLogToFile(swigCPtr, this, log);
  }

  public boolean isCreateMissionInProgress() {
    // The in-progress and updating queries ask the underlying object on each call, and nothing is
    // cached on the Java side.
    return scarpedAPIJNI.ELAAlpinMessageBrokerClient_isCreateMissionInProgress(swigCPtr, this);
  }

  public boolean isJoinMissionInProgress() {
    return scarpedAPIJNI.ELAAlpinMessageBrokerClient_isJoinMissionInProgress(swigCPtr, this);
  }

  public boolean isLeaveMissionInProgress() {
    return scarpedAPIJNI.ELAAlpinMessageBrokerClient_isLeaveMissionInProgress(swigCPtr, this);
  }

  public boolean isCreateEntityInProgress() {
    return scarpedAPIJNI.ELAAlpinMessageBrokerClient_isCreateEntityInProgress(swigCPtr, this);
  }

  public boolean isTerminateMissionInProgress() {
    return scarpedAPIJNI.ELAAlpinMessageBrokerClient_isTerminateMissionInProgress(swigCPtr, this);
  }

  public boolean isUpdatingMission() {
    return scarpedAPIJNI.ELAAlpinMessageBrokerClient_isUpdatingMission(swigCPtr, this);
  }

  public ShapeIDArray getActiveMissions() {
    // Ownership true means the returned ShapeIDArray frees its own handle, independently of this
    // client's delete.
    return new ShapeIDArray(scarpedAPIJNI.ELAAlpinMessageBrokerClient_getActiveMissions(swigCPtr, this), true);
  }

  public BigInteger getJoinMissionID() {
    return scarpedAPIJNI.ELAAlpinMessageBrokerClient_getJoinMissionID(swigCPtr, this);
  }

  public ELAAlpinMission getMission(BigInteger missionID) {
    // The mission wrapper is created with ownership true, so each call yields a separate object
    // that must be deleted or finalized on its own.
    return new ELAAlpinMission(scarpedAPIJNI.ELAAlpinMessageBrokerClient_getMission(swigCPtr, this, missionID), true);
  }

  public ELAAlpinMission getCurrentMission() {
    return new ELAAlpinMission(scarpedAPIJNI.ELAAlpinMessageBrokerClient_getCurrentMission(swigCPtr, this), true);
  }

  public void sendPosition(float latitude, float longitude, float altitude, long timeStamp) {
    // Coordinates travel as float and the timestamp as long, so a double latitude is narrowed
    // before this call.
    scarpedAPIJNI.ELAAlpinMessageBrokerClient_sendPosition(swigCPtr, this, latitude, longitude, altitude, timeStamp);
  }

  public void sendCreateMission(String title, String description, String objectDescription, UIntArray managers, ShapeIDArray devices) {
    // Both arrays are passed as handle and wrapper object, and a null array becomes a zero handle
    // through getCPtr.
    scarpedAPIJNI.ELAAlpinMessageBrokerClient_sendCreateMission(swigCPtr, this, title, description, objectDescription, UIntArray.getCPtr(managers), managers, ShapeIDArray.getCPtr(devices), devices);
  }

  public void sendJoinMission(BigInteger missionID) {
    scarpedAPIJNI.ELAAlpinMessageBrokerClient_sendJoinMission(swigCPtr, this, missionID);
  }

  public void sendRejectMission(BigInteger missionID, String reason) {
    scarpedAPIJNI.ELAAlpinMessageBrokerClient_sendRejectMission(swigCPtr, this, missionID, reason);
  }

  public void sendCreateEntity(GenericEntity pEntity, String base64ThumbnailImage) {
    scarpedAPIJNI.ELAAlpinMessageBrokerClient_sendCreateEntity(swigCPtr, this, GenericEntity.getCPtr(pEntity), pEntity, base64ThumbnailImage);
  }

  public void sendLeaveMission(String message) {
    scarpedAPIJNI.ELAAlpinMessageBrokerClient_sendLeaveMission(swigCPtr, this, message);
  }

  public void sendExpelMember(long userID, String reason) {
    scarpedAPIJNI.ELAAlpinMessageBrokerClient_sendExpelMember(swigCPtr, this, userID, reason);
  }

  public void sendTerminateMission(String message) {
    scarpedAPIJNI.ELAAlpinMessageBrokerClient_sendTerminateMission(swigCPtr, this, message);
  }

  public void sendInviteMember(long userID) {
    scarpedAPIJNI.ELAAlpinMessageBrokerClient_sendInviteMember(swigCPtr, this, userID);
  }

  public void sendResignAsManager() {
    scarpedAPIJNI.ELAAlpinMessageBrokerClient_sendResignAsManager(swigCPtr, this);
  }

  public void sendPromoteManager(long userID) {
    scarpedAPIJNI.ELAAlpinMessageBrokerClient_sendPromoteManager(swigCPtr, this, userID);
  }

  public void sendProgressTaskState(BigInteger taskID) {
    scarpedAPIJNI.ELAAlpinMessageBrokerClient_sendProgressTaskState(swigCPtr, this, taskID);
  }

  public void sendEquipDevice(BigInteger deviceID, boolean equip) {
    scarpedAPIJNI.ELAAlpinMessageBrokerClient_sendEquipDevice(swigCPtr, this, deviceID, equip);
  }

  public void sendTerminateVeto(String reason) {
    scarpedAPIJNI.ELAAlpinMessageBrokerClient_sendTerminateVeto(swigCPtr, this, reason);
  }

  public void updateMission(BigInteger missionID, ELAAlpinMissionState state, String title, String description, String objectDescription, Date created, UIntArray managers, UIntArray team, ShapeIDArray devices) {
    // state.swigValue() is evaluated before the native call, so a null state throws
    // NullPointerException and nothing is sent.
    scarpedAPIJNI.ELAAlpinMessageBrokerClient_updateMission(swigCPtr, this, missionID, state.swigValue(), title, description, objectDescription, created, UIntArray.getCPtr(managers), managers, UIntArray.getCPtr(team), team, ShapeIDArray.getCPtr(devices), devices);
  }

  public void highlightDevice(BigInteger deviceID) {
    scarpedAPIJNI.ELAAlpinMessageBrokerClient_highlightDevice(swigCPtr, this, deviceID);
  }

  public void highlightEntity(BigInteger entityID) {
    scarpedAPIJNI.ELAAlpinMessageBrokerClient_highlightEntity(swigCPtr, this, entityID);
  }

  public void highlightUser(long userID) {
    scarpedAPIJNI.ELAAlpinMessageBrokerClient_highlightUser(swigCPtr, this, userID);
  }

  public BigInteger getDeviceFromShapeRenderableID(BigInteger shapeRenderableID) {
    // The three lookups map a renderable shape ID back to a device, an entity or a user. The user
    // variant returns a long rather than a BigInteger.
    return scarpedAPIJNI.ELAAlpinMessageBrokerClient_getDeviceFromShapeRenderableID(swigCPtr, this, shapeRenderableID);
  }

  public BigInteger getEntityFromShapeRenderableID(BigInteger shapeRenderableID) {
    return scarpedAPIJNI.ELAAlpinMessageBrokerClient_getEntityFromShapeRenderableID(swigCPtr, this, shapeRenderableID);
  }

  public long getUserFromShapeRenderableID(BigInteger shapeRenderableID) {
    return scarpedAPIJNI.ELAAlpinMessageBrokerClient_getUserFromShapeRenderableID(swigCPtr, this, shapeRenderableID);
  }

  public GeodCoordHArray getAllUserDevicePositions(long userID) {
    // Each call returns a new owned coordinate array, so repeated calls do not share storage on
    // the Java side.
    return new GeodCoordHArray(scarpedAPIJNI.ELAAlpinMessageBrokerClient_getAllUserDevicePositions(swigCPtr, this, userID), true);
  }

  public GeodCoordHArray getAllDevicePositions(BigInteger deviceID) {
    return new GeodCoordHArray(scarpedAPIJNI.ELAAlpinMessageBrokerClient_getAllDevicePositions(swigCPtr, this, deviceID), true);
  }

  public GeodCoordFloat getMarkerPositionForDevice(BigInteger deviceID) {
    // The marker position and the colors below are returned as newly owned wrappers, in the same
    // way as the arrays.
    return new GeodCoordFloat(scarpedAPIJNI.ELAAlpinMessageBrokerClient_getMarkerPositionForDevice(swigCPtr, this, deviceID), true);
  }

  public String getMarkerLabelForDevice(BigInteger deviceID) {
    return scarpedAPIJNI.ELAAlpinMessageBrokerClient_getMarkerLabelForDevice(swigCPtr, this, deviceID);
  }

  public Vector4f getColorForDevice(BigInteger deviceID) {
    return new Vector4f(scarpedAPIJNI.ELAAlpinMessageBrokerClient_getColorForDevice(swigCPtr, this, deviceID), true);
  }

  public String getLabelForEntity(BigInteger entityID) {
    return scarpedAPIJNI.ELAAlpinMessageBrokerClient_getLabelForEntity(swigCPtr, this, entityID);
  }

  public String getDescriptionForEntity(BigInteger entityID) {
    return scarpedAPIJNI.ELAAlpinMessageBrokerClient_getDescriptionForEntity(swigCPtr, this, entityID);
  }

  public String getURLForEntity(BigInteger entityID) {
    return scarpedAPIJNI.ELAAlpinMessageBrokerClient_getURLForEntity(swigCPtr, this, entityID);
  }

  public Vector4f getColorForEntity(BigInteger entityID) {
    return new Vector4f(scarpedAPIJNI.ELAAlpinMessageBrokerClient_getColorForEntity(swigCPtr, this, entityID), true);
  }

  public boolean currentUserIsManager(BigInteger missionID) {
    // The answer is taken from the underlying object for the given mission, not from a mission
    // wrapper held in Java.
    return scarpedAPIJNI.ELAAlpinMessageBrokerClient_currentUserIsManager(swigCPtr, this, missionID);
  }

  public ShapeIDArray getEnabledDevices() {
    return new ShapeIDArray(scarpedAPIJNI.ELAAlpinMessageBrokerClient_getEnabledDevices(swigCPtr, this), true);
  }

  public void setDeviceEnabled(BigInteger deviceID, boolean enabled) {
    // The device and user enable flags are read and written in the underlying object, with no
    // Java-side copy.
    scarpedAPIJNI.ELAAlpinMessageBrokerClient_setDeviceEnabled(swigCPtr, this, deviceID, enabled);
  }

  public boolean getDeviceEnabled(BigInteger deviceID) {
    return scarpedAPIJNI.ELAAlpinMessageBrokerClient_getDeviceEnabled(swigCPtr, this, deviceID);
  }

  public boolean getUserEnabled(long userID) {
    return scarpedAPIJNI.ELAAlpinMessageBrokerClient_getUserEnabled(swigCPtr, this, userID);
  }

  public void setUserEnabled(long userID, boolean enabled) {
    scarpedAPIJNI.ELAAlpinMessageBrokerClient_setUserEnabled(swigCPtr, this, userID, enabled);
  }

  public Vector4f getRGBValues(ELAAlpinColor color) {
    // The enum is passed as its integer code, so a null color throws NullPointerException before
    // the native call.
    return new Vector4f(scarpedAPIJNI.ELAAlpinMessageBrokerClient_getRGBValues(swigCPtr, this, color.swigValue()), true);
  }

  public void setHelicopterMode(boolean helicopterMode) {
    scarpedAPIJNI.ELAAlpinMessageBrokerClient_setHelicopterMode(swigCPtr, this, helicopterMode);
  }

  public boolean isHelicopterMode() {
    return scarpedAPIJNI.ELAAlpinMessageBrokerClient_isHelicopterMode(swigCPtr, this);
  }

  public long getMLTUserForTrack(int trackIndex) {
    // Resolves a track index to a user ID, and getMLTUserNameForTrack resolves the same index to a
    // name.
    return scarpedAPIJNI.ELAAlpinMessageBrokerClient_getMLTUserForTrack(swigCPtr, this, trackIndex);
  }

  public String getMLTUserNameForTrack(int trackIndex) {
    return scarpedAPIJNI.ELAAlpinMessageBrokerClient_getMLTUserNameForTrack(swigCPtr, this, trackIndex);
  }

  public void onFileDownloaded(long fileId, String path) {
    // Hands a finished download, identified by ID and path, to the underlying client.
    scarpedAPIJNI.ELAAlpinMessageBrokerClient_onFileDownloaded(swigCPtr, this, fileId, path);
  }

  public void onImageUploadedForNode(BigInteger nodeId, SWIGTYPE_p_Json__Value messageObject) {
    // messageObject is passed only as a handle, without the wrapper object that the array
    // arguments also supply.
    scarpedAPIJNI.ELAAlpinMessageBrokerClient_onImageUploadedForNode(swigCPtr, this, nodeId, SWIGTYPE_p_Json__Value.getCPtr(messageObject));
  }

}
