package de.jalmetix.scarpedAPI;

/**
 * A class representing a 3-dimensional vector.
 */
public class Vector3f {
  /**
   * Address of the native vector, or 0 once delete() has run.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native vector. Wrappers over the shared base and
   * null vectors leave it false.
   */
  protected transient boolean swigCMemOwn;

  protected Vector3f(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Maps null to 0, so a null argument reaches the native call as a null pointer instead of
   * failing here.
   */
  protected static long getCPtr(Vector3f obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Finalization is only a fallback. Calling delete() releases native memory at a known point, and
   * repeated calls do nothing.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before freeing, so a second delete() cannot free the same memory
        // twice.
        swigCMemOwn = false;
        scarpedAPIJNI.delete_Vector3f(swigCPtr);
      }
      // Non-owning wrappers also drop their pointer, so the shared native value they wrapped stays
      // untouched.
      swigCPtr = 0;
    }
  }

  /**
   * The initialization of the components.
   */
  public Vector3f(float value) {
    this(scarpedAPIJNI.new_Vector3f__SWIG_3(value), true);
  }

  /**
   * The initialization of the components.
   */
  public Vector3f(SWIGTYPE_p_float array) {
    this(scarpedAPIJNI.new_Vector3f__SWIG_4(SWIGTYPE_p_float.getCPtr(array)), true);
  }

  /**
   * Default constructor.
   */
  public Vector3f() {
    this(scarpedAPIJNI.new_Vector3f__SWIG_0(), true);
  }

  /**
   * Copy constructor.
   */
  public Vector3f(Vector3f other) {
    // The result owns its own native memory and is freed with this wrapper, not with the source.
    this(scarpedAPIJNI.new_Vector3f__SWIG_1(Vector3f.getCPtr(other), other), true);
  }

  /**
   * The initialization of the components.
   */
  public Vector3f(float x, float y, float z) {
    this(scarpedAPIJNI.new_Vector3f__SWIG_2(x, y, z), true);
  }

  /**
   * Sets the x component.
   */
  public void setX(float val) {
    // The wrapper is passed along with its pointer, so it stays reachable, and cannot be
    // finalized, until the native call returns.
    scarpedAPIJNI.Vector3f_x_set(swigCPtr, this, val);
  }

  /**
   * Sets the y component.
   */
  public void setY(float val) {
    scarpedAPIJNI.Vector3f_y_set(swigCPtr, this, val);
  }

  /**
   * Sets the z component.
   */
  public void setZ(float val) {
    scarpedAPIJNI.Vector3f_z_set(swigCPtr, this, val);
  }

  /**
   * Gets the x component.
   */
  public float getX() {
    return scarpedAPIJNI.Vector3f_x_get(swigCPtr, this);
  }

  /**
   * Gets the y component.
   */
  public float getY() {
    return scarpedAPIJNI.Vector3f_y_get(swigCPtr, this);
  }

  /**
   * Gets the z component.
   */
  public float getZ() {
    return scarpedAPIJNI.Vector3f_z_get(swigCPtr, this);
  }

  /**
   * Returns true if this vector has length of 1.
   */
  public boolean isUnitVector() {
    return scarpedAPIJNI.Vector3f_isUnitVector(swigCPtr, this);
  }

  /**
   * Normalizes the vector.
   */
  public void normalize() {
    scarpedAPIJNI.Vector3f_normalize(swigCPtr, this);
  }

  /**
   * Computes the length.
   */
  public float length() {
    return scarpedAPIJNI.Vector3f_length(swigCPtr, this);
  }

  /**
   * Returns the squared length of the vector.
   */
  public float length2() {
    return scarpedAPIJNI.Vector3f_length2(swigCPtr, this);
  }

  /**
   * Returns the sum of absolute values of all components.
   */
  public float manhattanLength() {
    return scarpedAPIJNI.Vector3f_manhattanLength(swigCPtr, this);
  }

  /**
   * Returns the angle to a vector.
   */
  public float angleTo(Vector3f other) {
    return scarpedAPIJNI.Vector3f_angleTo(swigCPtr, this, Vector3f.getCPtr(other), other);
  }

  /**
   * Checks if two vectors are approximately equal.
   */
  public boolean fuzzyEq(Vector3f other) {
    return scarpedAPIJNI.Vector3f_fuzzyEq(swigCPtr, this, Vector3f.getCPtr(other), other);
  }

  /**
   * Returns the vector converted to a four dimensional vector.
   */
  public Vector4f to4d(float w) {
    // The returned vector owns its native memory. It must be deleted, or left to finalization,
    // separately from this one.
    return new Vector4f(scarpedAPIJNI.Vector3f_to4d__SWIG_0(swigCPtr, this, w), true);
  }

  /**
   * Returns the vector converted to a four dimensional vector.
   */
  public Vector4f to4d() {
    return new Vector4f(scarpedAPIJNI.Vector3f_to4d__SWIG_1(swigCPtr, this), true);
  }

  /**
   * Returns the vector converted to a two dimensional vector.
   */
  public Vector2f to2d(boolean dropX) {
    return new Vector2f(scarpedAPIJNI.Vector3f_to2d__SWIG_0(swigCPtr, this, dropX), true);
  }

  /**
   * Returns the vector converted to a two dimensional vector.
   */
  public Vector2f to2d() {
    return new Vector2f(scarpedAPIJNI.Vector3f_to2d__SWIG_1(swigCPtr, this), true);
  }

  /**
   * Returns the x and y components as a two dimensional vector.
   */
  public Vector2f xy() {
    return new Vector2f(scarpedAPIJNI.Vector3f_xy(swigCPtr, this), true);
  }

  /**
   * Compares the vectors element-by-element.
   */
  public boolean vgreater(Vector3f other) {
    return scarpedAPIJNI.Vector3f_vgreater(swigCPtr, this, Vector3f.getCPtr(other), other);
  }

  /**
   * Compares the vectors element-by-element.
   */
  public boolean vless(Vector3f other) {
    return scarpedAPIJNI.Vector3f_vless(swigCPtr, this, Vector3f.getCPtr(other), other);
  }

  /**
   * Unit vector.
   */
  public static Vector3f getBaseX() {
    long cPtr = scarpedAPIJNI.Vector3f_baseX_get();
    // The shared native constant is wrapped without ownership, so delete() never frees it. Setters
    // called on this wrapper change the value for every caller.
    return (cPtr == 0) ? null : new Vector3f(cPtr, false);
  }

  /**
   * Unit vector.
   */
  public static Vector3f getBaseY() {
    long cPtr = scarpedAPIJNI.Vector3f_baseY_get();
    return (cPtr == 0) ? null : new Vector3f(cPtr, false);
  }

  /**
   * Unit vector.
   */
  public static Vector3f getBaseZ() {
    long cPtr = scarpedAPIJNI.Vector3f_baseZ_get();
    return (cPtr == 0) ? null : new Vector3f(cPtr, false);
  }

  /**
   * Vector with the maximum value in all components.
   */
  public static Vector3f maxValues() {
    // Unlike the base getters, each call builds a new vector owned by the caller.
    return new Vector3f(scarpedAPIJNI.Vector3f_maxValues(), true);
  }

  /**
   * Vector with the minimum value in all components.
   */
  public static Vector3f minValues() {
    return new Vector3f(scarpedAPIJNI.Vector3f_minValues(), true);
  }

  /**
   * Null vector.
   */
  public static Vector3f getNull() {
    long cPtr = scarpedAPIJNI.Vector3f_null_get();
    return (cPtr == 0) ? null : new Vector3f(cPtr, false);
  }

  /**
   * Unit vector.
   */
  public static void setBaseX(Vector3f value) {
    // Changes the shared native value that getBaseX wraps, which affects every wrapper already
    // obtained from it.
    scarpedAPIJNI.Vector3f_baseX_set(Vector3f.getCPtr(value), value);
  }

  /**
   * Unit vector.
   */
  public static void setBaseY(Vector3f value) {
    scarpedAPIJNI.Vector3f_baseY_set(Vector3f.getCPtr(value), value);
  }

  /**
   * Unit vector.
   */
  public static void setBaseZ(Vector3f value) {
    scarpedAPIJNI.Vector3f_baseZ_set(Vector3f.getCPtr(value), value);
  }

  /**
   * Null vector.
   */
  public static void setNull(Vector3f value) {
    scarpedAPIJNI.Vector3f_null_set(Vector3f.getCPtr(value), value);
  }

}
