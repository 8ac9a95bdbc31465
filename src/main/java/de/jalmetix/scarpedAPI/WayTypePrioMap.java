/*
 * Wraps a native map from WayType to a boolean flag, keyed by each constant's int value and
 * handled like WayTypeDistanceMap. Every call forwards the map address and the key to
 * scarpedAPIJNI, constructors own the map, and delete() frees it once.
 */
package de.jalmetix.scarpedAPI;

public class WayTypePrioMap {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected WayTypePrioMap(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(WayTypePrioMap obj) {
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
        scarpedAPIJNI.delete_WayTypePrioMap(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public WayTypePrioMap() {
    this(scarpedAPIJNI.new_WayTypePrioMap__SWIG_0(), true);
  }

  public WayTypePrioMap(WayTypePrioMap src) {
    // Builds a new owned map from src's native map; a null src passes address 0.
    this(scarpedAPIJNI.new_WayTypePrioMap__SWIG_1(WayTypePrioMap.getCPtr(src), src), true);
  }

  public long size() {
    return scarpedAPIJNI.WayTypePrioMap_size(swigCPtr, this);
  }

  public boolean empty() {
    return scarpedAPIJNI.WayTypePrioMap_empty(swigCPtr, this);
  }

  public boolean has_key(WayType key) {
    // Calling swigValue() on a null key throws NullPointerException before the native call, as it
    // also does in get, set and del.
    return scarpedAPIJNI.WayTypePrioMap_has_key(swigCPtr, this, key.swigValue());
  }

  public boolean get(WayType key) {
    return scarpedAPIJNI.WayTypePrioMap_get(swigCPtr, this, key.swigValue());
  }

  public void set(WayType key, boolean val) {
    scarpedAPIJNI.WayTypePrioMap_set(swigCPtr, this, key.swigValue(), val);
  }

  public void del(WayType key) {
    scarpedAPIJNI.WayTypePrioMap_del(swigCPtr, this, key.swigValue());
  }

  public void clear() {
    scarpedAPIJNI.WayTypePrioMap_clear(swigCPtr, this);
  }

}
