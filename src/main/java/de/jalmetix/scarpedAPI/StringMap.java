/*
 * String-to-string map held natively and reached through scarpedAPIJNI. The copy constructor
 * passes the other map's handle, so a new native map is built from it and owned by this wrapper.
 */
package de.jalmetix.scarpedAPI;

public class StringMap {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected StringMap(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StringMap obj) {
    // A null map yields handle 0, which is what the copy constructor hands on when given null.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native free, so the map is released at most once even if
   * finalize runs later.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_StringMap(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StringMap() {
    this(scarpedAPIJNI.new_StringMap__SWIG_0(), true);
  }

  public StringMap(StringMap other) {
    this(scarpedAPIJNI.new_StringMap__SWIG_1(StringMap.getCPtr(other), other), true);
  }

  public long size() {
    return scarpedAPIJNI.StringMap_size(swigCPtr, this);
  }

  public boolean empty() {
    return scarpedAPIJNI.StringMap_empty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.StringMap_clear(swigCPtr, this);
  }

  public String get(String key) {
    return scarpedAPIJNI.StringMap_get(swigCPtr, this, key);
  }

  public void del(String key) {
    scarpedAPIJNI.StringMap_del(swigCPtr, this, key);
  }

  public boolean has_key(String key) {
    return scarpedAPIJNI.StringMap_has_key(swigCPtr, this, key);
  }

  public void set(String key, String x) {
    scarpedAPIJNI.StringMap_set(swigCPtr, this, key, x);
  }

}
