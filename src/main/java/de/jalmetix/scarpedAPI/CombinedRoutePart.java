/*
 * Wraps a native route-part record that is reached through a long handle. Each getter and setter
 * forwards to a static scarpedAPIJNI call that receives the handle and this object. Instances
 * built by the public constructors own their record and free it on delete or finalization.
 * Instances built with ownership false only drop the handle. combine hands a RoutePart to the
 * native side and returns its boolean result.
 */
package de.jalmetix.scarpedAPI;

public class CombinedRoutePart {
  /**
   * Address of the native record. It becomes 0 once delete has run, and from then on every
   * forwarding call passes 0.
   */
  private transient long swigCPtr;
  /**
   * True only while this wrapper is responsible for freeing the native record; delete checks this
   * flag and clears it.
   */
  protected transient boolean swigCMemOwn;

  protected CombinedRoutePart(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so any constructor or setter that is given a null wrapper passes a zero
   * handle.
   */
  protected static long getCPtr(CombinedRoutePart obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * The method is synchronized, so a finalizer and an explicit call cannot both free the record.
   * The flag is cleared before the native delete and the handle is zeroed afterwards, so a second
   * call does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_CombinedRoutePart(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public CombinedRoutePart() {
    this(scarpedAPIJNI.new_CombinedRoutePart__SWIG_0(), true);
  }

  public CombinedRoutePart(RoutePart part) {
    // The new record is built from the given part, and this wrapper owns it.
    this(scarpedAPIJNI.new_CombinedRoutePart__SWIG_1(RoutePart.getCPtr(part), part), true);
  }

  public boolean combine(RoutePart part) {
    return scarpedAPIJNI.CombinedRoutePart_combine(swigCPtr, this, RoutePart.getCPtr(part), part);
  }

  public void setDatabaseID(String value) {
    scarpedAPIJNI.CombinedRoutePart_databaseID_set(swigCPtr, this, value);
  }

  public String getDatabaseID() {
    return scarpedAPIJNI.CombinedRoutePart_databaseID_get(swigCPtr, this);
  }

  public void setDuration(double value) {
    scarpedAPIJNI.CombinedRoutePart_duration_set(swigCPtr, this, value);
  }

  public double getDuration() {
    return scarpedAPIJNI.CombinedRoutePart_duration_get(swigCPtr, this);
  }

  public void setEndCoord(GeodCoordFloat value) {
    scarpedAPIJNI.CombinedRoutePart_endCoord_set(swigCPtr, this, GeodCoordFloat.getCPtr(value), value);
  }

  public GeodCoordFloat getEndCoord() {
    long cPtr = scarpedAPIJNI.CombinedRoutePart_endCoord_get(swigCPtr, this);
    // The coordinate wrapper is created with ownership false. It is null when the native side
    // returns a zero handle, and getStartCoord and getShapes follow the same pattern.
    return (cPtr == 0) ? null : new GeodCoordFloat(cPtr, false);
  }

  public void setEndHeight(double value) {
    scarpedAPIJNI.CombinedRoutePart_endHeight_set(swigCPtr, this, value);
  }

  public double getEndHeight() {
    return scarpedAPIJNI.CombinedRoutePart_endHeight_get(swigCPtr, this);
  }

  public void setLength(double value) {
    scarpedAPIJNI.CombinedRoutePart_length_set(swigCPtr, this, value);
  }

  public double getLength() {
    return scarpedAPIJNI.CombinedRoutePart_length_get(swigCPtr, this);
  }

  public void setShapeClass(String value) {
    scarpedAPIJNI.CombinedRoutePart_shapeClass_set(swigCPtr, this, value);
  }

  public String getShapeClass() {
    return scarpedAPIJNI.CombinedRoutePart_shapeClass_get(swigCPtr, this);
  }

  public void setShapes(ShapeIDArray value) {
    scarpedAPIJNI.CombinedRoutePart_shapes_set(swigCPtr, this, ShapeIDArray.getCPtr(value), value);
  }

  public ShapeIDArray getShapes() {
    long cPtr = scarpedAPIJNI.CombinedRoutePart_shapes_get(swigCPtr, this);
    return (cPtr == 0) ? null : new ShapeIDArray(cPtr, false);
  }

  public void setStartCoord(GeodCoordFloat value) {
    scarpedAPIJNI.CombinedRoutePart_startCoord_set(swigCPtr, this, GeodCoordFloat.getCPtr(value), value);
  }

  public GeodCoordFloat getStartCoord() {
    long cPtr = scarpedAPIJNI.CombinedRoutePart_startCoord_get(swigCPtr, this);
    return (cPtr == 0) ? null : new GeodCoordFloat(cPtr, false);
  }

  public void setStartHeight(double value) {
    scarpedAPIJNI.CombinedRoutePart_startHeight_set(swigCPtr, this, value);
  }

  public double getStartHeight() {
    return scarpedAPIJNI.CombinedRoutePart_startHeight_get(swigCPtr, this);
  }

}
