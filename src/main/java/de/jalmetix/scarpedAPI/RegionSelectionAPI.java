/*
 * Wraps a native region-selection service: it counts regions, maps between an index and a name,
 * internal name or image, finds the region containing a position, and activates, jumps or flies to
 * a region by index. Each method forwards the stored address and the wrapper to one native call
 * and returns its result unchanged.
 */
package de.jalmetix.scarpedAPI;

public class RegionSelectionAPI {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * No public constructor, so instances come only from code that already holds a native address
   * and knows whether it owns it.
   */
  protected RegionSelectionAPI(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RegionSelectionAPI obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

@SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete()
  {
    if (swigCPtr != 0)
    {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_RegionSelectionAPI(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The region indices taken by the methods below are not range-checked here; they go to the
   * native side unchanged.
   */
  public long getRegionCount()
  {
    return scarpedAPIJNI.RegionSelectionAPI_getRegionCount(swigCPtr, this);
  }

  public String getRegionImage(long regionIndex)
  {
    return scarpedAPIJNI.RegionSelectionAPI_getRegionImage(swigCPtr, this, regionIndex);
  }

  public String getRegionName(long regionIndex)
  {
    return scarpedAPIJNI.RegionSelectionAPI_getRegionName(swigCPtr, this, regionIndex);
  }

  public String getInternalName(long regionIndex)
  {
    return scarpedAPIJNI.RegionSelectionAPI_getInternalName(swigCPtr, this, regionIndex);
  }

  public int getRegionIndex(String regionInternalName)
  {
    return scarpedAPIJNI.RegionSelectionAPI_getRegionIndex(swigCPtr, this, regionInternalName);
  }

  public long getActiveRegion()
  {
    return scarpedAPIJNI.RegionSelectionAPI_getActiveRegion(swigCPtr, this);
  }

  public void activateRegion(long regionIndex)
  {
    scarpedAPIJNI.RegionSelectionAPI_activateRegion(swigCPtr, this, regionIndex);
  }

  public void jumpToRegion(long regionIndex)
  {
    scarpedAPIJNI.RegionSelectionAPI_jumpToRegion(swigCPtr, this, regionIndex);
  }

  public void flyToRegion(long regionIndex)
  {
    scarpedAPIJNI.RegionSelectionAPI_flyToRegion(swigCPtr, this, regionIndex);
  }

  /**
   * Sends the position's native address and the position itself, which keeps it reachable during
   * the call; a null position sends address 0.
   */
  public long getRegionAt(GeodCoordDouble position)
  {
    return scarpedAPIJNI.RegionSelectionAPI_getRegionAt(swigCPtr, this, GeodCoordDouble.getCPtr(position), position);
  }

  public boolean hasRegion(String regionName) {
    return scarpedAPIJNI.RegionSelectionAPI_hasRegion(swigCPtr, this, regionName);
  }
}
