/*
 * Exposes a native two-float vector to Java through a handle in swigCPtr, and forwards every
 * getter, setter, comparison and length query to scarpedAPIJNI. Wrappers made by the public
 * constructors, maxValues, minValues and to3d own their native object and free it in delete. The
 * static base and null getters return non-owning views of shared native values, so deleting one
 * only drops its handle.
 */
package de.jalmetix.scarpedAPI;

public class Vector2f {
  /**
   * Native address of the wrapped vector; it is 0 for a null source and after delete.
   */
  private transient long swigCPtr;
  /**
   * True when delete must free the native object; false for borrowed views such as the getBaseX
   * result.
   */
  protected transient boolean swigCMemOwn;
  
  protected Vector2f(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Turns a null wrapper into handle 0 so null can be passed through to native calls.
   */
  protected static long getCPtr(Vector2f obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public void delete() {
    // An owned wrapper is freed once and then zeroed, so a second call or the later finalize sees
    // 0 and does nothing; a non-owned wrapper is only zeroed.
    synchronized(this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_Vector2f(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  }
  
  
  public Vector2f(SWIGTYPE_p_float buffer) {
    this(scarpedAPIJNI.new_Vector2f__SWIG_4(SWIGTYPE_p_float.getCPtr(buffer)), true);
  }
  
  public Vector2f(float x, float y) {
    this(scarpedAPIJNI.new_Vector2f__SWIG_2(x, y), true);
  }
  
  public Vector2f() {
    this(scarpedAPIJNI.new_Vector2f__SWIG_0(), true);
  }
  
  public Vector2f(float v) {
    this(scarpedAPIJNI.new_Vector2f__SWIG_3(v), true);
  }
  
  public boolean vgreater(Vector2f other) {
    // The other wrapper goes in both as a handle and as an object, so it stays reachable and
    // cannot be finalized while the native call runs.
    return scarpedAPIJNI.Vector2f_vgreater(swigCPtr, this, Vector2f.getCPtr(other), other);
  }
  
  public boolean vless(Vector2f other) {
    return scarpedAPIJNI.Vector2f_vless(swigCPtr, this, Vector2f.getCPtr(other), other);
  }
  
  public static Vector2f maxValues() {
    return new Vector2f(scarpedAPIJNI.Vector2f_maxValues(), true);
  }
  
  public static Vector2f minValues() {
    return new Vector2f(scarpedAPIJNI.Vector2f_minValues(), true);
  }
  
  public boolean fuzzyEq(Vector2f other) {
    return scarpedAPIJNI.Vector2f_fuzzyEq(swigCPtr, this, Vector2f.getCPtr(other), other);
  }
  
  public boolean isUnitVector() {
    return scarpedAPIJNI.Vector2f_isUnitVector(swigCPtr, this);
  }
  
  public Vector2f(Vector2f other) {
    this(scarpedAPIJNI.new_Vector2f__SWIG_1(Vector2f.getCPtr(other), other), true);
  }
  
  public float getX() {
    return scarpedAPIJNI.Vector2f_x_get(swigCPtr, this);
  }
  
  public void setX(float value) {
    scarpedAPIJNI.Vector2f_x_set(swigCPtr, this, value);
  }
  
  public float getY() {
    return scarpedAPIJNI.Vector2f_y_get(swigCPtr, this);
  }
  
  public void setY(float value) {
    scarpedAPIJNI.Vector2f_y_set(swigCPtr, this, value);
  }
  
  public float length() {
    return scarpedAPIJNI.Vector2f_length(swigCPtr, this);
  }
  
  public float length2() {
    return scarpedAPIJNI.Vector2f_length2(swigCPtr, this);
  }
  
  public float manhattanLength() {
    return scarpedAPIJNI.Vector2f_manhattanLength(swigCPtr, this);
  }
  
  public void normalize() {
    scarpedAPIJNI.Vector2f_normalize(swigCPtr, this);
  }
  
  public Vector3f to3d(float arg0) {
    // true gives the returned Vector3f ownership of the new native vector, which is independent of
    // this wrapper's lifetime.
    return new Vector3f(scarpedAPIJNI.Vector2f_to3d__SWIG_0(swigCPtr, this, arg0), true);
  }
  
  public Vector3f to3d() {
    return new Vector3f(scarpedAPIJNI.Vector2f_to3d__SWIG_1(swigCPtr, this), true);
  }
  
  public static Vector2f getBaseX() {
    long cPtr = scarpedAPIJNI.Vector2f_baseX_get();
    // Handle 0 becomes null; otherwise the false flag marks the wrapper as borrowed, so deleting
    // it never frees the shared native value.
    return (cPtr == 0) ? null : new Vector2f(cPtr, false);
  }
  
  public static void setBaseX(Vector2f value) {
    scarpedAPIJNI.Vector2f_baseX_set(Vector2f.getCPtr(value), value);
  }
  
  public static Vector2f getBaseY() {
    long cPtr = scarpedAPIJNI.Vector2f_baseY_get();
    return (cPtr == 0) ? null : new Vector2f(cPtr, false);
  }
  
  public static void setBaseY(Vector2f value) {
    scarpedAPIJNI.Vector2f_baseY_set(Vector2f.getCPtr(value), value);
  }
  
  public static Vector2f getNull() {
    long cPtr = scarpedAPIJNI.Vector2f_null_get();
    return (cPtr == 0) ? null : new Vector2f(cPtr, false);
  }
  
  public static void setNull(Vector2f value) {
    scarpedAPIJNI.Vector2f_null_set(Vector2f.getCPtr(value), value);
  }
  
}
