package de.jalmetix.scarpedAPI;

/**
 * A class representing a 3-dimensional vector.
 */
public class Vector3i {
  /**
   * Address of the native vector, or 0 once delete() has run.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native vector. Wrappers over the shared base and
   * null vectors leave it false.
   */
  protected transient boolean swigCMemOwn;

  protected Vector3i(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Maps null to 0, so a null argument reaches the native call as a null pointer instead of
   * failing here.
   */
  protected static long getCPtr(Vector3i obj) {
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
        scarpedAPIJNI.delete_Vector3i(swigCPtr);
      }
      // Non-owning wrappers also drop their pointer, leaving the shared native value they wrapped
      // untouched.
      swigCPtr = 0;
    }
  }

  /**
   * The initialization of the components.
   */
  public Vector3i(int value) {
    this(scarpedAPIJNI.new_Vector3i__SWIG_3(value), true);
  }

  /**
   * The initialization of the components.
   */
  public Vector3i(SWIGTYPE_p_int array) {
    this(scarpedAPIJNI.new_Vector3i__SWIG_4(SWIGTYPE_p_int.getCPtr(array)), true);
  }

  /**
   * Default constructor.
   */
  public Vector3i() {
    this(scarpedAPIJNI.new_Vector3i__SWIG_0(), true);
  }

  /**
   * Copy constructor.
   */
  public Vector3i(Vector3i other) {
    // The result owns its own native memory and is freed with this wrapper, not with the source.
    this(scarpedAPIJNI.new_Vector3i__SWIG_1(Vector3i.getCPtr(other), other), true);
  }

  /**
   * The initialization of the components.
   */
  public Vector3i(int x, int y, int z) {
    this(scarpedAPIJNI.new_Vector3i__SWIG_2(x, y, z), true);
  }

  /**
   * Sets the x component.
   */
  public void setX(int val) {
    // The wrapper is passed along with its pointer, so it stays reachable, and cannot be
    // finalized, until the native call returns.
    scarpedAPIJNI.Vector3i_x_set(swigCPtr, this, val);
  }

  /**
   * Sets the y component.
   */
  public void setY(int val) {
    scarpedAPIJNI.Vector3i_y_set(swigCPtr, this, val);
  }

  /**
   * Sets the z component.
   */
  public void setZ(int val) {
    scarpedAPIJNI.Vector3i_z_set(swigCPtr, this, val);
  }

  /**
   * Gets the x component.
   */
  public int getX() {
    return scarpedAPIJNI.Vector3i_x_get(swigCPtr, this);
  }

  /**
   * Gets the y component.
   */
  public int getY() {
    return scarpedAPIJNI.Vector3i_y_get(swigCPtr, this);
  }

  /**
   * Gets the z component.
   */
  public int getZ() {
    return scarpedAPIJNI.Vector3i_z_get(swigCPtr, this);
  }

  /**
   * Returns true if this vector has length of 1.
   */
  public boolean isUnitVector() {
    return scarpedAPIJNI.Vector3i_isUnitVector(swigCPtr, this);
  }

  /**
   * Normalizes the vector.
   */
  public void normalize() {
    scarpedAPIJNI.Vector3i_normalize(swigCPtr, this);
  }

  /**
   * Computes the length.
   */
  public int length() {
    return scarpedAPIJNI.Vector3i_length(swigCPtr, this);
  }

  /**
   * Returns the squared length of the vector.
   */
  public int length2() {
    return scarpedAPIJNI.Vector3i_length2(swigCPtr, this);
  }

  /**
   * Returns the sum of absolute values of all components.
   */
  public int manhattanLength() {
    return scarpedAPIJNI.Vector3i_manhattanLength(swigCPtr, this);
  }

  /**
   * Returns the angle to a vector.
   */
  public int angleTo(Vector3i other) {
    return scarpedAPIJNI.Vector3i_angleTo(swigCPtr, this, Vector3i.getCPtr(other), other);
  }

  /**
   * Checks if two vectors are approximately equal.
   */
  public boolean fuzzyEq(Vector3i other) {
    return scarpedAPIJNI.Vector3i_fuzzyEq(swigCPtr, this, Vector3i.getCPtr(other), other);
  }

  /**
   * Returns the vector converted to a four dimensional vector.
   */
  public SWIGTYPE_p_Vector4T_int_t to4d(int w) {
    // The result is an opaque owning handle rather than a vector class with accessors. Its native
    // memory is freed with that handle.
    return new SWIGTYPE_p_Vector4T_int_t(scarpedAPIJNI.Vector3i_to4d__SWIG_0(swigCPtr, this, w), true);
  }

  /**
   * Returns the vector converted to a four dimensional vector.
   */
  public SWIGTYPE_p_Vector4T_int_t to4d() {
    return new SWIGTYPE_p_Vector4T_int_t(scarpedAPIJNI.Vector3i_to4d__SWIG_1(swigCPtr, this), true);
  }

  /**
   * Returns the vector converted to a two dimensional vector.
   */
  public Vector2i to2d(boolean dropX) {
    // The returned vector owns its native memory independently of this one.
    return new Vector2i(scarpedAPIJNI.Vector3i_to2d__SWIG_0(swigCPtr, this, dropX), true);
  }

  /**
   * Returns the vector converted to a two dimensional vector.
   */
  public Vector2i to2d() {
    return new Vector2i(scarpedAPIJNI.Vector3i_to2d__SWIG_1(swigCPtr, this), true);
  }

  /**
   * Returns the x and y components as a two dimensional vector.
   */
  public Vector2i xy() {
    return new Vector2i(scarpedAPIJNI.Vector3i_xy(swigCPtr, this), true);
  }

  /**
   * Compares the vectors element-by-element.
   */
  public boolean vgreater(Vector3i other) {
    return scarpedAPIJNI.Vector3i_vgreater(swigCPtr, this, Vector3i.getCPtr(other), other);
  }

  /**
   * Compares the vectors element-by-element.
   */
  public boolean vless(Vector3i other) {
    return scarpedAPIJNI.Vector3i_vless(swigCPtr, this, Vector3i.getCPtr(other), other);
  }

  /**
   * Unit vector.
   */
  public static Vector3i getBaseX() {
    long cPtr = scarpedAPIJNI.Vector3i_baseX_get();
    // The shared native constant is wrapped without ownership, so delete() never frees it. Setters
    // called on this wrapper change the value for every caller.
    return (cPtr == 0) ? null : new Vector3i(cPtr, false);
  }

  /**
   * Unit vector.
   */
  public static Vector3i getBaseY() {
    long cPtr = scarpedAPIJNI.Vector3i_baseY_get();
    return (cPtr == 0) ? null : new Vector3i(cPtr, false);
  }

  /**
   * Unit vector.
   */
  public static Vector3i getBaseZ() {
    long cPtr = scarpedAPIJNI.Vector3i_baseZ_get();
    return (cPtr == 0) ? null : new Vector3i(cPtr, false);
  }

  /**
   * Vector with the maximum value in all components.
   */
  public static Vector3i maxValues() {
    // Unlike the base getters, each call builds a new vector owned by the caller.
    return new Vector3i(scarpedAPIJNI.Vector3i_maxValues(), true);
  }

  /**
   * Vector with the minimum value in all components.
   */
  public static Vector3i minValues() {
    return new Vector3i(scarpedAPIJNI.Vector3i_minValues(), true);
  }

  /**
   * Null vector.
   */
  public static Vector3i getNull() {
    long cPtr = scarpedAPIJNI.Vector3i_null_get();
    return (cPtr == 0) ? null : new Vector3i(cPtr, false);
  }

  /**
   * Unit vector.
   */
  public static void setBaseX(Vector3i value) {
    // Changes the shared native value that getBaseX wraps, which affects every wrapper already
    // obtained from it.
    scarpedAPIJNI.Vector3i_baseX_set(Vector3i.getCPtr(value), value);
  }

  /**
   * Unit vector.
   */
  public static void setBaseY(Vector3i value) {
    scarpedAPIJNI.Vector3i_baseY_set(Vector3i.getCPtr(value), value);
  }

  /**
   * Unit vector.
   */
  public static void setBaseZ(Vector3i value) {
    scarpedAPIJNI.Vector3i_baseZ_set(Vector3i.getCPtr(value), value);
  }

  /**
   * Null vector.
   */
  public static void setNull(Vector3i value) {
    scarpedAPIJNI.Vector3i_null_set(Vector3i.getCPtr(value), value);
  }

}
