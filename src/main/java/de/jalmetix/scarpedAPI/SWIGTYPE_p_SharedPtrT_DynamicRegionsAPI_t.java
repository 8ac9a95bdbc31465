/*
 * Carries a native address for later calls. It has no release method and ignores the constructor's
 * boolean, and getCPtr maps a null holder to 0.
 */
package de.jalmetix.scarpedAPI;

public class SWIGTYPE_p_SharedPtrT_DynamicRegionsAPI_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_SharedPtrT_DynamicRegionsAPI_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_SharedPtrT_DynamicRegionsAPI_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_SharedPtrT_DynamicRegionsAPI_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
