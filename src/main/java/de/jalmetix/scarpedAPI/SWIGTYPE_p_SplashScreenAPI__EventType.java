/*
 * Opaque address holder with no cleanup of its own. getCPtr returns the stored address, or 0 when
 * the holder is null.
 */
package de.jalmetix.scarpedAPI;

public class SWIGTYPE_p_SplashScreenAPI__EventType {
  private transient long swigCPtr;

  protected SWIGTYPE_p_SplashScreenAPI__EventType(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_SplashScreenAPI__EventType() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_SplashScreenAPI__EventType obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
