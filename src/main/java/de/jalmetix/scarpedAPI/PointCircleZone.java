/*
 * Wraps a native zone record made of a latitude, longitude, elevation, radius, text and timestamp.
 * Each accessor reads or writes the native field through the stored address, and delete or
 * finalize frees the record when this wrapper owns it.
 */
package de.jalmetix.scarpedAPI;

import java.util.Date;

public class PointCircleZone {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Both public constructors create the native zone themselves and take ownership, so delete or
   * finalize will free it.
   */
  public PointCircleZone() {
    this(scarpedAPIJNI.new_PointCircleZone__SWIG_1(), true);
  }

  public PointCircleZone(float lat, float lon) {
    this(scarpedAPIJNI.new_PointCircleZone__SWIG_0(lat, lon), true);
  }

  protected PointCircleZone(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PointCircleZone obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_PointCircleZone(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Validity is decided wholly by the native side; nothing here checks the coordinates or the
   * radius.
   */
  public boolean isValid() {
    return scarpedAPIJNI.PointCircleZone_isValid(swigCPtr, this);
  }

  /**
   * Values live only in native memory; no copy is kept in Java, so a value set here is seen by
   * every wrapper that shares this address.
   */
  public float getLat() {
    return scarpedAPIJNI.PointCircleZone_lat_get(swigCPtr, this);
  }

  public void setLat(float value) {
    scarpedAPIJNI.PointCircleZone_lat_set(swigCPtr, this, value);
  }

  public float getLon() {
    return scarpedAPIJNI.PointCircleZone_lon_get(swigCPtr, this);
  }

  public void setLon(float value) {
    scarpedAPIJNI.PointCircleZone_lon_set(swigCPtr, this, value);
  }

  public float getElevation() {
    return scarpedAPIJNI.PointCircleZone_elevation_get(swigCPtr, this);
  }

  public void setElevation(float value) {
    scarpedAPIJNI.PointCircleZone_elevation_set(swigCPtr, this, value);
  }

  public float getRadius() {
    return scarpedAPIJNI.PointCircleZone_radius_get(swigCPtr, this);
  }

  public void setRadius(float value) {
    scarpedAPIJNI.PointCircleZone_radius_set(swigCPtr, this, value);
  }

  public String getText() {
    return scarpedAPIJNI.PointCircleZone_text_get(swigCPtr, this);
  }

  public void setText(String value) {
    scarpedAPIJNI.PointCircleZone_text_set(swigCPtr, this, value);
  }

  public Date getAdded_at() {
    return scarpedAPIJNI.PointCircleZone_added_at_get(swigCPtr, this);
  }

  public void setAdded_at(Date value) {
    scarpedAPIJNI.PointCircleZone_added_at_set(swigCPtr, this, value);
  }

}
