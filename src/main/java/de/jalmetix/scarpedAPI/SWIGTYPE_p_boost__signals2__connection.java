/*
 * Opaque native-address handle: a long field that Java serialization skips, filled by a protected
 * constructor and read by getCPtr, which returns 0 for null.
 */
package de.jalmetix.scarpedAPI;

public class SWIGTYPE_p_boost__signals2__connection {
  private transient long swigCPtr;

  protected SWIGTYPE_p_boost__signals2__connection(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_boost__signals2__connection() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_boost__signals2__connection obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
