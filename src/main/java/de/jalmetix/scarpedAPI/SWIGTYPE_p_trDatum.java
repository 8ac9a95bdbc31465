/*
 * Opaque handle around a native address; the ownership flag is ignored, no release method exists,
 * and getCPtr turns a null wrapper into 0.
 */
package de.jalmetix.scarpedAPI;

public class SWIGTYPE_p_trDatum {
  private transient long swigCPtr;

  protected SWIGTYPE_p_trDatum(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_trDatum() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_trDatum obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
