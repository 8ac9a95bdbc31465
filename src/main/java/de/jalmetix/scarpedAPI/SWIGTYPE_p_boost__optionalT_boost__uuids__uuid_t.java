/*
 * Wraps a native address in a long and exposes it only through getCPtr; since a null wrapper and
 * one made with the no-argument constructor both yield 0, callers cannot tell them apart.
 */
package de.jalmetix.scarpedAPI;

public class SWIGTYPE_p_boost__optionalT_boost__uuids__uuid_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_boost__optionalT_boost__uuids__uuid_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_boost__optionalT_boost__uuids__uuid_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_boost__optionalT_boost__uuids__uuid_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
