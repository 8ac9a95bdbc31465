/*
 * Wraps a native camera behind an opaque address so Java code can set view, projection, resolution
 * and tiling, and can query matrices, clip planes and projections. Each method forwards swigCPtr
 * and this to a scarpedAPIJNI entry point. Ownership is tracked per wrapper. A wrapper built with
 * cMemoryOwn true frees its native camera on delete() or finalization, while one built with false
 * only refers to it. Returned objects are wrapped the same way, some owning and some borrowing, as
 * each accessor notes. The two nested enums map clip flags and clip planes to integers read from
 * native code.
 */
package de.jalmetix.scarpedAPI;

public class Camera {
  /**
   * Native address of the wrapped camera; zero means there is no object, either because none was
   * set or because delete() already released it.
   */
  private transient long swigCPtr;
  /**
   * True only while this wrapper is responsible for freeing the native camera; it is cleared
   * before the free, so the free happens at most once.
   */
  protected transient boolean swigCMemOwn;
  
  /**
   * Adopts an existing native address, and cMemoryOwn decides whether delete() will later free it;
   * passing true for memory that something else also frees would free it twice.
   */
  protected Camera(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Lets other wrappers in the package hand a camera to native code; a null camera becomes address
   * 0.
   */
  protected static long getCPtr(Camera obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Frees the native camera when the garbage collector finalizes the wrapper, for callers that
   * never called delete(); the JVM guarantees neither when nor whether this runs.
   */
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized so that two concurrent calls cannot both pass the checks and free twice;
   * afterwards the pointer is zero and any later call does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Cleared before the native delete so the flag never claims ownership of memory that is
        // being freed.
        swigCMemOwn = false;
        scarpedAPIJNI.delete_Camera(swigCPtr);
      }
      // Zeroed even for a borrowing wrapper, so after delete() this wrapper no longer refers to
      // the native object, whether it owned it or not.
      swigCPtr = 0;
    }
  }
  
/**
 * Clip flag values, each read from a native getter when the enum is initialized, so the integers
 * match whatever the native side reports.
 */
public enum eClipFlags {
  cfLeft(scarpedAPIJNI.Camera_cfLeft_get()),
  cfRight(scarpedAPIJNI.Camera_cfRight_get()),
  cfBottom(scarpedAPIJNI.Camera_cfBottom_get()),
  cfTop(scarpedAPIJNI.Camera_cfTop_get()),
  cfNear(scarpedAPIJNI.Camera_cfNear_get()),
  cfFar(scarpedAPIJNI.Camera_cfFar_get());
  
  public final int swigValue() {
    return swigValue;
  }
  
  /**
   * Maps a native integer back to a constant. When the constant at index swigValue holds that same
   * value, it is returned at once. Otherwise every constant is scanned, and a value that matches
   * none throws IllegalArgumentException.
   */
  public static eClipFlags swigToEnum(int swigValue) {
    eClipFlags[] swigValues = eClipFlags.class.getEnumConstants();
    // The bounds test runs before indexing, so an out-of-range value never touches the array. The
    // equality test covers native values that do not equal their declaration position.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // Fallback linear scan, needed whenever the native values are not 0 to 5 in declaration order.
    for (eClipFlags swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + eClipFlags.class + " with value " + swigValue);
  }
  
  /**
   * Takes the next number from SwigNext.next, which starts at 0 and advances by one per use.
   */
  eClipFlags() {
    this.swigValue = SwigNext.next++;
  }
  
  /**
   * Records the given value and sets the counter one past it, so a constant declared later without
   * a value would continue the sequence from there.
   */
  eClipFlags(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }
  
  eClipFlags(eClipFlags swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }
  
  private final int swigValue;
  
  /**
   * Keeps the counter in a holder class because Java forbids enum constructors from reading the
   * enum's own non-constant static fields.
   */
  private static class SwigNext {
    private static int next;
  }
}


/**
 * Clip plane selectors for getClipPlane. Their values come from native getters, and lookup and
 * counting work exactly as in eClipFlags.
 */
public enum eClipPlane {
  cpLeft(scarpedAPIJNI.Camera_cpLeft_get()),
  cpRight(scarpedAPIJNI.Camera_cpRight_get()),
  cpBottom(scarpedAPIJNI.Camera_cpBottom_get()),
  cpTop(scarpedAPIJNI.Camera_cpTop_get()),
  cpNear(scarpedAPIJNI.Camera_cpNear_get()),
  cpFar(scarpedAPIJNI.Camera_cpFar_get());
  
  public final int swigValue() {
    return swigValue;
  }
  
  public static eClipPlane swigToEnum(int swigValue) {
    eClipPlane[] swigValues = eClipPlane.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (eClipPlane swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + eClipPlane.class + " with value " + swigValue);
  }
  
  eClipPlane() {
    this.swigValue = SwigNext.next++;
  }
  
  eClipPlane(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }
  
  eClipPlane(eClipPlane swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }
  
  private final int swigValue;
  
  private static class SwigNext {
    private static int next;
  }
}

  
  /**
   * Creates a new native camera and owns it, so this wrapper frees it on delete().
   */
  public Camera() {
    this(scarpedAPIJNI.new_Camera(), true);
  }
  
  /**
   * Each setTiling arity calls its own native entry point, and the Java side fills in no defaults
   * for omitted arguments.
   */
  public void setTiling(double tLeft, double tTop, double tRight, double tBottom) {
    scarpedAPIJNI.Camera_setTiling__SWIG_0(swigCPtr, this, tLeft, tTop, tRight, tBottom);
  }
  
  public void setTiling(double tX, double tY, double tZ) {
    scarpedAPIJNI.Camera_setTiling__SWIG_1(swigCPtr, this, tX, tY, tZ);
  }
  
  public void setTiling(double tiles_x, double tiles_y) {
    scarpedAPIJNI.Camera_setTiling__SWIG_2(swigCPtr, this, tiles_x, tiles_y);
  }
  
  public void setTiling(double tiles) {
    scarpedAPIJNI.Camera_setTiling__SWIG_3(swigCPtr, this, tiles);
  }
  
  public void setTiling() {
    scarpedAPIJNI.Camera_setTiling__SWIG_4(swigCPtr, this);
  }
  
  /**
   * Reads a flag kept on the native side; resetDirty clears it, and nothing in this class sets it.
   */
  public boolean isDirty() {
    return scarpedAPIJNI.Camera_isDirty(swigCPtr, this);
  }
  
  public void resetDirty() {
    scarpedAPIJNI.Camera_resetDirty(swigCPtr, this);
  }
  
  /**
   * Like setTiling, each shorter overload goes to a separate native entry point instead of
   * delegating to the longer one.
   */
  public void setResolution(int width, int height, int stereoID, int samples, double aspectRatio) {
    scarpedAPIJNI.Camera_setResolution__SWIG_0(swigCPtr, this, width, height, stereoID, samples, aspectRatio);
  }
  
  public void setResolution(int width, int height, int stereoID, int samples) {
    scarpedAPIJNI.Camera_setResolution__SWIG_1(swigCPtr, this, width, height, stereoID, samples);
  }
  
  public void setResolution(int width, int height, int stereoID) {
    scarpedAPIJNI.Camera_setResolution__SWIG_2(swigCPtr, this, width, height, stereoID);
  }
  
  public void setResolution(int width, int height) {
    scarpedAPIJNI.Camera_setResolution__SWIG_3(swigCPtr, this, width, height);
  }
  
  public void activate() {
    scarpedAPIJNI.Camera_activate(swigCPtr, this);
  }
  
  public void draw() {
    scarpedAPIJNI.Camera_draw(swigCPtr, this);
  }
  
  /**
   * Vector arguments travel as both a native address and the Java object. The object reference
   * keeps the wrapper, and so its native memory, from being finalized during the call.
   */
  public void setPosition(Vector3d pos) {
    scarpedAPIJNI.Camera_setPosition(swigCPtr, this, Vector3d.getCPtr(pos), pos);
  }
  
  public void setLookAt(Vector3d eye, Vector3d lookAt, Vector3d up) {
    scarpedAPIJNI.Camera_setLookAt(swigCPtr, this, Vector3d.getCPtr(eye), eye, Vector3d.getCPtr(lookAt), lookAt, Vector3d.getCPtr(up), up);
  }
  
  public void setFoV(double fov) {
    scarpedAPIJNI.Camera_setFoV(swigCPtr, this, fov);
  }
  
  /**
   * Matrix wrappers are passed by address alone, without the Java object.
   */
  public void setModelViewMatrix(SWIGTYPE_p_Matrix4x4d matrix) {
    scarpedAPIJNI.Camera_setModelViewMatrix(swigCPtr, this, SWIGTYPE_p_Matrix4x4d.getCPtr(matrix));
  }
  
  public void setProjectionMatrix(SWIGTYPE_p_Matrix4x4d matrix) {
    scarpedAPIJNI.Camera_setProjectionMatrix(swigCPtr, this, SWIGTYPE_p_Matrix4x4d.getCPtr(matrix));
  }
  
  public void setOrientation(SWIGTYPE_p_Matrix3x3d o) {
    scarpedAPIJNI.Camera_setOrientation(swigCPtr, this, SWIGTYPE_p_Matrix3x3d.getCPtr(o));
  }
  
  public void setFocalLength(double f) {
    scarpedAPIJNI.Camera_setFocalLength(swigCPtr, this, f);
  }
  
  public void setDistanceRange(double near, double far) {
    scarpedAPIJNI.Camera_setDistanceRange(swigCPtr, this, near, far);
  }
  
  public void setOrthogonal(double previewDistance) {
    scarpedAPIJNI.Camera_setOrthogonal(swigCPtr, this, previewDistance);
  }
  
  public void setSeparation(double separation) {
    scarpedAPIJNI.Camera_setSeparation(swigCPtr, this, separation);
  }
  
  public void setTargetRoll(Vector3d direction, Vector3d up, double s) {
    scarpedAPIJNI.Camera_setTargetRoll(swigCPtr, this, Vector3d.getCPtr(direction), direction, Vector3d.getCPtr(up), up, s);
  }
  
  public void setExternalProjectionMatrix(boolean b) {
    scarpedAPIJNI.Camera_setExternalProjectionMatrix(swigCPtr, this, b);
  }
  
  /**
   * The returned wrapper does not own its native vector, so deleting it frees nothing; the same
   * holds for getClipPlane, getModelViewMatrix and getProjectionMatrix.
   */
  public Vector3d getPosition() {
    return new Vector3d(scarpedAPIJNI.Camera_getPosition(swigCPtr, this), false);
  }
  
  /**
   * The plane's integer value selects the plane; a null ePlane throws NullPointerException before
   * any native call.
   */
  public SWIGTYPE_p_Planed getClipPlane(Camera.eClipPlane ePlane) {
    return new SWIGTYPE_p_Planed(scarpedAPIJNI.Camera_getClipPlane(swigCPtr, this, ePlane.swigValue()), false);
  }
  
  /**
   * The mask, like the result of getClippingFlags, is a raw int. eClipFlags.swigValue() gives the
   * integer for a single flag, and swigToEnum accepts only an exact single value, throwing for any
   * other integer.
   */
  public double clipEdge(Vector3d start, Vector3d end, int mask) {
    return scarpedAPIJNI.Camera_clipEdge__SWIG_0(swigCPtr, this, Vector3d.getCPtr(start), start, Vector3d.getCPtr(end), end, mask);
  }
  
  public double clipEdge(Vector3d start, Vector3d end) {
    return scarpedAPIJNI.Camera_clipEdge__SWIG_1(swigCPtr, this, Vector3d.getCPtr(start), start, Vector3d.getCPtr(end), end);
  }
  
  public int getClippingFlags(Vector3d point) {
    return scarpedAPIJNI.Camera_getClippingFlags(swigCPtr, this, Vector3d.getCPtr(point), point);
  }
  
  /**
   * Returns an owning wrapper, so the clipped camera is freed by its own delete() independently of
   * this one; the four bounds go in as native unsigned-int addresses.
   */
  public Camera getClippedCamera(SWIGTYPE_p_unsigned_int left, SWIGTYPE_p_unsigned_int top, SWIGTYPE_p_unsigned_int right, SWIGTYPE_p_unsigned_int bottom) {
    return new Camera(scarpedAPIJNI.Camera_getClippedCamera(swigCPtr, this, SWIGTYPE_p_unsigned_int.getCPtr(left), SWIGTYPE_p_unsigned_int.getCPtr(top), SWIGTYPE_p_unsigned_int.getCPtr(right), SWIGTYPE_p_unsigned_int.getCPtr(bottom)), true);
  }
  
  public SWIGTYPE_p_Matrix4x4d getModelViewMatrix() {
    return new SWIGTYPE_p_Matrix4x4d(scarpedAPIJNI.Camera_getModelViewMatrix(swigCPtr, this), false);
  }
  
  /**
   * The float variants getModelViewMatrixf, getProjectionMatrixf and getOrientationf return owning
   * wrappers, as getOrientation does, unlike the double matrix getters.
   */
  public SWIGTYPE_p_Matrix4x4 getModelViewMatrixf() {
    return new SWIGTYPE_p_Matrix4x4(scarpedAPIJNI.Camera_getModelViewMatrixf(swigCPtr, this), true);
  }
  
  public SWIGTYPE_p_Matrix4x4d getProjectionMatrix() {
    return new SWIGTYPE_p_Matrix4x4d(scarpedAPIJNI.Camera_getProjectionMatrix(swigCPtr, this), false);
  }
  
  public SWIGTYPE_p_Matrix4x4 getProjectionMatrixf() {
    return new SWIGTYPE_p_Matrix4x4(scarpedAPIJNI.Camera_getProjectionMatrixf(swigCPtr, this), true);
  }
  
  public SWIGTYPE_p_Matrix3x3d getOrientation() {
    return new SWIGTYPE_p_Matrix3x3d(scarpedAPIJNI.Camera_getOrientation(swigCPtr, this), true);
  }
  
  public SWIGTYPE_p_Matrix3x3 getOrientationf() {
    return new SWIGTYPE_p_Matrix3x3(scarpedAPIJNI.Camera_getOrientationf(swigCPtr, this), true);
  }
  
  /**
   * Nothing is returned in Java, and only the native addresses of the two int wrappers reach
   * native code; getResolutionX and getResolutionY return the values directly.
   */
  public void getResolution(SWIGTYPE_p_int width, SWIGTYPE_p_int height) {
    scarpedAPIJNI.Camera_getResolution(swigCPtr, this, SWIGTYPE_p_int.getCPtr(width), SWIGTYPE_p_int.getCPtr(height));
  }
  
  public int getResolutionX() {
    return scarpedAPIJNI.Camera_getResolutionX(swigCPtr, this);
  }
  
  public int getResolutionY() {
    return scarpedAPIJNI.Camera_getResolutionY(swigCPtr, this);
  }
  
  public void getDistanceRange(SWIGTYPE_p_double near, SWIGTYPE_p_double far) {
    scarpedAPIJNI.Camera_getDistanceRange__SWIG_0(swigCPtr, this, SWIGTYPE_p_double.getCPtr(near), SWIGTYPE_p_double.getCPtr(far));
  }
  
  public void getDistanceRange(SWIGTYPE_p_float near, SWIGTYPE_p_float far) {
    scarpedAPIJNI.Camera_getDistanceRange__SWIG_1(swigCPtr, this, SWIGTYPE_p_float.getCPtr(near), SWIGTYPE_p_float.getCPtr(far));
  }
  
  public double getFoV() {
    return scarpedAPIJNI.Camera_getFoV(swigCPtr, this);
  }
  
  public double getFocalLength() {
    return scarpedAPIJNI.Camera_getFocalLength(swigCPtr, this);
  }
  
  public double getOrthogonal() {
    return scarpedAPIJNI.Camera_getOrthogonal(swigCPtr, this);
  }
  
  public double getSeparation() {
    return scarpedAPIJNI.Camera_getSeparation(swigCPtr, this);
  }
  
  /**
   * Forward, right and up vectors, the eye position, view rays and the project or unproject
   * results all come back as owning wrappers that free their native vector on delete().
   */
  public Vector3d getForwardVector() {
    return new Vector3d(scarpedAPIJNI.Camera_getForwardVector(swigCPtr, this), true);
  }
  
  public Vector3d getRightVector() {
    return new Vector3d(scarpedAPIJNI.Camera_getRightVector(swigCPtr, this), true);
  }
  
  public Vector3d getUpVector() {
    return new Vector3d(scarpedAPIJNI.Camera_getUpVector(swigCPtr, this), true);
  }
  
  /**
   * The index is a Java long and is passed through unchanged.
   */
  public Vector3f getRayDirection(long index) {
    return new Vector3f(scarpedAPIJNI.Camera_getRayDirection(swigCPtr, this, index), true);
  }
  
  public void setDeviceRotation(double angle) {
    scarpedAPIJNI.Camera_setDeviceRotation(swigCPtr, this, angle);
  }
  
  public double getDeviceRotation() {
    return scarpedAPIJNI.Camera_getDeviceRotation(swigCPtr, this);
  }
  
  public Vector3d getEyePosition() {
    return new Vector3d(scarpedAPIJNI.Camera_getEyePosition(swigCPtr, this), true);
  }
  
  public Vector3d getViewRay(int x, int y) {
    return new Vector3d(scarpedAPIJNI.Camera_getViewRay(swigCPtr, this, x, y), true);
  }
  
  public void getPixelProjection(SWIGTYPE_p_double worldCoord, SWIGTYPE_p_double screenCoordBuffer, double worldDepth) {
    scarpedAPIJNI.Camera_getPixelProjection__SWIG_0(swigCPtr, this, SWIGTYPE_p_double.getCPtr(worldCoord), SWIGTYPE_p_double.getCPtr(screenCoordBuffer), worldDepth);
  }
  
  public void getPixelProjection(SWIGTYPE_p_double worldCoord, SWIGTYPE_p_double screenCoordBuffer) {
    scarpedAPIJNI.Camera_getPixelProjection__SWIG_1(swigCPtr, this, SWIGTYPE_p_double.getCPtr(worldCoord), SWIGTYPE_p_double.getCPtr(screenCoordBuffer));
  }
  
  public void getPixelProjection(SWIGTYPE_p_float worldCoord, SWIGTYPE_p_float screenCoordBuffer, float worldDepth) {
    scarpedAPIJNI.Camera_getPixelProjection__SWIG_2(swigCPtr, this, SWIGTYPE_p_float.getCPtr(worldCoord), SWIGTYPE_p_float.getCPtr(screenCoordBuffer), worldDepth);
  }
  
  public void getPixelProjection(SWIGTYPE_p_float worldCoord, SWIGTYPE_p_float screenCoordBuffer) {
    scarpedAPIJNI.Camera_getPixelProjection__SWIG_3(swigCPtr, this, SWIGTYPE_p_float.getCPtr(worldCoord), SWIGTYPE_p_float.getCPtr(screenCoordBuffer));
  }
  
  public Vector3d unprojectFromDevice(Vector3d winCoord) {
    return new Vector3d(scarpedAPIJNI.Camera_unprojectFromDevice__SWIG_0(swigCPtr, this, Vector3d.getCPtr(winCoord), winCoord), true);
  }
  
  /**
   * inQuad reaches native code only as a bool address, alongside the two screen coordinates.
   */
  public Vector3d unprojectFromDevice(int screenX, int screenY, SWIGTYPE_p_bool inQuad) {
    return new Vector3d(scarpedAPIJNI.Camera_unprojectFromDevice__SWIG_1(swigCPtr, this, screenX, screenY, SWIGTYPE_p_bool.getCPtr(inQuad)), true);
  }
  
  public Vector3d projectToDevice(Vector3d worldCoord) {
    return new Vector3d(scarpedAPIJNI.Camera_projectToDevice(swigCPtr, this, Vector3d.getCPtr(worldCoord), worldCoord), true);
  }
  
  public Vector3d projectToScreen(Vector3d worldCoord) {
    return new Vector3d(scarpedAPIJNI.Camera_projectToScreen(swigCPtr, this, Vector3d.getCPtr(worldCoord), worldCoord), true);
  }
  
  public Vector3d projectToWindow(Vector3d point) {
    return new Vector3d(scarpedAPIJNI.Camera_projectToWindow(swigCPtr, this, Vector3d.getCPtr(point), point), true);
  }
  
  /**
   * Both depth conversions take and return float, unlike most accessors here, which use double.
   */
  public float rescaleWindowSpaceToEyeSpaceDepth(float zWin) {
    return scarpedAPIJNI.Camera_rescaleWindowSpaceToEyeSpaceDepth(swigCPtr, this, zWin);
  }
  
  public float rescaleClipSpaceToEyeSpaceDepth(float zClip) {
    return scarpedAPIJNI.Camera_rescaleClipSpaceToEyeSpaceDepth(swigCPtr, this, zClip);
  }

}
