/*
 * Wraps a native waypoint holding a coordinate, a name and a sample index, each read and written
 * through scarpedAPIJNI. A waypoint can also write itself to, or read itself from, a native stream
 * in binary form. The no-argument constructor creates an owned native waypoint, while wrappers
 * made with ownership false leave the freeing to whoever owns the memory.
 */
package de.jalmetix.scarpedAPI;

public class Waypoint {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Waypoint(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Waypoint obj) {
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
        scarpedAPIJNI.delete_Waypoint(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setCoord(GeodCoordFloat value) {
    scarpedAPIJNI.Waypoint_coord_set(swigCPtr, this, GeodCoordFloat.getCPtr(value), value);
  }

  public GeodCoordFloat getCoord() {
    // The coordinate wrapper does not own its storage, and a native address of 0 yields null.
    long cPtr = scarpedAPIJNI.Waypoint_coord_get(swigCPtr, this);
    return (cPtr == 0) ? null : new GeodCoordFloat(cPtr, false);
  }

  public void setName(String value) {
    scarpedAPIJNI.Waypoint_name_set(swigCPtr, this, value);
  }

  public String getName() {
    return scarpedAPIJNI.Waypoint_name_get(swigCPtr, this);
  }

  public void setSampleIndex(long value) {
    scarpedAPIJNI.Waypoint_sampleIndex_set(swigCPtr, this, value);
  }

  public long getSampleIndex() {
    return scarpedAPIJNI.Waypoint_sampleIndex_get(swigCPtr, this);
  }

  public Waypoint() {
    this(scarpedAPIJNI.new_Waypoint(), true);
  }

  public void toBinary(SWIGTYPE_p_std__ostream os) {
    // Only the stream's native address is passed, not the stream wrapper itself.
    scarpedAPIJNI.Waypoint_toBinary(swigCPtr, this, SWIGTYPE_p_std__ostream.getCPtr(os));
  }

  public void fromBinary(SWIGTYPE_p_std__istream is) {
    scarpedAPIJNI.Waypoint_fromBinary(swigCPtr, this, SWIGTYPE_p_std__istream.getCPtr(is));
  }

}
