/*
 * Pairs a GeodCoordDouble position with a double height inside one native object and exposes both
 * through scarpedAPIJNI accessors. The five public constructors each build a native instance that
 * this wrapper owns. They start from raw lat and lon with or without a height, from an existing
 * GeodCoordDouble with or without a height, or from no arguments.
 */
package de.jalmetix.scarpedAPI;

public class GeodCoordHDouble {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected GeodCoordHDouble(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GeodCoordHDouble obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_GeodCoordHDouble(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  /**
   * The address of geodCoord is forwarded together with its wrapper; null becomes address 0
   * through getCPtr.
   */
  public void setGeodCoord(GeodCoordDouble geodCoord) {
    scarpedAPIJNI.GeodCoordHDouble_geodCoord_set(swigCPtr, this, GeodCoordDouble.getCPtr(geodCoord), geodCoord);
  }

  /**
   * Returns null when the native side reports address 0. Otherwise it builds a non-owning
   * GeodCoordDouble, so deleting that wrapper never frees the memory it points to.
   */
  public GeodCoordDouble getGeodCoord() {
    long cPtr = scarpedAPIJNI.GeodCoordHDouble_geodCoord_get(swigCPtr, this);
    return (cPtr == 0) ? null : new GeodCoordDouble(cPtr, false);
  }

  public void setHeight(double height) {
    scarpedAPIJNI.GeodCoordHDouble_height_set(swigCPtr, this, height);
  }

  public double getHeight() {
    return scarpedAPIJNI.GeodCoordHDouble_height_get(swigCPtr, this);
  }

  public boolean isValid() {
    return scarpedAPIJNI.GeodCoordHDouble_isValid(swigCPtr, this);
  }

  public GeodCoordHDouble(double lat, double lon, double height) {
    this(scarpedAPIJNI.new_GeodCoordHDouble__SWIG_1(lat, lon, height), true);
  }

  public GeodCoordHDouble(double lat, double lon) {
    this(scarpedAPIJNI.new_GeodCoordHDouble__SWIG_2(lat, lon), true);
  }

  public GeodCoordHDouble() {
    this(scarpedAPIJNI.new_GeodCoordHDouble__SWIG_0(), true);
  }

  /**
   * Only pos is supplied here, and the height is left to the native constructor.
   */
  public GeodCoordHDouble(GeodCoordDouble pos) {
    this(scarpedAPIJNI.new_GeodCoordHDouble__SWIG_4(GeodCoordDouble.getCPtr(pos), pos), true);
  }

  public GeodCoordHDouble(GeodCoordDouble pos, double height) {
    this(scarpedAPIJNI.new_GeodCoordHDouble__SWIG_3(GeodCoordDouble.getCPtr(pos), pos, height), true);
  }

}
