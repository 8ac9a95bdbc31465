/*
 * Exposes a native server-request object to Java: it is built from handles to server
 * communication, configuration, message broker and a track manager, then each method forwards
 * swigCPtr and its arguments to scarpedAPIJNI. Lookups return wrappers that own their native
 * results, methods ending in Async return nothing, and a callback object can be registered with
 * the native side. Node IDs travel as BigInteger, user and team IDs as long.
 */
package de.jalmetix.scarpedAPI;

import java.math.BigInteger;
import java.util.Date;

public class ELAAlpinServerRequests extends BaseDataServerRequests {
  private transient long swigCPtr;
  /**
   * Ownership of the derived pointer is tracked apart from the base, because the base is always
   * handed an owned upcast pointer.
   */
  private transient boolean swigCMemOwnDerived;

  protected ELAAlpinServerRequests(long cPtr, boolean cMemoryOwn) {
    // The upcast pointer given to the base is marked owned whatever cMemoryOwn says; only
    // swigCMemOwnDerived follows the caller's flag.
    super(scarpedAPIJNI.ELAAlpinServerRequests_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ELAAlpinServerRequests obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Releases the derived native object if owned and zeroes the pointer, so a second call or a
   * later finalize does nothing more here; super.delete() then releases the base's pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        scarpedAPIJNI.delete_ELAAlpinServerRequests(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public ELAAlpinServerRequests(SWIGTYPE_p_SharedPtrT_ServerCommunicationAPI_const_t serverCommunicationAPIArg0, SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t configurationAPIArg1, SWIGTYPE_p_SharedPtrT_MessageBrokerClientAPI_t messageBrokerClientAPIArg2, TrackManagerAPI trackManagerAPIArg3) {
    // Each handle is passed as its native pointer; the track manager Java object is passed too,
    // keeping it reachable during the call.
    this(scarpedAPIJNI.new_ELAAlpinServerRequests(SWIGTYPE_p_SharedPtrT_ServerCommunicationAPI_const_t.getCPtr(serverCommunicationAPIArg0), SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t.getCPtr(configurationAPIArg1), SWIGTYPE_p_SharedPtrT_MessageBrokerClientAPI_t.getCPtr(messageBrokerClientAPIArg2), TrackManagerAPI.getCPtr(trackManagerAPIArg3), trackManagerAPIArg3), true);
  }

  public SWIGTYPE_p_boost__signals2__connection connectDeviceDataReceivedSlot(SWIGTYPE_p_boost__signals2__signalT_void_fserver_communication__NID_const_RF_t__slot_function_type signalSlotArg0) {
    // The returned connection wrapper owns its native connection, so deleting it frees that
    // object.
    return new SWIGTYPE_p_boost__signals2__connection(scarpedAPIJNI.ELAAlpinServerRequests_connectDeviceDataReceivedSlot(swigCPtr, this, SWIGTYPE_p_boost__signals2__signalT_void_fserver_communication__NID_const_RF_t__slot_function_type.getCPtr(signalSlotArg0)), true);
  }

  public void registerELAAlpinServerRequestsCallback(ELAAlpinServerRequestsCallback callbackArg0) {
    // Both the native pointer and the Java object are passed; getCPtr yields 0 for a null
    // callback.
    scarpedAPIJNI.ELAAlpinServerRequests_registerELAAlpinServerRequestsCallback(swigCPtr, this, ELAAlpinServerRequestsCallback.getCPtr(callbackArg0), callbackArg0);
  }

  public ELAAlpinMessageBrokerClient getMessageBrokerClientObject() {
    long cPtr = scarpedAPIJNI.ELAAlpinServerRequests_getMessageBrokerClientObject(swigCPtr, this);
    // Zero becomes null; any other pointer is owned by the returned wrapper.
    return (cPtr == 0) ? null : new ELAAlpinMessageBrokerClient(cPtr, true);
  }

  public BigInteger createEntity(String titleArg0, String descriptionArg1, long tagArg2) {
    // The native result comes back as a BigInteger, the type this class uses for node IDs.
    return scarpedAPIJNI.ELAAlpinServerRequests_createEntity(swigCPtr, this, titleArg0, descriptionArg1, tagArg2);
  }

  public void setDeviceLastActivity(BigInteger nidArg0, Date lastActivityArg1) {
    scarpedAPIJNI.ELAAlpinServerRequests_setDeviceLastActivity(swigCPtr, this, nidArg0, lastActivityArg1);
  }

  public boolean isMissionActive(BigInteger nidArg0) {
    return scarpedAPIJNI.ELAAlpinServerRequests_isMissionActive(swigCPtr, this, nidArg0);
  }

  public void setUserLastActivity(long uidArg0, Date lastActivityArg1) {
    scarpedAPIJNI.ELAAlpinServerRequests_setUserLastActivity(swigCPtr, this, uidArg0, lastActivityArg1);
  }

  public ELAAlpinDevice getDevice(BigInteger nidArg0) {
    // The result is always wrapped as owned, with no zero check, unlike
    // getMessageBrokerClientObject.
    return new ELAAlpinDevice(scarpedAPIJNI.ELAAlpinServerRequests_getDevice(swigCPtr, this, nidArg0), true);
  }

  public void setUserActive(long uidArg0, boolean activeArg1) {
    scarpedAPIJNI.ELAAlpinServerRequests_setUserActive(swigCPtr, this, uidArg0, activeArg1);
  }

  public void requestUsersAsync() {
    scarpedAPIJNI.ELAAlpinServerRequests_requestUsersAsync(swigCPtr, this);
  }

  public void requestDevicesAsync() {
    scarpedAPIJNI.ELAAlpinServerRequests_requestDevicesAsync(swigCPtr, this);
  }

  public void requestVocabulariesAsync() {
    scarpedAPIJNI.ELAAlpinServerRequests_requestVocabulariesAsync(swigCPtr, this);
  }

  public ELAAlpinUser getUser(long uidArg0) {
    return new ELAAlpinUser(scarpedAPIJNI.ELAAlpinServerRequests_getUser(swigCPtr, this, uidArg0), true);
  }

  public UIntArray getAllUsers() {
    // Each call returns a new owning wrapper that needs its own delete or finalize.
    return new UIntArray(scarpedAPIJNI.ELAAlpinServerRequests_getAllUsers(swigCPtr, this), true);
  }

  public void uploadImageForEntity(String pathArg0, BigInteger entityNidArg1) {
    scarpedAPIJNI.ELAAlpinServerRequests_uploadImageForEntity(swigCPtr, this, pathArg0, entityNidArg1);
  }

  public UIntArray getUsersInRegion(BigInteger regionIDArg0) {
    return new UIntArray(scarpedAPIJNI.ELAAlpinServerRequests_getUsersInRegion(swigCPtr, this, regionIDArg0), true);
  }

  public UIntArray getUsersInTeam(long teamIDArg0) {
    return new UIntArray(scarpedAPIJNI.ELAAlpinServerRequests_getUsersInTeam(swigCPtr, this, teamIDArg0), true);
  }

  public void requestMissionsAsync() {
    scarpedAPIJNI.ELAAlpinServerRequests_requestMissionsAsync(swigCPtr, this);
  }

  public void requestMissionAsync(BigInteger missionNIDArg0) {
    scarpedAPIJNI.ELAAlpinServerRequests_requestMissionAsync(swigCPtr, this, missionNIDArg0);
  }

  public long setUserEquippedDevice(long uidArg0, BigInteger deviceNIDArg1) {
    return scarpedAPIJNI.ELAAlpinServerRequests_setUserEquippedDevice(swigCPtr, this, uidArg0, deviceNIDArg1);
  }

  public ShapeIDArray getAllDevices() {
    return new ShapeIDArray(scarpedAPIJNI.ELAAlpinServerRequests_getAllDevices(swigCPtr, this), true);
  }

  public ELAAlpinDevice getDeviceByISSI(long issiArg0) {
    return new ELAAlpinDevice(scarpedAPIJNI.ELAAlpinServerRequests_getDeviceByISSI(swigCPtr, this, issiArg0), true);
  }

  public ShapeIDArray getDevicesInRegion(BigInteger regionIDArg0) {
    return new ShapeIDArray(scarpedAPIJNI.ELAAlpinServerRequests_getDevicesInRegion(swigCPtr, this, regionIDArg0), true);
  }

  public void downloadFile(long fileIDArg0, String pathArg1, boolean overwriteArg2) {
    // This form passes the overwrite flag explicitly.
    scarpedAPIJNI.ELAAlpinServerRequests_downloadFile__SWIG_0(swigCPtr, this, fileIDArg0, pathArg1, overwriteArg2);
  }

  public void downloadFile(long fileIDArg0, String pathArg1) {
    // This form calls a separate native overload that takes no overwrite flag.
    scarpedAPIJNI.ELAAlpinServerRequests_downloadFile__SWIG_1(swigCPtr, this, fileIDArg0, pathArg1);
  }

  public void loginAsync(XLContentRequestCallback xlContentRequestCallbackArg0, String usernameArg1, String passwordArg2) {
    // Username and password go to native code as plain Java strings, together with the callback's
    // pointer and object.
    scarpedAPIJNI.ELAAlpinServerRequests_loginAsync(swigCPtr, this, XLContentRequestCallback.getCPtr(xlContentRequestCallbackArg0), xlContentRequestCallbackArg0, usernameArg1, passwordArg2);
  }

  public void loggedInAsync(XLContentRequestCallback xlContentRequestCallbackArg0) {
    scarpedAPIJNI.ELAAlpinServerRequests_loggedInAsync(swigCPtr, this, XLContentRequestCallback.getCPtr(xlContentRequestCallbackArg0), xlContentRequestCallbackArg0);
  }

  public long getRetryDelay() {
    return scarpedAPIJNI.ELAAlpinServerRequests_getRetryDelay(swigCPtr, this);
  }

  public String getFileURL(long fileIDArg0, String directoryArg1) {
    return scarpedAPIJNI.ELAAlpinServerRequests_getFileURL(swigCPtr, this, fileIDArg0, directoryArg1);
  }

  public SWIGTYPE_p_std__unique_ptrT_tmq__ThreadedMessageQueue_t getRetryMessageQueue() {
    // Wrapped as not owned, so deleting this wrapper does not free the native queue.
    return new SWIGTYPE_p_std__unique_ptrT_tmq__ThreadedMessageQueue_t(scarpedAPIJNI.ELAAlpinServerRequests_getRetryMessageQueue(swigCPtr, this), false);
  }
}
