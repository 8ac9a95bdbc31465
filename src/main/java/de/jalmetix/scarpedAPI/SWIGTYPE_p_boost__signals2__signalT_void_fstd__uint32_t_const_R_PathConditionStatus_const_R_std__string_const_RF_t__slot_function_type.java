/*
 * Wraps a native address as an opaque long with no accessors of its own. The two-argument
 * constructor stores the address and never reads its boolean flag, while the no-argument
 * constructor stores 0. getCPtr returns the stored value, and returns 0 for a null instance
 * instead of throwing.
 */
package de.jalmetix.scarpedAPI;

public class SWIGTYPE_p_boost__signals2__signalT_void_fstd__uint32_t_const_R_PathConditionStatus_const_R_std__string_const_RF_t__slot_function_type {
  private transient long swigCPtr;

  protected SWIGTYPE_p_boost__signals2__signalT_void_fstd__uint32_t_const_R_PathConditionStatus_const_R_std__string_const_RF_t__slot_function_type(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_boost__signals2__signalT_void_fstd__uint32_t_const_R_PathConditionStatus_const_R_std__string_const_RF_t__slot_function_type() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_boost__signals2__signalT_void_fstd__uint32_t_const_R_PathConditionStatus_const_R_std__string_const_RF_t__slot_function_type obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
