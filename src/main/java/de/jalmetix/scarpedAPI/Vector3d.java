/*
 * Exposes a native three-double vector to Java through the handle in swigCPtr, forwarding every
 * operation to scarpedAPIJNI. Constructors, maxValues, minValues, to2d, xy and to4d each return a
 * wrapper that owns its new native result and frees it in delete. The static base-axis and null
 * getters return borrowed wrappers over shared native values, and their setters overwrite those
 * values, which changes what every holder of such a view later reads.
 */
package de.jalmetix.scarpedAPI;

public class Vector3d {
  /**
   * Native address of the wrapped vector; every instance method passes it on, and delete sets it
   * to 0.
   */
  private transient long swigCPtr;
  /**
   * Decides whether delete frees the native object; the public constructors set it to true.
   */
  protected transient boolean swigCMemOwn;
  
  protected Vector3d(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(Vector3d obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public void delete() {
    // Locking on this keeps two threads, such as a user call and finalize, from both freeing the
    // same handle.
    synchronized(this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_Vector3d(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  }
  
  
  /**
   * Reads the components from the native double buffer behind the given pointer wrapper; a null
   * buffer is passed as 0.
   */
  public Vector3d(SWIGTYPE_p_double buffer) {
    this(scarpedAPIJNI.new_Vector3d__SWIG_4(SWIGTYPE_p_double.getCPtr(buffer)), true);
  }
  
  public Vector3d(double x, double y, double z) {
    this(scarpedAPIJNI.new_Vector3d__SWIG_2(x, y, z), true);
  }
  
  public Vector3d() {
    this(scarpedAPIJNI.new_Vector3d__SWIG_0(), true);
  }
  
  public Vector3d(double v) {
    this(scarpedAPIJNI.new_Vector3d__SWIG_3(v), true);
  }
  
  public boolean vgreater(Vector3d other) {
    return scarpedAPIJNI.Vector3d_vgreater(swigCPtr, this, Vector3d.getCPtr(other), other);
  }
  
  public boolean vless(Vector3d other) {
    return scarpedAPIJNI.Vector3d_vless(swigCPtr, this, Vector3d.getCPtr(other), other);
  }
  
  public static Vector3d maxValues() {
    return new Vector3d(scarpedAPIJNI.Vector3d_maxValues(), true);
  }
  
  public static Vector3d minValues() {
    return new Vector3d(scarpedAPIJNI.Vector3d_minValues(), true);
  }
  
  public boolean fuzzyEq(Vector3d other) {
    return scarpedAPIJNI.Vector3d_fuzzyEq(swigCPtr, this, Vector3d.getCPtr(other), other);
  }
  
  public boolean isUnitVector() {
    return scarpedAPIJNI.Vector3d_isUnitVector(swigCPtr, this);
  }
  
  public Vector3d(Vector3d other) {
    // A null source is passed as handle 0 to the native copy.
    this(scarpedAPIJNI.new_Vector3d__SWIG_1(Vector3d.getCPtr(other), other), true);
  }
  
  public double getX() {
    return scarpedAPIJNI.Vector3d_x_get(swigCPtr, this);
  }
  
  public void setX(double value) {
    scarpedAPIJNI.Vector3d_x_set(swigCPtr, this, value);
  }
  
  public double getY() {
    return scarpedAPIJNI.Vector3d_y_get(swigCPtr, this);
  }
  
  public void setY(double value) {
    scarpedAPIJNI.Vector3d_y_set(swigCPtr, this, value);
  }
  
  public double getZ() {
    return scarpedAPIJNI.Vector3d_z_get(swigCPtr, this);
  }
  
  public void setZ(double value) {
    scarpedAPIJNI.Vector3d_z_set(swigCPtr, this, value);
  }
  
  public double length() {
    return scarpedAPIJNI.Vector3d_length(swigCPtr, this);
  }
  
  public double length2() {
    return scarpedAPIJNI.Vector3d_length2(swigCPtr, this);
  }
  
  public double manhattanLength() {
    return scarpedAPIJNI.Vector3d_manhattanLength(swigCPtr, this);
  }
  
  public void normalize() {
    scarpedAPIJNI.Vector3d_normalize(swigCPtr, this);
  }
  
  public SWIGTYPE_p_Vector2T_double_t to2d(boolean arg0) {
    // The result is wrapped as SWIGTYPE_p_Vector2T_double_t with ownership true, so that wrapper,
    // not this vector, releases the two-component result.
    return new SWIGTYPE_p_Vector2T_double_t(scarpedAPIJNI.Vector3d_to2d__SWIG_0(swigCPtr, this, arg0), true);
  }
  
  public SWIGTYPE_p_Vector2T_double_t to2d() {
    return new SWIGTYPE_p_Vector2T_double_t(scarpedAPIJNI.Vector3d_to2d__SWIG_1(swigCPtr, this), true);
  }
  
  public SWIGTYPE_p_Vector2T_double_t xy() {
    // xy also builds a new owned two-component result rather than a view into this vector's
    // storage.
    return new SWIGTYPE_p_Vector2T_double_t(scarpedAPIJNI.Vector3d_xy(swigCPtr, this), true);
  }
  
  public double angleTo(Vector3d other) {
    // Both vectors stay reachable during the call because each is passed as an object beside its
    // handle; a null other becomes 0.
    return scarpedAPIJNI.Vector3d_angleTo(swigCPtr, this, Vector3d.getCPtr(other), other);
  }
  
  public Vector4d to4d(double arg0) {
    // true gives the new Vector4d ownership; the overload without an argument leaves the fourth
    // component to the native side.
    return new Vector4d(scarpedAPIJNI.Vector3d_to4d__SWIG_0(swigCPtr, this, arg0), true);
  }
  
  public Vector4d to4d() {
    return new Vector4d(scarpedAPIJNI.Vector3d_to4d__SWIG_1(swigCPtr, this), true);
  }
  
  public static Vector3d getBaseX() {
    long cPtr = scarpedAPIJNI.Vector3d_baseX_get();
    return (cPtr == 0) ? null : new Vector3d(cPtr, false);
  }
  
  public static void setBaseX(Vector3d value) {
    scarpedAPIJNI.Vector3d_baseX_set(Vector3d.getCPtr(value), value);
  }
  
  public static Vector3d getBaseY() {
    long cPtr = scarpedAPIJNI.Vector3d_baseY_get();
    return (cPtr == 0) ? null : new Vector3d(cPtr, false);
  }
  
  public static void setBaseY(Vector3d value) {
    scarpedAPIJNI.Vector3d_baseY_set(Vector3d.getCPtr(value), value);
  }
  
  public static Vector3d getBaseZ() {
    long cPtr = scarpedAPIJNI.Vector3d_baseZ_get();
    // A 0 handle from native code yields null; otherwise the false flag means delete only drops
    // this view of the shared axis value.
    return (cPtr == 0) ? null : new Vector3d(cPtr, false);
  }
  
  public static void setBaseZ(Vector3d value) {
    scarpedAPIJNI.Vector3d_baseZ_set(Vector3d.getCPtr(value), value);
  }
  
  public static Vector3d getNull() {
    long cPtr = scarpedAPIJNI.Vector3d_null_get();
    return (cPtr == 0) ? null : new Vector3d(cPtr, false);
  }
  
  public static void setNull(Vector3d value) {
    // Overwrites the shared native null vector; borrowed wrappers from getNull read the new value
    // afterwards.
    scarpedAPIJNI.Vector3d_null_set(Vector3d.getCPtr(value), value);
  }
  
}
