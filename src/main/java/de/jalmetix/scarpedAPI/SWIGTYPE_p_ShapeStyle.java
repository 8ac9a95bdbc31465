/*
 * Passes a native address along without owning it. The default constructor and a null holder both
 * give 0 from getCPtr.
 */
package de.jalmetix.scarpedAPI;

public class SWIGTYPE_p_ShapeStyle {
  private transient long swigCPtr;

  protected SWIGTYPE_p_ShapeStyle(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_ShapeStyle() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_ShapeStyle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
