/*
 * Opaque address holder: the Java side cannot inspect or free the target, and getCPtr returns 0
 * for null.
 */
package de.jalmetix.scarpedAPI;

public class SWIGTYPE_p_Matrix3x3 {
  private transient long swigCPtr;

  protected SWIGTYPE_p_Matrix3x3(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_Matrix3x3() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_Matrix3x3 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
