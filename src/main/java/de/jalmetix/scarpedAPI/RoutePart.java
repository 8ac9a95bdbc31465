/*
 * Wraps one native route segment: identifiers, a shape value and shape class, start and end
 * coordinates and heights, length and duration. Scalars and strings pass by value through
 * scarpedAPIJNI calls keyed by the stored native address. The coordinate getters instead return
 * GeodCoordFloat objects that wrap native addresses without owning them. The ownership flag
 * decides whether delete frees the native segment, so parts obtained from RoutePartArray.get only
 * borrow it.
 */
package de.jalmetix.scarpedAPI;

import java.math.BigInteger;

public class RoutePart {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected RoutePart(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null part yields address 0, and that is the value other wrappers, such as
   * RoutePartArray.add, hand to the native side.
   */
  protected static long getCPtr(RoutePart obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_RoutePart(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setDatabaseID(String value) {
    scarpedAPIJNI.RoutePart_databaseID_set(swigCPtr, this, value);
  }

  public String getDatabaseID() {
    return scarpedAPIJNI.RoutePart_databaseID_get(swigCPtr, this);
  }

  public void setDuration(double value) {
    scarpedAPIJNI.RoutePart_duration_set(swigCPtr, this, value);
  }

  public double getDuration() {
    return scarpedAPIJNI.RoutePart_duration_get(swigCPtr, this);
  }

  public void setEndCoord(GeodCoordFloat value) {
    scarpedAPIJNI.RoutePart_endCoord_set(swigCPtr, this, GeodCoordFloat.getCPtr(value), value);
  }

  /**
   * A zero address yields null. Otherwise the coordinate wraps the returned address without owning
   * it, so deleting that coordinate never frees the segment's memory.
   */
  public GeodCoordFloat getEndCoord() {
    long cPtr = scarpedAPIJNI.RoutePart_endCoord_get(swigCPtr, this);
    return (cPtr == 0) ? null : new GeodCoordFloat(cPtr, false);
  }

  public void setEndHeight(double value) {
    scarpedAPIJNI.RoutePart_endHeight_set(swigCPtr, this, value);
  }

  public double getEndHeight() {
    return scarpedAPIJNI.RoutePart_endHeight_get(swigCPtr, this);
  }

  public void setLength(double value) {
    scarpedAPIJNI.RoutePart_length_set(swigCPtr, this, value);
  }

  public double getLength() {
    return scarpedAPIJNI.RoutePart_length_get(swigCPtr, this);
  }

  public void setPartID(String value) {
    scarpedAPIJNI.RoutePart_partID_set(swigCPtr, this, value);
  }

  public String getPartID() {
    return scarpedAPIJNI.RoutePart_partID_get(swigCPtr, this);
  }

  /**
   * The shape crosses the boundary as a BigInteger rather than a long, and no range check is made
   * on the Java side.
   */
  public void setShape(BigInteger value) {
    scarpedAPIJNI.RoutePart_shape_set(swigCPtr, this, value);
  }

  public BigInteger getShape() {
    return scarpedAPIJNI.RoutePart_shape_get(swigCPtr, this);
  }

  public void setShapeClass(String value) {
    scarpedAPIJNI.RoutePart_shapeClass_set(swigCPtr, this, value);
  }

  public String getShapeClass() {
    return scarpedAPIJNI.RoutePart_shapeClass_get(swigCPtr, this);
  }

  public void setStartCoord(GeodCoordFloat value) {
    scarpedAPIJNI.RoutePart_startCoord_set(swigCPtr, this, GeodCoordFloat.getCPtr(value), value);
  }

  public GeodCoordFloat getStartCoord() {
    long cPtr = scarpedAPIJNI.RoutePart_startCoord_get(swigCPtr, this);
    return (cPtr == 0) ? null : new GeodCoordFloat(cPtr, false);
  }

  public void setStartHeight(double value) {
    scarpedAPIJNI.RoutePart_startHeight_set(swigCPtr, this, value);
  }

  public double getStartHeight() {
    return scarpedAPIJNI.RoutePart_startHeight_get(swigCPtr, this);
  }

  /**
   * Allocates a new native segment owned by this wrapper, so delete or finalization frees it.
   */
  public RoutePart() {
    this(scarpedAPIJNI.new_RoutePart(), true);
  }

}
