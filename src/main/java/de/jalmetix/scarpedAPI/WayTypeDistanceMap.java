/*
 * Wraps a native map from WayType to a float distance, keyed by each constant's int value. Every
 * operation forwards the map's address, and where needed the key's swigValue(), to scarpedAPIJNI.
 * Constructors own their native map, and delete() frees it once.
 */
package de.jalmetix.scarpedAPI;

public class WayTypeDistanceMap {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected WayTypeDistanceMap(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(WayTypeDistanceMap obj) {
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
        scarpedAPIJNI.delete_WayTypeDistanceMap(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public WayTypeDistanceMap() {
    this(scarpedAPIJNI.new_WayTypeDistanceMap__SWIG_0(), true);
  }

  public WayTypeDistanceMap(WayTypeDistanceMap src) {
    // Builds a new owned map from src's native map; a null src passes address 0.
    this(scarpedAPIJNI.new_WayTypeDistanceMap__SWIG_1(WayTypeDistanceMap.getCPtr(src), src), true);
  }

  public long size() {
    return scarpedAPIJNI.WayTypeDistanceMap_size(swigCPtr, this);
  }

  public boolean empty() {
    return scarpedAPIJNI.WayTypeDistanceMap_empty(swigCPtr, this);
  }

  public boolean has_key(WayType key) {
    // A null key throws NullPointerException when swigValue() is read, before the native call; the
    // same applies to get, set and del.
    return scarpedAPIJNI.WayTypeDistanceMap_has_key(swigCPtr, this, key.swigValue());
  }

  public float get(WayType key) {
    return scarpedAPIJNI.WayTypeDistanceMap_get(swigCPtr, this, key.swigValue());
  }

  public void set(WayType key, float val) {
    scarpedAPIJNI.WayTypeDistanceMap_set(swigCPtr, this, key.swigValue(), val);
  }

  public void del(WayType key) {
    scarpedAPIJNI.WayTypeDistanceMap_del(swigCPtr, this, key.swigValue());
  }

  public void clear() {
    scarpedAPIJNI.WayTypeDistanceMap_clear(swigCPtr, this);
  }

}
