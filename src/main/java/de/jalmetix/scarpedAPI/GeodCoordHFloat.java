/*
 * Combines a GeodCoordFloat position and a float height in one native object, reached only through
 * scarpedAPIJNI getters and setters. The five public constructors each create a native instance
 * that this wrapper owns. They take raw lat and lon with or without a height, an existing
 * GeodCoordFloat with or without a height, or nothing.
 */
package de.jalmetix.scarpedAPI;

public class GeodCoordHFloat {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected GeodCoordHFloat(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GeodCoordHFloat obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_GeodCoordHFloat(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  /**
   * geodCoord is passed as address plus wrapper; a null argument becomes address 0 through
   * getCPtr.
   */
  public void setGeodCoord(GeodCoordFloat geodCoord) {
    scarpedAPIJNI.GeodCoordHFloat_geodCoord_set(swigCPtr, this, GeodCoordFloat.getCPtr(geodCoord), geodCoord);
  }

  /**
   * Yields null for native address 0, otherwise a non-owning GeodCoordFloat whose delete frees
   * nothing.
   */
  public GeodCoordFloat getGeodCoord() {
    long cPtr = scarpedAPIJNI.GeodCoordHFloat_geodCoord_get(swigCPtr, this);
    return (cPtr == 0) ? null : new GeodCoordFloat(cPtr, false);
  }

  public void setHeight(float height) {
    scarpedAPIJNI.GeodCoordHFloat_height_set(swigCPtr, this, height);
  }

  public float getHeight() {
    return scarpedAPIJNI.GeodCoordHFloat_height_get(swigCPtr, this);
  }

  public boolean isValid() {
    return scarpedAPIJNI.GeodCoordHFloat_isValid(swigCPtr, this);
  }

  public GeodCoordHFloat(float lat, float lon, float height) {
    this(scarpedAPIJNI.new_GeodCoordHFloat__SWIG_1(lat, lon, height), true);
  }

  public GeodCoordHFloat(float lat, float lon) {
    this(scarpedAPIJNI.new_GeodCoordHFloat__SWIG_2(lat, lon), true);
  }

  public GeodCoordHFloat() {
    this(scarpedAPIJNI.new_GeodCoordHFloat__SWIG_0(), true);
  }

  /**
   * With only pos given, the height is left to the native constructor.
   */
  public GeodCoordHFloat(GeodCoordFloat pos) {
    this(scarpedAPIJNI.new_GeodCoordHFloat__SWIG_4(GeodCoordFloat.getCPtr(pos), pos), true);
  }

  public GeodCoordHFloat(GeodCoordFloat pos, float height) {
    this(scarpedAPIJNI.new_GeodCoordHFloat__SWIG_3(GeodCoordFloat.getCPtr(pos), pos, height), true);
  }

}
