/*
 * Carries a raw native address as a transient long with no accessors; getCPtr hands it out,
 * returning 0 for a null wrapper.
 */
package de.jalmetix.scarpedAPI;

public class SWIGTYPE_p_TrackLog {
  private transient long swigCPtr;

  protected SWIGTYPE_p_TrackLog(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_TrackLog() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_TrackLog obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
