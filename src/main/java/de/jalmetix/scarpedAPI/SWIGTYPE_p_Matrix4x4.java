/*
 * Opaque address holder with no release path; getCPtr maps null to 0, the same value the
 * no-argument constructor stores.
 */
package de.jalmetix.scarpedAPI;

public class SWIGTYPE_p_Matrix4x4 {
  private transient long swigCPtr;

  protected SWIGTYPE_p_Matrix4x4(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_Matrix4x4() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_Matrix4x4 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
