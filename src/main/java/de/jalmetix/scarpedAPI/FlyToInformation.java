/*
 * Mirrors a native record whose fields are each read and written through their own scarpedAPIJNI
 * accessor pair on the held pointer. The position field comes back as a view, and the shape id is
 * exchanged as a BigInteger. Java performs no checks on the values set here; isValid hands the
 * whole judgment to native code.
 */
package de.jalmetix.scarpedAPI;

import java.math.BigInteger;

public class FlyToInformation {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected FlyToInformation(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FlyToInformation obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_FlyToInformation(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FlyToInformation() {
    this(scarpedAPIJNI.new_FlyToInformation(), true);
  }

  public void setTrackId(int value) {
    scarpedAPIJNI.FlyToInformation_trackId_set(swigCPtr, this, value);
  }

  public int getTrackId() {
    return scarpedAPIJNI.FlyToInformation_trackId_get(swigCPtr, this);
  }

  /**
   * Sends the coordinate's pointer along with the object. The caller's GeodCoordFloat keeps its
   * own ownership flag.
   */
  public void setTargetPosition(GeodCoordFloat value) {
    scarpedAPIJNI.FlyToInformation_targetPosition_set(swigCPtr, this, GeodCoordFloat.getCPtr(value), value);
  }

  public GeodCoordFloat getTargetPosition() {
    // A zero pointer gives null. Any other pointer is wrapped without ownership, so deleting the
    // returned view never releases the field.
    long cPtr = scarpedAPIJNI.FlyToInformation_targetPosition_get(swigCPtr, this);
    return (cPtr == 0) ? null : new GeodCoordFloat(cPtr, false);
  }

  public void setTargetHeight(float value) {
    scarpedAPIJNI.FlyToInformation_targetHeight_set(swigCPtr, this, value);
  }

  public float getTargetHeight() {
    return scarpedAPIJNI.FlyToInformation_targetHeight_get(swigCPtr, this);
  }

  public void setToFirstPosition(boolean value) {
    scarpedAPIJNI.FlyToInformation_toFirstPosition_set(swigCPtr, this, value);
  }

  public boolean getToFirstPosition() {
    return scarpedAPIJNI.FlyToInformation_toFirstPosition_get(swigCPtr, this);
  }

  public void setToLastPosition(boolean value) {
    scarpedAPIJNI.FlyToInformation_toLastPosition_set(swigCPtr, this, value);
  }

  public boolean getToLastPosition() {
    return scarpedAPIJNI.FlyToInformation_toLastPosition_get(swigCPtr, this);
  }

  /**
   * The shape id travels as a BigInteger rather than a long, so callers must build and compare it
   * with BigInteger methods, not with == or arithmetic.
   */
  public void setShapeId(BigInteger value) {
    scarpedAPIJNI.FlyToInformation_shapeId_set(swigCPtr, this, value);
  }

  public BigInteger getShapeId() {
    return scarpedAPIJNI.FlyToInformation_shapeId_get(swigCPtr, this);
  }

  public void setDistance(float value) {
    scarpedAPIJNI.FlyToInformation_distance_set(swigCPtr, this, value);
  }

  public float getDistance() {
    return scarpedAPIJNI.FlyToInformation_distance_get(swigCPtr, this);
  }

  /**
   * Validity is decided entirely by the native call, since none of the setters above reject any
   * value.
   */
  public boolean isValid() {
    return scarpedAPIJNI.FlyToInformation_isValid(swigCPtr, this);
  }

}
