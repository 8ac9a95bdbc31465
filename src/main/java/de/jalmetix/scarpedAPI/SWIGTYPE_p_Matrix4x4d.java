/*
 * Holds a native address only. No method touches the target, nothing frees it, and a null holder
 * passes as 0.
 */
package de.jalmetix.scarpedAPI;

public class SWIGTYPE_p_Matrix4x4d {
  private transient long swigCPtr;

  protected SWIGTYPE_p_Matrix4x4d(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_Matrix4x4d() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_Matrix4x4d obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
