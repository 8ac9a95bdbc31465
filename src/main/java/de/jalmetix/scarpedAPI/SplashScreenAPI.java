/*
 * Wraps a native splash-screen object, reached only through the protected constructor since no
 * public one exists. The no-argument waitForSplashEvent turns the native event code into an
 * EventType. The other methods read the last message, image, progress and named parameters from
 * the same native object, or run its OpenGL-thread callback. delete frees the object only when
 * this wrapper owns it, and it zeroes the handle so repeat calls do nothing.
 */
package de.jalmetix.scarpedAPI;

public class SplashScreenAPI {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected SplashScreenAPI(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SplashScreenAPI obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_SplashScreenAPI(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean waitForSplashEvent(SWIGTYPE_p_SplashScreenAPI__EventType eventType) {
    return scarpedAPIJNI.SplashScreenAPI_waitForSplashEvent__SWIG_0(swigCPtr, this, SWIGTYPE_p_SplashScreenAPI__EventType.getCPtr(eventType));
  }

  public SplashScreenAPI.EventType waitForSplashEvent() {
    // The native code goes through EventType.swigToEnum, so a code outside 0 to 6 raises
    // IllegalArgumentException rather than returning null.
    return SplashScreenAPI.EventType.swigToEnum(scarpedAPIJNI.SplashScreenAPI_waitForSplashEvent__SWIG_1(swigCPtr, this));
  }

  public String getLastMessage() {
    return scarpedAPIJNI.SplashScreenAPI_getLastMessage(swigCPtr, this);
  }

  public SWIGTYPE_p_Image__SharedPointer getLastImage() {
    // The image wrapper is created with ownership true, so calling its delete frees that native
    // result. The element getters of the list classes, by contrast, pass false.
    return new SWIGTYPE_p_Image__SharedPointer(scarpedAPIJNI.SplashScreenAPI_getLastImage(swigCPtr, this), true);
  }

  public float getProgress() {
    return scarpedAPIJNI.SplashScreenAPI_getProgress(swigCPtr, this);
  }

  public boolean executeOpenGLThreadCallback() {
    return scarpedAPIJNI.SplashScreenAPI_executeOpenGLThreadCallback(swigCPtr, this);
  }

  public String getParameter(String key) {
    return scarpedAPIJNI.SplashScreenAPI_getParameter(swigCPtr, this, key);
  }

  /**
   * Codes follow declaration order, from SplashMessage 0 to SplashFinished 6. For example,
   * swigToEnum(3) returns SplashImage by the index fast path.
   */
  public static enum EventType {
    SplashMessage,
    SplashProgress,
    SplashGLThreadCallback,
    SplashImage,
    SplashWarn,
    SplashError,
    SplashFinished;

    public final int swigValue() {
      return swigValue;
    }

    public static EventType swigToEnum(int swigValue) {
      EventType[] swigValues = EventType.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (EventType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + EventType.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private EventType() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private EventType(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private EventType(EventType swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

}
