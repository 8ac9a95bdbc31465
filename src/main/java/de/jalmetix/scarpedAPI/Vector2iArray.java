/*
 * Holds a native growable list of Vector2i values behind a JNI handle, with add, set, get,
 * reserve, clear and size queries forwarded to scarpedAPIJNI. The list wrapper owns its native
 * storage and frees it in delete. Elements read back through get come as non-owning Vector2i
 * wrappers.
 */
package de.jalmetix.scarpedAPI;

public class Vector2iArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected Vector2iArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(Vector2iArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public void delete() {
    synchronized(this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          // The freed native list takes its element storage with it, so any Vector2i that get
          // returned must not be used afterwards.
          scarpedAPIJNI.delete_Vector2iArray(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  }
  
  public Vector2iArray() {
    this(scarpedAPIJNI.new_Vector2iArray__SWIG_0(), true);
  }
  
  public Vector2iArray(long count) {
    this(scarpedAPIJNI.new_Vector2iArray__SWIG_1(count), true);
  }
  
  public Vector2i get(int i) {
    // false means the returned wrapper never frees its native target, so deleting it leaves the
    // array untouched.
    return new Vector2i(scarpedAPIJNI.Vector2iArray_get(swigCPtr, this, i), false);
  }
  
  public void set(int i, Vector2i val) {
    // A null val is sent as handle 0.
    scarpedAPIJNI.Vector2iArray_set(swigCPtr, this, i, Vector2i.getCPtr(val), val);
  }
  
  public void add(Vector2i value) {
    scarpedAPIJNI.Vector2iArray_add(swigCPtr, this, Vector2i.getCPtr(value), value);
  }
  
  public boolean isEmpty() {
    return scarpedAPIJNI.Vector2iArray_isEmpty(swigCPtr, this);
  }
  
  public void reserve(long size) {
    scarpedAPIJNI.Vector2iArray_reserve(swigCPtr, this, size);
  }
  
  public long capacity() {
    return scarpedAPIJNI.Vector2iArray_capacity(swigCPtr, this);
  }
  
  public long size() {
    return scarpedAPIJNI.Vector2iArray_size(swigCPtr, this);
  }
  
  public void clear() {
    scarpedAPIJNI.Vector2iArray_clear(swigCPtr, this);
  }
  
}
