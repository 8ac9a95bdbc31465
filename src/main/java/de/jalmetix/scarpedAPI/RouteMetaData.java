/*
 * Wraps a native route-summary record that lives outside the Java heap, exposing bus, lift and
 * slope durations and lengths plus a difficulty value. Each accessor passes the stored native
 * address and this object to a static call on scarpedAPIJNI, so no field values are kept in Java.
 * Each instance records whether it owns the native memory, and an owned record is freed once, by
 * delete or at finalization.
 */
package de.jalmetix.scarpedAPI;

public class RouteMetaData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * With cMemoryOwn false the object is a view into memory owned elsewhere, such as the record
   * returned by Routing.RouteData.getMetaData, and delete then drops the address without freeing
   * it.
   */
  protected RouteMetaData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RouteMetaData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that an explicit call and the finalizer cannot both free the record. The flag
   * is cleared before the native delete and the address is zeroed, so repeated calls do nothing.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_RouteMetaData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setBusDuration(double value) {
    scarpedAPIJNI.RouteMetaData_busDuration_set(swigCPtr, this, value);
  }

  public double getBusDuration() {
    return scarpedAPIJNI.RouteMetaData_busDuration_get(swigCPtr, this);
  }

  public void setBusLength(double value) {
    scarpedAPIJNI.RouteMetaData_busLength_set(swigCPtr, this, value);
  }

  public double getBusLength() {
    return scarpedAPIJNI.RouteMetaData_busLength_get(swigCPtr, this);
  }

  public void setDifficulty(int value) {
    scarpedAPIJNI.RouteMetaData_difficulty_set(swigCPtr, this, value);
  }

  public int getDifficulty() {
    return scarpedAPIJNI.RouteMetaData_difficulty_get(swigCPtr, this);
  }

  public void setLiftDuration(double value) {
    scarpedAPIJNI.RouteMetaData_liftDuration_set(swigCPtr, this, value);
  }

  public double getLiftDuration() {
    return scarpedAPIJNI.RouteMetaData_liftDuration_get(swigCPtr, this);
  }

  public void setLiftLength(double value) {
    scarpedAPIJNI.RouteMetaData_liftLength_set(swigCPtr, this, value);
  }

  public double getLiftLength() {
    return scarpedAPIJNI.RouteMetaData_liftLength_get(swigCPtr, this);
  }

  public void setSlopeDuration(double value) {
    scarpedAPIJNI.RouteMetaData_slopeDuration_set(swigCPtr, this, value);
  }

  public double getSlopeDuration() {
    return scarpedAPIJNI.RouteMetaData_slopeDuration_get(swigCPtr, this);
  }

  public void setSlopeLength(double value) {
    scarpedAPIJNI.RouteMetaData_slopeLength_set(swigCPtr, this, value);
  }

  public double getSlopeLength() {
    return scarpedAPIJNI.RouteMetaData_slopeLength_get(swigCPtr, this);
  }

  public RouteMetaData() {
    this(scarpedAPIJNI.new_RouteMetaData(), true);
  }

}
