/*
 * Drives a native augmented-reality renderer through the address in swigCPtr. It can set four
 * float camera parameters, render a display from six double values with or without an Image, and
 * read back the native redraw flag.
 */
package de.jalmetix.scarpedAPI;

public class AugmentedRealityRendererAPI {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected AugmentedRealityRendererAPI(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AugmentedRealityRendererAPI obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native renderer only if this wrapper owns it. The zeroed pointer makes later calls,
   * including finalize, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_AugmentedRealityRendererAPI(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setCameraParameters(float a0, float a1, float a2, float a3) {
    scarpedAPIJNI.AugmentedRealityRendererAPI_setCameraParameters(swigCPtr, this, a0, a1, a2, a3);
  }

  public void renderAugmentedRealityDisplay(double a0, double a1, double a2, double a3, double a4, double a5, SWIGTYPE_p_Image a6) {
    // a6 is passed as the native address of an Image wrapper.
    scarpedAPIJNI.AugmentedRealityRendererAPI_renderAugmentedRealityDisplay__SWIG_0(swigCPtr, this, a0, a1, a2, a3, a4, a5, SWIGTYPE_p_Image.getCPtr(a6));
  }

  public void renderAugmentedRealityDisplay(double a0, double a1, double a2, double a3, double a4, double a5) {
    // Same six values, but a different native entry point that receives no Image.
    scarpedAPIJNI.AugmentedRealityRendererAPI_renderAugmentedRealityDisplay__SWIG_1(swigCPtr, this, a0, a1, a2, a3, a4, a5);
  }

  public boolean redrawRequested() {
    // Returns the native redraw flag unchanged.
    return scarpedAPIJNI.AugmentedRealityRendererAPI_redrawRequested(swigCPtr, this);
  }

}
