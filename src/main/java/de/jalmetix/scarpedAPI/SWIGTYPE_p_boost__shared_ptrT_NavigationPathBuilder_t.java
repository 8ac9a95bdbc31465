/*
 * Opaque holder of a native address: the two-argument constructor copies the long in and ignores
 * the boolean, the empty constructor leaves 0, and getCPtr maps null to 0.
 */
package de.jalmetix.scarpedAPI;

public class SWIGTYPE_p_boost__shared_ptrT_NavigationPathBuilder_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_boost__shared_ptrT_NavigationPathBuilder_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_boost__shared_ptrT_NavigationPathBuilder_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_boost__shared_ptrT_NavigationPathBuilder_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
