/*
 * Wraps a native address with no accessors except getCPtr, which returns the stored long or 0 for
 * null.
 */
package de.jalmetix.scarpedAPI;

public class SWIGTYPE_p_std__istream {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__istream(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__istream() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__istream obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
