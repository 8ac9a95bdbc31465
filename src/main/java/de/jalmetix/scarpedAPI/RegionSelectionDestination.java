/*
 * Wraps a native destination record: its name, region, title, camera heading, pitch and position,
 * two bounding boxes, and lists of styles and shape layers to enable or disable. Setters send the
 * value, or a value object's native address plus the object, to the native field. Getters for
 * object-valued fields return null for address 0, or otherwise a wrapper that does not own the
 * memory. The record itself is freed by delete or finalize when this wrapper owns it.
 */
package de.jalmetix.scarpedAPI;

public class RegionSelectionDestination {
  private transient long swigCPtr;
  /**
   * Private here, unlike the protected flag in the other wrappers, so subclasses cannot change
   * ownership.
   */
  private transient boolean swigCMemOwn;
  /**
   * Creates the native record and takes ownership of it.
   */
  public RegionSelectionDestination()
  {
    this(scarpedAPIJNI.new_RegionSelectionDestination(), true);
  }

  protected RegionSelectionDestination(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RegionSelectionDestination obj) { return (obj == null) ? 0 : obj.swigCPtr; }

  /**
   * Ownership is cleared before the native free and the address is zeroed afterwards, so repeat
   * calls and a later finalize do nothing.
   */
  public synchronized void delete()
  {
    if (swigCPtr != 0)
    {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_RegionSelectionDestination(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

@SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public void setDestination(String val)
  {
    scarpedAPIJNI.RegionSelectionDestination_destination_set(swigCPtr, this, val);
  }

  public String getDestination()
  {
    return scarpedAPIJNI.RegionSelectionDestination_destination_get(swigCPtr, this);
  }

  public void setRegionName(String val)
  {
    scarpedAPIJNI.RegionSelectionDestination_regionName_set(swigCPtr, this, val);
  }

  public String getRegionName()
  {
    return scarpedAPIJNI.RegionSelectionDestination_regionName_get(swigCPtr, this);
  }

  public void setCameraHeading(float val)
  {
    scarpedAPIJNI.RegionSelectionDestination_cameraHeading_set(swigCPtr, this, val);
  }

  public float getCameraHeading()
  {
    return scarpedAPIJNI.RegionSelectionDestination_cameraHeading_get(swigCPtr, this);
  }

  public void setCameraPitch(float val)
  {
    scarpedAPIJNI.RegionSelectionDestination_cameraPitch_set(swigCPtr, this, val);
  }

  public float getCameraPitch()
  {
    return scarpedAPIJNI.RegionSelectionDestination_cameraPitch_get(swigCPtr, this);
  }

  /**
   * A null val sends address 0 to the native setter; val itself is passed too, so it stays
   * reachable during the call.
   */
  public void setCameraPos(Vector3d val)
  {
    scarpedAPIJNI.RegionSelectionDestination_cameraPos_set(swigCPtr, this, Vector3d.getCPtr(val), val);
  }

  /**
   * Returns null when the native side reports address 0; otherwise the wrapper is built without
   * ownership, so deleting it frees nothing.
   */
  public Vector3d getCameraPos()
  {
    long cPtr = scarpedAPIJNI.RegionSelectionDestination_cameraPos_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Vector3d(cPtr, false);
  }


  public void setVisibleBBox(Vector4d val)
  {
    scarpedAPIJNI.RegionSelectionDestination_visibleBBox_set(swigCPtr, this, Vector4d.getCPtr(val), val);
  }

  public Vector4d getVisibleBBox()
  {
    long cPtr = scarpedAPIJNI.RegionSelectionDestination_visibleBBox_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Vector4d(cPtr, false);
  }

  public void setNavigationBBox(Vector4d val)
  {
    scarpedAPIJNI.RegionSelectionDestination_navigationBBox_set(swigCPtr, this, Vector4d.getCPtr(val), val);
  }

  public Vector4d getNavigationBBox()
  {
    long cPtr = scarpedAPIJNI.RegionSelectionDestination_navigationBBox_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Vector4d(cPtr, false);
  }

  public void setTitle(String val)
  {
    scarpedAPIJNI.RegionSelectionDestination_title_set(swigCPtr, this, val);
  }

  public String getTitle()
  {
    return scarpedAPIJNI.RegionSelectionDestination_title_get(swigCPtr, this);
  }

  /**
   * The style and shape-layer lists use the same address-plus-object pattern as the vector
   * setters, so a null list sends address 0.
   */
  public void setStyles(StringArray val)
  {
    scarpedAPIJNI.RegionSelectionDestination_styles_set(swigCPtr, this, StringArray.getCPtr(val), val);
  }

  /**
   * Like the vector getters, this returns null for address 0 and otherwise a wrapper that does not
   * own the list.
   */
  public StringArray getStyles()
  {
    long cPtr = scarpedAPIJNI.RegionSelectionDestination_styles_get(swigCPtr, this);
    return (cPtr == 0) ? null : new StringArray(cPtr, false);
  }

  public void setEnableShapeLayers(StringArray val)
  {
    scarpedAPIJNI.RegionSelectionDestination_enableShapeLayers_set(
        swigCPtr, this, StringArray.getCPtr(val), val
    );
  }

  public StringArray getEnableShapeLayers()
  {
    long cPtr = scarpedAPIJNI.RegionSelectionDestination_enableShapeLayers_get(swigCPtr, this);
    return (cPtr == 0) ? null : new StringArray(cPtr, false);
  }

  public void setDisableShapeLayers(StringArray val)
  {
    scarpedAPIJNI.RegionSelectionDestination_disableShapeLayers_set(
        swigCPtr, this, StringArray.getCPtr(val), val
    );
  }

  public StringArray getDisableShapeLayers()
  {
    long cPtr = scarpedAPIJNI.RegionSelectionDestination_disableShapeLayers_get(swigCPtr, this);
    return (cPtr == 0) ? null : new StringArray(cPtr, false);
  }
}
