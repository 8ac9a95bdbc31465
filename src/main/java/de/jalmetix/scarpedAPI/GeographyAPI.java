/*
 * Exposes native coordinate conversions between geodetic, Cartesian, UTM and GK forms, plus access
 * to two datum handles. Transforms that yield a point return new wrappers owning their native
 * results. Conversions into grid coordinates instead return a boolean and take double and long
 * arrays for the coordinates. The datum getters return non-owning wrappers.
 */
package de.jalmetix.scarpedAPI;

public class GeographyAPI {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected GeographyAPI(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GeographyAPI obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_GeographyAPI(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  /**
   * Built with ownership false, so deleting the returned handle never frees the datum.
   */
  public SWIGTYPE_p_trDatum getGeodeticDatum() {
    return new SWIGTYPE_p_trDatum(scarpedAPIJNI.GeographyAPI_getGeodeticDatum(swigCPtr, this), false);
  }

  public SWIGTYPE_p_trDatum getRenderSpaceDatum() {
    return new SWIGTYPE_p_trDatum(scarpedAPIJNI.GeographyAPI_getRenderSpaceDatum(swigCPtr, this), false);
  }

  /**
   * The returned GeodCoordDouble owns its native result; delete it or leave it to finalize.
   */
  public GeodCoordDouble transformGKtoGeodetic(double easting, double northing) {
    return new GeodCoordDouble(scarpedAPIJNI.GeographyAPI_transformGKtoGeodetic(swigCPtr, this, easting, northing), true);
  }

  /**
   * The two-argument overload omits h and leaves the height to the native side.
   */
  public Vector3d transformGeodeticToCartesian(double lat_rad, double lon_rad) {
    return new Vector3d(scarpedAPIJNI.GeographyAPI_transformGeodeticToCartesian__SWIG_1(swigCPtr, this, lat_rad, lon_rad), true);
  }

  public Vector3d transformGeodeticToCartesian(double lat_rad, double lon_rad, double h) {
    return new Vector3d(scarpedAPIJNI.GeographyAPI_transformGeodeticToCartesian__SWIG_0(swigCPtr, this, lat_rad, lon_rad, h), true);
  }

  /**
   * eastings and northings are arrays so that values can be written back to Java; the boolean
   * comes straight from the native call.
   */
  public boolean transformGeodeticToGK(GeodCoordDouble pos, double[] eastings, double[] northings) {
    return scarpedAPIJNI.GeographyAPI_transformGeodeticToGK(swigCPtr, this, GeodCoordDouble.getCPtr(pos), pos, eastings, northings);
  }

  public boolean transformGeodeticToSpecificUTMZone(double lat_rad, double lon_rad, long zone, boolean southernHemisphere, double[] eastings, double[] northings) {
    return scarpedAPIJNI.GeographyAPI_transformGeodeticToSpecificUTMZone(swigCPtr, this, lat_rad, lon_rad, zone, southernHemisphere, eastings, northings);
  }

  /**
   * Here the zone is an array argument, whereas the specific-zone variant takes the zone as a
   * value together with the hemisphere flag.
   */
  public boolean transformGeodeticToUTM(double lat_rad, double lon_rad, double[] eastings, double[] northings, long[] zone) {
    return scarpedAPIJNI.GeographyAPI_transformGeodeticToUTM(swigCPtr, this, lat_rad, lon_rad, eastings, northings, zone);
  }

  /**
   * utm goes across with its wrapper, and zone is a long value; the resulting Vector3d is owned by
   * the caller's wrapper.
   */
  public Vector3d transformUTMtoCartesian(Vector3d utm, long zone) {
    return new Vector3d(scarpedAPIJNI.GeographyAPI_transformUTMtoCartesian(swigCPtr, this, Vector3d.getCPtr(utm), utm, zone), true);
  }

  public GeodCoordDouble transformUTMtoGeodetic(Vector3d utm, long zone) {
    return new GeodCoordDouble(scarpedAPIJNI.GeographyAPI_transformUTMtoGeodetic(swigCPtr, this, Vector3d.getCPtr(utm), utm, zone), true);
  }

  public GeographyAPI() {
    this(scarpedAPIJNI.new_GeographyAPI(), true);
  }

}
