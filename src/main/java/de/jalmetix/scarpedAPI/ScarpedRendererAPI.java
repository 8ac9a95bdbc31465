/*
 * A Java object that holds a long handle and an ownership flag, and forwards each operation to a
 * static method of scarpedAPIJNI, passing the handle and itself first. The operations cover the
 * user position marker, camera and quality settings, shape renderables, gizmos, picking, map-data
 * queries, network streaming and render flags. Object arguments are turned into handles through
 * their getCPtr methods, and a null argument becomes handle 0. Returned wrappers are built either
 * as owners (true), which release their handle on delete, or as non-owners (false), which only
 * drop it. delete releases this object's handle at most once and then zeroes it; finalize calls
 * delete as a fallback.
 */
package de.jalmetix.scarpedAPI;

import android.util.Log;

import java.math.BigInteger;

public class ScarpedRendererAPI {
	  /**
	   * Handle passed as the first argument to every scarpedAPIJNI call. It is 0 after delete, and
	   * later calls then pass 0. Being transient, it is left out of Java serialization.
	   */
	  private transient long swigCPtr;
	  /**
	   * When true, delete hands the handle to delete_ScarpedRendererAPI. When false, this object
	   * only borrows the handle and never releases it.
	   */
	  protected transient boolean swigCMemOwn;
	  
	  /**
	   * This is the only constructor shown, and it is protected, so instances come from subclasses
	   * or same-package code. Pass cMemoryOwn true only when this object alone is responsible for
	   * releasing cPtr; otherwise the handle could be released twice or never.
	   */
	  protected ScarpedRendererAPI(long cPtr, boolean cMemoryOwn) {
	    swigCMemOwn = cMemoryOwn;
	    swigCPtr = cPtr;
	  }
	  
	  /**
	   * Maps null to 0, so callers can pass an absent object straight through as a zero handle
	   * without a null check.
	   */
	  protected static long getCPtr(ScarpedRendererAPI obj) {
	    return (obj == null) ? 0 : obj.swigCPtr;
	  }
	  
	  /**
	   * Runs delete when the object is collected. Because delete zeroes the handle, an earlier
	   * explicit delete makes this a no-op. The JVM does not guarantee when, or whether, finalize
	   * runs, so callers should not rely on it to free resources promptly.
	   */
	  protected void finalize() {
	    delete();
	  }
	  
	  /**
	   * Synchronized so that an explicit delete racing with finalize cannot release the same
	   * handle twice. The flag is cleared before the release call, and the handle is zeroed in
	   * both the owning and the borrowing case, so a second call finds swigCPtr 0 and does
	   * nothing.
	   */
	  public synchronized void delete() {
	    if (swigCPtr != 0) {
	      if (swigCMemOwn) {
	        swigCMemOwn = false;
	        scarpedAPIJNI.delete_ScarpedRendererAPI(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	  }
	  
	  /**
	   * Both the position's handle and the position object itself are handed over, the same
	   * pairing used for every GeodCoordFloat, GeodCoordHFloat, Vector3d and Vector4f argument in
	   * this class.
	   */
	  public boolean updateUserPosition(String mapConfiguration, GeodCoordFloat position, float accuracy) {
	    return scarpedAPIJNI.ScarpedRendererAPI_updateUserPosition(swigCPtr, this, mapConfiguration, GeodCoordFloat.getCPtr(position), position, accuracy);
	  }
	  
	  /**
	   * Each of the three addUserPositionMarker overloads goes to its own entry point: one takes a
	   * color, one takes nothing beyond the configuration, and one takes a text label.
	   */
	  public boolean addUserPositionMarker(String mapConfiguration, Vector4f color) {
	    return scarpedAPIJNI.ScarpedRendererAPI_addUserPositionMarker__SWIG_0(swigCPtr, this, mapConfiguration, Vector4f.getCPtr(color), color);
	  }
	  
	  public boolean addUserPositionMarker(String mapConfiguration) {
	    return scarpedAPIJNI.ScarpedRendererAPI_addUserPositionMarker__SWIG_1(swigCPtr, this, mapConfiguration);
	  }
	  
	  public boolean addUserPositionMarker(String mapConfiguration, String label) {
	    return scarpedAPIJNI.ScarpedRendererAPI_addUserPositionMarker__SWIG_2(swigCPtr, this, mapConfiguration, label);
	  }
	  
	  public void setUserPositionLabel(String label) {
	    scarpedAPIJNI.ScarpedRendererAPI_setUserPositionLabel(swigCPtr, this, label);
	  }
	  
	  public boolean removeUserPositionMarker(String mapConfiguration) {
	    return scarpedAPIJNI.ScarpedRendererAPI_removeUserPositionMarker(swigCPtr, this, mapConfiguration);
	  }
	  
	  /**
	   * The overload without a map configuration returns nothing, while the one taking a
	   * configuration at 63 reports a boolean result.
	   */
	  public void enableUserPositionMarker(boolean enable) {
	    scarpedAPIJNI.ScarpedRendererAPI_enableUserPositionMarker__SWIG_0(swigCPtr, this, enable);
	  }
	  
	  public boolean enableUserPositionMarker(String mapConfiguration, boolean enable) {
	    return scarpedAPIJNI.ScarpedRendererAPI_enableUserPositionMarker__SWIG_1(swigCPtr, this, mapConfiguration, enable);
	  }
	  
	  public boolean isUserPositionMarkerEnabled() {
	    return scarpedAPIJNI.ScarpedRendererAPI_isUserPositionMarkerEnabled__SWIG_0(swigCPtr, this);
	  }
	  
	  public boolean isUserPositionMarkerEnabled(String mapConfiguration) {
	    return scarpedAPIJNI.ScarpedRendererAPI_isUserPositionMarkerEnabled__SWIG_1(swigCPtr, this, mapConfiguration);
	  }
	  
	  /**
	   * Unlike the other marker setters, this one takes no map configuration, only the color's
	   * handle and object.
	   */
	  public boolean setUserPositionMarkerColor(Vector4f newColor) {
	    return scarpedAPIJNI.ScarpedRendererAPI_setUserPositionMarkerColor(swigCPtr, this, Vector4f.getCPtr(newColor), newColor);
	  }
	  
	  public boolean setUserPositionMarkerScale(String mapConfiguration, float newScale) {
	    return scarpedAPIJNI.ScarpedRendererAPI_setUserPositionMarkerScale(swigCPtr, this, mapConfiguration, newScale);
	  }
	  
	  /**
	   * The only getter here returning a double; the other numeric getters return float.
	   */
	  public double getCameraHeight() {
	    return scarpedAPIJNI.ScarpedRendererAPI_getCameraHeight(swigCPtr, this);
	  }
	  
	  public float getPixelError() {
	    return scarpedAPIJNI.ScarpedRendererAPI_getPixelError(swigCPtr, this);
	  }
	  
	  public void setPixelError(float pixelError) {
	    scarpedAPIJNI.ScarpedRendererAPI_setPixelError(swigCPtr, this, pixelError);
	  }
	  
	  public float getProgressiveTimeout() {
	    return scarpedAPIJNI.ScarpedRendererAPI_getProgressiveTimeout(swigCPtr, this);
	  }
	  
	  public void setProgressiveTimeout(float progressiveTimeout) {
	    scarpedAPIJNI.ScarpedRendererAPI_setProgressiveTimeout(swigCPtr, this, progressiveTimeout);
	  }
	  
	  public float getVerticalFoV() {
	    return scarpedAPIJNI.ScarpedRendererAPI_getVerticalFoV(swigCPtr, this);
	  }
	  
	  public void setVerticalFoV(float fov) {
	    scarpedAPIJNI.ScarpedRendererAPI_setVerticalFoV(swigCPtr, this, fov);
	  }
	  
	  public float getShapeZScale() {
	    return scarpedAPIJNI.ScarpedRendererAPI_getShapeZScale(swigCPtr, this);
	  }
	  
	  /**
	   * Shape IDs travel as BigInteger through every shape method in this class, and the create
	   * methods below return IDs in the same form.
	   */
	  public float getEstimatedDistance(BigInteger shapeID, Vector3d queryPointLocalCoordinates) {
	    return scarpedAPIJNI.ScarpedRendererAPI_getEstimatedDistance(swigCPtr, this, shapeID, Vector3d.getCPtr(queryPointLocalCoordinates), queryPointLocalCoordinates);
	  }
	  
	  public String getDefaultRegionName() {
	    return scarpedAPIJNI.ScarpedRendererAPI_getDefaultRegionName(swigCPtr, this);
	  }
	  
	  /**
	   * The style is passed by handle only, so a null style arrives as 0.
	   */
	  public void setShapeStyle(BigInteger shapeID, SWIGTYPE_p_ShapeStyle style) {
	    scarpedAPIJNI.ScarpedRendererAPI_setShapeStyle(swigCPtr, this, shapeID, SWIGTYPE_p_ShapeStyle.getCPtr(style));
	  }
	  
	  public SWIGTYPE_p_ShapeStyle getShapeStyle(BigInteger shapeID) {
	    // The returned wrapper is built with ownership false, so deleting or collecting it never
	    // releases the style handle.
	    return new SWIGTYPE_p_ShapeStyle(scarpedAPIJNI.ScarpedRendererAPI_getShapeStyle(swigCPtr, this, shapeID), false);
	  }
	  
	  public boolean enableShapeRenderable(BigInteger shapeID) {
	    return scarpedAPIJNI.ScarpedRendererAPI_enableShapeRenderable(swigCPtr, this, shapeID);
	  }
	  
	  public void disableShapeRenderable(BigInteger shapeID) {
	    scarpedAPIJNI.ScarpedRendererAPI_disableShapeRenderable(swigCPtr, this, shapeID);
	  }
	  
	  public boolean isShapeRenderableEnabled(BigInteger shapeID) {
	    return scarpedAPIJNI.ScarpedRendererAPI_isShapeRenderableEnabled(swigCPtr, this, shapeID);
	  }
	  
	  public void enableShapeFade(BigInteger shapeID) {
	    scarpedAPIJNI.ScarpedRendererAPI_enableShapeFade(swigCPtr, this, shapeID);
	  }
	  
	  public void disableShapeFade(BigInteger shapeID) {
	    scarpedAPIJNI.ScarpedRendererAPI_disableShapeFade(swigCPtr, this, shapeID);
	  }
	  
	  public boolean isShapeFadeEnabled(BigInteger shapeID) {
	    return scarpedAPIJNI.ScarpedRendererAPI_isShapeFadeEnabled(swigCPtr, this, shapeID);
	  }
	  
	  public boolean isShapeVisible(BigInteger shapeID) {
	    return scarpedAPIJNI.ScarpedRendererAPI_isShapeVisible(swigCPtr, this, shapeID);
	  }
	  
	  public void enableShapeBold(BigInteger shapeID) {
	    scarpedAPIJNI.ScarpedRendererAPI_enableShapeBold(swigCPtr, this, shapeID);
	  }
	  
	  public void disableShapeBold(BigInteger shapeID) {
	    scarpedAPIJNI.ScarpedRendererAPI_disableShapeBold(swigCPtr, this, shapeID);
	  }
	  
	  public boolean isShapeBoldEnabled(BigInteger shapeID) {
	    return scarpedAPIJNI.ScarpedRendererAPI_isShapeBoldEnabled(swigCPtr, this, shapeID);
	  }
	  
	  public BigInteger getParent(BigInteger shapeID) {
	    return scarpedAPIJNI.ScarpedRendererAPI_getParent(swigCPtr, this, shapeID);
	  }
	  
	  /**
	   * Returns nothing itself; the near and far distances are written through the two float
	   * handles, which the caller must supply.
	   */
	  public void getCameraClipPlaneDistances(SWIGTYPE_p_float outNear, SWIGTYPE_p_float outFar) {
	    scarpedAPIJNI.ScarpedRendererAPI_getCameraClipPlaneDistances(swigCPtr, this, SWIGTYPE_p_float.getCPtr(outNear), SWIGTYPE_p_float.getCPtr(outFar));
	  }
	  
	  public void initializeGLContext() {
	    scarpedAPIJNI.ScarpedRendererAPI_initializeGLContext(swigCPtr, this);
	  }
	  
	  public void deinitializeGLContext() {
	    scarpedAPIJNI.ScarpedRendererAPI_deinitializeGLContext(swigCPtr, this);
	  }
	  
	  public boolean render() {
	    return scarpedAPIJNI.ScarpedRendererAPI_render(swigCPtr, this);
	  }
	  
	  public boolean redrawRequested() {
	    return scarpedAPIJNI.ScarpedRendererAPI_redrawRequested(swigCPtr, this);
	  }
	  
	  public void requestRedraw() {
	    scarpedAPIJNI.ScarpedRendererAPI_requestRedraw(swigCPtr, this);
	  }
	  
	  public float getProgress() {
	    return scarpedAPIJNI.ScarpedRendererAPI_getProgress(swigCPtr, this);
	  }
	  
	  public String renderScreenshot() {
	    return scarpedAPIJNI.ScarpedRendererAPI_renderScreenshot(swigCPtr, this);
	  }
	  
	  /**
	   * Goes to the __SWIG_1 entry point, while the shape-filtered overload below uses __SWIG_0.
	   * Both wrap the result with ownership true, so the caller's TerrainCoordinates releases it
	   * on delete or collection.
	   */
	  public TerrainCoordinates getTerrainCoordinates(int x, int y) {
	    return new TerrainCoordinates(scarpedAPIJNI.ScarpedRendererAPI_getTerrainCoordinates__SWIG_1(swigCPtr, this, x, y), true);
	  }
	  
	  public TerrainCoordinates getTerrainCoordinates(int x, int y, BigInteger shapeID) {
	    return new TerrainCoordinates(scarpedAPIJNI.ScarpedRendererAPI_getTerrainCoordinates__SWIG_0(swigCPtr, this, x, y, shapeID), true);
	  }
	  
	  /**
	   * Writes into the caller-supplied outCoordinates instead of allocating a wrapper; the
	   * boolean carries the call's result.
	   */
	  public boolean getTerrainCoordinates(int x, int y, Vector3d outCoordinates) {
	    return scarpedAPIJNI.ScarpedRendererAPI_getTerrainCoordinates__SWIG_2(swigCPtr, this, x, y, Vector3d.getCPtr(outCoordinates), outCoordinates);
	  }
	  
	  public void enable2DMapRendering(boolean enable, boolean fadeOut) {
	    scarpedAPIJNI.ScarpedRendererAPI_enable2DMapRendering__SWIG_0(swigCPtr, this, enable, fadeOut);
	  }
	  
	  /**
	   * Single-argument form using its own entry point, which omits the fadeOut flag.
	   */
	  public void enable2DMapRendering(boolean enable) {
	    scarpedAPIJNI.ScarpedRendererAPI_enable2DMapRendering__SWIG_1(swigCPtr, this, enable);
	  }
	  
	  public boolean is2DMapRenderingEnabled() {
	    return scarpedAPIJNI.ScarpedRendererAPI_is2DMapRenderingEnabled(swigCPtr, this);
	  }
	  
	  public void enableCompass(boolean enable) {
	    scarpedAPIJNI.ScarpedRendererAPI_enableCompass(swigCPtr, this, enable);
	  }
	  
	  public boolean isCompassEnabled() {
	    return scarpedAPIJNI.ScarpedRendererAPI_isCompassEnabled(swigCPtr, this);
	  }
	  
	  /**
	   * Position and size are passed as Java long values, unchanged.
	   */
	  public void setCompassPosition(long x, long y, long width, long height) {
	    scarpedAPIJNI.ScarpedRendererAPI_setCompassPosition(swigCPtr, this, x, y, width, height);
	  }
	  
	  /**
	   * Only the gizmo's handle is passed, not the Java object, the same for addGizmo and
	   * removeGizmo.
	   */
	  public void addGizmo(SWIGTYPE_p_boost__shared_ptrT_Gizmo_t gizmo) {
	    scarpedAPIJNI.ScarpedRendererAPI_addGizmo(swigCPtr, this, SWIGTYPE_p_boost__shared_ptrT_Gizmo_t.getCPtr(gizmo));
	  }
	  
	  public void clearGizmos() {
	    scarpedAPIJNI.ScarpedRendererAPI_clearGizmos(swigCPtr, this);
	  }
	  
	  public void removeGizmo(SWIGTYPE_p_boost__shared_ptrT_Gizmo_t gizmo) {
	    scarpedAPIJNI.ScarpedRendererAPI_removeGizmo(swigCPtr, this, SWIGTYPE_p_boost__shared_ptrT_Gizmo_t.getCPtr(gizmo));
	  }
	  
	  /**
	   * The arrow list goes by handle only, while the color is passed as both handle and object.
	   */
	  public void addArrowGizmos(SWIGTYPE_p_std__vectorT_std__pairT_Vector3T_double_t_Vector3T_float_t_t_t arrows, Vector4f color) {
	    scarpedAPIJNI.ScarpedRendererAPI_addArrowGizmos(swigCPtr, this, SWIGTYPE_p_std__vectorT_std__pairT_Vector3T_double_t_Vector3T_float_t_t_t.getCPtr(arrows), Vector4f.getCPtr(color), color);
	  }
	  
	  public void addDiscGizmos(SWIGTYPE_p_std__vectorT_ScarpedRendererAPI__DiscConfiguration_t discs) {
	    scarpedAPIJNI.ScarpedRendererAPI_addDiscGizmos(swigCPtr, this, SWIGTYPE_p_std__vectorT_ScarpedRendererAPI__DiscConfiguration_t.getCPtr(discs));
	  }
	  
	  public void clearDiscGizmos() {
	    scarpedAPIJNI.ScarpedRendererAPI_clearDiscGizmos(swigCPtr, this);
	  }
	  
	  public void beginSynchronization() {
	    scarpedAPIJNI.ScarpedRendererAPI_beginSynchronization(swigCPtr, this);
	  }
	  
	  public void endSynchronization() {
	    scarpedAPIJNI.ScarpedRendererAPI_endSynchronization(swigCPtr, this);
	  }
	  
	  public void interruptConnections() {
	    scarpedAPIJNI.ScarpedRendererAPI_interruptConnections(swigCPtr, this);
	  }
	  
	  /**
	   * The returned ShapeIDArray owns its result (true), so the caller's wrapper releases it.
	   */
	  public ShapeIDArray pickShapeRenderable(long x, long y, long pixelRadius) {
	    return new ShapeIDArray(scarpedAPIJNI.ScarpedRendererAPI_pickShapeRenderable(swigCPtr, this, x, y, pixelRadius), true);
	  }
	  
	  public void highlightShapeRenderable(BigInteger shapeID) {
	    scarpedAPIJNI.ScarpedRendererAPI_highlightShapeRenderable(swigCPtr, this, shapeID);
	  }
	  
	  public void unhighlightShapeRenderable(BigInteger shapeID) {
	    scarpedAPIJNI.ScarpedRendererAPI_unhighlightShapeRenderable(swigCPtr, this, shapeID);
	  }
	  
	  public void unhighlightShapeRenderables() {
	    scarpedAPIJNI.ScarpedRendererAPI_unhighlightShapeRenderables(swigCPtr, this);
	  }
	  
	  public ShapeIDArray getHighlightedShapeRenderables() {
	    // Also wrapped with ownership true, so each call yields a separate array the caller is
	    // responsible for.
	    return new ShapeIDArray(scarpedAPIJNI.ScarpedRendererAPI_getHighlightedShapeRenderables(swigCPtr, this), true);
	  }
	  
	  /**
	   * out_x and out_y are Java arrays handed over unchanged for the result to be written into;
	   * the caller must allocate them. The second overload also passes a pointer position.
	   */
	  public boolean suggestShapeRenderableMarkerPosition(BigInteger shapeID, float[] out_x, float[] out_y) {
	    return scarpedAPIJNI.ScarpedRendererAPI_suggestShapeRenderableMarkerPosition__SWIG_0(swigCPtr, this, shapeID, out_x, out_y);
	  }
	  
	  public boolean suggestShapeRenderableMarkerPosition(BigInteger shapeID, float mouseX, float mouseY, float[] out_x, float[] out_y) {
	    return scarpedAPIJNI.ScarpedRendererAPI_suggestShapeRenderableMarkerPosition__SWIG_1(swigCPtr, this, shapeID, mouseX, mouseY, out_x, out_y);
	  }
	  
	  /**
	   * hasMapData and hasOfflineMapData take the same coordinate and differ only in entry point.
	   */
	  public boolean hasMapData(GeodCoordFloat nav) {
	    return scarpedAPIJNI.ScarpedRendererAPI_hasMapData(swigCPtr, this, GeodCoordFloat.getCPtr(nav), nav);
	  }
	  
	  public boolean hasOfflineMapData(GeodCoordFloat nav) {
	    return scarpedAPIJNI.ScarpedRendererAPI_hasOfflineMapData(swigCPtr, this, GeodCoordFloat.getCPtr(nav), nav);
	  }
	  
	  public boolean getNeedsStreaming() {
	    return scarpedAPIJNI.ScarpedRendererAPI_getNeedsStreaming(swigCPtr, this);
	  }
	  
	  /**
	   * The two overloads choose their entry point by coordinate type: GeodCoordFloat goes to
	   * __SWIG_0 and GeodCoordHFloat to __SWIG_1.
	   */
	  public void setRenderablePosition(BigInteger shapeID, GeodCoordFloat nav) {
	    scarpedAPIJNI.ScarpedRendererAPI_setRenderablePosition__SWIG_0(swigCPtr, this, shapeID, GeodCoordFloat.getCPtr(nav), nav);
	  }
	  
	  public void setRenderablePosition(BigInteger shapeID, GeodCoordHFloat lla) {
	    scarpedAPIJNI.ScarpedRendererAPI_setRenderablePosition__SWIG_1(swigCPtr, this, shapeID, GeodCoordHFloat.getCPtr(lla), lla);
	  }
	  
	  public void setRenderableScale(BigInteger shapeID, float scale) {
	    scarpedAPIJNI.ScarpedRendererAPI_setRenderableScale(swigCPtr, this, shapeID, scale);
	  }
	  
	  public void deleteShapeRenderable(BigInteger shapeID) {
	    scarpedAPIJNI.ScarpedRendererAPI_deleteShapeRenderable(swigCPtr, this, shapeID);
	  }
	  
	  /**
	   * Returns the new shape's ID, which is what the update, style, parent and delete methods
	   * take. The overload below also forwards a render-settings handle.
	   */
	  public BigInteger createLineStringRenderable(SWIGTYPE_p_boost__shared_ptrT_LineString3T_float_t_t lineString) {
	    return scarpedAPIJNI.ScarpedRendererAPI_createLineStringRenderable__SWIG_0(swigCPtr, this, SWIGTYPE_p_boost__shared_ptrT_LineString3T_float_t_t.getCPtr(lineString));
	  }
	  
	  public BigInteger createLineStringRenderable(SWIGTYPE_p_boost__shared_ptrT_LineString3T_float_t_t lineString, SWIGTYPE_p_boost__shared_ptrT_LineStringRenderSettings_t rs) {
	    return scarpedAPIJNI.ScarpedRendererAPI_createLineStringRenderable__SWIG_1(swigCPtr, this, SWIGTYPE_p_boost__shared_ptrT_LineString3T_float_t_t.getCPtr(lineString), SWIGTYPE_p_boost__shared_ptrT_LineStringRenderSettings_t.getCPtr(rs));
	  }
	  
	  public void updateLineStringRenderable(BigInteger shapeID, SWIGTYPE_p_boost__shared_ptrT_LineString3T_float_t_t lineString) {
	    scarpedAPIJNI.ScarpedRendererAPI_updateLineStringRenderable(swigCPtr, this, shapeID, SWIGTYPE_p_boost__shared_ptrT_LineString3T_float_t_t.getCPtr(lineString));
	  }
	  
	  public void updateLineStringRenderableColor(BigInteger shapeID, Vector4f color) {
	    scarpedAPIJNI.ScarpedRendererAPI_updateLineStringRenderableColor(swigCPtr, this, shapeID, Vector4f.getCPtr(color), color);
	  }
	  
	  /**
	   * Both IDs are forwarded as they are; getParent at 171 reads the relation back as a
	   * BigInteger.
	   */
	  public void addToParent(BigInteger shapeID, BigInteger parentID) {
	    scarpedAPIJNI.ScarpedRendererAPI_addToParent(swigCPtr, this, shapeID, parentID);
	  }
	  
	  /**
	   * The two createPositionMarker overloads differ only in coordinate type and entry point.
	   * Both pass the label string and the background color's handle and object, and return the
	   * new ID.
	   */
	  public BigInteger createPositionMarker(GeodCoordFloat position, float height, String label, Vector4f bgColor, BigInteger parentID) {
	    return scarpedAPIJNI.ScarpedRendererAPI_createPositionMarker__SWIG_0(swigCPtr, this, GeodCoordFloat.getCPtr(position), position, height, label, Vector4f.getCPtr(bgColor), bgColor, parentID);
	  }
	  
	  public BigInteger createPositionMarker(GeodCoordHFloat position, float height, String label, Vector4f bgColor, BigInteger parentID) {
	    return scarpedAPIJNI.ScarpedRendererAPI_createPositionMarker__SWIG_1(swigCPtr, this, GeodCoordHFloat.getCPtr(position), position, height, label, Vector4f.getCPtr(bgColor), bgColor, parentID);
	  }
	  
	  public BigInteger createCylinder(GeodCoordHFloat position, float radius, float height, Vector4f color, BigInteger parentID) {
	    return scarpedAPIJNI.ScarpedRendererAPI_createCylinder(swigCPtr, this, GeodCoordHFloat.getCPtr(position), position, radius, height, Vector4f.getCPtr(color), color, parentID);
	  }
	  
	  /**
	   * The five createShapeIcon overloads each drop one more trailing parameter: scale, then
	   * zTest, then backgroundDrawType, then backgroundColor. Each maps to its own entry point,
	   * __SWIG_0 through __SWIG_4.
	   */
	  public BigInteger createShapeIcon(float x, float y, String iconDirectory, String textureName, String mouseOverTextureName, String clickTextureName, String tooltipText, float anchorOffsetX, float anchorOffsetY, float markerCenterOffsetX, float markerCenterOffsetY, int tooltipLocation, Vector4f textColor, Vector4f backgroundColor, boolean backgroundDrawType, boolean zTest, float scale) {
	    return scarpedAPIJNI.ScarpedRendererAPI_createShapeIcon__SWIG_0(swigCPtr, this, x, y, iconDirectory, textureName, mouseOverTextureName, clickTextureName, tooltipText, anchorOffsetX, anchorOffsetY, markerCenterOffsetX, markerCenterOffsetY, tooltipLocation, Vector4f.getCPtr(textColor), textColor, Vector4f.getCPtr(backgroundColor), backgroundColor, backgroundDrawType, zTest, scale);
	  }
	  
	  public BigInteger createShapeIcon(float x, float y, String iconDirectory, String textureName, String mouseOverTextureName, String clickTextureName, String tooltipText, float anchorOffsetX, float anchorOffsetY, float markerCenterOffsetX, float markerCenterOffsetY, int tooltipLocation, Vector4f textColor, Vector4f backgroundColor, boolean backgroundDrawType, boolean zTest) {
	    return scarpedAPIJNI.ScarpedRendererAPI_createShapeIcon__SWIG_1(swigCPtr, this, x, y, iconDirectory, textureName, mouseOverTextureName, clickTextureName, tooltipText, anchorOffsetX, anchorOffsetY, markerCenterOffsetX, markerCenterOffsetY, tooltipLocation, Vector4f.getCPtr(textColor), textColor, Vector4f.getCPtr(backgroundColor), backgroundColor, backgroundDrawType, zTest);
	  }
	  
	  public BigInteger createShapeIcon(float x, float y, String iconDirectory, String textureName, String mouseOverTextureName, String clickTextureName, String tooltipText, float anchorOffsetX, float anchorOffsetY, float markerCenterOffsetX, float markerCenterOffsetY, int tooltipLocation, Vector4f textColor, Vector4f backgroundColor, boolean backgroundDrawType) {
	    return scarpedAPIJNI.ScarpedRendererAPI_createShapeIcon__SWIG_2(swigCPtr, this, x, y, iconDirectory, textureName, mouseOverTextureName, clickTextureName, tooltipText, anchorOffsetX, anchorOffsetY, markerCenterOffsetX, markerCenterOffsetY, tooltipLocation, Vector4f.getCPtr(textColor), textColor, Vector4f.getCPtr(backgroundColor), backgroundColor, backgroundDrawType);
	  }
	  
	  public BigInteger createShapeIcon(float x, float y, String iconDirectory, String textureName, String mouseOverTextureName, String clickTextureName, String tooltipText, float anchorOffsetX, float anchorOffsetY, float markerCenterOffsetX, float markerCenterOffsetY, int tooltipLocation, Vector4f textColor, Vector4f backgroundColor) {
	    return scarpedAPIJNI.ScarpedRendererAPI_createShapeIcon__SWIG_3(swigCPtr, this, x, y, iconDirectory, textureName, mouseOverTextureName, clickTextureName, tooltipText, anchorOffsetX, anchorOffsetY, markerCenterOffsetX, markerCenterOffsetY, tooltipLocation, Vector4f.getCPtr(textColor), textColor, Vector4f.getCPtr(backgroundColor), backgroundColor);
	  }
	  
	  public BigInteger createShapeIcon(float x, float y, String iconDirectory, String textureName, String mouseOverTextureName, String clickTextureName, String tooltipText, float anchorOffsetX, float anchorOffsetY, float markerCenterOffsetX, float markerCenterOffsetY, int tooltipLocation, Vector4f textColor) {
	    return scarpedAPIJNI.ScarpedRendererAPI_createShapeIcon__SWIG_4(swigCPtr, this, x, y, iconDirectory, textureName, mouseOverTextureName, clickTextureName, tooltipText, anchorOffsetX, anchorOffsetY, markerCenterOffsetX, markerCenterOffsetY, tooltipLocation, Vector4f.getCPtr(textColor), textColor);
	  }
	  
	  /**
	   * Each constant takes its int from a scarpedAPIJNI getter when the enum class is
	   * initialized, so these values need not match the constants' ordinals.
	   */
	  public enum RenderFlags {
	    TerrainGeometry(scarpedAPIJNI.ScarpedRendererAPI_TerrainGeometry_get()),
	    TerrainBoundingBoxes(scarpedAPIJNI.ScarpedRendererAPI_TerrainBoundingBoxes_get()),
	    TerrainTexture(scarpedAPIJNI.ScarpedRendererAPI_TerrainTexture_get()),
	    SkyDome(scarpedAPIJNI.ScarpedRendererAPI_SkyDome_get()),
	    LensFlare(scarpedAPIJNI.ScarpedRendererAPI_LensFlare_get()),
	    VectorGeometry(scarpedAPIJNI.ScarpedRendererAPI_VectorGeometry_get()),
	    Atmosphere(scarpedAPIJNI.ScarpedRendererAPI_Atmosphere_get()),
	    LODMeshGeometry(scarpedAPIJNI.ScarpedRendererAPI_LODMeshGeometry_get()),
	    RenderDecorators(scarpedAPIJNI.ScarpedRendererAPI_RenderDecorators_get()),
	    ShadeDecorators(scarpedAPIJNI.ScarpedRendererAPI_ShadeDecorators_get()),
	    SteepIndicator(scarpedAPIJNI.ScarpedRendererAPI_SteepIndicator_get()),
	    ForceShapesVisible(scarpedAPIJNI.ScarpedRendererAPI_ForceShapesVisible_get()),
	    FixedDistanceRange(scarpedAPIJNI.ScarpedRendererAPI_FixedDistanceRange_get()),
	    DryRun(scarpedAPIJNI.ScarpedRendererAPI_DryRun_get()),
	    UnrestrictedRefine(scarpedAPIJNI.ScarpedRendererAPI_UnrestrictedRefine_get());
	    
	    /**
	     * Returns the int sent across by setRenderFlags.
	     */
	    public final int swigValue() {
	      return swigValue;
	    }
	    
	    /**
	     * Turns an int back into a constant. For example, if the value is 2 and the constant at
	     * index 2 also holds 2, it is returned without a scan.
	     */
	    public static RenderFlags swigToEnum(int swigValue) {
	      RenderFlags[] swigValues = RenderFlags.class.getEnumConstants();
	      // Fast path: the value usually equals the constant's position
	      if ((swigValue < swigValues.length) && (swigValue >= 0) && (swigValues[swigValue].swigValue == swigValue)) {
	        return swigValues[swigValue];
	      }
	      // Linear scan for when the fast check fails. For example, if TerrainGeometry held 1 and
	      // TerrainBoundingBoxes held 2, looking up 2 would find index 2 holding another value and
	      // fall through to here.
	      for (RenderFlags swigEnum : swigValues) {
	        if (swigEnum.swigValue == swigValue) {
	          return swigEnum;
	        }
	      }
	      // Reached for any int that no constant holds.
	      throw new IllegalArgumentException("No enum " + ScarpedRendererAPI.RenderFlags.class + " with value " + swigValue);
	    }
	    
	    /**
	     * Gives an implicit value one past the previous constant's value. The counter lives in
	     * SwigNext because enum constructors may not read the enum's own non-constant static
	     * fields.
	     */
	    private RenderFlags() {
	      swigValue = SwigNext.next++;
	    }
	    
	    /**
	     * Used by every constant above. It records the explicit value and moves the counter to
	     * value+1 for any later implicit constant.
	     */
	    private RenderFlags(int swigValue) {
	      this.swigValue = swigValue;
	      SwigNext.next = swigValue+1;
	    }
	    
	    /**
	     * Copies another constant's value, so two constants can share one int. swigToEnum then
	     * returns whichever comes first.
	     */
	    private RenderFlags(RenderFlags swigEnum) {
	      swigValue = swigEnum.swigValue;
	      SwigNext.next = swigValue+1;
	    }
	    
	    /**
	     * Fixed when the constant is built and never changed afterwards.
	     */
	    private final int swigValue;
	    
	    /**
	     * Holds the counter outside the enum so the constructors can update it during constant
	     * initialization.
	     */
	    private static class SwigNext {
	      private static int next = 0;
	    }
	  }
	  
	  /**
	   * Nested wrapper with the same handle, ownership, delete and finalize pattern as the outer
	   * class, released through delete_ScarpedRendererAPI_DiscConfiguration. Lists of these are
	   * passed to addDiscGizmos by handle.
	   */
	  public static class DiscConfiguration {
	    private transient long swigCPtr;
	    protected transient boolean swigCMemOwn;
	    
	    protected DiscConfiguration(long cPtr, boolean cMemoryOwn) {
	      swigCMemOwn = cMemoryOwn;
	      swigCPtr = cPtr;
	    }
	    
	    protected static long getCPtr(DiscConfiguration obj) {
	      return (obj == null) ? 0 : obj.swigCPtr;
	    }
	    
	    protected void finalize() {
	      delete();
	    }
	    
	    /**
	     * Synchronized so that delete and finalize cannot both release the handle, as in the outer
	     * class.
	     */
	    public synchronized void delete() {
	      if (swigCPtr != 0) {
	        if (swigCMemOwn) {
	          swigCMemOwn = false;
	          scarpedAPIJNI.delete_ScarpedRendererAPI_DiscConfiguration(swigCPtr);
	        }
	        swigCPtr = 0;
	      }
	    }
	    
	    public void setPosition(GeodCoordFloat pos) {
	      scarpedAPIJNI.ScarpedRendererAPI_DiscConfiguration_position_set(swigCPtr, this, GeodCoordFloat.getCPtr(pos), pos);
	    }
	    
	    /**
	     * Returns null when the handle comes back as 0. Otherwise the wrapper is built with
	     * ownership false, so deleting it does not release the position.
	     */
	    public GeodCoordFloat getPosition() {
	      long cPtr = scarpedAPIJNI.ScarpedRendererAPI_DiscConfiguration_position_get(swigCPtr, this);
	      return (cPtr == 0) ? null : new GeodCoordFloat(cPtr, false);
	    }
	    
	    /**
	     * setRadius and getRadius pass the radius through unchanged as a float.
	     */
	    public void setRadius(float r) {
	      scarpedAPIJNI.ScarpedRendererAPI_DiscConfiguration_radius_set(swigCPtr, this, r);
	    }
	    
	    public float getRadius() {
	      return scarpedAPIJNI.ScarpedRendererAPI_DiscConfiguration_radius_get(swigCPtr, this);
	    }
	    
	    /**
	     * The only public constructor here. It asks scarpedAPIJNI for a new instance and owns it,
	     * so delete or finalize releases it.
	     */
	    public DiscConfiguration() {
	      this(scarpedAPIJNI.new_ScarpedRendererAPI_DiscConfiguration(), true);
	    }
	    
	  }
	  
	  /**
	   * Writes a debug entry under the tag "scarped" before forwarding; disableNetworkStreaming
	   * does the same, but the two query methods below do not.
	   */
	  public boolean enableNetworkStreaming(){
		  Log.d("scarped","enabling network streaming");
		  return scarpedAPIJNI.ScarpedRendererAPI_enableNetworkStreaming(swigCPtr, this);
	  }
	  
	  public void disableNetworkStreaming(){
		  Log.d("scarped","disabling network streaming");
		  scarpedAPIJNI.ScarpedRendererAPI_disableNetworkStreaming(swigCPtr, this);
	  }
	  
	  public boolean isNetworkStreamingEnabled(){
		  return scarpedAPIJNI.ScarpedRendererAPI_isNetworkStreamingEnabled(swigCPtr, this);
	  }
	  
	  public boolean isNetworkStreamingAvailable(){
		  return scarpedAPIJNI.ScarpedRendererAPI_isNetworkStreamingAvailable(swigCPtr, this);
	  }
	  
	  /**
	   * Sends the single constant's int. A null flags argument throws NullPointerException before
	   * anything is forwarded.
	   */
	  public void setRenderFlags(RenderFlags flags){
		  scarpedAPIJNI.ScarpedRendererAPI_setRenderFlags(swigCPtr, this, flags.swigValue());
	  }
	  
	  /**
	   * Converts the returned int through swigToEnum. Any value not equal to some constant's value
	   * throws IllegalArgumentException instead of returning.
	   */
	  public RenderFlags getRenderFlags(){
		  return RenderFlags.swigToEnum(scarpedAPIJNI.ScarpedRendererAPI_getRenderFlags(swigCPtr, this));
	  }
	  
	  /**
	   * Forwards the boolean unchanged.
	   */
	  public void setTerrainBrightnessCorrection(boolean enable) {
		  scarpedAPIJNI.ScarpedRendererAPI_setTerrainBrightnessCorrection(swigCPtr, this, enable);
	  }
}
