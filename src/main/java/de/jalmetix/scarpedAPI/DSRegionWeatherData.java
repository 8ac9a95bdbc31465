/*
 * Wraps one region weather record held behind the handle in swigCPtr; every getter and setter
 * passes that handle to a static scarpedAPIJNI method, and no field values are kept in Java. The
 * public constructor creates a record that this wrapper owns, while the protected one adopts an
 * existing handle with an ownership flag chosen by the caller. delete releases an owned record
 * once and sets the handle to 0, and finalize calls delete, so an owned record is also released
 * when the wrapper is garbage-collected.
 */
package de.jalmetix.scarpedAPI;

public class DSRegionWeatherData {
  /**
   * Handle of the wrapped record; 0 means there is no record, either because the wrapper was built
   * with 0 or because delete has already run.
   */
  private transient long swigCPtr;
  /**
   * When true, delete releases the record; wrappers built with false only drop their handle.
   */
  protected transient boolean swigCMemOwn;

  protected DSRegionWeatherData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets DSRegionWeatherDataArray pass a record by its handle; a null record becomes handle 0
   * instead of throwing a NullPointerException.
   */
  protected static long getCPtr(DSRegionWeatherData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Can be called more than once: the ownership flag is cleared before the release call and the
   * handle is set to 0 afterwards, so a second call finds 0 and does nothing. That includes the
   * finalizer running after an explicit delete.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSRegionWeatherData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setName(String value) {
    // Passing this along with the handle keeps the wrapper referenced for the length of the call.
    scarpedAPIJNI.DSRegionWeatherData_name_set(swigCPtr, this, value);
  }

  public String getName() {
    return scarpedAPIJNI.DSRegionWeatherData_name_get(swigCPtr, this);
  }

  public void setId(int value) {
    scarpedAPIJNI.DSRegionWeatherData_id_set(swigCPtr, this, value);
  }

  public int getId() {
    return scarpedAPIJNI.DSRegionWeatherData_id_get(swigCPtr, this);
  }

  public void setSlopesOpen(long value) {
    scarpedAPIJNI.DSRegionWeatherData_slopesOpen_set(swigCPtr, this, value);
  }

  public long getSlopesOpen() {
    return scarpedAPIJNI.DSRegionWeatherData_slopesOpen_get(swigCPtr, this);
  }

  public void setSlopesTotal(long value) {
    scarpedAPIJNI.DSRegionWeatherData_slopesTotal_set(swigCPtr, this, value);
  }

  public long getSlopesTotal() {
    return scarpedAPIJNI.DSRegionWeatherData_slopesTotal_get(swigCPtr, this);
  }

  public void setValleySnowDepthCentiMeters(long value) {
    scarpedAPIJNI.DSRegionWeatherData_valleySnowDepthCentiMeters_set(swigCPtr, this, value);
  }

  public long getValleySnowDepthCentiMeters() {
    return scarpedAPIJNI.DSRegionWeatherData_valleySnowDepthCentiMeters_get(swigCPtr, this);
  }

  public void setMountainSnowDepthCentiMeters(long value) {
    scarpedAPIJNI.DSRegionWeatherData_mountainSnowDepthCentiMeters_set(swigCPtr, this, value);
  }

  public long getMountainSnowDepthCentiMeters() {
    return scarpedAPIJNI.DSRegionWeatherData_mountainSnowDepthCentiMeters_get(swigCPtr, this);
  }

  public void setValleyTemperature(float value) {
    scarpedAPIJNI.DSRegionWeatherData_valleyTemperature_set(swigCPtr, this, value);
  }

  public float getValleyTemperature() {
    return scarpedAPIJNI.DSRegionWeatherData_valleyTemperature_get(swigCPtr, this);
  }

  public void setMountainTemperature(float value) {
    scarpedAPIJNI.DSRegionWeatherData_mountainTemperature_set(swigCPtr, this, value);
  }

  public float getMountainTemperature() {
    return scarpedAPIJNI.DSRegionWeatherData_mountainTemperature_get(swigCPtr, this);
  }

  public void setValleyWindSpeed(float value) {
    scarpedAPIJNI.DSRegionWeatherData_valleyWindSpeed_set(swigCPtr, this, value);
  }

  public float getValleyWindSpeed() {
    return scarpedAPIJNI.DSRegionWeatherData_valleyWindSpeed_get(swigCPtr, this);
  }

  public void setMountainWindSpeed(float value) {
    scarpedAPIJNI.DSRegionWeatherData_mountainWindSpeed_set(swigCPtr, this, value);
  }

  public float getMountainWindSpeed() {
    return scarpedAPIJNI.DSRegionWeatherData_mountainWindSpeed_get(swigCPtr, this);
  }

  public void setValleyWeatherCode(int value) {
    scarpedAPIJNI.DSRegionWeatherData_valleyWeatherCode_set(swigCPtr, this, value);
  }

  public int getValleyWeatherCode() {
    return scarpedAPIJNI.DSRegionWeatherData_valleyWeatherCode_get(swigCPtr, this);
  }

  public void setMountainWeatherCode(int value) {
    scarpedAPIJNI.DSRegionWeatherData_mountainWeatherCode_set(swigCPtr, this, value);
  }

  public int getMountainWeatherCode() {
    return scarpedAPIJNI.DSRegionWeatherData_mountainWeatherCode_get(swigCPtr, this);
  }

  public void setForecastDateCodes(DSForecastDateCodesArray value) {
    // A null value reaches the call as handle 0 through getCPtr.
    scarpedAPIJNI.DSRegionWeatherData_forecastDateCodes_set(swigCPtr, this, DSForecastDateCodesArray.getCPtr(value), value);
  }

  public DSForecastDateCodesArray getForecastDateCodes() {
    long cPtr = scarpedAPIJNI.DSRegionWeatherData_forecastDateCodes_get(swigCPtr, this);
    // A 0 handle is returned as null; otherwise the wrapper is built with ownership false, so
    // deleting or collecting it releases nothing, unlike the owned lists that DSServerRequests
    // returns.
    return (cPtr == 0) ? null : new DSForecastDateCodesArray(cPtr, false);
  }

  public DSRegionWeatherData() {
    // Creates a new record and takes ownership of it, so delete or the finalizer releases it.
    this(scarpedAPIJNI.new_DSRegionWeatherData(), true);
  }

}
