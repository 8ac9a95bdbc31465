/*
 * Holds a latitude and longitude pair of doubles in a native object. Each field is read or written
 * through scarpedAPIJNI on every call, so no value is cached in Java. Both public constructors
 * create a native coordinate that this wrapper owns, and isValid leaves the check entirely to the
 * native side.
 */
package de.jalmetix.scarpedAPI;

public class GeodCoordDouble {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected GeodCoordDouble(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GeodCoordDouble obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_GeodCoordDouble(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public void setLat(double lat) {
    scarpedAPIJNI.GeodCoordDouble_lat_set(swigCPtr, this, lat);
  }

  public double getLat() {
    return scarpedAPIJNI.GeodCoordDouble_lat_get(swigCPtr, this);
  }

  public void setLon(double lon) {
    scarpedAPIJNI.GeodCoordDouble_lon_set(swigCPtr, this, lon);
  }

  public double getLon() {
    return scarpedAPIJNI.GeodCoordDouble_lon_get(swigCPtr, this);
  }

  public boolean isValid() {
    return scarpedAPIJNI.GeodCoordDouble_isValid(swigCPtr, this);
  }

  public GeodCoordDouble() {
    this(scarpedAPIJNI.new_GeodCoordDouble__SWIG_0(), true);
  }

  /**
   * Arguments are forwarded in lat, lon order to the native constructor, and the result is owned
   * by this wrapper.
   */
  public GeodCoordDouble(double lat_, double lon_) {
    this(scarpedAPIJNI.new_GeodCoordDouble__SWIG_1(lat_, lon_), true);
  }

}
