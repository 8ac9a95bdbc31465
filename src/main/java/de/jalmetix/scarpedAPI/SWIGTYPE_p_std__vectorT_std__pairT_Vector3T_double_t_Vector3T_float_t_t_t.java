/*
 * Wraps a native address as an opaque handle: the constructor stores the pointer and ignores the
 * ownership flag, nothing is ever freed, and getCPtr maps a null wrapper to 0.
 */
package de.jalmetix.scarpedAPI;

public class SWIGTYPE_p_std__vectorT_std__pairT_Vector3T_double_t_Vector3T_float_t_t_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__vectorT_std__pairT_Vector3T_double_t_Vector3T_float_t_t_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__vectorT_std__pairT_Vector3T_double_t_Vector3T_float_t_t_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__vectorT_std__pairT_Vector3T_double_t_Vector3T_float_t_t_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
