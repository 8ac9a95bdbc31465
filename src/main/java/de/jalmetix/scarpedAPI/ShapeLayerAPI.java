/*
 * A Java handle for a native shape-layer manager, reachable only through the protected constructor
 * that wraps an existing address. Layers are created, deleted and queried either by name (String)
 * or by numeric layer ID (long). Paired overloads call separate scarpedAPIJNI entries. Shapes are
 * added to or removed from layers by BigInteger ID, and rendering can be switched per shape or per
 * category, or checked per layer. List methods return new owning ShapeIDArray, SizeTypeArray or
 * StringArray wrappers, which the caller releases with delete() or leaves to finalize().
 */
package de.jalmetix.scarpedAPI;

import java.math.BigInteger;

public class ShapeLayerAPI {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected ShapeLayerAPI(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * The value is fetched from native code on each call rather than held as a Java constant.
   */
  public static long InvalidShapeLayerID() {
    return scarpedAPIJNI.ShapeLayerAPI_InvalidShapeLayerID();
  }
  
  protected static long getCPtr(ShapeLayerAPI obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Returns the native call's boolean result. The shape ID here is a BigInteger, whereas the
   * enable and disable overloads take a long.
   */
  public boolean addShapeRenderableToLayer(BigInteger shapeID, String layerName) {
    return scarpedAPIJNI.ShapeLayerAPI_addShapeRenderableToLayer(swigCPtr, this, shapeID, layerName);
  }
  
  public boolean createShapeLayer(String name, String icon, boolean isSwitchable) {
    return scarpedAPIJNI.ShapeLayerAPI_createShapeLayer(swigCPtr, this, name, icon, isSwitchable);
  }
  
  /**
   * Frees the native manager only if this wrapper owns it, then zeroes the address; after that,
   * calls pass 0 to native code.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_ShapeLayerAPI(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public boolean deleteShapeLayer(String layerName) {
    return scarpedAPIJNI.ShapeLayerAPI_deleteShapeLayer(swigCPtr, this, layerName);
  }
  
  public void disableShapeCategoryRendering(String category) {
    scarpedAPIJNI.ShapeLayerAPI_disableShapeCategoryRendering(swigCPtr, this, category);
  }
  
  /**
   * The long and String overloads call different native entries; Java picks the entry by argument
   * type, so a String always reaches the name form.
   */
  public void disableShapeRendering(long shapeID) {
    scarpedAPIJNI.ShapeLayerAPI_disableShapeRendering__SWIG_1(swigCPtr, this, shapeID);
  }
  
  public void disableShapeRendering(String shapeName) {
    scarpedAPIJNI.ShapeLayerAPI_disableShapeRendering__SWIG_0(swigCPtr, this, shapeName);
  }
  
  public void enableShapeCategoryRendering(String category) {
    scarpedAPIJNI.ShapeLayerAPI_enableShapeCategoryRendering(swigCPtr, this, category);
  }
  
  public void enableShapeRendering(long shapeID) {
    scarpedAPIJNI.ShapeLayerAPI_enableShapeRendering__SWIG_1(swigCPtr, this, shapeID);
  }
  
  public void enableShapeRendering(String shapeName) {
    scarpedAPIJNI.ShapeLayerAPI_enableShapeRendering__SWIG_0(swigCPtr, this, shapeName);
  }
  
  protected void finalize() {
    delete();
  }
  
  public SizeTypeArray getLayerChildren(long layerId) {
    // Wrapped with ownership and without a zero check, so the caller always gets a wrapper and is
    // responsible for releasing it.
    return new SizeTypeArray(scarpedAPIJNI.ShapeLayerAPI_getLayerChildren(swigCPtr, this, layerId), true);
  }
  
  public long getLayerParent(long layerId) {
    return scarpedAPIJNI.ShapeLayerAPI_getLayerParent(swigCPtr, this, layerId);
  }
  
  public long getShapeCount(long layerID) {
    return scarpedAPIJNI.ShapeLayerAPI_getShapeCount__SWIG_1(swigCPtr, this, layerID);
  }
  
  public long getShapeCount(String layerName) {
    return scarpedAPIJNI.ShapeLayerAPI_getShapeCount__SWIG_0(swigCPtr, this, layerName);
  }
  
  public String getShapeLayerButtonIcon(String layerName) {
    return scarpedAPIJNI.ShapeLayerAPI_getShapeLayerButtonIcon(swigCPtr, this, layerName);
  }
  
  public String getShapeLayerIcon(String layerName) {
    return scarpedAPIJNI.ShapeLayerAPI_getShapeLayerIcon(swigCPtr, this, layerName);
  }
  
  public String getShapeLayerName(long layerID) {
    return scarpedAPIJNI.ShapeLayerAPI_getShapeLayerName(swigCPtr, this, layerID);
  }
  
  public boolean isRenderingEnabled(long layerID) {
    return scarpedAPIJNI.ShapeLayerAPI_isRenderingEnabled__SWIG_1(swigCPtr, this, layerID);
  }
  
  public boolean isRenderingEnabled(String layerName) {
    return scarpedAPIJNI.ShapeLayerAPI_isRenderingEnabled__SWIG_0(swigCPtr, this, layerName);
  }
  
  public boolean isRenderingSwitchable(long layerID) {
    return scarpedAPIJNI.ShapeLayerAPI_isRenderingSwitchable__SWIG_1(swigCPtr, this, layerID);
  }
  
  public boolean isRenderingSwitchable(String layerName) {
    return scarpedAPIJNI.ShapeLayerAPI_isRenderingSwitchable__SWIG_0(swigCPtr, this, layerName);
  }
  
  public ShapeIDArray listShapeIDsInLayer(long layerID) {
    // An owning wrapper around a new native array; call delete() when done, or the array stays
    // allocated until finalize().
    return new ShapeIDArray(scarpedAPIJNI.ShapeLayerAPI_listShapeIDsInLayer__SWIG_1(swigCPtr, this, layerID), true);
  }
  
  public ShapeIDArray listShapeIDsInLayer(String layerName) {
    return new ShapeIDArray(scarpedAPIJNI.ShapeLayerAPI_listShapeIDsInLayer__SWIG_0(swigCPtr, this, layerName), true);
  }
  
  public SizeTypeArray listShapeLayerIDs() {
    return new SizeTypeArray(scarpedAPIJNI.ShapeLayerAPI_listShapeLayerIDs(swigCPtr, this), true);
  }
  
  public SizeTypeArray listShapeLayerIDsContainingShapeFromCategory(String category) {
    return new SizeTypeArray(scarpedAPIJNI.ShapeLayerAPI_listShapeLayerIDsContainingShapeFromCategory(swigCPtr, this, category), true);
  }
  
  public SizeTypeArray listShapeLayerIDsContainingShapeFromClassList(StringArray classNames) {
    // The class list is passed as the StringArray's native address together with its Java object.
    return new SizeTypeArray(scarpedAPIJNI.ShapeLayerAPI_listShapeLayerIDsContainingShapeFromClassList(swigCPtr, this, StringArray.getCPtr(classNames), classNames), true);
  }
  
  public StringArray listShapeLayers() {
    return new StringArray(scarpedAPIJNI.ShapeLayerAPI_listShapeLayers(swigCPtr, this), true);
  }
  
  public StringArray listShapeLayersContainingShapeFromCategory(String category) {
    return new StringArray(scarpedAPIJNI.ShapeLayerAPI_listShapeLayersContainingShapeFromCategory(swigCPtr, this, category), true);
  }
  
  public StringArray listShapeLayersContainingShapeFromClassList(StringArray classNames) {
    return new StringArray(scarpedAPIJNI.ShapeLayerAPI_listShapeLayersContainingShapeFromClassList(swigCPtr, this, StringArray.getCPtr(classNames), classNames), true);
  }
  
  public ShapeIDArray listShapeRenderablesInLayer(long layerID) {
    return new ShapeIDArray(scarpedAPIJNI.ShapeLayerAPI_listShapeRenderablesInLayer__SWIG_1(swigCPtr, this, layerID), true);
  }
  
  public ShapeIDArray listShapeRenderablesInLayer(String layerName) {
    return new ShapeIDArray(scarpedAPIJNI.ShapeLayerAPI_listShapeRenderablesInLayer__SWIG_0(swigCPtr, this, layerName), true);
  }
  
  public SizeTypeArray listTopLevelShapeLayerIDs() {
    return new SizeTypeArray(scarpedAPIJNI.ShapeLayerAPI_listTopLevelShapeLayerIDs(swigCPtr, this), true);
  }
  
  public String mapKeyToShapeLayer(String key) {
    return scarpedAPIJNI.ShapeLayerAPI_mapKeyToShapeLayer(swigCPtr, this, key);
  }
  
  public void recreateLayerToShapetreeMappings() {
    scarpedAPIJNI.ShapeLayerAPI_recreateLayerToShapetreeMappings(swigCPtr, this);
  }
  
  public boolean removeShapeRenderableFromLayer(BigInteger shapeID, String layerName) {
    return scarpedAPIJNI.ShapeLayerAPI_removeShapeRenderableFromLayer(swigCPtr, this, shapeID, layerName);
  }
  
  public void synchronizeShapeTreeRenderables() {
    scarpedAPIJNI.ShapeLayerAPI_synchronizeShapeTreeRenderables(swigCPtr, this);
  }
  
}
