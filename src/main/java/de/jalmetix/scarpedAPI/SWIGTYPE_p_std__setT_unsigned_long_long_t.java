/*
 * Holds a native address as a long fixed at construction; getCPtr is its only reader and returns 0
 * for null rather than throwing a NullPointerException.
 */
package de.jalmetix.scarpedAPI;

public class SWIGTYPE_p_std__setT_unsigned_long_long_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__setT_unsigned_long_long_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__setT_unsigned_long_long_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__setT_unsigned_long_long_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
