/*
 * Wraps a native geoprocessing object behind a Java handle and forwards every query to
 * scarpedAPIJNI, passing the raw pointer together with the wrapper itself. Height and grid lookups
 * take a GeodCoordFloat and return a boolean, with float arrays for the values. The line-string
 * and sampling methods return new wrappers that own their native results. swigCPtr and swigCMemOwn
 * are the only state. delete, called directly or from finalize, frees the native object once when
 * owned and then zeroes the pointer, so any later call passes 0.
 */
package de.jalmetix.scarpedAPI;

public class GeoProcessingAPI {
  /**
   * True when this wrapper must free the native object; the protected constructor sets it from its
   * caller.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * Wraps an existing native address; passing cMemoryOwn false leaves freeing to whoever created
   * the object.
   */
  protected GeoProcessingAPI(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Static so that a null wrapper yields address 0 rather than a NullPointerException when a
   * method unwraps its arguments.
   */
  protected static long getCPtr(GeoProcessingAPI obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized and idempotent. The owner flag is cleared before the native delete, so a second
   * call, or finalize after an explicit delete, cannot free the same object twice. A non-owning
   * wrapper only forgets its address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_GeoProcessingAPI(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  /**
   * The wrapper is passed along with its pointer, so it stays reachable for the whole native call
   * and finalize cannot free the object mid-call. The float array is how a primitive result can
   * come back to Java.
   */
  public boolean getHeightFieldSample(GeodCoordFloat pos, float[] height) {
    return scarpedAPIJNI.GeoProcessingAPI_getHeightFieldSample__SWIG_1(swigCPtr, this, GeodCoordFloat.getCPtr(pos), pos, height);
  }

  /**
   * Same lookup, with the extra useInitialPos flag forwarded unchanged; the shorter overload
   * leaves that choice to the native side.
   */
  public boolean getHeightFieldSample(GeodCoordFloat pos, float[] height, boolean useInitialPos) {
    return scarpedAPIJNI.GeoProcessingAPI_getHeightFieldSample__SWIG_0(swigCPtr, this, GeodCoordFloat.getCPtr(pos), pos, height, useInitialPos);
  }

  public boolean getValueFromGrid(GeodCoordFloat pos, String layer, float[] value) {
    return scarpedAPIJNI.GeoProcessingAPI_getValueFromGrid(swigCPtr, this, GeodCoordFloat.getCPtr(pos), pos, layer, value);
  }

  /**
   * The returned wrapper is built with ownership true, so the caller must delete it or leave it to
   * finalize. Only the address of in is passed, not its wrapper.
   */
  public SWIGTYPE_p_boost__shared_ptrT_ResidentLineString3T_float_t_t projectOntoHeightfield(SWIGTYPE_p_LineString3T_float_t in) {
    return new SWIGTYPE_p_boost__shared_ptrT_ResidentLineString3T_float_t_t(scarpedAPIJNI.GeoProcessingAPI_projectOntoHeightfield__SWIG_2(swigCPtr, this, SWIGTYPE_p_LineString3T_float_t.getCPtr(in)), true);
  }

  public SWIGTYPE_p_boost__shared_ptrT_ResidentLineString3T_float_t_t projectOntoHeightfield(SWIGTYPE_p_LineString3T_float_t in, float scaleFactor) {
    return new SWIGTYPE_p_boost__shared_ptrT_ResidentLineString3T_float_t_t(scarpedAPIJNI.GeoProcessingAPI_projectOntoHeightfield__SWIG_1(swigCPtr, this, SWIGTYPE_p_LineString3T_float_t.getCPtr(in), scaleFactor), true);
  }

  public SWIGTYPE_p_boost__shared_ptrT_ResidentLineString3T_float_t_t projectOntoHeightfield(SWIGTYPE_p_LineString3T_float_t in, float scaleFactor, float interpolationDistance) {
    return new SWIGTYPE_p_boost__shared_ptrT_ResidentLineString3T_float_t_t(scarpedAPIJNI.GeoProcessingAPI_projectOntoHeightfield__SWIG_0(swigCPtr, this, SWIGTYPE_p_LineString3T_float_t.getCPtr(in), scaleFactor, interpolationDistance), true);
  }

  /**
   * Unlike the line-string overloads, in is passed with its wrapper as well as its address. The
   * result is a new Vector3fArray that owns its native object.
   */
  public Vector3fArray sampleCartesianLineString(Vector3fArray in, float interpolationDistance) {
    return new Vector3fArray(scarpedAPIJNI.GeoProcessingAPI_sampleCartesianLineString__SWIG_1(swigCPtr, this, Vector3fArray.getCPtr(in), in, interpolationDistance), true);
  }

  /**
   * forceArraySizeToBeMultipleOf is forwarded as is; the two-argument overload leaves it to the
   * native side.
   */
  public Vector3fArray sampleCartesianLineString(Vector3fArray in, float interpolationDistance, int forceArraySizeToBeMultipleOf) {
    return new Vector3fArray(scarpedAPIJNI.GeoProcessingAPI_sampleCartesianLineString__SWIG_0(swigCPtr, this, Vector3fArray.getCPtr(in), in, interpolationDistance, forceArraySizeToBeMultipleOf), true);
  }

  public SWIGTYPE_p_boost__shared_ptrT_ResidentLineString3T_float_t_t sampleLineString(SWIGTYPE_p_LineString3T_float_t in, float interpolationDistance) {
    return new SWIGTYPE_p_boost__shared_ptrT_ResidentLineString3T_float_t_t(scarpedAPIJNI.GeoProcessingAPI_sampleLineString__SWIG_1(swigCPtr, this, SWIGTYPE_p_LineString3T_float_t.getCPtr(in), interpolationDistance), true);
  }

  public SWIGTYPE_p_boost__shared_ptrT_ResidentLineString3T_float_t_t sampleLineString(SWIGTYPE_p_LineString3T_float_t in, float interpolationDistance, int forceArraySizeToBeMultipleOf) {
    return new SWIGTYPE_p_boost__shared_ptrT_ResidentLineString3T_float_t_t(scarpedAPIJNI.GeoProcessingAPI_sampleLineString__SWIG_0(swigCPtr, this, SWIGTYPE_p_LineString3T_float_t.getCPtr(in), interpolationDistance, forceArraySizeToBeMultipleOf), true);
  }

}
