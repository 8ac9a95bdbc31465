/*
 * Keeps one native address without owning it. There is no cleanup, and both a null holder and the
 * default constructor stand for address 0.
 */
package de.jalmetix.scarpedAPI;

public class SWIGTYPE_p_Matrix3x3d {
  private transient long swigCPtr;

  protected SWIGTYPE_p_Matrix3x3d(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_Matrix3x3d() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_Matrix3x3d obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
