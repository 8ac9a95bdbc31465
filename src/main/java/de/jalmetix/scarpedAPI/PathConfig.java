/*
 * Wraps a native path-configuration object held by address and exposes its executable, cache,
 * data, log, asset, install and search locations as native path wrappers. Each getter passes the
 * stored address and the wrapper itself to a native call, then wraps the result in a new wrapper
 * that owns it. FolderType turns folder kinds into numbers read from the native side, and
 * getSearchPaths and getFileFromFolder pass those numbers on. The native object stays alive until
 * delete runs, either called directly or from finalize.
 */
package de.jalmetix.scarpedAPI;

public class PathConfig {
  /**
   * Address of the native object; 0 means there is none, either because the wrapper was built from
   * 0 or because delete already ran.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the native object; a wrapper built with false only forgets the address
   * and leaves freeing to whoever owns it.
   */
  protected transient boolean swigCMemOwn;

  protected PathConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PathConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete when the collector reclaims the wrapper, so an owned native object is freed even
   * if delete is never called.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Clears ownership before the native free and zeroes the address last, so a second call, or
   * finalize after an explicit delete, does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_PathConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Each constant's number is fetched from the native side once, when the enum class is
   * initialized, so the numbers need not equal the ordinals.
   */
  public enum FolderType {
    ImageFolder(scarpedAPIJNI.PathConfig_ImageFolder_get()),
    MeshFolder(scarpedAPIJNI.PathConfig_MeshFolder_get()),
    CADMeshFolder(scarpedAPIJNI.PathConfig_CADMeshFolder_get()),
    TerrainFolder(scarpedAPIJNI.PathConfig_TerrainFolder_get()),
    OverViewMapFolder(scarpedAPIJNI.PathConfig_OverViewMapFolder_get()),
    HtmlFolder(scarpedAPIJNI.PathConfig_HtmlFolder_get()),
    ShapeFolder(scarpedAPIJNI.PathConfig_ShapeFolder_get()),
    FontFolder(scarpedAPIJNI.PathConfig_FontFolder_get()),
    PrivateFontFolder(scarpedAPIJNI.PathConfig_PrivateFontFolder_get());

    public final int swigValue() {
      return swigValue;
    }

    /**
     * First tries the number as an index, which works when the native numbers run 0, 1, 2 in
     * declaration order; otherwise it scans all constants and throws IllegalArgumentException for
     * a number none of them holds.
     */
    public static FolderType swigToEnum(int swigValue) {
      FolderType[] swigValues = FolderType.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (FolderType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + FolderType.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private FolderType() {
      this.swigValue = SwigNext.next++;
    }
    @SuppressWarnings("unused")
    private FolderType(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }
    @SuppressWarnings("unused")
    private FolderType(FolderType swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }
    private final int swigValue;
    /**
     * The counter sits in a nested class because an enum constructor may not read the enum's own
     * non-constant static fields.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * Passing this beside the address keeps the wrapper reachable during the native call, so
   * finalize cannot free the object mid-call; the returned path wrapper is built with ownership
   * true and frees its native path on delete or finalize.
   */
  public SWIGTYPE_p_boost__filesystem__path getApplicationExecutablePath() {
    return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.PathConfig_getApplicationExecutablePath(swigCPtr, this), true);
  }

  public SWIGTYPE_p_boost__filesystem__path getApplicationCachePath() {
    return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.PathConfig_getApplicationCachePath(swigCPtr, this), true);
  }

  public SWIGTYPE_p_boost__filesystem__path getApplicationDataPath() {
    return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.PathConfig_getApplicationDataPath__SWIG_1(swigCPtr, this), true);
  }

  public SWIGTYPE_p_boost__filesystem__path getApplicationDataPath(String appName) {
    return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.PathConfig_getApplicationDataPath__SWIG_0(swigCPtr, this, appName), true);
  }

  public SWIGTYPE_p_boost__filesystem__path getDataCachePath() {
    return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.PathConfig_getDataCachePath(swigCPtr, this), true);
  }

  public SWIGTYPE_p_boost__filesystem__path getLogfilePath() {
    return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.PathConfig_getLogfilePath(swigCPtr, this), true);
  }

  public SWIGTYPE_p_boost__filesystem__path getPersistentDatasetPath() {
    return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.PathConfig_getPersistentDatasetPath(swigCPtr, this), true);
  }

  public SWIGTYPE_p_boost__filesystem__path getTemporaryDataPath() {
    return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.PathConfig_getTemporaryDataPath(swigCPtr, this), true);
  }

  public SWIGTYPE_p_boost__filesystem__path getAssetPath() {
    return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.PathConfig_getAssetPath(swigCPtr, this), true);
  }

  public SWIGTYPE_p_boost__filesystem__path getBasePath() {
    return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.PathConfig_getBasePath(swigCPtr, this), true);
  }

  public SWIGTYPE_p_std__mapT_std__string_boost__filesystem__path_t getInstallFolders() {
    return new SWIGTYPE_p_std__mapT_std__string_boost__filesystem__path_t(scarpedAPIJNI.PathConfig_getInstallFolders(swigCPtr, this), true);
  }

  /**
   * folderType is dereferenced before the native call, so a null folderType throws
   * NullPointerException on the Java side.
   */
  public SWIGTYPE_p_std__vectorT_boost__filesystem__path_t getSearchPaths(FolderType folderType) {
    return new SWIGTYPE_p_std__vectorT_boost__filesystem__path_t(scarpedAPIJNI.PathConfig_getSearchPaths(swigCPtr, this, folderType.swigValue()), true);
  }

  public SWIGTYPE_p_boost__filesystem__path getDiskCachePath() {
    return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.PathConfig_getDiskCachePath(swigCPtr, this), true);
  }

  public SWIGTYPE_p_boost__filesystem__path getTrackImagesPath() {
    return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.PathConfig_getTrackImagesPath(swigCPtr, this), true);
  }

  public SWIGTYPE_p_boost__filesystem__path getTrackImagesThumbnailsPath() {
    return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.PathConfig_getTrackImagesThumbnailsPath(swigCPtr, this), true);
  }

  /**
   * found goes over as a native bool address, and a null wrapper sends address 0; the overload
   * below reaches a separate native entry that takes no extraPath.
   */
  public SWIGTYPE_p_boost__filesystem__path getFileFromFolder(FolderType folderType, String fileName, SWIGTYPE_p_bool found, String extraPath) {
    return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.PathConfig_getFileFromFolder__SWIG_0(swigCPtr, this, folderType.swigValue(), fileName, SWIGTYPE_p_bool.getCPtr(found), extraPath), true);
  }

  public SWIGTYPE_p_boost__filesystem__path getFileFromFolder(FolderType folderType, String fileName, SWIGTYPE_p_bool found) {
    return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.PathConfig_getFileFromFolder__SWIG_1(swigCPtr, this, folderType.swigValue(), fileName, SWIGTYPE_p_bool.getCPtr(found)), true);
  }

  public SWIGTYPE_p_boost__filesystem__path getFileFromInstallFolders(SWIGTYPE_p_boost__filesystem__path fileName, SWIGTYPE_p_bool found, String relPathName) {
    return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.PathConfig_getFileFromInstallFolders(swigCPtr, this, SWIGTYPE_p_boost__filesystem__path.getCPtr(fileName), SWIGTYPE_p_bool.getCPtr(found), relPathName), true);
  }

}
