/*
 * Stores a native address in a transient long; getCPtr returns it, and both null and the empty
 * constructor give 0.
 */
package de.jalmetix.scarpedAPI;

public class SWIGTYPE_p_std__stringstream {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__stringstream(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__stringstream() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__stringstream obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
