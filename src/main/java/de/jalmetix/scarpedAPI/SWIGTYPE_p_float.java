/*
 * Wraps a native address set at construction; getCPtr returns that address and gives 0 for null.
 */
package de.jalmetix.scarpedAPI;

public class SWIGTYPE_p_float {
  private transient long swigCPtr;

  protected SWIGTYPE_p_float(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_float() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_float obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
