/*
 * Opaque native-address holder; getCPtr returns the stored long, or 0 for null, and no method here
 * alters or frees it.
 */
package de.jalmetix.scarpedAPI;

public class SWIGTYPE_p_boost__uuids__uuid {
  private transient long swigCPtr;

  protected SWIGTYPE_p_boost__uuids__uuid(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_boost__uuids__uuid() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_boost__uuids__uuid obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
