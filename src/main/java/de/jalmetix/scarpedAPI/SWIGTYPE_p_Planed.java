/*
 * Non-owning address holder: no delete, no finalizer, and null converts to 0.
 */
package de.jalmetix.scarpedAPI;

public class SWIGTYPE_p_Planed {
  private transient long swigCPtr;

  protected SWIGTYPE_p_Planed(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_Planed() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_Planed obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
