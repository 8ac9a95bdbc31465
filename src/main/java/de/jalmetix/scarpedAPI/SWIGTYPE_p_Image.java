/*
 * Opaque pointer holder with no delete or finalizer, so it never frees its target; null maps to 0.
 */
package de.jalmetix.scarpedAPI;

public class SWIGTYPE_p_Image {
  private transient long swigCPtr;

  protected SWIGTYPE_p_Image(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_Image() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_Image obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
