/*
 * Opaque holder of one native address; the protected constructors set it and getCPtr returns it,
 * or 0 for null.
 */
package de.jalmetix.scarpedAPI;

public class SWIGTYPE_p_p_TextureMap {
  private transient long swigCPtr;

  protected SWIGTYPE_p_p_TextureMap(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_p_TextureMap() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_p_TextureMap obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
