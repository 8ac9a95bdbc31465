/*
 * Holds a native address as a transient long, set once in a constructor and never changed; getCPtr
 * returns it and returns 0 for a null argument.
 */
package de.jalmetix.scarpedAPI;

public class SWIGTYPE_p_boost__posix_time__ptime {
  private transient long swigCPtr;

  protected SWIGTYPE_p_boost__posix_time__ptime(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_boost__posix_time__ptime() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_boost__posix_time__ptime obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
