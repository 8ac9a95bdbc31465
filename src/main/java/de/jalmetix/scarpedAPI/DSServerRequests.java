/*
 * Provides per-region lift, slope, weather, webcam and circuit lists, single lifts and slopes,
 * news, login and registration URLs, device registration and update control, all routed through
 * scarpedAPIJNI with this object's handle. It extends BaseDataServerRequests and keeps two
 * handles: its own in swigCPtr and an upcast one held by the base class, each with its own
 * ownership flag. delete releases the derived side first and then always hands over to the base
 * class. Lists and objects returned by the getters are wrapped as owned, so each caller must
 * release them with delete or leave that to the finalizer.
 */
package de.jalmetix.scarpedAPI;

public class DSServerRequests extends BaseDataServerRequests {
  /**
   * Derived-class handle; getCPtr returns this one, not the upcast handle given to the base class.
   */
  private transient long swigCPtr;
  /**
   * Ownership of the derived handle only; it is kept apart from the base class's flag so each side
   * tracks its own release.
   */
  private transient boolean swigCMemOwnDerived;

  protected DSServerRequests(long cPtr, boolean cMemoryOwn) {
    // The base class always receives ownership true for the upcast handle, whatever cMemoryOwn is;
    // only the derived flag follows the argument.
    super(scarpedAPIJNI.DSServerRequests_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DSServerRequests obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Releases the derived handle if it is owned, then calls super.delete() every time. This way the
   * base class side is handled even when this side was already cleared or was never owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        scarpedAPIJNI.delete_DSServerRequests(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void addJsonUpdatesCallback(DSJsonUpdatesCallback callback) {
    // A null callback becomes handle 0 through getCPtr.
    scarpedAPIJNI.DSServerRequests_addJsonUpdatesCallback(swigCPtr, this, DSJsonUpdatesCallback.getCPtr(callback), callback);
  }

  public void addOpenStateUpdatesCallback(DSOpenStateUpdatesCallback callback) {
    scarpedAPIJNI.DSServerRequests_addOpenStateUpdatesCallback(swigCPtr, this, DSOpenStateUpdatesCallback.getCPtr(callback), callback);
  }

  public DSLift getLift(long liftID) {
    // Each call wraps the returned handle in a new owning DSLift, so deleting or collecting that
    // result releases it.
    return new DSLift(scarpedAPIJNI.DSServerRequests_getLift(swigCPtr, this, liftID), true);
  }

  public DSRegionLiftsDataArray getLiftData(int regionID) {
    // Unlike elements read from the lists, these region lists come back owned by the caller.
    return new DSRegionLiftsDataArray(scarpedAPIJNI.DSServerRequests_getLiftData(swigCPtr, this, regionID), true);
  }

  public long getLoggedInUserID() {
    return scarpedAPIJNI.DSServerRequests_getLoggedInUserID(swigCPtr, this);
  }

  public int getMaxCircuitRegionID() {
    return scarpedAPIJNI.DSServerRequests_getMaxCircuitRegionID(swigCPtr, this);
  }

  public int getMaxRegionID() {
    return scarpedAPIJNI.DSServerRequests_getMaxRegionID(swigCPtr, this);
  }

  public int getMinCircuitRegionID() {
    return scarpedAPIJNI.DSServerRequests_getMinCircuitRegionID(swigCPtr, this);
  }

  public int getMinRegionID() {
    return scarpedAPIJNI.DSServerRequests_getMinRegionID(swigCPtr, this);
  }

  public DSNewsArray getNews() {
    return new DSNewsArray(scarpedAPIJNI.DSServerRequests_getNews(swigCPtr, this), true);
  }

  public DSSkiCircuitArray getRegionSkiCircuits(int regionID) {
    return new DSSkiCircuitArray(scarpedAPIJNI.DSServerRequests_getRegionSkiCircuits(swigCPtr, this, regionID), true);
  }

  public String getSkiresortName(int regionID) {
    return scarpedAPIJNI.DSServerRequests_getSkiresortName(swigCPtr, this, regionID);
  }

  public DSSlope getSlope(long slopeID) {
    return new DSSlope(scarpedAPIJNI.DSServerRequests_getSlope(swigCPtr, this, slopeID), true);
  }

  public DSRegionSlopesDataArray getSlopeData(int regionID) {
    return new DSRegionSlopesDataArray(scarpedAPIJNI.DSServerRequests_getSlopeData(swigCPtr, this, regionID), true);
  }

  public long getUpdateInterval() {
    return scarpedAPIJNI.DSServerRequests_getUpdateInterval(swigCPtr, this);
  }

  public DSRegionWeatherDataArray getWeatherData(int regionID) {
    // The result is owned, so calling delete on it releases it right away instead of waiting for
    // finalization.
    return new DSRegionWeatherDataArray(scarpedAPIJNI.DSServerRequests_getWeatherData(swigCPtr, this, regionID), true);
  }

  public DSRegionWebcamDataArray getWebcamData(int regionID) {
    return new DSRegionWebcamDataArray(scarpedAPIJNI.DSServerRequests_getWebcamData(swigCPtr, this, regionID), true);
  }

  public void registerPushNotificationCallback(DSPushNotificationCallback callback) {
    scarpedAPIJNI.DSServerRequests_registerPushNotificationCallback(swigCPtr, this, DSPushNotificationCallback.getCPtr(callback), callback);
  }

  public void removeJsonUpdatesCallback(DSJsonUpdatesCallback callback) {
    // Removal takes the same callback type as addJsonUpdatesCallback, and a null callback is
    // passed as handle 0.
    scarpedAPIJNI.DSServerRequests_removeJsonUpdatesCallback(swigCPtr, this, DSJsonUpdatesCallback.getCPtr(callback), callback);
  }

  public void removeOpenStateUpdatesCallback(DSOpenStateUpdatesCallback callback) {
    scarpedAPIJNI.DSServerRequests_removeOpenStateUpdatesCallback(swigCPtr, this, DSOpenStateUpdatesCallback.getCPtr(callback), callback);
  }

  public void selectLanguage(String newLocaleAcronym) {
    scarpedAPIJNI.DSServerRequests_selectLanguage(swigCPtr, this, newLocaleAcronym);
  }

  public void setGcmRegistrationToken(String token, String oldToken) {
    // The two overloads use separate entry points; the one-argument form sends no old token.
    scarpedAPIJNI.DSServerRequests_setGcmRegistrationToken__SWIG_0(swigCPtr, this, token, oldToken);
  }

  public void setGcmRegistrationToken(String token) {
    scarpedAPIJNI.DSServerRequests_setGcmRegistrationToken__SWIG_1(swigCPtr, this, token);
  }

  public void setIOSDeviceID(String deviceID, String deviceName) {
    // As with the token setter, the one-argument form uses its own entry point and sends no device
    // name.
    scarpedAPIJNI.DSServerRequests_setIOSDeviceID__SWIG_0(swigCPtr, this, deviceID, deviceName);
  }

  public void setIOSDeviceID(String deviceID) {
    scarpedAPIJNI.DSServerRequests_setIOSDeviceID__SWIG_1(swigCPtr, this, deviceID);
  }

  public void startUpdates() {
    scarpedAPIJNI.DSServerRequests_startUpdates(swigCPtr, this);
  }

  public void stopUpdates() {
    scarpedAPIJNI.DSServerRequests_stopUpdates(swigCPtr, this);
  }

  public static String getEndPointSkipass() {
    // Static: it reads a value without a handle, so no DSServerRequests instance is needed.
    return scarpedAPIJNI.DSServerRequests_EndPointSkipass_get();
  }

  public static String getEndPointProfile() {
    return scarpedAPIJNI.DSServerRequests_EndPointProfile_get();
  }

  public static String getEndPointCheckSkiPerformance() {
    return scarpedAPIJNI.DSServerRequests_EndPointCheckSkiPerformance_get();
  }

  public String getDirectLoginUrl() {
    return scarpedAPIJNI.DSServerRequests_getDirectLoginUrl(swigCPtr, this);
  }

  public String getRegisterUrl() {
    return scarpedAPIJNI.DSServerRequests_getRegisterUrl(swigCPtr, this);
  }

  public String getForgotPasswordUrl() {
    return scarpedAPIJNI.DSServerRequests_getForgotPasswordUrl(swigCPtr, this);
  }

  public String getSkipassPurchaseURL() {
    return scarpedAPIJNI.DSServerRequests_getSkipassPurchaseURL(swigCPtr, this);
  }

  public String getDirectLoginPostFields(String includeSkiresortUuid) {
    // The overload without an argument uses a separate entry point; it does not pass null or an
    // empty string.
    return scarpedAPIJNI.DSServerRequests_getDirectLoginPostFields__SWIG_0(swigCPtr, this, includeSkiresortUuid);
  }

  public String getDirectLoginPostFields() {
    return scarpedAPIJNI.DSServerRequests_getDirectLoginPostFields__SWIG_1(swigCPtr, this);
  }

  public static String getLiftBaseFilter() {
    // The filter getters are static, like the endpoint getters, and each call reads the value
    // again.
    return scarpedAPIJNI.DSServerRequests_LiftBaseFilter_get();
  }

  public static String getLiftStatusFilter() {
    return scarpedAPIJNI.DSServerRequests_LiftStatusFilter_get();
  }

  public static String getLiftTypeFilter() {
    return scarpedAPIJNI.DSServerRequests_LiftTypeFilter_get();
  }

  public static String getSlopeBaseFilter() {
    return scarpedAPIJNI.DSServerRequests_SlopeBaseFilter_get();
  }

  public static String getSlopeStatusFilter() {
    return scarpedAPIJNI.DSServerRequests_SlopeStatusFilter_get();
  }

  public static String getSnowparkBaseFilter() {
    return scarpedAPIJNI.DSServerRequests_SnowparkBaseFilter_get();
  }

  public static String getSnowparkStatusFilter() {
    return scarpedAPIJNI.DSServerRequests_SnowparkStatusFilter_get();
  }

  public static String getCompletedFilter() {
    return scarpedAPIJNI.DSServerRequests_CompletedFilter_get();
  }

  public static String getWeatherFilter() {
    return scarpedAPIJNI.DSServerRequests_WeatherFilter_get();
  }

  public static String getWebcamsFilter() {
    return scarpedAPIJNI.DSServerRequests_WebcamsFilter_get();
  }

  public static String getNewsFilter() {
    return scarpedAPIJNI.DSServerRequests_NewsFilter_get();
  }

  public static String getSkiCircuitsFilter() {
    return scarpedAPIJNI.DSServerRequests_SkiCircuitsFilter_get();
  }

  public static String getSkiAreasFilter() {
    return scarpedAPIJNI.DSServerRequests_SkiAreasFilter_get();
  }

}
