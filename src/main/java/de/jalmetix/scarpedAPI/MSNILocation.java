/*
 * Wraps a native location record. The object holds only a pointer and an ownership flag, and every
 * getter and setter reads or writes the native field through scarpedAPIJNI, so no value is cached
 * on the Java side. Instances made with the public constructor own their record and free it in
 * delete or on finalization. Instances built elsewhere with ownership false only forget the
 * pointer.
 */
package de.jalmetix.scarpedAPI;

public class MSNILocation {
  /**
   * Address of the native record; it is 0 after delete, and getCPtr also reports 0 for a null
   * wrapper.
   */
  private transient long swigCPtr;
  /**
   * True only while this wrapper must free the native record; delete clears it before the native
   * call, so the free happens at most once.
   */
  protected transient boolean swigCMemOwn;

  protected MSNILocation(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MSNILocation obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that a manual call and the finalizer cannot both pass the checks and free the
   * record twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_MSNILocation(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setUuid(String value) {
    scarpedAPIJNI.MSNILocation_uuid_set(swigCPtr, this, value);
  }

  public String getUuid() {
    return scarpedAPIJNI.MSNILocation_uuid_get(swigCPtr, this);
  }

  public void setTitle(String value) {
    scarpedAPIJNI.MSNILocation_title_set(swigCPtr, this, value);
  }

  public String getTitle() {
    return scarpedAPIJNI.MSNILocation_title_get(swigCPtr, this);
  }

  public void setSubtitle(String value) {
    scarpedAPIJNI.MSNILocation_subtitle_set(swigCPtr, this, value);
  }

  public String getSubtitle() {
    return scarpedAPIJNI.MSNILocation_subtitle_get(swigCPtr, this);
  }

  public void setAddress(String value) {
    scarpedAPIJNI.MSNILocation_address_set(swigCPtr, this, value);
  }

  public String getAddress() {
    return scarpedAPIJNI.MSNILocation_address_get(swigCPtr, this);
  }

  public void setCategory(String value) {
    scarpedAPIJNI.MSNILocation_category_set(swigCPtr, this, value);
  }

  public String getCategory() {
    return scarpedAPIJNI.MSNILocation_category_get(swigCPtr, this);
  }

  public void setCheckin(boolean value) {
    scarpedAPIJNI.MSNILocation_checkin_set(swigCPtr, this, value);
  }

  public boolean getCheckin() {
    return scarpedAPIJNI.MSNILocation_checkin_get(swigCPtr, this);
  }

  public void setFavourite(boolean value) {
    scarpedAPIJNI.MSNILocation_favourite_set(swigCPtr, this, value);
  }

  public boolean getFavourite() {
    return scarpedAPIJNI.MSNILocation_favourite_get(swigCPtr, this);
  }

  /**
   * Latitude is held as a 32-bit float: near 48 degrees the step between values is 2^-18, about
   * 3.8e-6 degrees or roughly 0.4 m, so finer input is rounded.
   */
  public void setLatitude(float value) {
    scarpedAPIJNI.MSNILocation_latitude_set(swigCPtr, this, value);
  }

  public float getLatitude() {
    return scarpedAPIJNI.MSNILocation_latitude_get(swigCPtr, this);
  }

  public void setLongitude(float value) {
    scarpedAPIJNI.MSNILocation_longitude_set(swigCPtr, this, value);
  }

  public float getLongitude() {
    return scarpedAPIJNI.MSNILocation_longitude_get(swigCPtr, this);
  }

  public void setWeather(String value) {
    scarpedAPIJNI.MSNILocation_weather_set(swigCPtr, this, value);
  }

  public String getWeather() {
    return scarpedAPIJNI.MSNILocation_weather_get(swigCPtr, this);
  }

  public MSNILocation() {
    this(scarpedAPIJNI.new_MSNILocation(), true);
  }

}
