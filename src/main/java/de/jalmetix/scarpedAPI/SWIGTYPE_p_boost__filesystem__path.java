/*
 * Stores one native address per instance and offers no way to read or change it except the
 * protected static getCPtr, which maps null to 0.
 */
package de.jalmetix.scarpedAPI;

public class SWIGTYPE_p_boost__filesystem__path {
  private transient long swigCPtr;

  protected SWIGTYPE_p_boost__filesystem__path(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_boost__filesystem__path() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_boost__filesystem__path obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
