/*
 * Forwards asset work to a native loader through the address in swigCPtr. The work covers loading
 * assets, images and textures, extracting files, checking initialization and renaming folder
 * entries. Each boolean method returns what its native call reports. Pointer-typed arguments
 * travel as opaque wrappers, and only their native addresses are handed over via getCPtr.
 */
package de.jalmetix.scarpedAPI;

public class AssetLoaderAPI {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected AssetLoaderAPI(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AssetLoaderAPI obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native loader only while owned, then zeroes the pointer, so repeated calls and
   * finalize are harmless.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_AssetLoaderAPI(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean loadAsset(String a0, String a1, SWIGTYPE_p_unsigned_int a2) {
    // a2 is passed as the address of a native unsigned int, not as a Java number.
    return scarpedAPIJNI.AssetLoaderAPI_loadAsset(swigCPtr, this, a0, a1, SWIGTYPE_p_unsigned_int.getCPtr(a2));
  }

  public boolean loadImage(String a0, SWIGTYPE_p_p_ImageBuffer a1) {
    // a1 carries the address of an ImageBuffer pointer rather than a Java object. loadTexture does
    // the same with a TextureMap pointer.
    return scarpedAPIJNI.AssetLoaderAPI_loadImage(swigCPtr, this, a0, SWIGTYPE_p_p_ImageBuffer.getCPtr(a1));
  }

  public boolean loadTexture(String a0, SWIGTYPE_p_p_TextureMap a1) {
    return scarpedAPIJNI.AssetLoaderAPI_loadTexture(swigCPtr, this, a0, SWIGTYPE_p_p_TextureMap.getCPtr(a1));
  }

  public boolean extractFile(String a0, String a1) {
    return scarpedAPIJNI.AssetLoaderAPI_extractFile(swigCPtr, this, a0, a1);
  }

  public boolean isFullyInitialized() {
    return scarpedAPIJNI.AssetLoaderAPI_isFullyInitialized(swigCPtr, this);
  }

  public void renameFolderEntries(SWIGTYPE_p_boost__filesystem__path a0, boolean a1) {
    scarpedAPIJNI.AssetLoaderAPI_renameFolderEntries__SWIG_0(swigCPtr, this, SWIGTYPE_p_boost__filesystem__path.getCPtr(a0), a1);
  }

  public void renameFolderEntries(SWIGTYPE_p_boost__filesystem__path a0) {
    // This overload has no boolean and calls a separate native entry point, so the flag is left to
    // the native side.
    scarpedAPIJNI.AssetLoaderAPI_renameFolderEntries__SWIG_1(swigCPtr, this, SWIGTYPE_p_boost__filesystem__path.getCPtr(a0));
  }

}
