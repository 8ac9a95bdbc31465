/*
 * Handle on a native regions object. Every instance call forwards swigCPtr and this to
 * scarpedAPIJNI, while the static members need no instance. Region indices come from
 * getRegionIndex, getActiveRegion, getRegionIndices or getContainingRegions and are fed back into
 * the per-region getters. Array and object results are wrapped with ownership true, the same flag
 * this class's delete checks before freeing; getINIFile alone passes false.
 */
package de.jalmetix.scarpedAPI;

/**
 * The regions the engine knows: names, styles, coverages and which one is active. Region indices
 * are unsigned 32-bit values, so they come back as long.
 */
public class DynamicRegionsAPI {
  /**
   * Raw native address; it is 0 after delete, and any call made after that passes 0 to the native
   * side.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native object. It is cleared before freeing so the
   * free happens once.
   */
  protected transient boolean swigCMemOwn;

  protected DynamicRegionsAPI(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DynamicRegionsAPI obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so the finalizer and an explicit caller cannot both see a nonzero pointer and
   * free it twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DynamicRegionsAPI(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Read from the native side on every call, and being static it needs no instance.
   */
  public static long getInvalidRegionIndex() {
    return scarpedAPIJNI.DynamicRegionsAPI_getInvalidRegionIndex();
  }

  public static long getInvalidRegionID() {
    return scarpedAPIJNI.DynamicRegionsAPI_getInvalidRegionID();
  }

  public static String getRegionTopoMap() {
    return scarpedAPIJNI.DynamicRegionsAPI_getRegionTopoMap();
  }

  public long getRegionCount() {
    return scarpedAPIJNI.DynamicRegionsAPI_getRegionCount(swigCPtr, this);
  }

  public long getActiveRegion() {
    return scarpedAPIJNI.DynamicRegionsAPI_getActiveRegion(swigCPtr, this);
  }

  public long getRegionIndex(String regionName) {
    return scarpedAPIJNI.DynamicRegionsAPI_getRegionIndex(swigCPtr, this, regionName);
  }

  /**
   * countryISO2 and purchasedOnly are passed straight through. The returned UIntArray owns its
   * native list, so delete it when done or leave it to finalization.
   */
  public UIntArray getRegionIndices(String countryISO2, boolean purchasedOnly) {
    return new UIntArray(scarpedAPIJNI.DynamicRegionsAPI_getRegionIndices(swigCPtr, this, countryISO2, purchasedOnly), true);
  }

  /**
   * getName, getRegionName and getRegionDisplayName each call a separate native function for the
   * same index.
   */
  public String getName(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_getName(swigCPtr, this, regionIndex);
  }

  public String getRegionName(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_getRegionName(swigCPtr, this, regionIndex);
  }

  public String getRegionDisplayName(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_getRegionDisplayName(swigCPtr, this, regionIndex);
  }

  public String getRegionCategory(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_getRegionCategory(swigCPtr, this, regionIndex);
  }

  public String getRegionSection(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_getRegionSection(swigCPtr, this, regionIndex);
  }

  public String getRegionStyle(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_getRegionStyle(swigCPtr, this, regionIndex);
  }

  public String getParentRegion(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_getParentRegion(swigCPtr, this, regionIndex);
  }

  public int getSortIndex(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_getSortIndex(swigCPtr, this, regionIndex);
  }

  public boolean isPurchase(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_isPurchase(swigCPtr, this, regionIndex);
  }

  public boolean isRegionActivateable(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_isRegionActivateable(swigCPtr, this, regionIndex);
  }

  /**
   * Unlike the other object results, this one is wrapped with ownership false.
   */
  public INIFile getINIFile(long regionIndex) {
    return new INIFile(scarpedAPIJNI.DynamicRegionsAPI_getINIFile(swigCPtr, this, regionIndex), false);
  }

  public String getWeatherURL(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_getWeatherURL(swigCPtr, this, regionIndex);
  }

  public String getCoronaURL(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_getCoronaURL(swigCPtr, this, regionIndex);
  }

  public String getMapStrokeColor(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_getMapStrokeColor(swigCPtr, this, regionIndex);
  }

  public String getMapShadowColor(long regionIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_getMapShadowColor(swigCPtr, this, regionIndex);
  }

  /**
   * Overloads are told apart by argument type: a boolean selects the _0 native variant and a long
   * region index selects _1. A call such as getCountries(3) widens the int to long and takes the
   * region form.
   */
  public StringArray getCountries(boolean purchasedOnly) {
    return new StringArray(scarpedAPIJNI.DynamicRegionsAPI_getCountries__SWIG_0(swigCPtr, this, purchasedOnly), true);
  }

  public StringArray getCountries(long regionIndex) {
    return new StringArray(scarpedAPIJNI.DynamicRegionsAPI_getCountries__SWIG_1(swigCPtr, this, regionIndex), true);
  }

  public StringArray getCountryOrder() {
    return new StringArray(scarpedAPIJNI.DynamicRegionsAPI_getCountryOrder(swigCPtr, this), true);
  }

  public StringArray getCategoryOrder() {
    return new StringArray(scarpedAPIJNI.DynamicRegionsAPI_getCategoryOrder(swigCPtr, this), true);
  }

  /**
   * The position goes over both as its pointer from GeodCoordFloat.getCPtr and as the object
   * itself, so a null position becomes pointer 0. The overload below also passes a regionStyle.
   */
  public UIntArray getContainingRegions(GeodCoordFloat position) {
    return new UIntArray(scarpedAPIJNI.DynamicRegionsAPI_getContainingRegions__SWIG_0(swigCPtr, this, GeodCoordFloat.getCPtr(position), position), true);
  }

  public UIntArray getContainingRegions(GeodCoordFloat position, String regionStyle) {
    return new UIntArray(scarpedAPIJNI.DynamicRegionsAPI_getContainingRegions__SWIG_1(swigCPtr, this, GeodCoordFloat.getCPtr(position), position, regionStyle), true);
  }

  public boolean hasHighResTerrainData(GeodCoordFloat position) {
    return scarpedAPIJNI.DynamicRegionsAPI_hasHighResTerrainData(swigCPtr, this, GeodCoordFloat.getCPtr(position), position);
  }

  public RegionSelectionDestination getRegionSelectionDestination(String destination) {
    return new RegionSelectionDestination(scarpedAPIJNI.DynamicRegionsAPI_getRegionSelectionDestination(swigCPtr, this, destination), true);
  }

  /**
   * Coverage indices returned here are what findFirstRegionAssociatedToCoverage and
   * getCoverageTitle take.
   */
  public UIntArray getCoverageIndices(long regionIndex) {
    return new UIntArray(scarpedAPIJNI.DynamicRegionsAPI_getCoverageIndices(swigCPtr, this, regionIndex), true);
  }

  public long findFirstRegionAssociatedToCoverage(long coverageIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_findFirstRegionAssociatedToCoverage(swigCPtr, this, coverageIndex);
  }

  public String getCoverageTitle(long coverageIndex) {
    return scarpedAPIJNI.DynamicRegionsAPI_getCoverageTitle(swigCPtr, this, coverageIndex);
  }

  public void downloadCoverages(long regionIndex) {
    scarpedAPIJNI.DynamicRegionsAPI_downloadCoverages(swigCPtr, this, regionIndex);
  }

  public boolean getActivateRegionSyncSize(long regionIndex, SyncPersistentsProgressCallback callback) {
    return scarpedAPIJNI.DynamicRegionsAPI_getActivateRegionSyncSize(swigCPtr, this, regionIndex, SyncPersistentsProgressCallback.getCPtr(callback), callback);
  }

  /**
   * BBSW, BBNE and BBZoom are three separate native calls for the same index, and each result is
   * an owned array to be deleted on its own.
   */
  public GeodCoordArray getOfflineTopoBBSW(long regionIndex) {
    return new GeodCoordArray(scarpedAPIJNI.DynamicRegionsAPI_getOfflineTopoBBSW(swigCPtr, this, regionIndex), true);
  }

  public GeodCoordArray getOfflineTopoBBNE(long regionIndex) {
    return new GeodCoordArray(scarpedAPIJNI.DynamicRegionsAPI_getOfflineTopoBBNE(swigCPtr, this, regionIndex), true);
  }

  public Vector2iArray getOfflineTopoBBZoom(long regionIndex) {
    return new Vector2iArray(scarpedAPIJNI.DynamicRegionsAPI_getOfflineTopoBBZoom(swigCPtr, this, regionIndex), true);
  }

  public void setRegionCamera(long regionIndex) {
    scarpedAPIJNI.DynamicRegionsAPI_setRegionCamera(swigCPtr, this, regionIndex);
  }

  /**
   * Unlike most members, the deco layer getter and setter take no region index.
   */
  public String getDecoLayer() {
    return scarpedAPIJNI.DynamicRegionsAPI_getDecoLayer(swigCPtr, this);
  }

  public void setDecoLayer(String layer) {
    scarpedAPIJNI.DynamicRegionsAPI_setDecoLayer(swigCPtr, this, layer);
  }
}
