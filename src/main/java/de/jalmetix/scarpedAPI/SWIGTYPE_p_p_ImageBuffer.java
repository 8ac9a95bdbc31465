/*
 * Keeps a native address fixed at construction; getCPtr reads it back, and a null instance yields
 * 0 instead of an exception.
 */
package de.jalmetix.scarpedAPI;

public class SWIGTYPE_p_p_ImageBuffer {
  private transient long swigCPtr;

  protected SWIGTYPE_p_p_ImageBuffer(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_p_ImageBuffer() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_p_ImageBuffer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
