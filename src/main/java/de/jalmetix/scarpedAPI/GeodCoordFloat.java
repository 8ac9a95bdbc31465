/*
 * Holds a float latitude and longitude in a native object. Every getter and setter goes through
 * scarpedAPIJNI, so nothing is cached on the Java side. Both public constructors produce a native
 * coordinate that this wrapper owns and frees in delete, and validity is decided natively by
 * isValid.
 */
package de.jalmetix.scarpedAPI;

public class GeodCoordFloat {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected GeodCoordFloat(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GeodCoordFloat obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_GeodCoordFloat(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public void setLat(float lat) {
    scarpedAPIJNI.GeodCoordFloat_lat_set(swigCPtr, this, lat);
  }

  public float getLat() {
    return scarpedAPIJNI.GeodCoordFloat_lat_get(swigCPtr, this);
  }

  public void setLon(float lon) {
    scarpedAPIJNI.GeodCoordFloat_lon_set(swigCPtr, this, lon);
  }

  public float getLon() {
    return scarpedAPIJNI.GeodCoordFloat_lon_get(swigCPtr, this);
  }

  public boolean isValid() {
    return scarpedAPIJNI.GeodCoordFloat_isValid(swigCPtr, this);
  }

  public GeodCoordFloat() {
    this(scarpedAPIJNI.new_GeodCoordFloat__SWIG_0(), true);
  }

  /**
   * Forwarded in lat, lon order; ownership of the new native coordinate stays with this wrapper.
   */
  public GeodCoordFloat(float lat_, float lon_) {
    this(scarpedAPIJNI.new_GeodCoordFloat__SWIG_1(lat_, lon_), true);
  }

}
