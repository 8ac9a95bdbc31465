/*
 * Exposes native free functions and constants as static methods, each forwarding its arguments to
 * one scarpedAPIJNI call. Vector helpers take two wrappers of the same type and return a new
 * wrapper that owns the native result. The getInvalid getters read native values, the name
 * conversions map strings and enum constants both ways, and each register method triggers one
 * native call with no arguments or result.
 */
package de.jalmetix.scarpedAPI;

import java.math.BigInteger;

public class scarpedAPI implements scarpedAPIConstants {
 public static long ceilogb(long number) {
  return scarpedAPIJNI.ceilogb(number);
 }

 /**
  * The Json value wrappers are passed by address only, while the response is passed as both its
  * address and its wrapper object.
  */
 public static boolean checkForNoErrorJFM(ActionResponse response, SWIGTYPE_p_Json__Value noError1, SWIGTYPE_p_Json__Value noError2) {
  return scarpedAPIJNI.checkForNoErrorJFM(ActionResponse.getCPtr(response), response, SWIGTYPE_p_Json__Value.getCPtr(noError1), SWIGTYPE_p_Json__Value.getCPtr(noError2));
 }

 /**
  * Each vector type has its own native entry point, chosen in Java by overload resolution on the
  * argument types; the result wrapper owns its native vector.
  */
 public static Vector3d cross(Vector3d v1, Vector3d v2) {
  return new Vector3d(scarpedAPIJNI.cross__SWIG_2(Vector3d.getCPtr(v1), v1, Vector3d.getCPtr(v2), v2), true);
 }

 public static Vector3f cross(Vector3f v1, Vector3f v2) {
  return new Vector3f(scarpedAPIJNI.cross__SWIG_1(Vector3f.getCPtr(v1), v1, Vector3f.getCPtr(v2), v2), true);
 }

 public static Vector3i cross(Vector3i v1, Vector3i v2) {
  return new Vector3i(scarpedAPIJNI.cross__SWIG_3(Vector3i.getCPtr(v1), v1, Vector3i.getCPtr(v2), v2), true);
 }

 /**
  * The return types of these getters follow the native values: BigInteger for some ids, long or
  * int for others, and a String for the offline coverage id.
  */
 public static BigInteger getInvalidEntityID() {
  return scarpedAPIJNI.InvalidEntityID_get();
 }

 public static long getInvalidFID() {
  return scarpedAPIJNI.InvalidFID_get();
 }

 public static long getInvalidGID() {
  return scarpedAPIJNI.InvalidGID_get();
 }

 /**
  * Ownership false is passed, so the wrapper is not marked as owning the native value; an address
  * of 0 becomes null.
  */
 public static GeodCoordFloat getInvalidGeodCoord() {
  long cPtr = scarpedAPIJNI.InvalidGeodCoord_get();
  return (cPtr == 0) ? null : new GeodCoordFloat(cPtr, false);
 }

 public static BigInteger getInvalidMissionID() {
  return scarpedAPIJNI.InvalidMissionID_get();
 }

 public static BigInteger getInvalidNID() {
  return scarpedAPIJNI.InvalidNID_get();
 }

 public static String getInvalidOfflineCoverageID() {
  return scarpedAPIJNI.InvalidOfflineCoverageID_get();
 }

 public static long getInvalidOfflineCoverageIndex() {
  return scarpedAPIJNI.InvalidOfflineCoverageIndex_get();
 }

 public static long getInvalidPID() {
  return scarpedAPIJNI.InvalidPID_get();
 }

 public static int getInvalidRID() {
  return scarpedAPIJNI.InvalidRID_get();
 }

 public static long getInvalidRouteID() {
  return scarpedAPIJNI.InvalidRouteID_get();
 }

 public static BigInteger getInvalidShapeID() {
  return scarpedAPIJNI.InvalidShapeID_get();
 }

 /**
  * Reads a different native value from getInvalidShapeID, through a separate getter.
  */
 public static BigInteger getInvalidShapeId() {
  return scarpedAPIJNI.InvalidShapeId_get();
 }

 public static BigInteger getInvalidShapeRenderableID() {
  return scarpedAPIJNI.InvalidShapeRenderableID_get();
 }

 public static BigInteger getInvalidShapeRenderableId() {
  return scarpedAPIJNI.InvalidShapeRenderableId_get();
 }

 public static int getInvalidTrackId() {
  return scarpedAPIJNI.InvalidTrackId_get();
 }

 public static long getInvalidUID() {
  return scarpedAPIJNI.InvalidUID_get();
 }

 public static int getMINIMUM_VECTOR_OUTPUT_PRECISION() {
  return scarpedAPIJNI.MINIMUM_VECTOR_OUTPUT_PRECISION_get();
 }

 /**
  * The string is mapped natively to an int, then swigToEnum turns that int into a RouteType
  * constant; getRouteTypeId goes the other way.
  */
 public static RouteType getRouteType(String type) {
  return RouteType.swigToEnum(scarpedAPIJNI.getRouteType(type));
 }

 /**
  * A null routeType throws NullPointerException at swigValue() before any native call; the same
  * holds for the way type and weighting converters.
  */
 public static String getRouteTypeId(RouteType routeType) {
  return scarpedAPIJNI.getRouteTypeId(routeType.swigValue());
 }

 public static WayType getWayType(String type) {
  return WayType.swigToEnum(scarpedAPIJNI.getWayType(type));
 }

 public static short getWayTypeCount() {
  return scarpedAPIJNI.WayTypeCount_get();
 }

 public static String getWayTypeId(WayType wayType) {
  return scarpedAPIJNI.getWayTypeId(wayType.swigValue());
 }

 public static Weighting getWeighting(String weighting) {
  return Weighting.swigToEnum(scarpedAPIJNI.getWeighting(weighting));
 }

 public static String getWeightingId(Weighting weightingType) {
  return scarpedAPIJNI.getWeightingId(weightingType.swigValue());
 }

 /**
  * Each register method calls one native registration function. Nothing in Java records whether it
  * already ran, so repeated calls all reach native code.
  */
 public static void registerAssetLoaderAPIProviders() {
  scarpedAPIJNI.registerAssetLoaderAPIProviders();
 }

 public static void registerConfigurationAPIProviders() {
  scarpedAPIJNI.registerConfigurationAPIProviders();
 }

 public static void registerDisplayInformationAPIProviders() {
  scarpedAPIJNI.registerDisplayInformationAPIProviders();
 }

 public static void registerDynamicRegionsAPIProviders() {
  scarpedAPIJNI.registerDynamicRegionsAPIProviders();
 }

 public static void registerFlightPlannerAPIProviders() {
  scarpedAPIJNI.registerFlightPlannerAPIProviders();
 }

 public static void registerGeoProcessingAPIProviders() {
  scarpedAPIJNI.registerGeoProcessingAPIProviders();
 }

 public static void registerGeographyAPIProviders() {
  scarpedAPIJNI.registerGeographyAPIProviders();
 }

 public static void registerInternationalizationAPIProviders() {
  scarpedAPIJNI.registerInternationalizationAPIProviders();
 }

 public static void registerMenuStructureAPIProviders() {
  scarpedAPIJNI.registerMenuStructureAPIProviders();
 }

 public static void registerMessageBrokerClientAPIProviders() {
  scarpedAPIJNI.registerMessageBrokerClientAPIProviders();
 }

 public static void registerNavigationAPIProviders() {
  scarpedAPIJNI.registerNavigationAPIProviders();
 }

 public static void registerNetworkAPIProviders() {
  scarpedAPIJNI.registerNetworkAPIProviders();
 }

 public static void registerOfflineCoverageAPIProviders() {
  scarpedAPIJNI.registerOfflineCoverageAPIProviders();
 }

 public static void registerRegionSelectionAPIProviders() {
  scarpedAPIJNI.registerRegionSelectionAPIProviders();
 }

 public static void registerRoutingAPIProviders() {
  scarpedAPIJNI.registerRoutingAPIProviders();
 }

 public static void registerServerCommunicationAPIProviders() {
  scarpedAPIJNI.registerServerCommunicationAPIProviders();
 }

 public static void registerShapeDatabaseAPIProviders() {
  scarpedAPIJNI.registerShapeDatabaseAPIProviders();
 }

 public static void registerShapeLayerAPIProviders() {
  scarpedAPIJNI.registerShapeLayerAPIProviders();
 }

 public static void registerTrackManagerAPIProviders() {
  scarpedAPIJNI.registerTrackManagerAPIProviders();
 }

 /**
  * The int file mode goes to native code, and the result is mapped to a DSOpenState constant by
  * swigToEnum.
  */
 public static DSOpenState toOpenState(int cFileMode) {
  return DSOpenState.swigToEnum(scarpedAPIJNI.toOpenState(cFileMode));
 }

 /**
  * Seven vmax overloads cover 2-, 3- and 4-component vectors, with no Vector2d or Vector4i form;
  * each returns a new owning wrapper.
  */
 public static Vector2f vmax(Vector2f a, Vector2f b) {
  return new Vector2f(scarpedAPIJNI.vmax__SWIG_3(Vector2f.getCPtr(a), a, Vector2f.getCPtr(b), b), true);
 }

 public static Vector2i vmax(Vector2i a, Vector2i b) {
  return new Vector2i(scarpedAPIJNI.vmax__SWIG_8(Vector2i.getCPtr(a), a, Vector2i.getCPtr(b), b), true);
 }

 public static Vector3d vmax(Vector3d a, Vector3d b) {
  return new Vector3d(scarpedAPIJNI.vmax__SWIG_6(Vector3d.getCPtr(a), a, Vector3d.getCPtr(b), b), true);
 }

 public static Vector3f vmax(Vector3f a, Vector3f b) {
  return new Vector3f(scarpedAPIJNI.vmax__SWIG_4(Vector3f.getCPtr(a), a, Vector3f.getCPtr(b), b), true);
 }

 public static Vector3i vmax(Vector3i a, Vector3i b) {
  return new Vector3i(scarpedAPIJNI.vmax__SWIG_9(Vector3i.getCPtr(a), a, Vector3i.getCPtr(b), b), true);
 }

 public static Vector4d vmax(Vector4d a, Vector4d b) {
  return new Vector4d(scarpedAPIJNI.vmax__SWIG_7(Vector4d.getCPtr(a), a, Vector4d.getCPtr(b), b), true);
 }

 public static Vector4f vmax(Vector4f a, Vector4f b) {
  return new Vector4f(scarpedAPIJNI.vmax__SWIG_5(Vector4f.getCPtr(a), a, Vector4f.getCPtr(b), b), true);
 }

 /**
  * vmin mirrors vmax overload for overload and uses the same native suffix number for each vector
  * type, for example __SWIG_3 for Vector2f.
  */
 public static Vector2f vmin(Vector2f a, Vector2f b) {
  return new Vector2f(scarpedAPIJNI.vmin__SWIG_3(Vector2f.getCPtr(a), a, Vector2f.getCPtr(b), b), true);
 }

 public static Vector2i vmin(Vector2i a, Vector2i b) {
  return new Vector2i(scarpedAPIJNI.vmin__SWIG_8(Vector2i.getCPtr(a), a, Vector2i.getCPtr(b), b), true);
 }

 public static Vector3d vmin(Vector3d a, Vector3d b) {
  return new Vector3d(scarpedAPIJNI.vmin__SWIG_6(Vector3d.getCPtr(a), a, Vector3d.getCPtr(b), b), true);
 }

 public static Vector3f vmin(Vector3f a, Vector3f b) {
  return new Vector3f(scarpedAPIJNI.vmin__SWIG_4(Vector3f.getCPtr(a), a, Vector3f.getCPtr(b), b), true);
 }

 public static Vector3i vmin(Vector3i a, Vector3i b) {
  return new Vector3i(scarpedAPIJNI.vmin__SWIG_9(Vector3i.getCPtr(a), a, Vector3i.getCPtr(b), b), true);
 }

 public static Vector4d vmin(Vector4d a, Vector4d b) {
  return new Vector4d(scarpedAPIJNI.vmin__SWIG_7(Vector4d.getCPtr(a), a, Vector4d.getCPtr(b), b), true);
 }

 public static Vector4f vmin(Vector4f a, Vector4f b) {
  return new Vector4f(scarpedAPIJNI.vmin__SWIG_5(Vector4f.getCPtr(a), a, Vector4f.getCPtr(b), b), true);
 }

}
