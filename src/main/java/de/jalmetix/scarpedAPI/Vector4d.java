package de.jalmetix.scarpedAPI;

/**
 * A class representing a 4-dimensional vector.
 */
public class Vector4d {
  /**
   * Address of the native vector, or 0 once delete() has run.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native vector. Wrappers over the shared base and
   * null vectors leave it false.
   */
  protected transient boolean swigCMemOwn;

  protected Vector4d(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Maps null to 0, so a null argument reaches the native call as a null pointer instead of
   * failing here.
   */
  protected static long getCPtr(Vector4d obj) {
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
        scarpedAPIJNI.delete_Vector4d(swigCPtr);
      }
      // Non-owning wrappers also drop their pointer, leaving the shared native value they wrapped
      // untouched.
      swigCPtr = 0;
    }
  }

  /**
   * The initialization of the components.
   */
  public Vector4d(double value) {
    this(scarpedAPIJNI.new_Vector4d__SWIG_4(value), true);
  }

  /**
   * The initialization of the components.
   */
  public Vector4d(SWIGTYPE_p_double array) {
    this(scarpedAPIJNI.new_Vector4d__SWIG_5(SWIGTYPE_p_double.getCPtr(array)), true);
  }

  /**
   * Default constructor.
   */
  public Vector4d() {
    this(scarpedAPIJNI.new_Vector4d__SWIG_0(), true);
  }

  /**
   * Initialization from a 3-dimensional vector.
   */
  public Vector4d(Vector3d other, double w) {
    // Only the native memory created here is owned by this wrapper. The 3-dimensional source keeps
    // its own.
    this(scarpedAPIJNI.new_Vector4d__SWIG_1(Vector3d.getCPtr(other), other, w), true);
  }

  /**
   * Copy constructor.
   */
  public Vector4d(Vector4d other) {
    // The result owns its own native memory and is freed with this wrapper, not with the source.
    this(scarpedAPIJNI.new_Vector4d__SWIG_2(Vector4d.getCPtr(other), other), true);
  }

  /**
   * The initialization of the components.
   */
  public Vector4d(double x, double y, double z, double w) {
    this(scarpedAPIJNI.new_Vector4d__SWIG_3(x, y, z, w), true);
  }

  /**
   * Gets the w component.
   */
  public double getW() {
    // The wrapper is passed along with its pointer, so it stays reachable, and cannot be
    // finalized, until the native call returns.
    return scarpedAPIJNI.Vector4d_w_get(swigCPtr, this);
  }

  /**
   * Gets the x component.
   */
  public double getX() {
    return scarpedAPIJNI.Vector4d_x_get(swigCPtr, this);
  }

  /**
   * Gets the y component.
   */
  public double getY() {
    return scarpedAPIJNI.Vector4d_y_get(swigCPtr, this);
  }

  /**
   * Gets the z component.
   */
  public double getZ() {
    return scarpedAPIJNI.Vector4d_z_get(swigCPtr, this);
  }

  /**
   * Sets the w component.
   */
  public void setW(double val) {
    scarpedAPIJNI.Vector4d_w_set(swigCPtr, this, val);
  }

  /**
   * Sets the x component.
   */
  public void setX(double val) {
    scarpedAPIJNI.Vector4d_x_set(swigCPtr, this, val);
  }

  /**
   * Sets the y component.
   */
  public void setY(double val) {
    scarpedAPIJNI.Vector4d_y_set(swigCPtr, this, val);
  }

  /**
   * Sets the z component.
   */
  public void setZ(double val) {
    scarpedAPIJNI.Vector4d_z_set(swigCPtr, this, val);
  }

  /**
   * Returns the pointer to the vector components.
   */
  public SWIGTYPE_p_double begin() {
    long cPtr = scarpedAPIJNI.Vector4d_begin__SWIG_0(swigCPtr, this);
    // The returned pointer does not own the components. It points into this vector's native
    // memory, so it must not be used after delete().
    return (cPtr == 0) ? null : new SWIGTYPE_p_double(cPtr, false);
  }

  /**
   * Returns the pointer to the after-the-last component.
   */
  public SWIGTYPE_p_double end() {
    long cPtr = scarpedAPIJNI.Vector4d_end__SWIG_0(swigCPtr, this);
    // This marks the end of the range and is not itself a component to read. Like begin(), it does
    // not own memory and depends on this vector staying alive.
    return (cPtr == 0) ? null : new SWIGTYPE_p_double(cPtr, false);
  }

  /**
   * Returns true if this vector has length of 1.
   */
  public boolean isUnitVector() {
    return scarpedAPIJNI.Vector4d_isUnitVector(swigCPtr, this);
  }

  /**
   * Normalizes the vector.
   */
  public void normalize() {
    scarpedAPIJNI.Vector4d_normalize(swigCPtr, this);
  }

  /**
   * Computes the length.
   */
  public double length() {
    return scarpedAPIJNI.Vector4d_length(swigCPtr, this);
  }

  /**
   * Returns the squared length of the vector.
   */
  public double length2() {
    return scarpedAPIJNI.Vector4d_length2(swigCPtr, this);
  }

  /**
   * Returns the sum of absolute values of all components.
   */
  public double manhattanLength() {
    return scarpedAPIJNI.Vector4d_manhattanLength(swigCPtr, this);
  }

  /**
   * Check if two vectors are approximately equal.
   */
  public boolean fuzzyEq(Vector4d other) {
    return scarpedAPIJNI.Vector4d_fuzzyEq(swigCPtr, this, Vector4d.getCPtr(other), other);
  }

  /**
   * Returns the vector converted to a three dimensional vector.
   */
  public Vector3d to3d(boolean dropW) {
    // The returned vector owns its native memory independently of this one.
    return new Vector3d(scarpedAPIJNI.Vector4d_to3d__SWIG_0(swigCPtr, this, dropW), true);
  }

  /**
   * Returns the vector converted to a three dimensional vector.
   */
  public Vector3d to3d() {
    return new Vector3d(scarpedAPIJNI.Vector4d_to3d__SWIG_1(swigCPtr, this), true);
  }

  /**
   * Returns the x, y and z components as a three dimensional vector.
   */
  public Vector3d xyz() {
    return new Vector3d(scarpedAPIJNI.Vector4d_xyz(swigCPtr, this), true);
  }

  /**
   * Compares the vectors element-by-element.
   */
  public boolean vgreater(Vector4d other) {
    return scarpedAPIJNI.Vector4d_vgreater(swigCPtr, this, Vector4d.getCPtr(other), other);
  }

  /**
   * Compares the vectors element-by-element.
   */
  public boolean vless(Vector4d other) {
    return scarpedAPIJNI.Vector4d_vless(swigCPtr, this, Vector4d.getCPtr(other), other);
  }

  /**
   * Unit vector.
   */
  public static Vector4d getBaseX() {
    long cPtr = scarpedAPIJNI.Vector4d_baseX_get();
    // The shared native constant is wrapped without ownership, so delete() never frees it. Setters
    // called on this wrapper change the value for every caller.
    return (cPtr == 0) ? null : new Vector4d(cPtr, false);
  }

  /**
   * Unit vector.
   */
  public static Vector4d getBaseY() {
    long cPtr = scarpedAPIJNI.Vector4d_baseY_get();
    return (cPtr == 0) ? null : new Vector4d(cPtr, false);
  }

  /**
   * Unit vector.
   */
  public static Vector4d getBaseZ() {
    long cPtr = scarpedAPIJNI.Vector4d_baseZ_get();
    return (cPtr == 0) ? null : new Vector4d(cPtr, false);
  }

  /**
   * Unit vector.
   */
  public static Vector4d getBaseW() {
    long cPtr = scarpedAPIJNI.Vector4d_baseW_get();
    // The w base vector is the one this type adds over the 3-dimensional ones. It follows the same
    // non-owning rule.
    return (cPtr == 0) ? null : new Vector4d(cPtr, false);
  }

  /**
   * Vector with the maximum value in all components.
   */
  public static Vector4d maxValues() {
    // Unlike the base getters, each call builds a new vector owned by the caller.
    return new Vector4d(scarpedAPIJNI.Vector4d_maxValues(), true);
  }

  /**
   * Vector with the minimum value in all components.
   */
  public static Vector4d minValues() {
    return new Vector4d(scarpedAPIJNI.Vector4d_minValues(), true);
  }

  /**
   * Null vector.
   */
  public static Vector4d getNull() {
    long cPtr = scarpedAPIJNI.Vector4d_null_get();
    return (cPtr == 0) ? null : new Vector4d(cPtr, false);
  }

  /**
   * Unit vector.
   */
  public static void setBaseX(Vector4d value) {
    // Changes the shared native value that getBaseX wraps, which affects every wrapper already
    // obtained from it.
    scarpedAPIJNI.Vector4d_baseX_set(Vector4d.getCPtr(value), value);
  }

  /**
   * Unit vector.
   */
  public static void setBaseY(Vector4d value) {
    scarpedAPIJNI.Vector4d_baseY_set(Vector4d.getCPtr(value), value);
  }

  /**
   * Unit vector.
   */
  public static void setBaseZ(Vector4d value) {
    scarpedAPIJNI.Vector4d_baseZ_set(Vector4d.getCPtr(value), value);
  }

  /**
   * Unit vector.
   */
  public static void setBaseW(Vector4d value) {
    scarpedAPIJNI.Vector4d_baseW_set(Vector4d.getCPtr(value), value);
  }

  /**
   * Null vector.
   */
  public static void setNull(Vector4d value) {
    scarpedAPIJNI.Vector4d_null_set(Vector4d.getCPtr(value), value);
  }

}
