/*
 * Pointer-only handle: nothing here reads or frees the target, and getCPtr turns a null handle
 * into 0 for passing on.
 */
package de.jalmetix.scarpedAPI;

public class SWIGTYPE_p_Json__Value {
  private transient long swigCPtr;

  protected SWIGTYPE_p_Json__Value(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_Json__Value() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_Json__Value obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
