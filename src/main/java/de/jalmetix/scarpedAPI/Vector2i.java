/*
 * Gives Java access to a native two-int vector through the handle in swigCPtr, with construction,
 * component access, comparisons, lengths and conversion to Vector3i all passed to scarpedAPIJNI.
 * Each public constructor, maxValues, minValues and to3d yields an owning wrapper that frees its
 * native object in delete. The static baseX, baseY and null accessors read or replace shared
 * native values, and the read side hands back borrowed wrappers.
 */
package de.jalmetix.scarpedAPI;

public class Vector2i {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected Vector2i(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(Vector2i obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public void delete() {
    synchronized(this) {
      // A handle of 0 means already released or never set, so the body is skipped and nothing is
      // freed twice.
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          // The flag is cleared before the native free so that no later path can see ownership of
          // a freed object.
          swigCMemOwn = false;
          scarpedAPIJNI.delete_Vector2i(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  }
  
  
  public Vector2i(SWIGTYPE_p_int buffer) {
    // The buffer's own handle is passed; a null buffer reaches the native constructor as 0.
    this(scarpedAPIJNI.new_Vector2i__SWIG_4(SWIGTYPE_p_int.getCPtr(buffer)), true);
  }
  
  public Vector2i(int x, int y) {
    this(scarpedAPIJNI.new_Vector2i__SWIG_2(x, y), true);
  }
  
  public Vector2i() {
    this(scarpedAPIJNI.new_Vector2i__SWIG_0(), true);
  }
  
  public Vector2i(int v) {
    this(scarpedAPIJNI.new_Vector2i__SWIG_3(v), true);
  }
  
  public boolean vgreater(Vector2i other) {
    return scarpedAPIJNI.Vector2i_vgreater(swigCPtr, this, Vector2i.getCPtr(other), other);
  }
  
  public boolean vless(Vector2i other) {
    return scarpedAPIJNI.Vector2i_vless(swigCPtr, this, Vector2i.getCPtr(other), other);
  }
  
  public static Vector2i maxValues() {
    // The fresh native result is owned here, so the caller must delete it or leave it to finalize.
    return new Vector2i(scarpedAPIJNI.Vector2i_maxValues(), true);
  }
  
  public static Vector2i minValues() {
    return new Vector2i(scarpedAPIJNI.Vector2i_minValues(), true);
  }
  
  public boolean fuzzyEq(Vector2i other) {
    return scarpedAPIJNI.Vector2i_fuzzyEq(swigCPtr, this, Vector2i.getCPtr(other), other);
  }
  
  public boolean isUnitVector() {
    return scarpedAPIJNI.Vector2i_isUnitVector(swigCPtr, this);
  }
  
  public Vector2i(Vector2i other) {
    this(scarpedAPIJNI.new_Vector2i__SWIG_1(Vector2i.getCPtr(other), other), true);
  }
  
  public int getX() {
    return scarpedAPIJNI.Vector2i_x_get(swigCPtr, this);
  }
  
  public void setX(int value) {
    scarpedAPIJNI.Vector2i_x_set(swigCPtr, this, value);
  }
  
  public int getY() {
    return scarpedAPIJNI.Vector2i_y_get(swigCPtr, this);
  }
  
  public void setY(int value) {
    scarpedAPIJNI.Vector2i_y_set(swigCPtr, this, value);
  }
  
  public int length() {
    // The length comes back as an int from the native side, so any fractional part is not visible
    // in Java.
    return scarpedAPIJNI.Vector2i_length(swigCPtr, this);
  }
  
  public int length2() {
    return scarpedAPIJNI.Vector2i_length2(swigCPtr, this);
  }
  
  public int manhattanLength() {
    return scarpedAPIJNI.Vector2i_manhattanLength(swigCPtr, this);
  }
  
  public void normalize() {
    scarpedAPIJNI.Vector2i_normalize(swigCPtr, this);
  }
  
  public Vector3i to3d(int arg0) {
    // Both to3d overloads return an owning Vector3i; the overload without an argument leaves the
    // third component to the native side.
    return new Vector3i(scarpedAPIJNI.Vector2i_to3d__SWIG_0(swigCPtr, this, arg0), true);
  }
  
  public Vector3i to3d() {
    return new Vector3i(scarpedAPIJNI.Vector2i_to3d__SWIG_1(swigCPtr, this), true);
  }
  
  public static Vector2i getBaseX() {
    long cPtr = scarpedAPIJNI.Vector2i_baseX_get();
    return (cPtr == 0) ? null : new Vector2i(cPtr, false);
  }
  
  public static void setBaseX(Vector2i value) {
    // Replaces the shared native value; wrappers from earlier getBaseX calls are borrowed, so they
    // are not freed by this.
    scarpedAPIJNI.Vector2i_baseX_set(Vector2i.getCPtr(value), value);
  }
  
  public static Vector2i getBaseY() {
    long cPtr = scarpedAPIJNI.Vector2i_baseY_get();
    return (cPtr == 0) ? null : new Vector2i(cPtr, false);
  }
  
  public static void setBaseY(Vector2i value) {
    scarpedAPIJNI.Vector2i_baseY_set(Vector2i.getCPtr(value), value);
  }
  
  public static Vector2i getNull() {
    long cPtr = scarpedAPIJNI.Vector2i_null_get();
    return (cPtr == 0) ? null : new Vector2i(cPtr, false);
  }
  
  public static void setNull(Vector2i value) {
    scarpedAPIJNI.Vector2i_null_set(Vector2i.getCPtr(value), value);
  }
  
}
