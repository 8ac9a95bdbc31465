/*
 * Carries a native address as an opaque long; the protected constructors set it, getCPtr returns
 * it or 0 for null, and nothing in the class frees it.
 */
package de.jalmetix.scarpedAPI;

public class SWIGTYPE_p_std__unique_ptrT_tmq__ThreadedMessageQueue_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__unique_ptrT_tmq__ThreadedMessageQueue_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__unique_ptrT_tmq__ThreadedMessageQueue_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__unique_ptrT_tmq__ThreadedMessageQueue_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
