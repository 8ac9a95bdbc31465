/*
 * Opaque handle for a native address: the ownership argument is discarded, the class frees
 * nothing, and getCPtr yields 0 when given a null wrapper.
 */
package de.jalmetix.scarpedAPI;

public class SWIGTYPE_p_utils__Crc32Type {
  private transient long swigCPtr;

  protected SWIGTYPE_p_utils__Crc32Type(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_utils__Crc32Type() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_utils__Crc32Type obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
