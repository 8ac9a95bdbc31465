/*
 * Wraps a native four-component float vector: each Java object holds the native address in
 * swigCPtr and a flag saying whether it must free that memory. Every accessor or operation
 * forwards that address, together with this object, to scarpedAPIJNI. Constructors and
 * value-returning methods such as maxValues, to3d and xyz produce owning wrappers. In contrast,
 * begin, end and the static shared vectors such as getNull and getBaseX return non-owning views.
 * delete(), called directly or from finalize, frees owned memory at most once and then zeroes the
 * address.
 */
package de.jalmetix.scarpedAPI;

public class Vector4f {
  /**
   * Native address of the wrapped vector; 0 means there is no vector or it was already deleted.
   */
  private transient long swigCPtr;
  /**
   * True only while this wrapper is responsible for freeing the native vector in delete().
   */
  protected transient boolean swigCMemOwn;

  protected Vector4f(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Null maps to address 0, so the static setters and the constructors that take a Vector4f can be
   * handed null without a Java exception at this point.
   */
  protected static long getCPtr(Vector4f obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * The ownership flag is cleared before the native free and the address is zeroed afterwards, so
   * a second call does nothing, for example from finalize after an explicit delete(). Because the
   * method is synchronized, a concurrent finalizer and caller cannot both free the same vector.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_Vector4f(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setX(float value) {
    // Passing this along with the address keeps the wrapper reachable for the length of the native
    // call, so its finalizer cannot free the vector mid-call; every other accessor here does the
    // same.
    scarpedAPIJNI.Vector4f_x_set(swigCPtr, this, value);
  }

  public float getX() {
    return scarpedAPIJNI.Vector4f_x_get(swigCPtr, this);
  }

  public void setY(float value) {
    scarpedAPIJNI.Vector4f_y_set(swigCPtr, this, value);
  }

  public float getY() {
    return scarpedAPIJNI.Vector4f_y_get(swigCPtr, this);
  }

  public void setZ(float value) {
    scarpedAPIJNI.Vector4f_z_set(swigCPtr, this, value);
  }

  public float getZ() {
    return scarpedAPIJNI.Vector4f_z_get(swigCPtr, this);
  }

  public void setW(float value) {
    scarpedAPIJNI.Vector4f_w_set(swigCPtr, this, value);
  }

  public float getW() {
    return scarpedAPIJNI.Vector4f_w_get(swigCPtr, this);
  }

  public SWIGTYPE_p_float begin() {
    long cPtr = scarpedAPIJNI.Vector4f_begin__SWIG_0(swigCPtr, this);
    // The returned view does not own the floats, so calling delete() on it frees nothing; a native
    // address of 0 yields null.
    return (cPtr == 0) ? null : new SWIGTYPE_p_float(cPtr, false);
  }

  public SWIGTYPE_p_float end() {
    long cPtr = scarpedAPIJNI.Vector4f_end__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_float(cPtr, false);
  }

  public static void setNull(Vector4f value) {
    scarpedAPIJNI.Vector4f_null_set(Vector4f.getCPtr(value), value);
  }

  public static Vector4f getNull() {
    // Wraps the shared static vector without ownership, so delete() on the result never frees it.
    long cPtr = scarpedAPIJNI.Vector4f_null_get();
    return (cPtr == 0) ? null : new Vector4f(cPtr, false);
  }

  public static void setBaseX(Vector4f value) {
    scarpedAPIJNI.Vector4f_baseX_set(Vector4f.getCPtr(value), value);
  }

  public static Vector4f getBaseX() {
    long cPtr = scarpedAPIJNI.Vector4f_baseX_get();
    return (cPtr == 0) ? null : new Vector4f(cPtr, false);
  }

  public static void setBaseY(Vector4f value) {
    scarpedAPIJNI.Vector4f_baseY_set(Vector4f.getCPtr(value), value);
  }

  public static Vector4f getBaseY() {
    long cPtr = scarpedAPIJNI.Vector4f_baseY_get();
    return (cPtr == 0) ? null : new Vector4f(cPtr, false);
  }

  public static void setBaseZ(Vector4f value) {
    scarpedAPIJNI.Vector4f_baseZ_set(Vector4f.getCPtr(value), value);
  }

  public static Vector4f getBaseZ() {
    long cPtr = scarpedAPIJNI.Vector4f_baseZ_get();
    return (cPtr == 0) ? null : new Vector4f(cPtr, false);
  }

  public static void setBaseW(Vector4f value) {
    scarpedAPIJNI.Vector4f_baseW_set(Vector4f.getCPtr(value), value);
  }

  public static Vector4f getBaseW() {
    long cPtr = scarpedAPIJNI.Vector4f_baseW_get();
    return (cPtr == 0) ? null : new Vector4f(cPtr, false);
  }

  public static Vector4f maxValues() {
    // Unlike the static getters, the result owns its native vector, and the returned address is
    // not checked for 0.
    return new Vector4f(scarpedAPIJNI.Vector4f_maxValues(), true);
  }

  public static Vector4f minValues() {
    return new Vector4f(scarpedAPIJNI.Vector4f_minValues(), true);
  }

  public Vector4f() {
    this(scarpedAPIJNI.new_Vector4f__SWIG_0(), true);
  }

  public Vector4f(SWIGTYPE_p_float f) {
    this(scarpedAPIJNI.new_Vector4f__SWIG_5(SWIGTYPE_p_float.getCPtr(f)), true);
  }

  public Vector4f(float all) {
    this(scarpedAPIJNI.new_Vector4f__SWIG_4(all), true);
  }

  public Vector4f(float x, float y, float z, float w) {
    this(scarpedAPIJNI.new_Vector4f__SWIG_3(x, y, z, w), true);
  }

  public Vector4f(Vector4f v) {
    this(scarpedAPIJNI.new_Vector4f__SWIG_2(Vector4f.getCPtr(v), v), true);
  }

  /**
   * Builds from a three-component vector plus a separate w; a null v passes address 0.
   */
  public Vector4f(Vector3f v, float w) {
    this(scarpedAPIJNI.new_Vector4f__SWIG_1(Vector3f.getCPtr(v), v, w), true);
  }

  /**
   * Two native overloads back to3d: this one takes the perspective flag and the one below takes
   * none. Both results own their Vector3f.
   */
  public Vector3f to3d(boolean perspective) {
    return new Vector3f(scarpedAPIJNI.Vector4f_to3d__SWIG_0(swigCPtr, this, perspective), true);
  }

  public boolean vless(Vector4f b) {
    return scarpedAPIJNI.Vector4f_vless(swigCPtr, this, Vector4f.getCPtr(b), b);
  }

  public boolean vgreater(Vector4f b) {
    return scarpedAPIJNI.Vector4f_vgreater(swigCPtr, this, Vector4f.getCPtr(b), b);
  }

  public float length2() {
    return scarpedAPIJNI.Vector4f_length2(swigCPtr, this);
  }

  public float length() {
    return scarpedAPIJNI.Vector4f_length(swigCPtr, this);
  }

  public float manhattanLength() {
    return scarpedAPIJNI.Vector4f_manhattanLength(swigCPtr, this);
  }

  public void normalize() {
    scarpedAPIJNI.Vector4f_normalize(swigCPtr, this);
  }

  public boolean isUnitVector() {
    return scarpedAPIJNI.Vector4f_isUnitVector(swigCPtr, this);
  }

  public Vector3f to3d() {
    return new Vector3f(scarpedAPIJNI.Vector4f_to3d__SWIG_1(swigCPtr, this), true);
  }

  public boolean fuzzyEq(Vector4f r) {
    return scarpedAPIJNI.Vector4f_fuzzyEq(swigCPtr, this, Vector4f.getCPtr(r), r);
  }

  public Vector3f xyz() {
    // The returned Vector3f owns its native memory, which is freed by its own delete() or its
    // finalizer.
    return new Vector3f(scarpedAPIJNI.Vector4f_xyz(swigCPtr, this), true);
  }

}
