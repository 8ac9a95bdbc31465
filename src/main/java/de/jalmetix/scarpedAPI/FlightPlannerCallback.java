/*
 * Owns a native callback object made by the no-argument constructor, and offers only the release
 * path: delete, also run from finalize, frees it once when owned and then zeroes the pointer.
 */
package de.jalmetix.scarpedAPI;

public class FlightPlannerCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected FlightPlannerCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FlightPlannerCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_FlightPlannerCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FlightPlannerCallback() {
    this(scarpedAPIJNI.new_FlightPlannerCallback(), true);
  }

}
